// Stand-in for the Baidu/Duoku single-player game billing SDK: the pay centre answers
// function_status_code 3011 (not paid) unless a test has called setPaid(true), then 3010.
package com.duoku.platform.single;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.DKCMMdoData;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DKPlatform {

	private static final String TAG = "DKPlatform";

	private static final int STATUS_PAID = 3010;
	private static final int STATUS_NOT_PAID = 3011;

	private static DKPlatform sInstance = null;

	private static boolean sPaid = false;

	/** Test hook: later payments succeed (true) or fail (false). */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public static synchronized DKPlatform getInstance() {
		if (sInstance == null) {
			sInstance = new DKPlatform();
		}
		return sInstance;
	}

	public void invokePayCenterActivity(Context context, GamePropsInfo propsInfo, DKCMMdoData mdoData,
			DKCMMMData mmData, DKCMGBData gbData, final IDKSDKCallBack callback) {
		Log.i(TAG, "invokePayCenterActivity mdo=" + (mdoData != null) + " mm=" + (mmData != null)
				+ " gb=" + (gbData != null));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject result = new JSONObject();
				try {
					result.put("function_status_code", sPaid ? STATUS_PAID : STATUS_NOT_PAID);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.i(TAG, "pay centre answers " + result);
				callback.onResponse(result.toString());
			}
		});
	}
}

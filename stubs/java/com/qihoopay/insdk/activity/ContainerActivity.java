// Stand-in for the Qihoo 360 pay Activity: on create it answers the callback kept by
// Matrix.invokeActivity with {"error_code":-1} (cancelled, not paid) or {"error_code":0} when a
// test has set Matrix paid, then finishes.
package com.qihoopay.insdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class ContainerActivity extends Activity {

	private static final String TAG = "ContainerActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "pay " + getIntent().getStringExtra("product_name") + " amount "
				+ getIntent().getStringExtra("amount"));
		IDispatcherCallback cb = Matrix.takeCallback();
		if (cb != null) {
			JSONObject result = new JSONObject();
			try {
				result.put("error_code", Matrix.isPaid() ? 0 : -1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.i(TAG, "answers " + result);
			cb.onFinished(result.toString());
		}
		finish();
	}
}

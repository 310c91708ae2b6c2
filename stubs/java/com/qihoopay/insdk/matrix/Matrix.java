// Stand-in for the Qihoo 360 pay SDK entry: keeps the caller's callback and starts the intent's
// ContainerActivity, which answers it. Payments are not paid unless a test calls setPaid(true).
package com.qihoopay.insdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {

	private static final String TAG = "Matrix";

	private static IDispatcherCallback sCallback = null;

	private static boolean sPaid = false;

	/** Test hook: later payments succeed (true) or are cancelled (false). */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public static boolean isPaid() {
		return sPaid;
	}

	/** Hands the kept callback to ContainerActivity once; null when none is waiting. */
	public static synchronized IDispatcherCallback takeCallback() {
		IDispatcherCallback cb = sCallback;
		sCallback = null;
		return cb;
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		synchronized (Matrix.class) {
			sCallback = callback;
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		Log.i(TAG, "invokeActivity function_code=" + intent.getIntExtra("function_code", 0));
		context.startActivity(intent);
	}
}

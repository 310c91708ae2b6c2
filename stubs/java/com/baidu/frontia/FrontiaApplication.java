// Stand-in for the Baidu Frontia platform's app-level init: only logs the call.
package com.baidu.frontia;

import android.content.Context;
import android.util.Log;

public class FrontiaApplication {

	private static final String TAG = "FrontiaApplication";

	public static void initFrontiaApplication(Context context) {
		Log.i(TAG, "initFrontiaApplication " + context.getPackageName());
	}
}

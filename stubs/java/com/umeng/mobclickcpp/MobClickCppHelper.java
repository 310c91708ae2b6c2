// Stand-in for the Umeng analytics C++ bridge: init only logs the call.
package com.umeng.mobclickcpp;

import android.app.Activity;
import android.util.Log;

public class MobClickCppHelper {

	private static final String TAG = "MobClickCppHelper";

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity.getClass().getSimpleName());
	}
}

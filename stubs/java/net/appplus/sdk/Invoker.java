// Stand-in for the AppPlus social/community SDK entry: each call only logs.
package net.appplus.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Invoker {

	private static final String TAG = "Invoker";

	public static void initialize(Activity activity, Bundle config) {
		Log.i(TAG, "initialize gameid=" + config.getInt("gameid") + " SNS=" + config.getInt("SNS"));
	}

	public static void terminate() {
		Log.i(TAG, "terminate");
	}

	public static void detachActivity() {
		Log.i(TAG, "detachActivity");
	}

	public static void attachActivity(Activity activity) {
		Log.i(TAG, "attachActivity " + activity.getClass().getSimpleName());
	}
}

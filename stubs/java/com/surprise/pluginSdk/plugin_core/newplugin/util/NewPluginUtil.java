// Stand-in for the plugin SDK hook: onCreate only logs the call.
package com.surprise.pluginSdk.plugin_core.newplugin.util;

import android.app.Activity;
import android.util.Log;

public class NewPluginUtil {

	private static final String TAG = "NewPluginUtil";

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate " + activity.getClass().getSimpleName());
	}
}

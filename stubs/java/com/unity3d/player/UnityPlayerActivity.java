// Stand-in for the Unity engine's player Activity: a plain Activity that logs its lifecycle.
// The Unity player itself is not rebuilt.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {

	private static final String TAG = "UnityPlayerActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate " + getClass().getSimpleName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy " + getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "onPause " + getClass().getSimpleName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume " + getClass().getSimpleName());
	}
}

// Stand-in for the Cocos2d-x engine's base Activity: keeps the running activity for getContext()
// and shows the engine's GL view made by onCreateView(). The C++ engine itself is not rebuilt.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {

	private static final String TAG = "Cocos2dxActivity";

	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		Cocos2dxGLSurfaceView view = onCreateView();
		setContentView(view);
		Log.i(TAG, "onCreate: engine view " + view.getClass().getSimpleName() + " shown");
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}

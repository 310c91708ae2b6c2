package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;
import android.widget.Toast;

/**
 * The SDK's short toast. One toast is kept and its text replaced, so quick calls do not queue up
 * several toasts.
 */
public class SDKGameboxToast {
	private static SDKGameboxToast instance = null;
	private Context context = null;
	private Toast toast = null;

	private SDKGameboxToast(Context context) {
		this.context = context;
	}

	public static SDKGameboxToast getInstance(Context context) {
		if (instance == null || instance.context != context) {
			instance = new SDKGameboxToast(context);
		}
		return instance;
	}

	public void show(String text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
}

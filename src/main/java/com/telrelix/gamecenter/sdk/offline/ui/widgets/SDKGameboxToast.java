package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;

public class SDKGameboxToast {

	public static SDKGameboxToast getInstance(Context context) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void show(String text) {
		throw new UnsupportedOperationException("issue 4");
	}
}

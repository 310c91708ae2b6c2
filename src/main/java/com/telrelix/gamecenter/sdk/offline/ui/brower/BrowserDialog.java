package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Dialog;
import android.content.Context;

public class BrowserDialog extends Dialog {
	// the browser dialog now showing, or null
	public static BrowserDialog instance = null;

	public BrowserDialog(Context context) {
		super(context);
		throw new UnsupportedOperationException("issue 4");
	}
}

package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class ShakeDialog extends Dialog {

	public ShakeDialog(Context context) {
		super(context);
		throw new UnsupportedOperationException("issue 4");
	}
}

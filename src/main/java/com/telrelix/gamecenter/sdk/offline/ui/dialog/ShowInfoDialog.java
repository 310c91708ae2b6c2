package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class ShowInfoDialog extends Dialog {

	public ShowInfoDialog(Context context, String message) {
		super(context);
		throw new UnsupportedOperationException("issue 4");
	}
}

package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class StoreDialog extends Dialog {

	public StoreDialog(Context context) {
		super(context);
		throw new UnsupportedOperationException("issue 4");
	}
}

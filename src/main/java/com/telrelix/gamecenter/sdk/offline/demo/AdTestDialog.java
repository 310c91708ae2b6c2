package com.telrelix.gamecenter.sdk.offline.demo;

import android.app.Dialog;
import android.content.Context;

public class AdTestDialog extends Dialog {

	public AdTestDialog(Context context) {
		super(context);
		throw new UnsupportedOperationException("issue 4");
	}
}

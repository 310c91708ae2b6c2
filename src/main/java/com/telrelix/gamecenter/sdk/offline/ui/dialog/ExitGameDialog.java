package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.listener.OnExitGameListener;

public class ExitGameDialog extends Dialog {

	public ExitGameDialog(Context context, OnExitGameListener listener) {
		super(context);
		throw new UnsupportedOperationException("issue 4");
	}
}

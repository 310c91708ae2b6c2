package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.listener.MailCloseListener;

public class MailDialog extends Dialog {

	public MailDialog(Context context) {
		super(context);
		throw new UnsupportedOperationException("issue 4");
	}

	public MailDialog(Context context, MailCloseListener listener) {
		super(context);
		throw new UnsupportedOperationException("issue 4");
	}
}

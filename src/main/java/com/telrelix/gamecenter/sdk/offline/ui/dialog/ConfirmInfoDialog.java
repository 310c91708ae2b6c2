package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class ConfirmInfoDialog extends Dialog {

	public interface OnResultListener {
		public void onConfirm();

		public void onCancel();
	}

	public ConfirmInfoDialog(Context context, String message) {
		super(context);
		throw new UnsupportedOperationException("issue 4");
	}

	public void setOnResultListener(OnResultListener listener) {
		throw new UnsupportedOperationException("issue 4");
	}

	public void setTitle(String title) {
		throw new UnsupportedOperationException("issue 4");
	}
}

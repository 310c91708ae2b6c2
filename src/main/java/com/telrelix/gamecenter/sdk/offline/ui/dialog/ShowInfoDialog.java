package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.View;

/**
 * Shows a text; its one button closes it.
 */
public class ShowInfoDialog extends ConfirmInfoDialog {

	public ShowInfoDialog(Context context, String message) {
		super(context, message);
		btnCancel.setVisibility(View.GONE);
	}
}

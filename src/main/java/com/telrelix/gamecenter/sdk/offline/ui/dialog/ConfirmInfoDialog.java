package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.Res;

/**
 * A question with a confirm and a cancel button; Back counts as cancel. Subclasses add their own
 * views to llContent, between the message and the buttons.
 */
public class ConfirmInfoDialog extends PanelDialog {

	public interface OnResultListener {
		public void onConfirm();

		public void onCancel();
	}

	private OnResultListener listener = null;
	protected TextView tvMessage = null;
	protected LinearLayout llContent = null;
	protected Button btnConfirm = null;
	protected Button btnCancel = null;

	public ConfirmInfoDialog(Context context, String message) {
		super(context, "提示");
		// Without the close button, the dialog can be left only through the buttons or Back.
		ivClose.setVisibility(View.GONE);
		tvMessage = newText(message, 16);
		tvMessage.setPadding(0, 0, 0, getWidth(30));

		llContent = new LinearLayout(context);
		llContent.setOrientation(LinearLayout.VERTICAL);

		LinearLayout llButtons = new LinearLayout(context);
		llButtons.setLayoutParams(new LinearLayout.LayoutParams(LL_MP, LL_WP));
		// Width 0 with weight 1 splits the row evenly; both buttons share this one params object.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LL_WP);
		buttonParams.weight = 1;
		buttonParams.setMargins(getWidth(10), getWidth(20), getWidth(10), 0);
		btnConfirm = new Button(context);
		btnConfirm.setLayoutParams(buttonParams);
		btnConfirm.setText(Res.getString(context, "lab_confirm"));
		btnCancel = new Button(context);
		btnCancel.setLayoutParams(buttonParams);
		btnCancel.setText(Res.getString(context, "exit_game_cancel"));
		llButtons.addView(btnConfirm);
		llButtons.addView(btnCancel);

		llBody.addView(tvMessage);
		llBody.addView(llContent);
		llBody.addView(llButtons);

		btnConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// dismiss, unlike cancel, does not fire the cancel listener, so confirming never
				// also reports a cancel.
				dismiss();
				onConfirm();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// cancel fires the cancel listener below, so this button and Back both reach
				// onCancel.
				cancel();
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				ConfirmInfoDialog.this.onCancel();
			}
		});
	}

	/**
	 * Subclasses override onConfirm and onCancel to change what the two buttons do.
	 */
	protected void onConfirm() {
		if (listener != null) {
			listener.onConfirm();
		}
	}

	protected void onCancel() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	public void setOnResultListener(OnResultListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}
}

package com.telrelix.gamecenter.sdk.offline.demo;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.BaseDialog;

/**
 * 活动公告 test: shows the activity ad of the position typed in (SdkAPI.showInitAdByPositionT).
 */
public class AdTestDialog extends BaseDialog {

	public AdTestDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
		LinearLayout llRoot = new LinearLayout(context);
		llRoot.setOrientation(LinearLayout.VERTICAL);
		llRoot.setPadding(getWidth(30), getWidth(30), getWidth(30), getWidth(30));

		TextView tvLabel = new TextView(context);
		tvLabel.setTextColor(Color.WHITE);
		tvLabel.setText("广告位");
		final EditText etPosition = new EditText(context);
		// Digits only, yet an empty field or a value past int range still fails parsing below.
		etPosition.setInputType(InputType.TYPE_CLASS_NUMBER);
		etPosition.setText("0");
		Button btnShow = new Button(context);
		btnShow.setText("显示活动公告");
		btnShow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int position = 0;
				try {
					// A blank or unparsable entry leaves position at 0, the field's own default.
					position = Integer.parseInt(etPosition.getText().toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				dismiss();
				SdkAPI.showInitAdByPositionT(position);
			}
		});

		llRoot.addView(tvLabel);
		llRoot.addView(etPosition);
		llRoot.addView(btnShow);
		setContentView(llRoot);
	}
}

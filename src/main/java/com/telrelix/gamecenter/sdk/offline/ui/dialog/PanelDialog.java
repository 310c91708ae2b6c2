package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The look the SDK's small dialogs share: a panel in the middle of a translucent screen with a
 * title, a close button and a body the subclass fills.
 */
abstract class PanelDialog extends BaseDialog {
	protected int curWidth;
	protected TextView tvTitle = null;
	protected ImageView ivClose = null;
	protected LinearLayout llBody = null;

	/**
	 * Subclasses add their views to llBody; the title and the close button are already in place.
	 */
	protected PanelDialog(Context context, String title) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		getWindow().setBackgroundDrawable(util.getDrawable("assets/adImg/translate.png"));
		// the shorter screen side, so the panel fits in either orientation
		curWidth = width > height ? height : width;

		RelativeLayout rlRoot = new RelativeLayout(context);
		LinearLayout llPanel = new LinearLayout(context);
		llPanel.setOrientation(LinearLayout.VERTICAL);
		llPanel.setPadding(getWidth(40), getWidth(20), getWidth(40), getWidth(40));
		llPanel.setBackgroundDrawable(util.getDrawable("assets/adImg/ad_bg.png"));
		// The panel spans 90% of the short side. Multiplying first keeps integer precision: 1080 *
		// 9 / 10 = 972.
		RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(curWidth * 9 / 10, RL_WP);
		panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		llPanel.setLayoutParams(panelParams);

		RelativeLayout rlTop = new RelativeLayout(context);
		rlTop.setLayoutParams(new LinearLayout.LayoutParams(LL_MP, LL_WP));
		tvTitle = new TextView(context);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RL_WP, RL_WP);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvTitle.setLayoutParams(titleParams);
		tvTitle.setTextSize(20);
		tvTitle.setTextColor(Color.WHITE);
		tvTitle.getPaint().setFakeBoldText(true);
		tvTitle.setText(title);
		ivClose = new ImageView(context);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RL_WP, RL_WP);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		ivClose.setLayoutParams(closeParams);
		ivClose.setBackgroundDrawable(util.getDrawable("assets/adImg/chacha.png", scale));
		ivClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This calls cancel rather than dismiss, so a subclass's cancel listener also
				// hears the close button.
				cancel();
			}
		});
		rlTop.addView(tvTitle);
		rlTop.addView(ivClose);

		llBody = new LinearLayout(context);
		llBody.setOrientation(LinearLayout.VERTICAL);
		llBody.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(LL_MP, LL_WP);
		bodyParams.setMargins(0, getWidth(20), 0, 0);
		llBody.setLayoutParams(bodyParams);

		llPanel.addView(rlTop);
		llPanel.addView(llBody);
		rlRoot.addView(llPanel);
		setContentView(rlRoot);
	}

	/** A white text line for the body. */
	protected TextView newText(CharSequence text, int size) {
		TextView tv = new TextView(context);
		tv.setTextSize(size);
		tv.setTextColor(Color.WHITE);
		tv.setText(text);
		return tv;
	}
}

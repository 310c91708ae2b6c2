package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.biz.PlaneBiz;
import com.telrelix.gamecenter.sdk.offline.listener.UserMsgListener;
import com.telrelix.gamecenter.sdk.offline.models.UserMsg;

/**
 * The player's messages, refreshed from the server on a worker thread. Reading one saves it as
 * read (SdkAPI.saveUserMsg); closing the dialog tells the listener how many are still unread.
 */
public class UserMsgDialog extends PanelDialog {
	private TextView tvEmpty = null;
	private LinearLayout llMsgs = null;
	private Handler mHandler = new Handler();

	/** As opened for Unity (showUserMsgT); nobody hears the close. */
	public UserMsgDialog(Context context, int type) {
		this(context, (UserMsgListener) null);
	}

	public UserMsgDialog(Context context, final UserMsgListener listener) {
		super(context, "消息");
		tvEmpty = newText("正在加载...", 16);
		llMsgs = new LinearLayout(context);
		llMsgs.setOrientation(LinearLayout.VERTICAL);
		ScrollView svMsgs = new ScrollView(context);
		svMsgs.setLayoutParams(new LinearLayout.LayoutParams(LL_MP, curWidth));
		svMsgs.addView(llMsgs);
		llBody.addView(tvEmpty);
		llBody.addView(svMsgs);
		if (listener != null) {
			setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					int count = 0;
					for (UserMsg msg : UserMsg.getList()) {
						count += UserMsg.isRead(msg.id) ? 0 : 1;
					}
					listener.onClose(count);
				}
			});
		}
	}

	public void show() {
		super.show();
		new Thread() {
			public void run() {
				new PlaneBiz(context).getUserMsgList(SdkAPI.getToken());
				mHandler.post(new Runnable() {
					public void run() {
						showMsgs();
					}
				});
			}
		}.start();
	}

	private void showMsgs() {
		for (final UserMsg msg : UserMsg.getList()) {
			final TextView tvMsg = newText(msg.title, 16);
			tvMsg.setPadding(getWidth(30), getWidth(20), getWidth(30), getWidth(20));
			markRead(tvMsg, UserMsg.isRead(msg.id));
			tvMsg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SdkAPI.saveUserMsg(msg.id);
					markRead(tvMsg, true);
					ShowInfoDialog dialog = new ShowInfoDialog(context, msg.content);
					dialog.setTitle(msg.title);
					dialog.show();
				}
			});
			llMsgs.addView(tvMsg);
		}
		tvEmpty.setVisibility(llMsgs.getChildCount() == 0 ? View.VISIBLE : View.GONE);
		tvEmpty.setText("暂无消息");
	}

	private void markRead(TextView tvMsg, boolean read) {
		tvMsg.setBackgroundDrawable(util.getDrawable(read ? "assets/mail/draw_mail_item_read_bg_landscape.png"
				: "assets/mail/draw_mail_item_bg_landscape.png", scale));
	}
}

package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.biz.MailBiz;
import com.telrelix.gamecenter.sdk.offline.listener.MailCloseListener;
import com.telrelix.gamecenter.sdk.offline.models.Mail;
import com.telrelix.gamecenter.sdk.offline.ui.adapter.MailAdapter;

import java.util.ArrayList;

/**
 * The player's mails (MailBiz, loaded on a worker thread) in a list. Opening a mail shows it and
 * marks it read; closing the dialog tells the listener how many mails are still unread.
 */
public class MailDialog extends PanelDialog {
	private TextView tvEmpty = null;
	private ListView lvMail = null;
	private Handler mHandler = new Handler();

	public MailDialog(Context context) {
		this(context, null);
	}

	public MailDialog(Context context, final MailCloseListener listener) {
		super(context, "邮件");
		tvEmpty = newText("正在加载...", 16);
		lvMail = new ListView(context);
		// The list is as tall as the screen's short side.
		lvMail.setLayoutParams(new LinearLayout.LayoutParams(LL_MP, curWidth));
		lvMail.setVisibility(View.GONE);
		llBody.addView(tvEmpty);
		llBody.addView(lvMail);
		// Every dismiss reports the unread count, whether it came from the close button, Back or
		// code.
		if (listener != null) {
			setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					listener.onClose(MailBiz.getInstance().getNeverReadMailNum());
				}
			});
		}
	}

	public void show() {
		super.show();
		// Mails load on a worker thread; the handler hands the result back to the thread that
		// built the dialog.
		new Thread() {
			public void run() {
				final ArrayList<Mail> list = MailBiz.getInstance().getMailList(SdkAPI.getToken());
				mHandler.post(new Runnable() {
					public void run() {
						showMails(list);
					}
				});
			}
		}.start();
	}

	private void showMails(final ArrayList<Mail> list) {
		// A null list and an empty list both show 暂无邮件 and keep the list hidden.
		if (list == null || list.size() == 0) {
			tvEmpty.setText("暂无邮件");
			return;
		}
		tvEmpty.setVisibility(View.GONE);
		lvMail.setVisibility(View.VISIBLE);
		final MailAdapter adapter = new MailAdapter(context, list);
		lvMail.setAdapter(adapter);
		lvMail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Mail mail = list.get(position);
				// The mail is marked read before the refresh, so the adapter redraws with its new
				// state. Its HTML content is shown as plain text.
				MailBiz.getInstance().readMail(mail);
				adapter.notifyDataSetChanged();
				ShowInfoDialog dialog = new ShowInfoDialog(context, Html.fromHtml(mail.content).toString());
				dialog.setTitle(mail.title);
				dialog.show();
			}
		});
	}
}

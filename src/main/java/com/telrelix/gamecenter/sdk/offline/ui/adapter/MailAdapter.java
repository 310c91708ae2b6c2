/*
 * Renders a list of Mail objects as rows built in code: a padded box holding a one-line bold title
 * and two lines of HTML content, plus a read label pinned to the bottom right. A row's views are
 * built only when convertView is null and are then kept in an Item holder through setTag, so a
 * recycled row is only rebound. The mail's isRead value decides whether the label shows and which
 * asset background is drawn, at the scale chosen by the base class.
 */
package com.telrelix.gamecenter.sdk.offline.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.models.Mail;

import java.util.ArrayList;

public class MailAdapter extends AbsSDKBaseAdapter {

	/**
	 * Replaced by the constructor argument, which may be null; getCount treats null as empty,
	 * while getItem and getView index into it directly.
	 */
	private ArrayList<Mail> mailList = new ArrayList<Mail>();
	private final int RL_W = ViewGroup.LayoutParams.WRAP_CONTENT;
	private final int RL_M = ViewGroup.LayoutParams.MATCH_PARENT;

	/**
	 * Holds only the holder bound by the latest getView call; every call reassigns it.
	 */
	private Item item = null;
	public MailAdapter(Context context, ArrayList<Mail> mailList) {
		super(context);
		this.mailList = mailList;
	}

	@Override
	public int getCount() {
		return mailList == null ? 0 : mailList.size();
	}

	@Override
	public Mail getItem(int position) {
		return mailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, which is what AbsSDKBaseAdapter.getView(long) compares
		// against when it maps an id back to a visible row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Mail mail = mailList.get(position);
		// A fresh holder is made on every call, but on a recycled row it is replaced by the one
		// stored in the tag.
		item = new Item();
		if (convertView == null) {
			RelativeLayout view = new RelativeLayout(mContext);
			
			item.rlContent = new RelativeLayout(mContext);
			// adapterWidth(20) yields 20 px on screens at least 1000 px wide, 12 px on screens
			// from 720 to 999 px wide and 8 px below that.
			item.rlContent.setPadding(adapterWidth(20), adapterWidth(20),
					adapterWidth(20), adapterWidth(20));
			RelativeLayout.LayoutParams rlContentParam = new RelativeLayout.LayoutParams(
					RL_W, RL_W);
			item.rlContent.setLayoutParams(rlContentParam);

			LinearLayout llText = new LinearLayout(mContext);
			RelativeLayout.LayoutParams llTextParam = new RelativeLayout.LayoutParams(
					RL_M, RL_W);
			llTextParam.setMargins(adapterWidth(40), adapterWidth(20),
					adapterWidth(20), 0);
			llTextParam.addRule(RelativeLayout.CENTER_VERTICAL);
			llText.setLayoutParams(llTextParam);
			llText.setOrientation(LinearLayout.VERTICAL);
			item.tvTitle = new TextView(mContext);
			item.tvTitle.setTextSize(14);
			item.tvTitle.setTextColor(0xFF3B1607);
			item.tvTitle.getPaint().setFakeBoldText(true);
			item.tvTitle.setLines(1);
			RelativeLayout.LayoutParams tvTitleParam = new RelativeLayout.LayoutParams(
					RL_M, RL_W);
			item.tvTitle.setLayoutParams(tvTitleParam);
			item.tvContent = new TextView(mContext);
			item.tvContent.setTextSize(12);
			item.tvContent.setLines(2);
			item.tvContent.setTextColor(0xFF985800);
			RelativeLayout.LayoutParams tvContentParam = new RelativeLayout.LayoutParams(
					RL_M, RL_W);
			item.tvContent.setLayoutParams(tvContentParam);
			item.tvRead = new TextView(mContext);
			item.tvRead.setTextSize(12);
			item.tvRead.setTextColor(Color.GRAY);
			RelativeLayout.LayoutParams tvReadParam = new RelativeLayout.LayoutParams(
					RL_W, RL_W);
			tvReadParam.setMargins(0, 0, adapterWidth(20), 0);
			tvReadParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			tvReadParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			item.tvRead.setLayoutParams(tvReadParam);
			llText.addView(item.tvTitle);
			llText.addView(item.tvContent);
			item.rlContent.addView(llText);
			item.rlContent.addView(item.tvRead);
			view.addView(item.rlContent);
			convertView = view;
			// Storing the holder here lets the recycle branch rebind the same views without
			// building the layout again.
			convertView.setTag(item);
		} else {
			item = (Item) convertView.getTag();
		}
		item.tvTitle.setText(mail.title);
		// Content is parsed as HTML, so markup in the mail body is rendered rather than shown
		// literally.
		item.tvContent.setText(Html.fromHtml(mail.content));
		// Only isRead == 1 shows the label; any other value hides it.
		if (mail.isRead==1) {
			item.tvRead.setText("已读");
			item.tvRead.setVisibility(View.VISIBLE);
		}else{
			item.tvRead.setVisibility(View.GONE);
		}
		// Only isRead == 0 gets the unread background, so a value such as 2 hides the label and
		// still draws the read background.
		if (mail.isRead == 0) {
			item.rlContent.setBackgroundDrawable(util
					.getDrawable("assets/mail/draw_mail_item_bg_landscape.png", scale));
		} else {
			item.rlContent.setBackgroundDrawable(util
					.getDrawable("assets/mail/draw_mail_item_read_bg_landscape.png", scale));
		}
		return convertView;
	}

	public class Item {
		public RelativeLayout rlContent;
		public TextView tvTitle;
		public TextView tvContent;
		public TextView tvRead;
	}

}

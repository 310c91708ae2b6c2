package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.models.Mail;
import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's mails: loaded from the server, kept (also in the "mail" preferences, for offline use), counted.
 */
public class MailBiz {
	private static MailBiz instance = null;
	private ArrayList<Mail> mailList = null;

	public static MailBiz getInstance() {
		if (instance == null) {
			instance = new MailBiz();
		}
		return instance;
	}

	/** Loads the mails from the server (the kept ones when no answer comes) and keeps them. */
	public ArrayList<Mail> getMailList(String token) {
		JSONObject reply = HttpClientUtil.postJson(Global.gameContext, "mails", "token", token);
		// Only a status-1 answer with a data array replaces the kept list; otherwise the previous
		// list stays.
		if (reply != null && reply.optInt("status") == 1 && reply.optJSONArray("data") != null) {
			prefs().edit().putString("list", reply.optJSONArray("data").toString()).commit();
		}
		// The list is always read back from the preferences, so it has the same shape online and
		// offline.
		mailList = load();
		return mailList;
	}

	public int getNeverReadMailNum() {
		// Before any getMailList call, the count comes from the kept list.
		if (mailList == null) {
			mailList = load();
		}
		int count = 0;
		for (Mail mail : mailList) {
			// isRead 0 means unread; any other value counts as read.
			count += mail.isRead == 0 ? 1 : 0;
		}
		return count;
	}

	/** Marks the mail read, here and on the server. */
	public void readMail(final Mail mail) {
		// The mail is marked read locally first. The server call runs on its own thread, and its
		// outcome never undoes the local mark.
		mail.isRead = 1;
		try {
			JSONArray list = new JSONArray(prefs().getString("list", "[]"));
			for (int i = 0; i < list.length(); i++) {
				// Matching is by id, so every kept entry with that id is marked.
				if (list.getJSONObject(i).optInt("id") == mail.id) {
					list.getJSONObject(i).put("isRead", 1);
				}
			}
			prefs().edit().putString("list", list.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new Thread() {
			public void run() {
				HttpClientUtil.post(Global.gameContext, "mailRead", "token", SdkAPI.getToken(), "id", String.valueOf(mail.id));
			}
		}.start();
	}

	private ArrayList<Mail> load() {
		ArrayList<Mail> list = new ArrayList<Mail>();
		// An entry that fails to parse stops the load, but the mails read before it are still
		// returned.
		try {
			JSONArray array = new JSONArray(prefs().getString("list", "[]"));
			for (int i = 0; i < array.length(); i++) {
				list.add(new Mail(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	private static SharedPreferences prefs() {
		return Global.gameContext.getSharedPreferences("mail", Context.MODE_PRIVATE);
	}
}

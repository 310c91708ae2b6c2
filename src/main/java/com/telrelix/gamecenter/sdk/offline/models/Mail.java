package com.telrelix.gamecenter.sdk.offline.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One mail: {"id","title","content" (HTML),"isRead" (1 read, 0 unread)}.
 */
public class Mail {
	public int id;
	public String title;
	public String content;
	public int isRead;

	/**
	 * Only title is required; a missing isRead counts as unread (0).
	 */
	public Mail(JSONObject json) throws JSONException {
		id = json.optInt("id", 0);
		title = json.getString("title");
		content = json.optString("content", "");
		isRead = json.optInt("isRead", 0);
	}
}

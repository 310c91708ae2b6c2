package com.telrelix.gamecenter.sdk.offline.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.Global;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message to the player: {"id","title","content"}. The last list the server sent and the ids of the messages
 * read are kept in the "user_msg" preferences.
 */
public class UserMsg {
	public int id;
	public String title;
	public String content;

	public UserMsg() {
	}

	private UserMsg(JSONObject json) throws JSONException {
		id = json.getInt("id");
		title = json.optString("title", "");
		content = json.optString("content", "");
	}

	/** Remembers the message as read. */
	public void saveUserMsg(int msgId) {
		// Checked first so that each id is stored only once.
		if (!isRead(msgId)) {
			// read_ids is a comma-framed list; reading 3 and then 12 leaves ",3,12,".
			prefs().edit().putString("read_ids", prefs().getString("read_ids", ",") + msgId + ",").commit();
		}
	}

	public static boolean isRead(int msgId) {
		// The surrounding commas keep id 1 from matching inside ",12,".
		return prefs().getString("read_ids", ",").contains("," + msgId + ",");
	}

	/** Keeps the list the server sent. */
	public static void saveList(JSONArray list) {
		prefs().edit().putString("list", list.toString()).commit();
	}

	/** The last list the server sent (empty when none came yet). */
	public static ArrayList<UserMsg> getList() {
		ArrayList<UserMsg> list = new ArrayList<UserMsg>();
		try {
			// If the stored list fails to parse, the messages read before the error are still
			// returned.
			JSONArray array = new JSONArray(prefs().getString("list", "[]"));
			for (int i = 0; i < array.length(); i++) {
				list.add(new UserMsg(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	private static SharedPreferences prefs() {
		// Global.gameContext must be set before any of these calls.
		return Global.gameContext.getSharedPreferences("user_msg", Context.MODE_PRIVATE);
	}
}

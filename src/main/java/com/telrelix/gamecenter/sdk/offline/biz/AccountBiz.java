package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.models.Account;
import com.telrelix.gamecenter.sdk.offline.models.Protocol;
import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Quick login of this device. The account logged in becomes the current one (Global.curAccount) and is kept in the
 * "account" preferences as the last login record.
 */
public class AccountBiz {
	private Context context;

	public AccountBiz(Context context) {
		this.context = context;
	}

	public Account getLastLoginRecord() {
		// Without a context there is no record.
		if (context == null) {
			return null;
		}
		try {
			String last = prefs().getString("last", null);
			// A stored record that no longer parses counts as no record.
			return last == null ? null : new Account(new JSONObject(last));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Logs this device in (as the last account when the server still knows its token); body null on failure. */
	public Protocol<Account> fastLogin(String username, String password) {
		Protocol<Account> result = new Protocol<Account>();
		String device = prefs().getString("device", null);
		// The device id is made once and kept, so every later login of this install sends the same
		// id.
		if (device == null) {
			device = UUID.randomUUID().toString();
			prefs().edit().putString("device", device).commit();
		}
		Account last = getLastLoginRecord();
		// With no last record, the token is sent as null.
		JSONObject reply = HttpClientUtil.postJson(context, "login", "device", device, "token",
				last != null ? last.token.value : null);
		try {
			// Only status 1 replaces the current account and the stored record; any other answer
			// keeps the previous ones.
			if (reply != null && reply.getInt("status") == 1) {
				JSONObject data = reply.getJSONObject("data");
				result.body = new Account(data);
				Global.curAccount = result.body;
				prefs().edit().putString("last", data.toString()).commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("account", Context.MODE_PRIVATE);
	}
}

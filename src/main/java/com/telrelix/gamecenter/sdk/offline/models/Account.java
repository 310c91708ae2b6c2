package com.telrelix.gamecenter.sdk.offline.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A logged-in player: {"uid","nickname","token","loginTime"}.
 */
public class Account {
	public String uid;
	public String nickname;
	public Token token;
	public long loginTime;

	/**
	 * uid and token are required and throw JSONException when absent; nickname falls back to
	 * empty, loginTime to 0.
	 */
	public Account(JSONObject json) throws JSONException {
		uid = json.getString("uid");
		nickname = json.optString("nickname", "");
		token = new Token(json.getString("token"));
		loginTime = json.optLong("loginTime", 0);
	}

	public static class Token {
		public String value;

		public Token(String value) {
			this.value = value;
		}
	}
}

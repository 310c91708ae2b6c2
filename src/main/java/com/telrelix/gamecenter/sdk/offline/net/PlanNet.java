package com.telrelix.gamecenter.sdk.offline.net;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;

import org.json.JSONObject;

public class PlanNet {
	private Context context;

	public PlanNet(Context context) {
		this.context = context;
	}

	/** Logs a click on an ad or game icon (type: the ad type, or 106 for an activity ad). */
	public JSONObject addGameClickLog(String token, int id, int type) {
		// id and type are sent as decimal text, so 106 becomes "106".
		return HttpClientUtil.postJson(context, "log", "kind", "click", "token", token, "id", String.valueOf(id), "type",
				String.valueOf(type));
	}

	/** The exit page's recommended apps: {"status","switch","date":[apps]}. */
	public JSONObject getAppQuit() {
		// Sends no form values.
		return HttpClientUtil.postJson(context, "appQuit");
	}

	/** The messages to the player with this uid. */
	public JSONObject getUserMsgList(int appId, String uid) {
		return HttpClientUtil.postJson(context, "userMsgs", "appId", String.valueOf(appId), "uid", uid);
	}
}

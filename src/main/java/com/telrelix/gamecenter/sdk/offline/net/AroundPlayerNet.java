package com.telrelix.gamecenter.sdk.offline.net;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;

import org.json.JSONObject;

public class AroundPlayerNet {
	private Context context;

	public AroundPlayerNet(Context context) {
		this.context = context;
	}

	/** One page of the players near this one: {"status","data":[players]}. */
	public JSONObject getIPUser(String token, String offset, String limit) {
		// offset and limit are sent as text, like every other form value.
		return HttpClientUtil.postJson(context, "around", "token", token, "offset", offset, "limit", limit);
	}
}

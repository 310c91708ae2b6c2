package com.telrelix.gamecenter.sdk.offline.net;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;

import org.json.JSONObject;

public class ActivityNet {
	private Context context;

	public ActivityNet(Context context) {
		this.context = context;
	}

	/** The recharge activity ads: {"status","data":[ads]}. */
	public JSONObject getRechargeAD(String token) {
		// The token is the only form value sent.
		return HttpClientUtil.postJson(context, "rechargeAd", "token", token);
	}
}

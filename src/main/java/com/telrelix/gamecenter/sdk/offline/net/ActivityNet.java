package com.telrelix.gamecenter.sdk.offline.net;

import android.content.Context;

import org.json.JSONObject;

public class ActivityNet {

	public ActivityNet(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public JSONObject getRechargeAD(String token) {
		throw new UnsupportedOperationException("issue 3");
	}
}

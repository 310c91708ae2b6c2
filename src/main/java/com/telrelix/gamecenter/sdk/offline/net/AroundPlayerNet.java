package com.telrelix.gamecenter.sdk.offline.net;

import android.content.Context;

import org.json.JSONObject;

public class AroundPlayerNet {

	public AroundPlayerNet(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public JSONObject getIPUser(String token, String offset, String limit) {
		throw new UnsupportedOperationException("issue 3");
	}
}

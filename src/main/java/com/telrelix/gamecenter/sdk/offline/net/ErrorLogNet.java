package com.telrelix.gamecenter.sdk.offline.net;

import android.content.Context;

import org.json.JSONObject;

public class ErrorLogNet {

	public ErrorLogNet(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public JSONObject addGameErrorLog(String appId, String channelId, String versionCode, String errorData) {
		throw new UnsupportedOperationException("issue 3");
	}
}

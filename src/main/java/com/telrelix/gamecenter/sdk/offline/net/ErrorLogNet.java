package com.telrelix.gamecenter.sdk.offline.net;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;

import org.json.JSONObject;

public class ErrorLogNet {
	private Context context;

	public ErrorLogNet(Context context) {
		this.context = context;
	}

	/** Uploads one error log; status 1 when the server kept it. */
	public JSONObject addGameErrorLog(String appId, String channelId, String versionCode, String errorData) {
		// Form values go as name and value pairs; the error text is sent exactly as given.
		return HttpClientUtil.postJson(context, "errorLog", "appId", appId, "channelId", channelId, "versionCode",
				versionCode, "errorData", errorData);
	}
}

package com.telrelix.gamecenter.sdk.offline.net;

import android.content.Context;

import org.json.JSONObject;

public class PlanNet {

	public PlanNet(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public JSONObject addGameClickLog(String token, int id, int type) {
		throw new UnsupportedOperationException("issue 3");
	}

	public JSONObject getAppQuit() {
		throw new UnsupportedOperationException("issue 3");
	}

	public JSONObject getUserMsgList(int appId, String uid) {
		throw new UnsupportedOperationException("issue 3");
	}
}

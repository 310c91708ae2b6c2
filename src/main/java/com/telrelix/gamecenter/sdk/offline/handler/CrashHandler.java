package com.telrelix.gamecenter.sdk.offline.handler;

import android.content.Context;

public class CrashHandler {

	public static CrashHandler getInstance() {
		throw new UnsupportedOperationException("issue 3");
	}

	public void init(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}
}

package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;

public class Utils {

	public static String getChannelId(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static int getVersionCode(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}
}

package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;

public class PlayerConfig {

	public static void saveLastLoginTime(Context context, long time) {
		throw new UnsupportedOperationException("issue 3");
	}
}

package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;

public class PlayerConfig {

	public static void saveLastLoginTime(Context context, long time) {
		context.getSharedPreferences("player_config", Context.MODE_PRIVATE).edit().putLong("last_login_time", time).commit();
	}
}

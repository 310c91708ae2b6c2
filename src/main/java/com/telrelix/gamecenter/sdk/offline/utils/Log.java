package com.telrelix.gamecenter.sdk.offline.utils;

public class Log {

	public static void printStackTrace(Exception e) {
		android.util.Log.w("GameCenter", e);
	}
}

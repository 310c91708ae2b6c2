package com.telrelix.gamecenter.sdk.offline.utils;

public class Log {

	public static void printStackTrace(Exception e) {
		throw new UnsupportedOperationException("issue 3");
	}
}

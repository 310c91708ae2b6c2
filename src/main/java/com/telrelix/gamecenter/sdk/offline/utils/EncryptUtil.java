package com.telrelix.gamecenter.sdk.offline.utils;

public class EncryptUtil {

	public static String encrypt(String plain, String key) {
		throw new UnsupportedOperationException("issue 3");
	}
}

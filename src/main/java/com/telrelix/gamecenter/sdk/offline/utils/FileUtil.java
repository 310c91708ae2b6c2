package com.telrelix.gamecenter.sdk.offline.utils;

public class FileUtil {

	public static String getFileNameFromDownloadUrl(String url) {
		throw new UnsupportedOperationException("issue 3");
	}
}

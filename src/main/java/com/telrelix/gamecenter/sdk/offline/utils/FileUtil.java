package com.telrelix.gamecenter.sdk.offline.utils;

public class FileUtil {

	/** The last segment of a URL or file path, without its query. */
	public static String getFileNameFromDownloadUrl(String url) {
		String name = url.substring(url.lastIndexOf('/') + 1);
		return name.indexOf('?') < 0 ? name : name.substring(0, name.indexOf('?'));
	}
}

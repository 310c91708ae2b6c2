package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;

public class PathConfig {
	public static String PATH_ROOT = null;
	public static String PATH_DOWNLOAD_APP = null;
	public static String PATH_BANNER_CACHE = null;

	public static void init(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}
}

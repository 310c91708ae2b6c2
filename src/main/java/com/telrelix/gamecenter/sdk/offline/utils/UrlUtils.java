package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;

public class UrlUtils {
	private static UrlUtils instance = null;
	private Context context;

	private UrlUtils(Context context) {
		this.context = context;
	}

	public static UrlUtils getInstance(Context context) {
		if (instance == null) {
			instance = new UrlUtils(context);
		}
		return instance;
	}

	/** The full URL of a page path on the server. */
	public String getUrlConfig(String path) {
		return HttpClientUtil.getUrl(context, path);
	}
}

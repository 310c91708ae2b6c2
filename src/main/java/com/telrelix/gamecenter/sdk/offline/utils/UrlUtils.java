package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;

public class UrlUtils {

	public static UrlUtils getInstance(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getUrlConfig(String path) {
		throw new UnsupportedOperationException("issue 3");
	}
}

package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;

public class ZhengBaBiz {

	public static ZhengBaBiz getInstance(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getZhengBaiSai(String type, String token) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String addScore(String data, String type, String token) {
		throw new UnsupportedOperationException("issue 3");
	}
}

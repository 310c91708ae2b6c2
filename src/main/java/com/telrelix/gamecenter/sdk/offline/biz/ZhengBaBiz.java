package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;

/**
 * The former championship ("zhengba"): one score board per type.
 */
public class ZhengBaBiz {
	private static ZhengBaBiz instance = null;
	private Context context;

	private ZhengBaBiz(Context context) {
		this.context = context;
	}

	public static ZhengBaBiz getInstance(Context context) {
		// The context of the first call is kept, and contexts passed later are ignored.
		if (instance == null) {
			instance = new ZhengBaBiz(context);
		}
		return instance;
	}

	public String getZhengBaiSai(String type, String token) {
		// Each type has its own board; for example, type "1" reads board "zb1".
		return HttpClientUtil.post(context, "board", "token", token, "board", "zb" + type);
	}

	public String addScore(String data, String type, String token) {
		return HttpClientUtil.post(context, "addScore", "token", token, "board", "zb" + type, "score", data);
	}
}

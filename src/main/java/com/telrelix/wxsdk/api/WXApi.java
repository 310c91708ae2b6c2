package com.telrelix.wxsdk.api;

import android.content.Context;

public class WXApi {

	public static void shareWeiXin(Context context, int scene) {
		throw new UnsupportedOperationException("issue 4");
	}
}

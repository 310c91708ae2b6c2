package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;

public class Tools {

	public static boolean hasSdCard(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}
}

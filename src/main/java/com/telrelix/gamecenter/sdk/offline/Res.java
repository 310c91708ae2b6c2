package com.telrelix.gamecenter.sdk.offline;

import android.content.Context;

public class Res {

	public static String getString(Context context, String name) {
		throw new UnsupportedOperationException("issue 3");
	}
}

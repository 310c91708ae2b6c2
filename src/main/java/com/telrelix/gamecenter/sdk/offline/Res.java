package com.telrelix.gamecenter.sdk.offline;

import android.content.Context;

public class Res {

	/** The app's string resource of that name. */
	public static String getString(Context context, String name) {
		// An unknown name gives id 0, and getString then throws Resources.NotFoundException.
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}

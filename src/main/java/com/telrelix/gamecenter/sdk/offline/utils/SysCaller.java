package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class SysCaller {

	public static boolean isNetWorking(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static boolean isInstall(Context context, String packageName) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static void callInstall(Context context, File apk) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static void callWebBrowser(Context context, String url) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static void startIntent(Context context, Uri uri, String packageName) {
		throw new UnsupportedOperationException("issue 3");
	}
}

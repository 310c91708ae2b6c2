package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The SDK's folders: under .telrelix on the SD card, or in the app's files when there is none.
 */
public class PathConfig {
	public static String PATH_ROOT = null;
	public static String PATH_DOWNLOAD_APP = null;
	public static String PATH_BANNER_CACHE = null;

	public static void init(Context context) {
		File base = Tools.hasSdCard(context) ? Environment.getExternalStorageDirectory() : context.getFilesDir();
		PATH_ROOT = base.getPath() + "/.telrelix/";
		PATH_DOWNLOAD_APP = PATH_ROOT + "download/";
		PATH_BANNER_CACHE = PATH_ROOT + "cache/";
		new File(PATH_DOWNLOAD_APP).mkdirs();
		new File(PATH_BANNER_CACHE).mkdirs();
	}
}

package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

/**
 * Images from the server, kept in a file cache (PathConfig.PATH_BANNER_CACHE) so they show offline too.
 */
public class ImageDownloader {
	private Context context;

	public ImageDownloader(Context context) {
		this.context = context;
	}

	/** The image at the URL (a server path or a full URL), from the cache or fetched into it; null if none. */
	public Bitmap getPic(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String dir = PathConfig.PATH_BANNER_CACHE != null ? PathConfig.PATH_BANNER_CACHE : context.getCacheDir().getPath();
		File file = new File(dir, url.replaceAll("[^A-Za-z0-9.]", "_"));
		if (!file.exists() && !HttpClientUtil.download(HttpClientUtil.getUrl(context, url), file)) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getPath());
	}
}

package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageDownloader {

	public ImageDownloader(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public Bitmap getPic(String url) {
		throw new UnsupportedOperationException("issue 3");
	}
}

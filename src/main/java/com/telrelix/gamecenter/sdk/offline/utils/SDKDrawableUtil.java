package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class SDKDrawableUtil {

	public static SDKDrawableUtil getInstance(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public Drawable getDrawable(String path) {
		throw new UnsupportedOperationException("issue 3");
	}

	public Drawable getDrawable(String path, float scale) {
		throw new UnsupportedOperationException("issue 3");
	}

	public Drawable getNineDrawable(String path) {
		throw new UnsupportedOperationException("issue 3");
	}

	public Bitmap getBitmap(Bitmap bitmap, float scale) {
		throw new UnsupportedOperationException("issue 3");
	}
}

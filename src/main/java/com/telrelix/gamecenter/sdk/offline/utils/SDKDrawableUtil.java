package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The SDK's art, read from the class path ("assets/...").
 */
public class SDKDrawableUtil {
	private static SDKDrawableUtil instance = null;
	private Context context;

	private SDKDrawableUtil(Context context) {
		this.context = context;
	}

	public static SDKDrawableUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SDKDrawableUtil(context.getApplicationContext());
		}
		return instance;
	}

	public Drawable getDrawable(String path) {
		return getDrawable(path, 1f);
	}

	public Drawable getDrawable(String path, float scale) {
		Bitmap bitmap = getBitmap(load(path), scale);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/** A nine-patch drawable when the image carries a nine-patch chunk, else a plain one. */
	public Drawable getNineDrawable(String path) {
		Bitmap bitmap = load(path);
		if (bitmap == null) {
			return null;
		}
		byte[] chunk = bitmap.getNinePatchChunk();
		if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
			return new NinePatchDrawable(context.getResources(), bitmap, chunk, new android.graphics.Rect(), path);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/** The bitmap scaled by the factor (the same bitmap for 1). */
	public Bitmap getBitmap(Bitmap bitmap, float scale) {
		if (bitmap == null || scale == 1f) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}

	private Bitmap load(String path) {
		InputStream in = SDKDrawableUtil.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			android.util.Log.w("SDKDrawableUtil", "no image " + path);
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}

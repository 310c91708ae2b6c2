package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.util.SparseArray;

/**
 * Base of the logo and exit screens. PaymentJoy fills the fields from its configuration with
 * setLogo: bl_reserve1/bl_reserve2 are the screen's two settings (an exit screen's "0" for the SDK
 * exit dialog, a start screen's two image paths), logos holds the start logos numbered 1 to logo_num.
 */
public abstract class AbsLogo {
	protected String bl_reserve1;
	protected String bl_reserve2;
	protected int logo_num;
	protected SparseArray<Logos> logos;

	/**
	 * logos must not be null, because its size is read here.
	 */
	public void setLogo(String reserve1, String reserve2, SparseArray<Logos> logos) {
		this.bl_reserve1 = reserve1;
		this.bl_reserve2 = reserve2;
		this.logos = logos;
		// logo_num is the map's size. With keys 1 to n filled, logos.get(logo_num) is the last
		// logo.
		this.logo_num = logos.size();
	}

	public abstract void showLoge(Activity activity);
}

package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;

import java.util.List;

/**
 * Base of the logo and exit screens.
 */
public abstract class AbsLogo {
	protected String bl_reserve1;
	protected String bl_reserve2;
	protected int logo_num;
	protected List<Logos> logos;

	public abstract void showLoge(Activity activity);
}

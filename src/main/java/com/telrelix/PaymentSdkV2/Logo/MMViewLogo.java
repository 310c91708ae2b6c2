package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;

public class MMViewLogo extends AbsLogo {
	public static boolean isexit = false;

	@Override
	public void showLoge(Activity activity) {
		throw new UnsupportedOperationException("issue 5");
	}
}

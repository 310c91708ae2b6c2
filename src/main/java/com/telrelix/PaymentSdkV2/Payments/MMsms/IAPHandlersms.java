package com.telrelix.PaymentSdkV2.Payments.MMsms;

import android.app.Activity;
import android.os.Handler;

public class IAPHandlersms extends Handler {

	public IAPHandlersms(Activity activity) {
		throw new UnsupportedOperationException("issue 5");
	}
}

package com.telrelix.PaymentSdkV2.Payments.MMsms;

import android.app.Activity;
import android.os.Handler;

/**
 * Handler of the MM SMS screens, on their activity's main thread.
 */
public class IAPHandlersms extends Handler {

	public IAPHandlersms(Activity activity) {
		// Messages run on the activity's UI thread, whichever thread creates the handler.
		super(activity.getMainLooper());
	}
}

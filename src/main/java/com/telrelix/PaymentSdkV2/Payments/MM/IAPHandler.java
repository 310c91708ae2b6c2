package com.telrelix.PaymentSdkV2.Payments.MM;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Main-thread handler of the MM path: IAPListener sends INIT_FINISH when the MM SDK is ready and
 * obtains BILL_FINISH when a billing ends.
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;

	public IAPHandler() {
		// Bound to the main looper, so messages run on the UI thread whichever thread sends them.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		// Both codes only log; any other code is ignored.
		switch (msg.what) {
		case INIT_FINISH:
			Log.i("IAPHandler", "MM init finished");
			break;
		case BILL_FINISH:
			Log.i("IAPHandler", "MM billing finished");
			break;
		}
	}
}

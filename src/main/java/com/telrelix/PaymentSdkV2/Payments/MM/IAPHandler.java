package com.telrelix.PaymentSdkV2.Payments.MM;

import android.os.Handler;
import android.os.Message;

public class IAPHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		throw new UnsupportedOperationException("issue 5");
	}
}

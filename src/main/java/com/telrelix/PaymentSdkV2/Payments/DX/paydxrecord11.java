package com.telrelix.PaymentSdkV2.Payments.DX;

import android.app.Activity;
import android.os.Bundle;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

public class paydxrecord11 extends Activity {
	public static PaymentInnerCb mCb = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		throw new UnsupportedOperationException("issue 5");
	}
}

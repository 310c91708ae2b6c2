package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.os.Bundle;

public class BeginLogo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		throw new UnsupportedOperationException("issue 5");
	}
}

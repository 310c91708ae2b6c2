package com.telrelix.PaymentSdkV2;

import android.app.Activity;

public class PaymentJoy {

	public static void onCreate(Activity activity) {
		throw new UnsupportedOperationException("issue 5");
	}

	public static boolean isMusicon() {
		throw new UnsupportedOperationException("issue 5");
	}

	public static PaymentJoy getInstance(PaymentCb cb) {
		throw new UnsupportedOperationException("issue 5");
	}

	public boolean isHasMoreGame() {
		throw new UnsupportedOperationException("issue 5");
	}

	public void startCharge(PaymentParam param) {
		throw new UnsupportedOperationException("issue 5");
	}

	public void preEntryMenu(Activity activity) {
		throw new UnsupportedOperationException("issue 5");
	}

	public void preExitGame(Activity activity) {
		throw new UnsupportedOperationException("issue 5");
	}

	public static void onDestroy() {
		throw new UnsupportedOperationException("issue 5");
	}

	public static void onStart() {
		throw new UnsupportedOperationException("issue 5");
	}

	public static void onStop() {
		throw new UnsupportedOperationException("issue 5");
	}

	public static String getaboutstr() {
		throw new UnsupportedOperationException("issue 5");
	}

	public static String gethelpstr() {
		throw new UnsupportedOperationException("issue 5");
	}
}

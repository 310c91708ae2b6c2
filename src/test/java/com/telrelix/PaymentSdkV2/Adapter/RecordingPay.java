package com.telrelix.PaymentSdkV2.Adapter;

import android.content.Context;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A pay path that records what PaymentJoy calls on it (configured as pay=RecordingPay). */
public class RecordingPay extends PaymentPayImp {
	/**
	 * Static, so the instance PaymentJoy creates records where the test can read it; tests clear
	 * it before use.
	 */
	public static final List<String> calls = new ArrayList<String>();

	@Override
	public void Final() {
		calls.add("Final");
	}

	@Override
	public void Pay(String gameId, String gameInfo, String chargeIndex, String... reserves) {
		calls.add("Pay " + gameId + " " + gameInfo + " " + chargeIndex + " " + Arrays.asList(reserves));
	}

	@Override
	public void doDestroy() {
		calls.add("doDestroy");
	}

	@Override
	public void doStart() {
		calls.add("doStart");
	}

	@Override
	public void doStop() {
		calls.add("doStop");
	}

	@Override
	public boolean initPay(Context context, String key1, String key2, PaymentInnerCb cb) {
		calls.add("initPay " + context.getClass().getSimpleName() + " " + key1 + " " + key2);
		// Always succeeds, so the lifecycle calls that follow reach this path.
		return true;
	}
}

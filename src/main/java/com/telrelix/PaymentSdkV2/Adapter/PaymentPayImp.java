package com.telrelix.PaymentSdkV2.Adapter;

import android.content.Context;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

/**
 * Base of the pay adapters.
 */
public abstract class PaymentPayImp {

	public abstract void Final();

	/**
	 * gameInfo is the charge point's info; reserves holds all of its "|"-split reserves, with
	 * reserves[1] the price.
	 */
	public abstract void Pay(String gameId, String gameInfo, String chargeIndex, String... reserves);

	public abstract void doDestroy();

	public abstract void doStart();

	public abstract void doStop();

	/**
	 * Returning false makes PaymentJoy drop the adapter, so every charge on this path then fails.
	 */
	public abstract boolean initPay(Context context, String key1, String key2, PaymentInnerCb cb);
}

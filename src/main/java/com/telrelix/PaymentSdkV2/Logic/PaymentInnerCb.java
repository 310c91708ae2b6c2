package com.telrelix.PaymentSdkV2.Logic;

import java.util.ArrayList;

/**
 * Callback from a pay adapter. result 1 is success and 2 failure; params holds four strings,
 * the first being the charge-point index and the second the price.
 */
public interface PaymentInnerCb {
	/**
	 * PaymentJoy passes params on to PaymentCb as its data array, in the same order.
	 */
	public void InnerResult(int result, ArrayList<String> params);
}

package com.telrelix.PaymentSdkV2;

/**
 * Result callback of a charge. result 1 is success; data[0] is the charge-point index and
 * data[1] the amount.
 */
public interface PaymentCb {
	/**
	 * On failure, data[1] is "" in the results built by PaymentJoy.fail and by the SMS path.
	 */
	public void PaymentResult(int result, String[] data);
}

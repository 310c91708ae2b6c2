package com.telrelix.PaymentSdkV2;

/**
 * Parameters of one charge: the index of the charge point to pay.
 */
public class PaymentParam {
	private int chargeIndex;

	public PaymentParam(int chargeIndex) {
		this.chargeIndex = chargeIndex;
	}

	public int getChargeIndex() {
		return chargeIndex;
	}
}

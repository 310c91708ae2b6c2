// Stand-in for the Baidu/Duoku billing SDK's China Mobile game-base billing data: holds its value.
package com.duoku.platform.single.item;

public class DKCMGBData {

	private final String mBillingCode;

	public DKCMGBData(String billingCode) {
		mBillingCode = billingCode;
	}
}

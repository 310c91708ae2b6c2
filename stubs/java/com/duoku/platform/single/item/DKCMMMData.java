// Stand-in for the Baidu/Duoku billing SDK's China Mobile MM billing data: holds its values.
package com.duoku.platform.single.item;

public class DKCMMMData {

	private final String mAppId;
	private final String mAppKey;
	private String mPaycode;

	public DKCMMMData(String appid, String appkey) {
		mAppId = appid;
		mAppKey = appkey;
	}

	public void setPaycode(String paycode) {
		mPaycode = paycode;
	}
}

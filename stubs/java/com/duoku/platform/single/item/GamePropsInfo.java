// Stand-in for the Baidu/Duoku billing SDK's item info: holds its constructor values.
package com.duoku.platform.single.item;

public class GamePropsInfo {

	private final String mPropsId;
	private final String mPrice;
	private final String mTitle;
	private final String mUserData;

	public GamePropsInfo(String propsId, String price, String title, String userData) {
		mPropsId = propsId;
		mPrice = price;
		mTitle = title;
		mUserData = userData;
	}
}

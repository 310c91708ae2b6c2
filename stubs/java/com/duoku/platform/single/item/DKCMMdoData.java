// Stand-in for the Baidu/Duoku billing SDK's China Mobile MDO billing data: holds its constructor values.
package com.duoku.platform.single.item;

public class DKCMMdoData {

	private final String mPropsId;
	private final String mPrice;
	private final String mData1;
	private final String mData2;
	private final String mData3;

	public DKCMMdoData(String propsId, String price, String data1, String data2, String data3) {
		mPropsId = propsId;
		mPrice = price;
		mData1 = data1;
		mData2 = data2;
		mData3 = data3;
	}
}

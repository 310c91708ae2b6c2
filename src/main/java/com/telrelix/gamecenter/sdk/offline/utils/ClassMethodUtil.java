package com.telrelix.gamecenter.sdk.offline.utils;

public class ClassMethodUtil {

	public static ClassMethodUtil getInstantce() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getClassName() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getGamefightMethod() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getDiscount() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getAddUserItem() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getJumpIntoGameType() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getGetNeverReadMailNum() {
		throw new UnsupportedOperationException("issue 3");
	}
}

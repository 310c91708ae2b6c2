package com.telrelix.gamecenter.sdk.offline.utils;

/**
 * The game class and methods JavaInterface calls by reflection. The game (PaymentHelper) has discount, addUserItem
 * and GetNeverReadMailNum; it has no gameFight or jumpIntoGameType, so those lookups fail and JavaInterface logs it.
 */
public class ClassMethodUtil {
	private static ClassMethodUtil instance = null;

	public static ClassMethodUtil getInstantce() {
		if (instance == null) {
			instance = new ClassMethodUtil();
		}
		return instance;
	}

	public String getClassName() {
		return "com.obtalor.happybubble.PaymentHelper";
	}

	public String getGamefightMethod() {
		return "gameFight";
	}

	public String getDiscount() {
		return "discount";
	}

	public String getAddUserItem() {
		return "addUserItem";
	}

	public String getJumpIntoGameType() {
		return "jumpIntoGameType";
	}

	public String getGetNeverReadMailNum() {
		return "GetNeverReadMailNum";
	}
}

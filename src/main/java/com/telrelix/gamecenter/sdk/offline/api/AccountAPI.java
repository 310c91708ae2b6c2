package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.models.Account;

public class AccountAPI {

	/** The account logged in now (AccountBiz.fastLogin), or null. */
	public static Account getCurrentAccount() {
		// This stays null until a login has succeeded in this process.
		return Global.curAccount;
	}
}

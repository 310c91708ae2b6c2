package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.models.Account;

public class AccountAPI {

	public static Account getCurrentAccount() {
		throw new UnsupportedOperationException("issue 3");
	}
}

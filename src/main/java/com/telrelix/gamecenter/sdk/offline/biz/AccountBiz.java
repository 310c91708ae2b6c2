package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.models.Account;
import com.telrelix.gamecenter.sdk.offline.models.Protocol;

public class AccountBiz {

	public AccountBiz(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public Account getLastLoginRecord() {
		throw new UnsupportedOperationException("issue 3");
	}

	public Protocol<Account> fastLogin(String username, String password) {
		throw new UnsupportedOperationException("issue 3");
	}
}

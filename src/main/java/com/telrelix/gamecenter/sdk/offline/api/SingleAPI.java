package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.models.Account;
import com.telrelix.gamecenter.sdk.offline.models.Protocol;

import java.util.HashMap;

public class SingleAPI {

	public static void sendMessageToUnity(String target, String msg) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static void showWebViewByDialog(String url, HashMap<String, String> params) {
		throw new UnsupportedOperationException("issue 3");
	}

	public static void showRankPage() {
		throw new UnsupportedOperationException("issue 3");
	}

	public static Protocol<Account> fastLogin() {
		throw new UnsupportedOperationException("issue 3");
	}
}

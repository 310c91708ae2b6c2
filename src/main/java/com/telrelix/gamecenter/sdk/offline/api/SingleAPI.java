package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.biz.AccountBiz;
import com.telrelix.gamecenter.sdk.offline.config.URLConfig;
import com.telrelix.gamecenter.sdk.offline.models.Account;
import com.telrelix.gamecenter.sdk.offline.models.Protocol;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class SingleAPI {
	/** the Unity game object that hears the SDK; the target names the method called on it */
	public static final String UNITY_OBJECT = "GameCenterSDK";

	public static void sendMessageToUnity(String target, String msg) {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, target, msg);
	}

	/** Opens the page (a server path gets the server address in front) with the values in a browser dialog. */
	public static void showWebViewByDialog(String url, final HashMap<String, String> params) {
		// The address is built on the calling thread; only the dialog needs the UI thread, and the
		// cast there fails unless gameContext is an Activity.
		final String page = HttpClientUtil.getUrl(Global.gameContext, url);
		((Activity) Global.gameContext).runOnUiThread(new Runnable() {
			public void run() {
				new BrowserDialog(Global.gameContext, page, params).show();
			}
		});
	}

	/** Opens the rank page for the current player. */
	public static void showRankPage() {
		HashMap<String, String> params = new HashMap<String, String>();
		Account account = AccountAPI.getCurrentAccount();
		// Without a login, the page opens with no token.
		if (account != null) {
			params.put("token", account.token.value);
		}
		showWebViewByDialog(URLConfig.URL_RANK_PAGE, params);
	}

	public static Protocol<Account> fastLogin() {
		// This returns null before initAPI has set the context. Otherwise it returns a Protocol
		// whose body is null when the login failed.
		if (Global.gameContext == null) {
			return null;
		}
		return new AccountBiz(Global.gameContext).fastLogin(null, null);
	}
}

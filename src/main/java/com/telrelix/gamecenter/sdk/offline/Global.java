package com.telrelix.gamecenter.sdk.offline;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.models.Account;

/**
 * State of the SDK set by SdkAPI.initAPI and the login.
 */
public class Global {
	/**
	 * SingleAPI casts gameContext to Activity, so it has to be one.
	 */
	public static Context gameContext = null;
	public static int type;
	public static int appId;
	public static int gameId;
	public static int loginType;
	public static Account curAccount = null;
	// JSON object text handed over by showInitAd / showMailDialog.
	public static String activityList = null;
}

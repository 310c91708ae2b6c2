package com.telrelix.gamecenter.sdk.offline.config;

/**
 * Paths of the game-centre pages, relative to the server address.
 */
public class URLConfig {
	public static final String URL_BEAR_ACTIVITY_PAGE = "/bear/activity";
	public static final String URL_BEAR_RECHARGE_PAGE = "/bear/recharge";
	public static final String URL_BEAR_MY_DJJ = "/bear/mydjj";
	public static final String URL_BEAR_ACTION = "/bear/action";
	public static final String URL_BEAR_KEFU = "/bear/kefu";
	public static final String URL_BEAR_OLD_RANK = "/bear/oldrank";
	public static final String TELENT_BROWSER_ACTION_URL = "/browser/action";
	public static final String CENTER_ROOT = "/center";
}

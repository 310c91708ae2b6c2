package com.telrelix.gamecenter.sdk.offline.config;

/**
 * Paths on the game-centre server. The server address itself is the application's GAMECENTER_SERVER meta-data
 * (HttpClientUtil.getServer).
 */
public class URLConfig {
	/** the server's requests: API_ROOT + name, form values */
	public static final String API_ROOT = "/gc/";
	/**
	 * Unlike the requests, these page paths carry no API_ROOT prefix; each starts with its own
	 * slash.
	 */
	public static final String URL_BEAR_ACTIVITY_PAGE = "/bear/activity";
	public static final String URL_BEAR_RECHARGE_PAGE = "/bear/recharge";
	public static final String URL_BEAR_MY_DJJ = "/bear/mydjj";
	public static final String URL_BEAR_ACTION = "/bear/action";
	public static final String URL_BEAR_KEFU = "/bear/kefu";
	public static final String URL_BEAR_OLD_RANK = "/bear/oldrank";
	public static final String URL_RANK_PAGE = "/rank";
	public static final String TELENT_BROWSER_ACTION_URL = "/browser/action";
	public static final String CENTER_ROOT = "/center";
}

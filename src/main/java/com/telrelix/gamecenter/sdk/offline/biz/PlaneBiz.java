package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.models.Account;
import com.telrelix.gamecenter.sdk.offline.models.UserMsg;
import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.telrelix.gamecenter.sdk.offline.utils.SysCaller;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's requests to the game-centre server. Each returns the server's answer text ("" when none came) unless
 * its caller needs a value out of it.
 */
public class PlaneBiz {
	/** the only login this SDK has: the device's quick login */
	public static final int LOGIN_TYPE_FAST = 1;

	/** game modifier apps: with one installed, scores are not uploaded */
	private static final String[] CHEAT_APPS = { "com.huluxia.gametools", "org.sbtools.gamehack", "com.cih.gamecih2",
			"cn.mc.sq", "com.xxAssistant" };

	private Context context;

	public PlaneBiz(Context context) {
		this.context = context;
	}

	/**
	 * The arguments after the name go as key, value pairs, e.g. "token", t, "nickname", n.
	 */
	private String call(String name, String... pairs) {
		return HttpClientUtil.post(context, name, pairs);
	}

	/** the current player's token, for the requests that are not handed one */
	private static String token() {
		// This is "" when nobody is logged in, so the requests still go out with an empty token.
		Account account = AccountAPI.getCurrentAccount();
		return account != null ? account.token.value : "";
	}

	public int getLoginType() {
		return LOGIN_TYPE_FAST;
	}

	public String getActionData() {
		return call("config", "name", "actionData");
	}

	public String getPacksList() {
		return call("packsList");
	}

	public String updateNickName(String token, String nickname) {
		return call("nickname", "token", token, "nickname", nickname);
	}

	public String getCDKey(String token, String cdkey) {
		return call("cdkey", "token", token, "cdkey", cdkey);
	}

	public String addRankData(String token, String score) {
		// addScore serves every board, and the board field picks which one: rank here, and
		// chenjiu, mc and pk below.
		return call("addScore", "token", token, "board", "rank", "score", score);
	}

	/** Loads the player's messages (kept for offline use) and returns how many are unread. */
	public int getUserMsgList(String token) {
		JSONObject reply = HttpClientUtil.postJson(context, "userMsgs", "token", token);
		// The kept list changes only on a status-1 answer with data. The count is taken from the
		// kept list, so it also works offline.
		if (reply != null && reply.optInt("status") == 1 && reply.optJSONArray("data") != null) {
			UserMsg.saveList(reply.optJSONArray("data"));
		}
		int unread = 0;
		for (UserMsg msg : UserMsg.getList()) {
			unread += UserMsg.isRead(msg.id) ? 0 : 1;
		}
		return unread;
	}

	public String isSendShiWu(String gid, String data, String payLimit, int type, String token) {
		return call("shiwu", "token", token, "gid", gid, "data", data, "payLimit", payLimit, "type", String.valueOf(type));
	}

	public void addOnlineLog(String token, long loginTime) {
		// onlineTime is now minus loginTime in ms; for example, a login 60000 ms ago sends 60000.
		call("log", "kind", "online", "token", token, "loginTime", String.valueOf(loginTime), "onlineTime",
				String.valueOf(System.currentTimeMillis() - loginTime));
	}

	public JSONObject getGameInfo(String token, String uid) {
		return HttpClientUtil.postJson(context, "gameInfo", "token", token, "uid", uid);
	}

	public JSONObject updateLevel(String token, int level) {
		return HttpClientUtil.postJson(context, "update", "token", token, "key", "level", "value", String.valueOf(level));
	}

	public JSONObject updateVip(String token, int vip) {
		return HttpClientUtil.postJson(context, "update", "token", token, "key", "vip", "value", String.valueOf(vip));
	}

	public void addChenJiu(int score) {
		call("addScore", "token", token(), "board", "chenjiu", "score", String.valueOf(score));
	}

	public String getChenJiu() {
		return call("board", "token", token(), "board", "chenjiu");
	}

	public String updateKeyValue(String key, String value) {
		return call("update", "token", token(), "key", key, "value", value);
	}

	public String getAddRank(String token, String type) {
		return call("board", "token", token, "board", "rank", "type", type);
	}

	public String getModelConfig(String token, String type) {
		return call("config", "token", token, "name", "modelConfig", "type", type);
	}

	public String getRecharge() {
		return call("config", "name", "recharge");
	}

	public String getLogInit() {
		return call("logInit", "token", token());
	}

	public String addScoreByMc(String token, String data) {
		return call("addScore", "token", token, "board", "mc", "score", data);
	}

	public String getScoreList(String token, String type) {
		return call("board", "token", token, "board", "mc", "type", type);
	}

	public String rechargeGoods(String token, String phone, String data) {
		return call("goods", "token", token, "phone", phone, "data", data);
	}

	public String addGoods(String token, String data) {
		return call("goods", "token", token, "data", data);
	}

	/** Asks what the key holds without using it up. */
	public String getPacks(String token, String cdkey) {
		// query 1 only asks what the key holds; getCDKey sends the same request without it.
		return call("cdkey", "token", token, "cdkey", cdkey, "query", "1");
	}

	/** Whether a game modifier app is installed. */
	public boolean getCheckApk() {
		// The search stops at the first installed modifier app.
		for (String pkg : CHEAT_APPS) {
			if (SysCaller.isInstall(context, pkg)) {
				return true;
			}
		}
		return false;
	}

	public String putMyReward(String token, String phone) {
		return call("goods", "token", token, "phone", phone);
	}

	/** The share of players the score beats and its rank, e.g. "66.7%_2"; null when there is no answer. */
	public String getRate(String token, String score) {
		JSONObject reply = HttpClientUtil.postJson(context, "rate", "token", token, "score", score);
		// A reply without data also gives null.
		return reply == null ? null : reply.optString("data", null);
	}

	public String getPuzzlePieces(String token) {
		return call("puzzle", "token", token);
	}

	public String addRechargeLog(String token, String log) {
		return call("log", "kind", "recharge", "token", token, "log", log);
	}

	public String shareApp(String type) {
		return call("config", "name", "shareApp", "type", type);
	}

	public String birdAd() {
		return call("config", "name", "birdAd");
	}

	public String birdBigAd() {
		return call("config", "name", "birdBigAd");
	}

	public boolean isPackageInstalled(String packageName) {
		return SysCaller.isInstall(context, packageName);
	}

	public String getPkUserCount(String token) {
		return call("pk", "token", token, "action", "count");
	}

	public String pkBaomin(String token, String type) {
		return call("pk", "token", token, "action", "join", "type", type);
	}

	public String addPkScore(String token, String score) {
		return call("addScore", "token", token, "board", "pk", "score", score);
	}

	/**
	 * The init ads; null when the server has none. Throws when no answer came, so that GameAdBiz keeps the ads it
	 * cached for offline use.
	 */
	public JSONArray getAdList() throws JSONException {
		String reply = call("adList");
		// An empty reply means no answer came. IllegalStateException is unchecked, so callers have
		// to catch it beside JSONException.
		if (reply.length() == 0) {
			throw new IllegalStateException("no answer from the game-centre server");
		}
		// A reply that is not JSON throws JSONException.
		JSONObject json = new JSONObject(reply);
		// Any status other than 1 gives null.
		return json.optInt("status") == 1 ? json.optJSONArray("data") : null;
	}
}

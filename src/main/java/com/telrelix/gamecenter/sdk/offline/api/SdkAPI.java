/*
 * Static entry points that a game calls into this SDK, sharing state through the Global fields:
 * initAPI or initAPIT must run first, because nearly every method reads Global.gameContext and
 * many cast it to Activity. Plain methods call PlaneBiz and the other biz classes on the caller's
 * thread and return the result. The methods ending in T do the same work on a new Thread and pass
 * the result to SingleAPI.sendMessageToUnity under the caller-given callback name. UI work is
 * posted as a Message to a per-Activity Handler on the main looper, which switches on the MSG_
 * codes. getToken supplies the session token to most requests and falls back to fastLogin when no
 * account is current.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.Res;
import com.telrelix.gamecenter.sdk.offline.biz.AccountBiz;
import com.telrelix.gamecenter.sdk.offline.biz.ActivityBiz;
import com.telrelix.gamecenter.sdk.offline.biz.ErrorLogBiz;
import com.telrelix.gamecenter.sdk.offline.biz.ExitAppBiz;
import com.telrelix.gamecenter.sdk.offline.biz.GameAdBiz;
import com.telrelix.gamecenter.sdk.offline.biz.MailBiz;
import com.telrelix.gamecenter.sdk.offline.biz.PlaneBiz;
import com.telrelix.gamecenter.sdk.offline.biz.ZhengBaBiz;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.config.URLConfig;
import com.telrelix.gamecenter.sdk.offline.handler.CrashHandler;
import com.telrelix.gamecenter.sdk.offline.listener.MailCloseListener;
import com.telrelix.gamecenter.sdk.offline.listener.OnExitGameListener;
import com.telrelix.gamecenter.sdk.offline.listener.UserMsgListener;
import com.telrelix.gamecenter.sdk.offline.models.Account;
import com.telrelix.gamecenter.sdk.offline.models.DownloadModel;
import com.telrelix.gamecenter.sdk.offline.models.Protocol;
import com.telrelix.gamecenter.sdk.offline.models.UserMsg;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmInfoDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExitGameDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ShowInfoDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.StoreDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.UserMsgDialog;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.SDKGameboxToast;
import com.telrelix.gamecenter.sdk.offline.utils.DownloadNotificationManager;
import com.telrelix.gamecenter.sdk.offline.utils.EncryptUtil;
import com.telrelix.gamecenter.sdk.offline.utils.FileUtil;
import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.telrelix.gamecenter.sdk.offline.utils.PathConfig;
import com.telrelix.gamecenter.sdk.offline.utils.PlayerConfig;
import com.telrelix.gamecenter.sdk.offline.utils.SysCaller;
import com.telrelix.gamecenter.sdk.offline.utils.UrlUtils;
import com.telrelix.gamecenter.sdk.offline.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.WeakHashMap;

public class SdkAPI {
	private final static String TAG = "SdkAPI";

	/**
	 * Values for Message.what, read only by the switch in getHandler's handleMessage. That switch
	 * has no default branch, so a new code without a matching case is dropped without any effect.
	 */
	private static final int MSG_SHARE_SUCCESS = 1;
	private static final int MSG_SHARE_FAILED = 2;
	private static final int MSG_SHARE_EXCEPTION = 3;
	private static final int MSG_SHARE_TOKEN_ERROR = 4;
	private static final int MSG_SHOW_LOGIN_DIALOG = 5;
	private static final int MSG_SHOW_TOAST = 6;
	private static final int MSG_SHOW_USER_MSG = 7;
	private static final int MSG_SHOW_INIT_AD = 8;
	private static final int MSG_SHOW_UNITY_TOAST = 9;
	private static final int MSG_SHOW_STORE = 10;
	private static final int MSG_SHOW_EXIT = 11;
	private static final int MSG_SHOW_MAIL = 12;
	private static final int MSG_ERROR_LOG = 13;
	private static final int MSG_SHOW_CDKEY = 14;
	private static final int MSG_SHOW_INIT_BY_POSITION = 15;
	/**
	 * Set only by showExitGame(listener) and read when MSG_SHOW_EXIT is handled. It is never
	 * cleared, so a later showExitGame() with no argument reuses the last listener given.
	 */
	private static OnExitGameListener mListener = null;

	/**
	 * Read and written only inside the synchronized fastLogin. Java monitors are re-entrant, so
	 * the flag can be seen as true only by a nested fastLogin call on the same thread while a
	 * login is running, and that nested call returns null.
	 */
	private static boolean isLoging = false;

	/**
	 * One main-looper Handler per Activity, created lazily by getHandler. Keys are weakly held, so
	 * an Activity that is no longer referenced elsewhere can lose its entry, and a new Handler is
	 * made if that Activity is ever passed in again.
	 */
	private static final WeakHashMap<Activity, Handler> handlers = new WeakHashMap<Activity, Handler>();

	/**
	 * Same setup as initAPI, with three differences: curDeveloperType becomes 1, Global.gameId is
	 * left untouched, and the callback is told "1" once the background login step has run.
	 */
	public static void initAPIT(Activity context, int appId, final String callback) {
		// Must come first: getHandler, PlaneBiz and the background thread all read
		// Global.gameContext.
		Global.gameContext = context;
		Handler h = getHandler(context);
		// Only queues the crash handler setup; CrashHandler.init runs later, when the main looper
		// processes MSG_ERROR_LOG.
		h.sendEmptyMessage(MSG_ERROR_LOG);
		Global.type = 1;
		Global.appId = appId;
		Global.loginType = new PlaneBiz(context).getLoginType();
		Constants.curDeveloperType = 1;
		PathConfig.init(context);
		PlayerConfig.saveLastLoginTime(context, System.currentTimeMillis());
		ErrorLogBiz.getInstance().sendErrorLog(Global.gameContext);
		// The network work runs off the caller's thread, so initAPIT returns before login has
		// finished; the callback message is the only signal that this step is over.
		new Thread() {
			public void run() {
				GameAdBiz.getInstance(Global.gameContext).loadNetData();
				ExitAppBiz.getInstance(Global.gameContext).getAppList();
				fastLogin();
				// 登录流程结束后通知Unity
				if (callback != null && !"".equals(callback)) {
					SingleAPI.sendMessageToUnity(callback, "1");
				}
				// getToken runs after fastLogin here, so it normally finds the current account; if
				// there is none, it tries one more fastLogin on this thread.
				ActivityBiz.getInstance(Global.gameContext).getActivityData(SdkAPI.getToken());
				MailBiz.getInstance().getMailList(SdkAPI.getToken());
			};

		}.start();

		// The check runs on the caller's thread. A positive result only queues a toast here, while
		// addRankDataT uses the same check to skip uploading scores.
		if (isInstallXiu()) {
			Log.e("debug", "您手机上检测出作弊软件，分数将无法上传！");
			Message message = new Message();
			message.what = MSG_SHOW_TOAST;
			message.obj = "您手机上检测出作弊软件，分数将无法上传！";
			Handler h1 = getHandler((Activity) Global.gameContext);
			h1.sendMessage(message);
		}

		Log.d("Unity", "init finish -- " + PathConfig.PATH_DOWNLOAD_APP);

		Log.d("debug", "context at init : " + context.hashCode());

	}

	/**
	 * Sets up the SDK for a game: it stores the Activity and IDs in Global, installs the crash
	 * handler through the main looper, and starts a background thread that loads ad data, the
	 * exit-app list, logs in, and then fetches activity data and the mail list with the resulting
	 * token. gameId is set equal to appId, and curDeveloperType is 0.
	 */
	public static void initAPI(Activity context, int appId) {
		Global.gameContext = context;
		Handler h = getHandler(context);
		h.sendEmptyMessage(MSG_ERROR_LOG);
		Log.d("Unity", "init start");
		Global.appId = appId;
		Global.gameId = appId;
		Global.type = 1;
		Global.loginType = new PlaneBiz(context).getLoginType();
		Constants.curDeveloperType = 0;
		PathConfig.init(context);
		PlayerConfig.saveLastLoginTime(context, System.currentTimeMillis());
		ErrorLogBiz.getInstance().sendErrorLog(Global.gameContext);
		new Thread() {
			public void run() {
				GameAdBiz.getInstance(Global.gameContext).loadNetData();
				ExitAppBiz.getInstance(Global.gameContext).getAppList();
				fastLogin();
				ActivityBiz.getInstance(Global.gameContext).getActivityData(SdkAPI.getToken());
				MailBiz.getInstance().getMailList(SdkAPI.getToken());
			};

		}.start();

		if (isInstallXiu()) {
			Log.e("debug", "您手机上检测出作弊软件，分数将无法上传！");
			Message message = new Message();
			message.what = MSG_SHOW_TOAST;
			message.obj = "您手机上检测出作弊软件，分数将无法上传！";
			Handler h1 = getHandler((Activity) Global.gameContext);
			h1.sendMessage(message);
		}
	}

	/**
	 * 获取动态配置信息
	 */

	public static String getActionData() {
		// Runs on the caller's thread with a new PlaneBiz each call; the result is whatever
		// PlaneBiz returns.
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getActionData();
	}

	/**
	 * Worker-thread form of getActionData. When callback is null, the request still runs but
	 * nothing is sent back.
	 */
	public static void getActionDataT(final String callback) {
		new Thread() {
			public void run() {
				Log.d("Unity", "post message : " + callback);
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				Log.d("Unity", "post message2 : " + callback);
				String ret = biz.getActionData();
				Log.d("Unity", "post message3 : " + callback);
				if (callback != null) {
					// An empty response is replaced with a fixed JSON object whose status and data
					// are both 0, so the callback always gets an object to parse.
					if (ret.length() == 0) {
						ret = "{\"status\":0,\"data\":0}";
					}
					Log.d("Unity", "post message4 : " + ret);
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 获取远程配置的gifpack
	 */
	public static String getPacksList() {
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getPacksList();
	}

	/**
	 * Same pattern as the other T methods: the request runs on a new thread, and the result is
	 * forwarded only when both callback and result are non-null, so a failed request sends no
	 * reply at all.
	 */
	public static void getPacksListT(final String callback) {
		new Thread() {
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.getPacksList();
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * Prefers the live account and falls back to the last stored login record. If nickname is a
	 * null reference, String.valueOf yields the text "null", not an empty string.
	 */
	public static String getNickNameT() {
		Account acc = Global.curAccount;
		if (acc == null) {
			acc = new AccountBiz(Global.gameContext).getLastLoginRecord();
		}
		return acc != null ? String.valueOf(acc.nickname) : "";
	}

	public static String getChannelId() {
		return Utils.getChannelId(Global.gameContext);
	}

	/**
	 * Same lookup as getNickNameT. An empty string is returned only when neither a current account
	 * nor a stored record exists.
	 */
	public static String getUid() {
		Account acc = Global.curAccount;
		if (acc == null) {
			acc = new AccountBiz(Global.gameContext).getLastLoginRecord();
		}
		return acc != null ? String.valueOf(acc.uid) : "";
	}

	public static int getAppId() {
		return Global.appId;
	}

	/**
	 * 修改昵称
	 */
	public static String updateNickName(String nickname) {
		// getToken may itself perform a fastLogin on the caller's thread before the update is
		// sent.
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.updateNickName(token, nickname);
	}

	public static void updateNickNameT(final String nickname, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.updateNickName(token, nickname);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 兑换码领取pack
	 */
	public static String getCDKey(String cdkey) {
		// Redeems the given code with the current token; showCdKey uses the same PlaneBiz call for
		// codes typed into its dialog.
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getCDKey(token, cdkey);
	}

	public static void getCDKeyT(final String cdkey, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.getCDKey(token, cdkey);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * Posts to the main-looper Handler because the input dialog must be built on the UI thread;
	 * the callback name travels in msg.obj to showCdKey.
	 */
	public static void showCDKeyT(final String callback) {
		Message msg = new Message();
		msg.what = MSG_SHOW_CDKEY;
		msg.obj = callback;
		Handler h = getHandler((Activity) Global.gameContext);
		h.sendMessage(msg);
	}

	/**
	 * 保存游戏得分
	 */
	public static String addRankData(String score) {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.addRankData(token, score);
	}

	/**
	 * When isInstallXiu reports true, no thread is started and the callback never hears back, so
	 * callers must not wait on it in that case.
	 */
	public static void addRankDataT(final String score, final String callBack) {
		if (!isInstallXiu()) {
			new Thread() {
				public void run() {
					String token = getToken();
					PlaneBiz biz = new PlaneBiz(Global.gameContext);
					String ret = biz.addRankData(token, score);
					if (callBack != null && ret != null) {
						SingleAPI.sendMessageToUnity(callBack, ret);
					}
				};

			}.start();
		}
	}

	/**
	 * Unlike addRankDataT, there is no isInstallXiu check. callBack.finish is called on the worker
	 * thread even when the result is null, so callBack itself must not be null.
	 */
	public static void addRankDataJ(final String score, final CallBack callBack) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.addRankData(token, score);
				callBack.finish(ret);
			};

		}.start();
	}

	/**
	 * 获取用户消息
	 */
	public static int getUserMsgList() {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		// The int comes straight from PlaneBiz and is logged together with the token used for the
		// request.
		int ret = biz.getUserMsgList(token);
		Log.i(TAG, "getUserMsgList==" + ret + "token==" + token);
		return ret;
	}

	/**
	 * The result is an int and can never be null, so it is sent whenever callback is non-null, as
	 * a decimal string (for example 3 becomes "3").
	 */
	public static void getUserMsgListT(final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				int ret = biz.getUserMsgList(token);
				if (callback != null) {
					SingleAPI.sendMessageToUnity(callback, String.valueOf(ret));
				}
			};

		}.start();
	}

	/**
	 * 显示用户消息列表
	 */
	public static void showUserMsg(UserMsgListener listener) {
		// Builds the dialog directly, so this must be called on the UI thread; showUserMsgT is the
		// variant that can be called from any thread.
		Log.i(TAG, "showUserMsg");
		new UserMsgDialog(Global.gameContext, listener).show();
	}

	/**
	 * The handler creates UserMsgDialog with the argument 1 instead of a listener, so a caller of
	 * this variant gets no listener events.
	 */
	public static void showUserMsgT() {
		Handler h = getHandler((Activity) Global.gameContext);
		h.sendEmptyMessage(MSG_SHOW_USER_MSG);
	}

	/**
	 * 保存已读用户消息
	 * 
	 * @param msgId
	 */
	public static void saveUserMsg(int msgId) {
		// Marks the message as read; saveUserMsgT does exactly the same thing.
		UserMsg userMsg = new UserMsg();
		userMsg.saveUserMsg(msgId);
	}

	public static void saveUserMsgT(int msgId) {
		UserMsg userMsg = new UserMsg();
		userMsg.saveUserMsg(msgId);
	}

	/**
	 * Only logs and delegates, so both names behave the same.
	 */
	public static void showInitAd(String list) {
		Log.i(TAG, "showInitAd " + list);
		showInitAdT(list);
	}

	public static void showInitAdT(String list) {
		Log.i(TAG, "showInitAdT " + list);
		// The list is stored before the network check, so Global.activityList is updated even when
		// no ad is shown.
		Global.activityList = list;
		boolean isNetWorking = SysCaller.isNetWorking(Global.gameContext);
		if (!isNetWorking) {
			Log.i(TAG, "GameAd no net");
			return;
		}
		Handler h = getHandler((Activity) Global.gameContext);
		h.sendEmptyMessage(MSG_SHOW_INIT_AD);
	}

	/**
	 * curPosition is a shared static that the handler reads only when the message is processed.
	 * Two quick calls with positions 2 and then 5 both end up showing position 5.
	 */
	public static void showInitAdByPositionT(int position) {
		Log.i(TAG, "showInitAdByPositionT " + position);
		boolean isNetWorking = SysCaller.isNetWorking(Global.gameContext);
		if (!isNetWorking) {
			Log.i(TAG, "GameAd no net");
			return;
		}
		Constants.curPosition = position;
		Handler h = getHandler((Activity) Global.gameContext);
		h.sendEmptyMessage(MSG_SHOW_INIT_BY_POSITION);
	}

	/**
	 * 检测是否发送实物。type为1时刷新邮件列表，否则将结果通过callback发给Unity
	 * 
	 * @param gid
	 *            实物gid
	 */
	public static void isSendShiWuT(final String gid, final String data, final String payLimit, final int type,
			final String callback) {
		// Runs the check on a worker thread. When type is 1, the result is discarded and the mail
		// list is refreshed instead; for any other type, the result goes to callback. An exception
		// is only printed, so the callback gets no reply.
		Log.i(TAG, "isSendShiWuT (gid=" + gid + ") (data=" + data + ") (payLimit=" + payLimit + ")" + " (type=" + type
				+ ")(callback=" + callback + ")");
		new Thread() {
			@Override
			public void run() {
				try {
					String result = new PlaneBiz(Global.gameContext).isSendShiWu(gid, data, payLimit, type,
							SdkAPI.getToken());
					if (type == 1) {
						MailBiz.getInstance().getMailList(SdkAPI.getToken());
					} else
						SingleAPI.sendMessageToUnity(callback, result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * The StoreDialog is created on the main looper when MSG_SHOW_STORE is handled.
	 */
	public static void showStoreT() {
		Log.i(TAG, "showStore");
		Handler h = getHandler((Activity) Global.gameContext);
		h.sendEmptyMessage(MSG_SHOW_STORE);
	}

	public static void showStore() {
	}

	public static void addOnlineLog() {
		new Thread() {
			public void run() {
				// Java evaluates arguments left to right, so getToken (which may log in) runs
				// before getLoginTime, which can therefore see a newly logged-in account; with no
				// account, the login time sent is 0.
				new PlaneBiz(Global.gameContext).addOnlineLog(SdkAPI.getToken(), SdkAPI.getLoginTime());
			};
		}.start();
	}

	/**
	 * 获取游戏用户信息
	 */
	public static org.json.JSONObject getGameInfo() {
		String token = getToken();
		// An empty uid string asks for the current user; the overload below passes an explicit uid
		// as decimal text.
		return new PlaneBiz(Global.gameContext).getGameInfo(token, "");
	}

	/**
	 * 获取游戏用户信息
	 * 
	 * @param uid
	 */
	public static org.json.JSONObject getGameInfo(int uid) {
		String token = getToken();
		return new PlaneBiz(Global.gameContext).getGameInfo(token, String.valueOf(uid));
	}

	/**
	 * 更新用户等级
	 * 
	 * @param level
	 */
	public static org.json.JSONObject updateLevel(int level) {
		String token = getToken();
		return new PlaneBiz(Global.gameContext).updateLevel(token, level);
	}

	/**
	 * 更新Vip
	 * 
	 * @param vip
	 */
	public static org.json.JSONObject updateVip(int vip) {
		String token = getToken();
		return new PlaneBiz(Global.gameContext).updateVip(token, vip);
	}

	/**
	 * 弹出Toast信息
	 */
	public static void showToastT(String strToast) {
		// The message text must be a String, because MSG_SHOW_UNITY_TOAST casts msg.obj instead of
		// calling toString as MSG_SHOW_TOAST does.
		Log.i(TAG, "showToastT " + strToast);
		Message msg = new Message();
		msg.obj = strToast;
		msg.what = MSG_SHOW_UNITY_TOAST;
		Handler h = getHandler((Activity) Global.gameContext);
		h.sendMessage(msg);

	}

	// 退出游戏
	public static void showExitGame() {
		Message msg = new Message();
		msg.what = MSG_SHOW_EXIT;
		Handler h = getHandler((Activity) Global.gameContext);
		h.sendMessage(msg);
	}

	/**
	 * Stores the listener in the static field before posting, so the dialog created on the main
	 * looper picks it up.
	 */
	public static void showExitGame(OnExitGameListener listener) {
		mListener = listener;
		showExitGame();
	}

	/**
	 * 获取邮件列表
	 */
	public static void getMailList() {
		MailBiz.getInstance().getMailList(getToken());
	}

	/**
	 * 展示邮件
	 * 
	 * @param list
	 */
	public static void showMailDialogT(String list) {
		// The handler builds MailDialog without a listener; use showMailDialog when a close
		// listener is needed, calling it on the UI thread.
		Global.activityList = list;
		Message msg = new Message();
		msg.what = MSG_SHOW_MAIL;
		Handler h = getHandler((Activity) Global.gameContext);
		h.sendMessage(msg);
	}

	/**
	 * 展示邮件
	 */
	public static void showMailDialog(String list, MailCloseListener listener) {
		// Same shared field as showInitAdT and showMailDialogT: the last list written before a
		// dialog reads it wins.
		Global.activityList = list;
		new MailDialog(Global.gameContext, listener).show();

	}

	/**
	 * 获取未读邮件的数量
	 */
	public static int getNeverReadMailNum() {
		return MailBiz.getInstance().getNeverReadMailNum();
	}

	/**
	 * Fire-and-forget: no result or error is reported to the caller.
	 */
	public static void addChenJiu(final int score) {
		new Thread() {
			public void run() {
				new PlaneBiz(Global.gameContext).addChenJiu(score);
			};

		}.start();
	}

	public static void getChenJiu() {
		new Thread() {
			public void run() {
				String rankList = new PlaneBiz(Global.gameContext).getChenJiu();
				// The result always goes to the fixed callback name getAchievementRank, even when
				// rankList is null.
				SingleAPI.sendMessageToUnity("getAchievementRank", rankList);
			};

		}.start();
	}

	/**
	 * 记录错误信息到Server
	 * 
	 * @param errorLog
	 */
	public static void recordErrorLog(String errorLog) {
		ErrorLogBiz.getInstance().recordErrorLog(Global.gameContext, errorLog);
	}

	/**
	 * 修改用户基本信息
	 * 
	 * @param key
	 * @param vlaue
	 */
	public static String updateKeyValue(String key, String vlaue) {
		return new PlaneBiz(Global.gameContext).updateKeyValue(key, vlaue);
	}

	/**
	 * 原来的争霸赛: 获取排行
	 */
	public static void getZhengBaiSaiT(final String type, final String callback) {
		new Thread() {
			public void run() {
				// Unlike most T methods, there is no null check, so callback and result are passed
				// on as they are.
				String result = ZhengBaBiz.getInstance(Global.gameContext).getZhengBaiSai(type, SdkAPI.getToken());
				SingleAPI.sendMessageToUnity(callback, result);
			};

		}.start();
	}

	/**
	 * 原来的争霸赛: 添加积分
	 * 
	 * @param data
	 */
	public static void addScoreT(final String data, final String type, final String callback) {
		new Thread() {
			public void run() {
				// Same unchecked forwarding as getZhengBaiSaiT.
				String result = ZhengBaBiz.getInstance(Global.gameContext).addScore(data, type, SdkAPI.getToken());
				SingleAPI.sendMessageToUnity(callback, result);
			};

		}.start();
	}

	public static String getAddRank(String type) {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getAddRank(token, type);
	}

	public static void getAddRankT(final String type, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.getAddRank(token, type);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 获取模型配置
	 * 
	 * @param type
	 */
	public static String getModelConfig(String type) {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getModelConfig(token, type);
	}

	public static void getModelConfigT(final String type, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.getModelConfig(token, type);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 是否安装了VIVO官方游戏中心
	 * 
	 * @param context
	 */
	public static boolean isInstall(Activity context) {
		// Uses the same package name that downLoadAndInstall(Activity) uses as its key in the
		// config preferences.
		return SysCaller.isInstall(context, "com.vivo.game");
	}

	/**
	 * Writes to the private "config" preferences file read back by getConfig. commit() writes
	 * synchronously, and downLoadAndInstall calls this from both the UI thread and a worker
	 * thread.
	 */
	public static final void saveConfig(String key, String value) {
		SharedPreferences sp = Global.gameContext.getSharedPreferences("config", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void showDialog(String text) {
		// Creates the dialog on the current thread, so callers must already be on the UI thread,
		// as the onConfirm callbacks in downLoadAndInstall are.
		ShowInfoDialog dlg = new ShowInfoDialog(Global.gameContext, text);
		dlg.show();
	}

	/**
	 * 获取充值商品配置
	 */
	public static String getRecharge() {
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getRecharge();
	}

	public static void getRechargeT(final String callback) {
		new Thread() {
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.getRecharge();
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 获取日志初始情况
	 */
	public static String getLogInit() {
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getLogInit();
	}

	public static void getLogInitT(final String callback) {
		new Thread() {
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.getLogInit();
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 广告主工具：加分工具(增加积分)
	 * 
	 * @param data
	 */
	public static void addScoreByMcT(final String data, final String callback) {
		new Thread() {
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String token = getToken();
				String ret = biz.addScoreByMc(token, data);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 广告主工具：加分工具(获取列表)
	 * 
	 * @param type
	 */
	public static String getScoreList(String type) {
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		String token = getToken();
		return biz.getScoreList(token, type);
	}

	public static void getScoreListT(final String type, final String callback) {
		new Thread() {
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String token = getToken();
				String ret = biz.getScoreList(token, type);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 查询中奖状态和手机号码
	 */
	public static String rechargeGoods(String phone, String data) {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.rechargeGoods(token, phone, data);
	}

	public static void rechargeGoodsT(final String phone, final String data, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.rechargeGoods(token, phone, data);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 添加充值记录
	 * 
	 * @param data
	 */
	public static void myGoodsT(final String data, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.addGoods(token, data);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 领取充值红包--查询
	 * 
	 * @param cdkey
	 */
	public static void getPacksT(final String cdkey, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.getPacks(token, cdkey);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 检查是否装了作弊软件
	 */
	public static boolean isInstallXiu() {
		// Runs on the caller's thread with a new PlaneBiz each time; initAPI, initAPIT and
		// addRankDataT all call it.
		return new PlaneBiz(Global.gameContext).getCheckApk();
	}

	/**
	 * 提交领奖手机号
	 */
	public static String putMyReward(String phone) {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.putMyReward(token, phone);
	}

	public static void putMyRewardT(final String phone, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.putMyReward(token, phone);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 查询排行
	 */
	public static String getRate(String score) {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getRate(token, score);
	}

	public static void getRateT(final String score, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.getRate(token, score);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 获取碎片上传信息
	 */
	public static String getPuzzlePieces() {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getPuzzlePieces(token);
	}

	public static void getPuzzlePiecesT(final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.getPuzzlePieces(token);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 添加充值记录
	 */
	public static String addRechargeLog(String score) {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.addRechargeLog(token, score);
	}

	public static void addRechargeLogT(final String score, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.addRechargeLog(token, score);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 查询是否跳转分享
	 */
	public static String shareApp(String type) {
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.shareApp(type);
	}

	public static void shareAppT(final String type, final String callback) {
		new Thread() {
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.shareApp(type);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 飞翔的小鸟广告
	 */
	public static String birdAd() {
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.birdAd();
	}

	public static void birdAdT(final String callback) {
		new Thread() {
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.birdAd();
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 飞翔的小鸟广告(大图)
	 */
	public static String birdBigAd() {
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.birdBigAd();
	}

	public static void birdBigAdT(final String callback) {
		new Thread() {
			public void run() {
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.birdBigAd();
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * 判断APK是否安装
	 * 
	 * @param packageName
	 */
	public static boolean isPackageInstalled(String packageName) {
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.isPackageInstalled(packageName);
	}

	/**
	 * 查询当前活动参与人数
	 */
	public static String getPkUserCount() {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.getPkUserCount(token);
	}

	public static void getPkUserCountT(final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.getPkUserCount(token);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * PK报名
	 */
	public static String pkBaomin(String type) {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.pkBaomin(token, type);
	}

	public static void pkBaominT(final String type, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.pkBaomin(token, type);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * PK添加分数
	 */
	public static String addPkScore(String score) {
		String token = getToken();
		PlaneBiz biz = new PlaneBiz(Global.gameContext);
		return biz.addPkScore(token, score);
	}

	public static void addPkScoreT(final String score, final String callback) {
		new Thread() {
			public void run() {
				String token = getToken();
				PlaneBiz biz = new PlaneBiz(Global.gameContext);
				String ret = biz.addPkScore(token, score);
				if (callback != null && ret != null) {
					SingleAPI.sendMessageToUnity(callback, ret);
				}
			};

		}.start();
	}

	/**
	 * Returns the current account's token. With no current account, it tries fastLogin and returns
	 * an empty string when that login yields null or has no body. Because fastLogin is
	 * synchronized but does not re-check for an account, a thread that waited on another thread's
	 * login goes on to log in again itself.
	 */
	public static String getToken() {
		String token = "";
		Account currentAccount = AccountAPI.getCurrentAccount();
		if (currentAccount != null) {
			token = currentAccount.token.value;
		} else {
			Protocol<Account> data = fastLogin();
			if (data != null && data.body != null) {
				token = data.body.token.value;
			}
		}
		return token;
	}

	/**
	 * Returns 0 when no account is current, and addOnlineLog sends that value as is.
	 */
	private static long getLoginTime() {
		long loginTime = 0;
		Account account = AccountAPI.getCurrentAccount();
		if (account != null) {
			loginTime = account.loginTime;
		}
		return loginTime;
	}

	public static void showBearActivityPage() {
		// This is the only page opener here that checks for init first; it does nothing before
		// initAPI has set Global.gameContext.
		if (!checkIsInit()) {
			return;
		}
		String url = URLConfig.URL_BEAR_ACTIVITY_PAGE;
		SingleAPI.showWebViewByDialog(url, null);
	}

	public static void showBearRecharge(String list) {
		String url = URLConfig.URL_BEAR_RECHARGE_PAGE;
		HashMap<String, String> param = new HashMap<String, String>();
		// String.valueOf turns a null list into the text "null", so the page always receives a
		// list parameter.
		param.put("list", String.valueOf(list));
		SingleAPI.showWebViewByDialog(url, param);
	}

	public static void showMyDaiJinJuan(String list) {
		String url = URLConfig.URL_BEAR_MY_DJJ;
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("list", String.valueOf(list));
		param.put("isScore", "2");
		SingleAPI.showWebViewByDialog(url, param);
	}

	public static void showBearAction(String type, String list) {
		String url = URLConfig.URL_BEAR_ACTION;
		HashMap<String, String> param = new HashMap<String, String>();
		// The list is sent encrypted through EncryptUtil, while typeId and isScore go as plain
		// text.
		param.put("list", EncryptUtil.encrypt(String.valueOf(list), "ENCRYPT_KEY_PLACEHOLDER"));

		param.put("isScore", "2");
		param.put("typeId", String.valueOf(type));

		SingleAPI.showWebViewByDialog(url, param);
	}

	public static void showKefu() {
		String url = URLConfig.URL_BEAR_KEFU;
		HashMap<String, String> param = new HashMap<String, String>();
		// An empty map is passed instead of null; showBearActivityPage passes null, and
		// SingleAPI.showWebViewByDialog must accept both.
		SingleAPI.showWebViewByDialog(url, param);
	}

	public static void openDialogUrl(String url) {
		HashMap<String, String> param = new HashMap<String, String>();
		SingleAPI.showWebViewByDialog(url, param);
	}

	public static void openQQAction(String data) {

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("isScore", "2");
		param.put("data", EncryptUtil.encrypt(String.valueOf(data), "ENCRYPT_KEY_PLACEHOLDER"));
		SingleAPI.showWebViewByDialog(URLConfig.TELENT_BROWSER_ACTION_URL, param);
	}

	public static void openCenter(String key, String data) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("isScore", "2");
		param.put("key", String.valueOf(key));
		param.put("data", EncryptUtil.encrypt(String.valueOf(data), "ENCRYPT_KEY_PLACEHOLDER"));
		SingleAPI.showWebViewByDialog(URLConfig.CENTER_ROOT, param);

	}

	public static void oldRank(String list, String Scroe) {
		Log.i("oldRank", Scroe);
		// Unlike the other pages, this URL goes through UrlUtils.getUrlConfig instead of using the
		// URLConfig constant directly.
		String url = UrlUtils.getInstance(Global.gameContext).getUrlConfig(URLConfig.URL_BEAR_OLD_RANK);

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("isScore", "2");
		// Both list and score are encrypted the same way; the score is sent under the key Scroe.
		param.put("list", EncryptUtil.encrypt(String.valueOf(list), "ENCRYPT_KEY_PLACEHOLDER"));
		String s = EncryptUtil.encrypt(String.valueOf(Scroe), "ENCRYPT_KEY_PLACEHOLDER");
		Log.i("oldRank", s);
		param.put("Scroe", s);

		SingleAPI.showWebViewByDialog(url, param);
	}

	/**
	 * 快速登录
	 */
	public static synchronized Protocol<Account> fastLogin() {
		Protocol<Account> data = null;
		// A nested call on the same thread during a login skips the request and returns null,
		// while calls from other threads block on the class monitor until the current login
		// finishes.
		if (!isLoging) {
			// Before init, it returns null without touching the flag, and getToken then yields an
			// empty string.
			if (!checkIsInit()) {
				return null;
			}
			isLoging = true;
			try {
				data = new AccountBiz(Global.gameContext).fastLogin(null, null);
			} finally {
				isLoging = false;
			}
		}
		return data;
	}

	/**
	 * Only checks that a context is set; it says nothing about whether login or PathConfig setup
	 * has completed.
	 */
	private static boolean checkIsInit() {
		return Global.gameContext != null;
	}

	private static void showToast(String text) {
		// Needs a looper thread; it is called only from the Handler below, which runs on the main
		// looper.
		Toast.makeText(Global.gameContext, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the cached Handler for act or creates one on act's main looper, so handleMessage
	 * always runs on the UI thread whatever thread sent the message. Callers cast
	 * Global.gameContext to Activity, so it must be an Activity.
	 */
	static Handler getHandler(Activity act) {

		Handler mHandler = handlers.get(act);
		if (mHandler == null) {
			mHandler = new Handler(act.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					// Only the listed codes do anything; any other value of what is ignored.
					switch (msg.what) {
					case MSG_SHARE_SUCCESS:
						showToast("分享成功");
						break;
					case MSG_SHARE_FAILED:
						showToast("分享失败");
						break;
					case MSG_SHARE_EXCEPTION:
						showToast("网络异常");
						break;
					case MSG_SHARE_TOKEN_ERROR:
						showToast("Token异常，请重新登录授权");
						break;
					case MSG_SHOW_TOAST:
						// msg.obj must be non-null here, since toString is called on it directly.
						showToast(msg.obj.toString());
						break;
					case MSG_SHOW_USER_MSG:
						// The constructor takes 1 instead of a listener, unlike showUserMsg.
						new UserMsgDialog(Global.gameContext, 1).show();
						break;
					case MSG_SHOW_INIT_AD:
						GameAdBiz.getInstance(Global.gameContext).showInitAd();
						break;
					case MSG_SHOW_INIT_BY_POSITION:
						// Reads Constants.curPosition now, at handling time, not when
						// showInitAdByPositionT was called.
						ActivityBiz.getInstance(Global.gameContext).showInitAdByPosition(Constants.curPosition);
						break;
					case MSG_SHOW_UNITY_TOAST: {
						String str = (String) msg.obj;
						showToast(str);
					}
						break;
					case MSG_SHOW_STORE:
						new StoreDialog(Global.gameContext).show();
						break;
					case MSG_SHOW_EXIT:
						new ExitGameDialog(Global.gameContext, mListener).show();
						break;
					case MSG_SHOW_MAIL:
						new MailDialog(Global.gameContext).show();
						break;
					case MSG_ERROR_LOG:
						// A failure while installing the crash handler is only printed, so init
						// carries on without it.
						try {
							CrashHandler crashHandler = CrashHandler.getInstance();
							crashHandler.init(Global.gameContext.getApplicationContext());
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case MSG_SHOW_CDKEY: {

						try {
							final String callback = (String) msg.obj;
							showCdKey(callback);
						} catch (Exception e) {

							e.printStackTrace();
						}

						break;
					}
					}

				}
			};
			handlers.put(act, mHandler);
		}
		return mHandler;
	}

	/**
	 * Shows a modal input dialog and redeems the typed code on a worker thread, sending the result
	 * to callback when both are non-null. Must run on the UI thread; only showCDKeyT's handler
	 * calls it.
	 */
	private static void showCdKey(final String callback) {
		// 创建文本输入框
		final EditText inputServer = new EditText(Global.gameContext);
		LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(

				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		inputServer.setLayoutParams(editTextParams);
		LinearLayout layout = new LinearLayout(Global.gameContext);
		layout.addView(inputServer);

		AlertDialog dialog = new AlertDialog.Builder(Global.gameContext).setTitle("输入兑换码")
				.setPositiveButton(Res.getString(Global.gameContext, "lab_confirm"), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						final String inputCDKey = inputServer.getText().toString();
						// Only an exact empty string is rejected; spaces are not trimmed, so " "
						// is sent to the server. The AlertDialog closes on any button press, so
						// after this toast the user has to reopen the dialog.
						if ("".equals(inputCDKey)) {
							Message message = new Message();
							message.what = MSG_SHOW_TOAST;
							message.obj = "兑换码为空";
							// Goes through the Handler even though onClick already runs on the UI
							// thread, so the toast appears after the click handling returns.
							Handler h = SdkAPI.getHandler((Activity) Global.gameContext);
							h.sendMessage(message);
							return;
						}
						// 开始执行领取

						try {
							new Thread() {
								public void run() {
									String token = getToken();
									PlaneBiz biz = new PlaneBiz(Global.gameContext);
									String ret = biz.getCDKey(token, inputCDKey);
									if (callback != null && ret != null) {
										SingleAPI.sendMessageToUnity(callback, ret);
									}
								};

							}.start();
						} catch (Exception e) {

							e.printStackTrace();
						}

					}
				}).setNegativeButton(Res.getString(Global.gameContext, "exit_game_cancel"), null).create();
		// Tapping outside and the back key are both disabled, so only the two buttons can close
		// the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// The view is set after create() and before show(), which is when AlertDialog still uses
		// it for the layout.
		dialog.setView(layout);// 设置布局
		dialog.show();

	}

	public static void closeCurrentDialog() {
		// Dismisses whatever BrowserDialog last stored in its static instance field; with none
		// open, nothing happens.
		if (BrowserDialog.instance != null)
			BrowserDialog.instance.dismiss();
	}

	public static String getCacheFilePath() {
		return PathConfig.PATH_BANNER_CACHE;
	}

	/**
	 * Offers the game-center package for install. If a previously saved download URL maps to a
	 * readable package file, it asks to install that file. Otherwise it asks to download, resolves
	 * the download address on a worker thread, saves it, and hands it to
	 * DownloadNotificationManager on the main looper. This method can run before initAPI, since it
	 * fills in the context and paths only when they are missing.
	 */
	public static void downLoadAndInstall(final Activity context) {
		// Only fills the gap: an existing Global.gameContext is kept even when a different
		// Activity is passed in.
		if (Global.gameContext == null) {
			Global.gameContext = context;
		}
		Log.d("debug", "context at download : " + context.hashCode());
		if (PathConfig.PATH_ROOT == null) {
			PathConfig.init(context);
		}

		// Dialogs are built inside runOnUiThread, so callers may be on any thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 已下载过的安装包有效时直接提示安装
				String url = getConfig("com.vivo.game");
				if (!TextUtils.isEmpty(url)) {
					// The file name is derived from the URL by FileUtil, so it matches the name
					// the download manager saved under only if both use the same rule.
					File file = new File(PathConfig.PATH_DOWNLOAD_APP, FileUtil.getFileNameFromDownloadUrl(url));
					if (file.exists()) {
						PackageManager pm = context.getPackageManager();
						PackageInfo pInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
						// getPackageArchiveInfo returns null when the file cannot be parsed as a
						// package, so a missing or unreadable archive falls through to a fresh
						// download instead of a failed install.
						if (pInfo != null && pInfo.versionCode > 0) {
							ConfirmInfoDialog dialog = new ConfirmInfoDialog(context, "vivo官方游戏中心已下载完成，是否立即安装？");
							dialog.setOnResultListener(new ConfirmInfoDialog.OnResultListener() {

								@Override
								public void onConfirm() {
									SysCaller.callInstall(context, file);
								}

								@Override
								public void onCancel() {
								}
							});
							dialog.show();
							return;
						}
					}
				}

				// Clears the saved URL before asking, so after a cancel or a failed resolve, the
				// next call does not look for a stale file.
				saveConfig("com.vivo.game", "");
				ConfirmInfoDialog dialog = new ConfirmInfoDialog(context, "安装vivo官方游戏中心，更多免费礼包等你拿！确定立即下载安装？");
				dialog.setOnResultListener(new ConfirmInfoDialog.OnResultListener() {

					@Override
					public void onConfirm() {
						new Thread() {
							@Override
							public void run() {
								final String url = HttpClientUtil
										.getLocation("http://appstore.bbk.com/appinfo/downloadApp?id=49663&package_name=com.vivo.game&token=YOUR_TOKEN&cfrom=24&version=10&cp=熊出没之熊大快跑");
								Log.d("debug", "debug" + url);
								if (!TextUtils.isEmpty(url)) {
									// Saved only when a non-empty address came back, so the next
									// call can find the downloaded file by its name.
									saveConfig("com.vivo.game", url);
								}

								// getHandler(context) is bound to the main looper, so the toast
								// and the download task start on the UI thread.
								getHandler(context).post(new Runnable() {
									@Override
									public void run() {
										if (TextUtils.isEmpty(url)) {
											SDKGameboxToast.getInstance(context).show("下载失败");
											return;
										}

										DownloadModel mode = new DownloadModel();
										mode.downloadType = 0;
										mode.downUrl = url;
										// The same id, 1001, is used by the other
										// downLoadAndInstall overload.
										mode.id = 1001;
										mode.name = "vivo官方游戏中心";
										mode.pkgname = "com.vivo.game";
										int status = DownloadNotificationManager.getInstance(context).addDownloadTask(mode);
										// Both an active download and a pending install show the
										// same please-wait toast; any other status means a new
										// download has just started.
										if (status == DownloadNotificationManager.STATUS_DOWNLOADING) {
											SDKGameboxToast.getInstance(context).show("正在下载~,请稍等！");
										} else if (status == DownloadNotificationManager.STATUS_INSTALL) {
											SDKGameboxToast.getInstance(context).show("正在下载~,请稍等！");
										} else {
											SDKGameboxToast.getInstance(context).show("开始下载~,请稍等！");
										}
									}
								});
							};
						}.start();
					}

					@Override
					public void onCancel() {
					}
				});
				dialog.show();
			}
		});

	}

	/**
	 * 下载安装
	 * 
	 * @param pkgname
	 * @param url
	 * @param type
	 */
	public static void downLoadAndInstall(final String pkgname, final String url, final String type) {
		((Activity) Global.gameContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When type is "2", the second message, title and download name are used; any
				// other value, including "1", keeps the defaults. type must be non-null because
				// equals is called on it.
				String message = "您未安装\"QQ浏览器\"，无法领取特权礼包，确定立即安装\"QQ浏览器\"领取特权礼包?";
				String title = "特权礼包";
				if (type.equals("2")) {
					message = "您未安装\"QQ电影票\"，无法进行礼包抽奖，确定立即安装\"QQ电影票\"参与礼包抽奖?";
					title = "礼包抽奖";
				}
				ConfirmInfoDialog dialog = new ConfirmInfoDialog(Global.gameContext, message);
				dialog.setTitle(title);
				dialog.setOnResultListener(new ConfirmInfoDialog.OnResultListener() {

					@Override
					public void onConfirm() {

						DownloadModel mode = new DownloadModel();
						mode.downloadType = 0;
						mode.downUrl = url;
						mode.id = 1001;
						mode.name = type.equals("2") ? "QQ电影票" : "QQ浏览器";
						mode.pkgname = pkgname;
						// Each status result is reported through showDialog, which is safe here
						// because onConfirm runs on the UI thread.
						int status = DownloadNotificationManager.getInstance(Global.gameContext).addDownloadTask(mode);
						if (status == DownloadNotificationManager.STATUS_DOWNLOADING) {
							SdkAPI.showDialog("开始下载~,请稍等！");
						} else if (status == DownloadNotificationManager.STATUS_INSTALL) {
							SdkAPI.showDialog("开始安装~,请稍等！");
						} else {
							SdkAPI.showDialog("开始下载~,请稍等！");
						}
					}

					@Override
					public void onCancel() {

					}
				});
				dialog.show();
			}
		});

	}

	/**
	 * Returns null when the key has never been saved; callers use TextUtils.isEmpty so that null
	 * and an empty string are treated the same.
	 */
	final static String getConfig(String key) {
		return Global.gameContext.getSharedPreferences("config", 0).getString(key, null);
	}

	/**
	 * Receives addRankDataJ's raw result, which may be null, on the worker thread and not on the
	 * UI thread.
	 */
	public interface CallBack {
		void finish(String result);
	}

}

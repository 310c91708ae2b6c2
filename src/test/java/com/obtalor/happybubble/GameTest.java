package com.obtalor.happybubble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.biz.ActivityBiz;
import com.telrelix.gamecenter.sdk.offline.biz.JavaInterface;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.GameAdDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;
import gamecenter.GameCenterServer;

/** The game started as Android starts it; PaymentHelper called as the C++ game calls it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Keeps the real System.out so end() can put it back after start() redirects it.
	 */
	private static final PrintStream OUT = System.out;
	/**
	 * Collects every "native: ..." line printed during a test; natives() drains it.
	 */
	private final ByteArrayOutputStream natives = new ByteArrayOutputStream();
	private GameCenterServer server;
	private ActivityController<GameActivity> game;
	private GameActivity activity;
	private PaymentHelper helper;

	@Before
	public void start() throws Exception {
		// The server and its proxy must be up before setup(), because the start sends its requests
		// at once.
		server = Host.serve();
		// Clears state left by an earlier test before this activity is built.
		Host.freshProcess();
		Global.curAccount = null;
		// Redirected before setup() so the start's native calls are captured; autoflush puts each
		// line in the buffer at once.
		System.setOut(new PrintStream(natives, true, StandardCharsets.UTF_8));
		game = Robolectric.buildActivity(GameActivity.class).setup();
		activity = game.get();
		// Lets the start's worker threads finish and runs what they posted, so tests begin from a
		// settled game.
		Host.settle();
		helper = new PaymentHelper();
	}

	@After
	public void end() {
		System.setOut(OUT);
		// Paid is static state; leaving it set would make the next test's charges succeed.
		GameInterface.setPaid(false);
	}

	/** The native stand-in's lines since the last call. */
	private String natives() {
		// Settles first so lines from worker threads and posted tasks are in the buffer before it
		// is read.
		Host.settle();
		String s = natives.toString(StandardCharsets.UTF_8).trim();
		// Emptied so each call returns only what came since the previous one; tests call natives()
		// first to drop the start's lines.
		natives.reset();
		return s;
	}

	private static String toast() {
		Host.settle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static Dialog dialog() {
		Host.settle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Depth first, children before the view itself, so a matching child wins over a matching
	 * parent; null when nothing matches.
	 */
	private static <T extends View> T find(View v, Class<T> cls) {
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), cls);
			if (t != null) {
				return t;
			}
		}
		return cls.isInstance(v) ? cls.cast(v) : null;
	}

	private static String page(Dialog d) {
		return shadowOf(find(d.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
	}

	/** Runs r while the game-centre server gives no answer (its address points at a closed port). */
	private static void noAnswer(Runnable r) throws Exception {
		Field f = HttpClientUtil.class.getDeclaredField("server");
		f.setAccessible(true);
		// Nothing listens on port 9 here, so each request fails without an answer.
		f.set(null, "http://127.0.0.1:9");
		try {
			r.run();
			// Settled inside the try so the worker threads make their requests while the field
			// still points at the closed port.
			Host.settle();
		} finally {
			f.set(null, null);
		}
	}

	private void offline() {
		// A null active network is what the app sees as offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void startHandsChannelActivityAndRankRewardsToTheGame() {
		String n = natives();
		// The two calls must come one straight after the other, since they are matched as a single
		// text.
		assertTrue(n, n.contains("native: passActivityInstanceToNative(com.obtalor.happybubble.GameActivity)\n"
				+ "native: setUmengChannel(1000000)"));
		assertTrue(n, n.contains("native: sendReward(500,300,200,100,50)"));
		assertFalse(SdkAPI.getToken().isEmpty());
		assertNotNull(ActivityBiz.getInstance(activity).getLocalData());
		assertTrue(GameActivity.isMusicOn);
	}

	@Test
	public void pauseAndResumeTellTheGame() {
		natives();
		game.pause();
		// Pausing reports onWindowChange1; resuming alone reports nothing until the window gains
		// focus.
		assertEquals("native: onWindowChange1()", natives());
		game.resume();
		assertEquals("", natives());
		game.windowFocusChanged(true);
		assertEquals("native: onWindowChange()", natives());
		game.pause().stop();
		assertEquals("native: onWindowChange1()", natives());
		// After a stop, restarting reports onWindowChange even without a separate focus change.
		game.restart().start().resume();
		assertEquals("native: onWindowChange()", natives());
	}

	@Test
	public void volumeKeysSetTheMusicVolume() {
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starts at 5, so one step up gives 6 and two steps down give 4.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Other keys return false.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	/** The start also clears posted notifications. */
	@Test
	public void petAlarmPostsANotificationThatOpensTheGame() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Native.schedulePetNotification(2, "宠物饿了", "快来喂它", 60);
		Native.schedulePetNotification(3, "宠物困了", "哄它睡觉", 90);
		// Cancelled by its id, so only the alarm for id 2 is left.
		Native.cancelPetNotification(3);
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The last argument is in seconds: 60 gives 60000 ms after now. Exact equality needs the
		// clock not to have moved since scheduling.
		assertEquals(SystemClock.elapsedRealtime() + 60000, alarm.triggerAtTime);
		alarms.fireAlarm(alarm);
		Host.settle();
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("宠物饿了", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("快来喂它", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());
		Robolectric.buildActivity(GameActivity.class, open).setup();
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void deviceAndAppQueries() {
		assertFalse(Native.isTablet());
		// 36 characters of hex digits and dashes, the shape of a UUID.
		assertTrue(Native.getDeviceId().matches("[0-9a-f-]{36}"));
		assertEquals("15", Native.getSystemVersion());
		assertEquals("1.0", Native.getRunningAppVersion());
		assertEquals(activity.getPackageCodePath(), Native.getApkPath());
		assertEquals(activity.getAssets(), Native.getAssetManager());
		assertArrayEquals(new String[] { "chacha.png" }, Native.getFileNamesInAssets("adImg", "cha.png"));
		assertEquals(2, Native.getFileNamesInAssets("mail", "").length);
		// Drains the activities started so far, so the next one read is the SMS intent.
		while (shadowOf(activity).getNextStartedActivity() != null) {
		}
		Native.sendSms("我得了880分");
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:10000", sms.getDataString());
		assertEquals("我得了880分", sms.getStringExtra("sms_body"));
		Native.finishGameActivity();
		assertTrue(activity.isFinishing());
	}

	/** The charge's result goes to the game; a paid discount hands its items on instead. */
	@Test
	public void paymentResultReachesTheGame() {
		natives();
		helper.doPayment(1);
		// Arguments are result, charge index, 0; unpaid gives 2, paid gives 1.
		assertEquals("native: onPaymentResult(2,1,0)", natives());
		GameInterface.setPaid(true);
		helper.doPayment(3);
		assertEquals("native: onPaymentResult(1,3,0)", natives());
		JavaInterface.getInstance().discount("{\"chargeId\":\"3\",\"data\":\"1_20_0,2_5_1\"}");
		// Data "1_20_0,2_5_1" splits at commas, and each a_b_c becomes cdKeyResult(a,b,c).
		assertEquals("native: cdKeyResult(1,20,0)\nnative: cdKeyResult(2,5,1)", natives());
	}

	/** A discount that is not paid hands nothing on and leaves the next charge reported as usual. */
	@Test
	public void discountStateEndsWithItsPaymentResult() {
		natives();
		helper.discount("{\"chargeId\":\"2\",\"data\":\"1_10_0\"}");
		assertEquals("", natives());
		helper.doPayment(1);
		assertEquals("native: onPaymentResult(2,1,0)", natives());
		GameInterface.setPaid(true);
		helper.discount("{\"chargeId\":\"1\",\"data\":\"\"}");
		// A paid discount with empty data hands on no items.
		assertEquals("", natives());
		helper.doPayment(1);
		assertEquals("native: onPaymentResult(1,1,0)", natives());
	}

	/** Items of a key to the game; a used key is refused; no answer asks to check the network. */
	@Test
	public void cdKeyGivesItsItemsOnce() throws Exception {
		natives();
		helper.sendCDKey("HAPPY2015");
		assertEquals("native: cdKeyResult(1,2,3)\nnative: cdKeyResult(4,5,6)", natives());
		assertEquals("兑换成功", toast());
		helper.sendCDKey("HAPPY2015");
		assertEquals("兑换失败", toast());
		noAnswer(() -> helper.sendCDKey("VIPGIFT88"));
		assertEquals("请检查网络", toast());
		// Neither the refused key nor the unanswered one hands on any items.
		assertEquals("", natives());
	}

	@Test
	public void rankingHandsTheBoardToTheGame() {
		natives();
		helper.sendScore(99999);
		// Lets the score reach the server before the board is read.
		Host.settle();
		helper.getRank();
		String n = natives();
		String uid = SdkAPI.getUid(), nick = SdkAPI.getNickNameT();
		// Own row first (uid, nickname, rank 1, score 99999), and at least one more row after it.
		assertTrue(n, n.startsWith("native: addRankData(" + uid + "," + nick + ",1,99999)\nnative: addRankData("));
		assertEquals("99999", helper.getScore());
		assertEquals("1", helper.getSelfRank());
		assertEquals(nick, helper.getNickName());
		assertEquals(100, helper.getRate(1000000));
	}

	/** getRate: the percent's integer part; -1 when 0%, when no answer came, and offline. */
	@Test
	public void rateForms() throws Exception {
		assertEquals(-1, helper.getRate(0));
		final int[] rate = new int[1];
		// A one-slot array, because the lambda cannot assign a local variable.
		noAnswer(() -> rate[0] = helper.getRate(1000000));
		assertEquals(-1, rate[0]);
		offline();
		assertEquals(-1, helper.getRate(1000000));
	}

	@Test
	public void nicknameChange() {
		helper.modifyNickName("泡泡侠");
		assertEquals("修改成功", toast());
		assertEquals("泡泡侠", SdkAPI.getGameInfo().optJSONObject("data").optString("nickname"));
		helper.modifyNickName("GM泡泡");
		assertEquals("用户名带有敏感词，修改失败", toast());
		offline();
		helper.modifyNickName("泡泡侠2");
		assertEquals("请检查网络", toast());
	}

	/** Each log reaches the server with its fields packed as the server reads them. */
	@Test
	public void logsReachTheServer() throws Exception {
		helper.sendPayLog(1, 6);
		helper.payLog(2, 1, 3, 4, 7, 10, 6);
		helper.payLog(2, 0, 3, 4, 7, 10, 6);
		helper.sendBuyLog(5, 30);
		helper.buyLog(2, 5, 30, 12);
		helper.sendDeadLog(1, 880, 3, 2, 1, 40, 0);
		helper.sendCollect(8, 1);
		helper.exitGameLog(12);
		Host.settle();
		Set<String> logs = new HashSet<String>();
		JSONArray all = server.log("recharge");
		// Only this uid's entries count; the server may also hold entries of other users.
		for (int i = 0; i < all.length(); i++) {
			JSONObject e = all.getJSONObject(i);
			if (e.getString("uid").equals(SdkAPI.getUid())) {
				logs.add(e.getString("log"));
			}
		}
		// A set, because worker threads send the logs in no fixed order. The text must match
		// exactly, key order and quoted or bare values included. payLog with second argument 0
		// gives "2_0_-1_-1" where 1 gives "2_1_4_7".
		Set<String> expected = new HashSet<String>(List.of("{\"logid\":\"3\",\"chargeId\":1,\"money\":6}",
				"{\"logid\":\"3\",\"chargeId\":3,\"level\":10,\"HeroID\":\"2_1_4_7\",\"money\":6}",
				"{\"logid\":\"3\",\"chargeId\":3,\"level\":10,\"HeroID\":\"2_0_-1_-1\",\"money\":6}",
				"{\"logid\":\"2\",\"itemId\":5,\"diamondNum\":30}",
				"{\"logid\":\"2\",\"itemId\":5,\"diamondNum\":30,\"distance\":12,\"HeroID\":\"2_5\"}",
				"{\"logid\":1,\"HeroID\":1,\"score\":880,\"deadRoadName\":63,\"revieveCount\":1,\"diamondNum\":40,\"result\":0}",
				"{\"logid\":5,\"type\":1,\"items\":\"8_1\"}", "{\"logid\":7,\"id\":12,\"page\":100}"));
		assertEquals(expected, logs);
	}

	@Test
	public void noticeMailAndNewsOpenTheirDialogs() {
		helper.dropItem("2", 100, 5, 0, 880, 3);
		assertTrue(dialog() instanceof GameAdDialog);
		// The fourth argument picks the dialog: 0 the ad dialog, 1 mail.
		helper.dropItem("2", 100, 5, 1, 880, 3);
		assertTrue(dialog() instanceof MailDialog);
		helper.showNews("2", 100, 5, 880, 3);
		assertTrue(page(dialog()).startsWith("http://127.0.0.1:18088/bear/oldrank?"));
		assertEquals(2, helper.GetNeverReadMailNum());
	}

	@Test
	public void rewardsGoToTheGame() {
		natives();
		helper.addUserItem("3_10,4_2");
		helper.giveUserReward("{\"status\":\"1\",\"data\":\"5_1\"}");
		helper.giveUserReward("{\"status\":\"0\",\"data\":\"6_1\"}");
		JavaInterface.getInstance().addUserItem("7_3");
		// Each a_b of addUserItem becomes cdKeyResult(1,a,b); a reward with status "0" hands on
		// nothing.
		assertEquals("native: cdKeyResult(1,3,10)\nnative: cdKeyResult(1,4,2)\nnative: cdKeyResult(1,5,1)\n"
				+ "native: cdKeyResult(1,7,3)", natives());
	}

	/** The shipped channel, and customer service. */
	@Test
	public void customerServicePage() {
		assertFalse(helper.isShowKefu());
		assertTrue(helper.isOldGift());
		helper.showKeFu();
		assertEquals("http://127.0.0.1:18088/bear/kefu", page(dialog()));
	}

	/** Channel switches: kefu, buy, dianxin, old gift, UUC, YD for each channel id. */
	@Test
	public void channelSwitches() throws Exception {
		// Each row is a seven-digit channel id, a space, then six flags in the order of the
		// comment above. "0002160 011100" means buy, dianxin and old gift.
		String[] table = { "1000000 000100", "2000000 000100", "0002160 011100", "0001582 010101", "0002351 100100",
				"0002346 100010", "0009999 100000" };
		for (String row : table) {
			// The channel is changed in place for each row, and the switches are read again on
			// each call.
			shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData
					.putString("UMENG_CHANNEL", row.substring(0, 7));
			// substring(0, 8) keeps the space, so the rebuilt row can be compared whole.
			assertEquals(row, row.substring(0, 8) + bit(helper.isShowKefu()) + bit(helper.isShowBuy())
					+ bit(helper.isChannel_Dianxin()) + bit(helper.isOldGift()) + bit(helper.isUUC_channel())
					+ bit(helper.isYD_channel()));
		}
	}

	private static String bit(boolean b) {
		return b ? "1" : "0";
	}

	@Test
	public void moreGamesExitMusicAboutHelp() {
		assertTrue(helper.isShowMoreGame());
		helper.moreGame();
		assertEquals("http://127.0.0.1:18088/moregame", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(helper.getMusicState());
		assertTrue(helper.getAbout().startsWith("开心泡泡龙\n"));
		assertTrue(helper.getHelp().contains("泡泡"));
		helper.exitGame();
		Dialog exit = dialog();
		assertEquals("确定要退出游戏吗？", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
		((AlertDialog) exit).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		assertFalse(exit.isShowing() || activity.isFinishing());
	}

	/** The lists count only with two entries or more. */
	@Test
	public void serverValues() {
		// The form yyyy-MM-dd HH:mm:ss.
		assertTrue(helper.getSerTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertFalse(helper.getUid().isEmpty());
		assertEquals(SdkAPI.getUid(), helper.getUid());
		assertEquals(10, helper.getChargePoint(1));
		assertTrue(helper.isTurnEndlessMode(30));
		assertFalse(helper.isTurnEndlessMode(31));
		// With only one entry, a list counts as empty: no charge point, and no endless turn.
		GameActivity.chagePoint = new String[] { "6" };
		GameActivity.endlessModeTurn = new String[] { "15" };
		assertEquals(0, helper.getChargePoint(0));
		assertFalse(helper.isTurnEndlessMode(15));
	}
}

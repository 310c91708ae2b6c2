package com.telrelix.gamecenter.sdk.offline.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.obtalor.happybubble.Host;
import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.models.AdData;
import com.telrelix.gamecenter.sdk.offline.models.Mail;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ActivityDialog;
import com.telrelix.gamecenter.sdk.offline.utils.ImageDownloader;
import com.telrelix.gamecenter.sdk.offline.utils.PathConfig;

import gamecenter.GameCenterServer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameCenterBizTest {
	private GameCenterServer server;
	private Activity activity;
	private String token;

	@Before
	public void setUp() throws Exception {
		server = Host.serve();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Global.gameContext = activity;
		Global.appId = 1151;
		PathConfig.init(activity);
		// One login per test gives every request below a valid token.
		token = SingleAPI.fastLogin().body.token.value;
		// a fresh process: the singletons keep the first context they are given
		for (Class<?> c : new Class<?>[] { GameAdBiz.class, ActivityBiz.class, ExitAppBiz.class, LogBiz.class, MailBiz.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			// With the static field null, the next getInstance builds a new instance around this
			// test's activity.
			f.set(null, null);
		}
	}

	/** The init ads are loaded with their images, cached, and read back from the cache offline. */
	@Test
	public void initAdsAreCachedForOffline() {
		GameAdBiz.getInstance(activity).loadNetData();
		assertEquals(4, GameAdBiz.getInstance(activity).getDataList().size());
		// This file shows the images were downloaded during loadNetData, not later.
		assertTrue(new File(PathConfig.PATH_BANNER_CACHE, "_img_ad_url.png").exists());

		GameAdBiz.getInstance(activity).getLocalData(); // what a start without the server finds
		ArrayList<AdData> cached = GameAdBiz.getInstance(activity).getDataList();
		// The third ad has type 3 and a page path as its value.
		assertEquals(3, cached.get(2).getType());
		assertEquals("/page/event", cached.get(2).getValue());
		assertNotNull(new ImageDownloader(activity).getPic(cached.get(2).getImage()));
	}

	/** The once-a-day rule: an item ad already rewarded today is not offered again today. */
	@Test
	public void itemAdIsOfferedOncePerDay() {
		ActivityBiz biz = ActivityBiz.getInstance(activity);
		biz.getActivityData(token);
		assertEquals(2, biz.getLocalData().size());
		// The content is comma-separated pairs joined by '_'.
		assertEquals("3_10,4_2", biz.getLocalData().get(0).getContent());

		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Today is marked as rewarded for this reward_id, so position 1 must show no dialog.
		activity.getSharedPreferences("reward", Context.MODE_PRIVATE).edit().putString("today_reward", today)
				.putString("reward_id", "11" + today).commit();
		biz.showInitAdByPosition(1);
		assertNull(ShadowDialog.getLatestDialog());
		// An old date means nothing counts as rewarded today, so the ad is offered again.
		activity.getSharedPreferences("reward", Context.MODE_PRIVATE).edit().putString("today_reward", "2000-01-01").commit();
		biz.showInitAdByPosition(1);
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown instanceof ActivityDialog && shown.isShowing());
		// not settled: the dialog's endless animations would keep the paused main looper busy
	}

	/** Mails are loaded and counted; reading one counts on the server too; the list is kept offline. */
	@Test
	public void mailsAreCountedAndReadState() {
		ArrayList<Mail> mails = MailBiz.getInstance().getMailList(token);
		assertEquals(2, mails.size());
		assertEquals(2, SdkAPI.getNeverReadMailNum());
		// The local unread count drops at once, before the server request has run.
		MailBiz.getInstance().readMail(mails.get(0));
		assertEquals(1, SdkAPI.getNeverReadMailNum());
		Host.settle();
		assertEquals(1, MailBiz.getInstance().getMailList(token).get(0).isRead); // the server kept it
		assertEquals(1, SdkAPI.getNeverReadMailNum());
		assertEquals(2, MailBiz.getInstance().getMailList("").size()); // no answer: the kept list
		assertEquals(1, SdkAPI.getNeverReadMailNum());
	}

	/** User messages are counted unread until saved as read; the list is kept offline. */
	@Test
	public void userMessagesCountUnread() {
		assertEquals(3, SdkAPI.getUserMsgList());
		SdkAPI.saveUserMsg(2);
		// The empty token gets no answer, so this count of 2 must come from the list kept offline.
		assertEquals(2, new PlaneBiz(activity).getUserMsgList(""));
	}

	/** The exit page's apps: the featured one apart, the others indexed in order. */
	@Test
	public void exitAppsAreLoaded() {
		ExitAppBiz.getInstance(activity).getAppList();
		assertTrue(Constants.isShow);
		assertEquals("泡泡消消乐", Constants.impApp.getName());
		assertEquals(2, Constants.appList.size());
		// Indexes start at 0, so the second app has index 1.
		assertEquals(1, Constants.appList.get(1).getIndex());
	}

	/** Nearby players come a page at a time; none for an unknown player. */
	@Test
	public void nearbyPlayers() {
		assertEquals(2, new AroundPlayerBiz(activity).getIPUser(token, "0", "2").size());
		// With "1","1" exactly one player comes back.
		assertEquals(1, new AroundPlayerBiz(activity).getIPUser(token, "1", "1").size());
		// An unknown token gives null, not an empty list.
		assertNull(new AroundPlayerBiz(activity).getIPUser("no-such-token", "0", "2"));
	}

	/** A click log reaches the server with the player, the ad and its type. */
	@Test
	public void clickLogReachesTheServer() throws Exception {
		// No settle follows, so the click must already be in the server log when the call returns.
		LogBiz.getInstance(activity).addGameClickLog(token, 12, 106);
		JSONArray clicks = server.log("click");
		JSONObject last = clicks.getJSONObject(clicks.length() - 1);
		assertEquals("12", last.getString("id"));
		assertEquals("106", last.getString("type"));
		assertEquals(Global.curAccount.uid, last.getString("uid"));
	}

	/** JavaInterface reaches the game's methods named by ClassMethodUtil; the missing ones fail quietly. */
	@Test
	public void javaInterfaceReachesTheGame() {
		// The mails are loaded first so that the unread count JavaInterface reports is 2.
		MailBiz.getInstance().getMailList(token);
		JavaInterface.getInstance().addUserItem("3_10");
		JavaInterface.getInstance().getNeverReadMailNum();
		JavaInterface.getInstance().gameFight("1");
		JavaInterface.getInstance().jumpIntoGameType("2");
		String logs = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PaymentHelper")) {
			logs += item.msg + "\n";
		}
		assertTrue(logs.contains("addUserItem list = :3_10"));
		assertTrue(logs.contains("GetNeverReadMailNum num = 2"));
	}
}

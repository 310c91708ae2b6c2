package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import static com.telrelix.gamecenter.sdk.offline.demo.MainTestButtonsTest.click;
import static com.telrelix.gamecenter.sdk.offline.demo.MainTestButtonsTest.find;
import static com.telrelix.gamecenter.sdk.offline.demo.MainTestButtonsTest.texts;
import static com.telrelix.gamecenter.sdk.offline.demo.MainTestButtonsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.obtalor.happybubble.Host;
import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.listener.OnExitGameListener;
import com.telrelix.gamecenter.sdk.offline.models.ActivityAd;
import com.telrelix.gamecenter.sdk.offline.models.AdData;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.telrelix.gamecenter.sdk.offline.utils.PathConfig;
import com.unity3d.player.UnityPlayer;

import gamecenter.GameCenterServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** The game-centre screens opened from SdkAPI, and the rules behind their buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {
	private GameCenterServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = Host.serve();
		// The message list is static and outlives each test; cleared so unity() cannot return a
		// value from an earlier test.
		UnityPlayer.messages.clear();
		Host.freshProcess();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkAPI.initAPIT(activity, 1151, ""); // Unity game: hand-offs go to Unity
		Host.settle();
	}

	/**
	 * Latest message for that method, or null if none: after "discount" with "a" then "b", gives
	 * "b".
	 */
	private static String unity(String method) {
		String last = null;
		for (String[] m : UnityPlayer.messages) {
			last = m[1].equals(method) ? m[2] : last;
		}
		return last;
	}

	/**
	 * Robolectric removes each intent as it is read: every call gives the next started activity,
	 * null when none is left.
	 */
	private Intent started() {
		return shadowOf(activity.getApplication()).getNextStartedActivity();
	}

	/**
	 * Each AdData gets its index as first argument: 0, 1, ... The JSON uses unquoted keys and
	 * single quotes, which org.json accepts.
	 */
	private GameAdDialog ads(String... json) throws Exception {
		ArrayList<AdData> list = new ArrayList<AdData>();
		for (String j : json) {
			list.add(new AdData(list.size(), new JSONObject(j)));
		}
		GameAdDialog d = new GameAdDialog(activity, list);
		d.show();
		Host.settle();
		return d;
	}

	/** Presses the ad's confirm / details button. */
	private static GameAdDialog confirm(GameAdDialog d) {
		((ViewGroup) d.findViewById(0x4009)).getChildAt(0).performClick();
		Host.settle();
		return d;
	}

	/** What the button of each kind of init ad does; each press is logged on the server. */
	@Test
	public void eachAdTypeDoesItsOwnThing() throws Exception {
		// Counted before, since the server log may already hold clicks; nine presses follow:
		// notices 2, types 2, 3, 4 and 6 one each, market 2, share 1.
		int logged = server.log("click").length();
		GameAdDialog notices = ads("{id:1,type:1,image:'A',value:'a'}", "{id:2,type:1,image:'B',value:'b'}");
		confirm(notices);
		assertTrue(notices.isShowing()); // on to the next notice
		confirm(notices);
		assertFalse(notices.isShowing()); // the last one closes
		// Reads the private field by name; renaming it breaks this test.
		Field timer = GameAdDialog.class.getDeclaredField("scheduledExecutorService");
		timer.setAccessible(true);
		assertTrue(((ExecutorService) timer.get(notices)).isShutdown()); // and no longer turns pages

		// Set before the type-2 press; the page checked below must carry Scroe=, spelt as the URL
		// has it.
		Global.activityList = "{\"score\":5}";
		confirm(ads("{id:3,type:2,image:'',value:'7'}"));
		String page = shadowOf(find(top(BrowserDialog.instance), WebView.class)).getLastLoadedUrl();
		assertTrue(page, page.startsWith("http://127.0.0.1:18088/bear/oldrank?") && page.contains("Scroe="));

		confirm(ads("{id:4,type:3,image:'',value:'/page/event'}"));
		// The ad's path is joined with "?&uid=" and the current uid.
		assertEquals("http://127.0.0.1:18088/page/event?&uid=" + SdkAPI.getUid(), started().getDataString());

		assertFalse(confirm(ads("{id:5,type:4,image:'',value:'2'}")).isShowing());
		assertEquals("2", unity("JumpIntoGameType"));
		assertFalse(confirm(ads("{id:6,type:6,image:'',value:'{\"chargeId\":\"3\"}'}")).isShowing());
		assertEquals("{\"chargeId\":\"3\"}", unity("discount"));

		// The same dialog is pressed twice: first with no market app installed, then with one
		// registered under pkname.
		GameAdDialog market = ads("{id:7,type:5,image:'',value:'com.example.game',pkname:'com.example.market'}");
		confirm(market);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast()); // no market app
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.market", "M"));
		confirm(market);
		Intent store = started();
		assertEquals("market://details?id=com.example.game", store.getDataString());
		// The store intent is pinned to the pkname package, not left to the chooser.
		assertEquals("com.example.market", store.getPackage());

		confirm(ads("{id:8,type:7,image:'',value:''}"));
		assertEquals("您还没有安装微信，无法分享", ShadowToast.getTextOfLatestToast());
		JSONArray log = server.log("click");
		assertEquals(logged + 9, log.length());
		// The last click logged is the share ad's, type 7.
		assertEquals("7", log.getJSONObject(log.length() - 1).getString("type"));
	}

	/** The activity ad of a position; its item comes once a day, its discount goes to the game. */
	@Test
	public void activityAdRewardsOncePerDay() throws Exception {
		ShadowView.setUseRealViewAnimations(true); // the activity ad animates forever: only on drawing
		SdkAPI.showInitAdByPositionT(1);
		Host.settle();
		Dialog item = ShadowDialog.getLatestDialog();
		assertEquals(ActivityDialog.class, item.getClass());
		find(top(item), Button.class).performClick();
		Host.settle();
		assertFalse(item.isShowing());
		assertEquals("3_10,4_2", unity("giveUserReward"));
		JSONObject click = server.log("click").getJSONObject(server.log("click").length() - 1);
		assertEquals("11", click.getString("id"));
		assertEquals("106", click.getString("type"));

		SdkAPI.showInitAdByPositionT(1);
		Host.settle();
		// No new dialog was shown, so the latest is still the first one.
		assertSame(item, ShadowDialog.getLatestDialog()); // taken today: not offered again
		ActivityDialog other = new ActivityDialog(activity, new ActivityAd(activity, new JSONObject("{id:1,type:1,content:'5_1'}")));
		other.show();
		find(top(other), Button.class).performClick();
		Host.settle();
		assertEquals("5_1", unity("giveUserReward")); // id 1 is not the 1 that ends id 11

		SdkAPI.showInitAdByPositionT(2);
		Host.settle();
		find(top(ShadowDialog.getLatestDialog()), Button.class).performClick();
		Host.settle();
		// Position 2 hands its discount to Unity as JSON with chargeId and data.
		assertEquals("{\"chargeId\":\"2\",\"data\":\"1_10_0\"}", unity("discount"));
	}

	/** The exit question with the recommended apps: an installed one opens, another downloads; the listener hears the choice. */
	@Test
	public void exitDialogOffersAppsAndTellsTheChoice() {
		// Records callbacks in order; the expected "cancel;exit;" is the first dialog's 取消 then
		// the second's 确定.
		final StringBuilder heard = new StringBuilder();
		OnExitGameListener listener = new OnExitGameListener() {
			public void onExit() {
				heard.append("exit;");
			}

			public void onCancel() {
				heard.append("cancel;");
			}
		};
		ComponentName pop = new ComponentName("com.example.bubblepop", "com.example.bubblepop.Main");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(pop);
		// Only bubblepop is registered, with a MAIN/LAUNCHER filter; the other recommended apps
		// are not, so they take the download path.
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(pop, launcher);

		SdkAPI.showExitGame(listener);
		Host.settle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(ExitGameDialog.class, d.getClass());
		assertTrue(click(top(d), "泡泡消消乐")); // the featured app, installed
		assertEquals(pop, started().getComponent());
		assertTrue(click(top(d), "水果连连看"));
		assertEquals("开始下载~,请稍等！", ShadowToast.getTextOfLatestToast());
		// The file is named after the package, plus .apk, in PATH_DOWNLOAD_APP.
		assertTrue(new File(PathConfig.PATH_DOWNLOAD_APP, "com.example.fruitlink.apk").exists());
		assertTrue(click(top(d), "熊出没跑酷"));
		// The result is not checked here; the dialog's closing is asserted next.
		click(top(d), "取消");
		assertFalse(d.isShowing());
		SdkAPI.showExitGame(listener);
		Host.settle();
		click(top(ShadowDialog.getLatestDialog()), "确定");
		assertEquals("cancel;exit;", heard.toString());
	}

	/** A toast from the game; a question that acts only on confirm, then says so in an info box. */
	@Test
	public void toastsQuestionsAndInfo() {
		SdkAPI.showToastT("你好");
		Host.settle();
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		SdkAPI.downLoadAndInstall("com.example.movie", "http://127.0.0.1:18088/files/com.example.movie.apk", "2");
		Host.settle();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(ConfirmInfoDialog.class, ask.getClass());
		assertTrue(texts(top(ask)).startsWith("礼包抽奖\n您未安装\"QQ电影票\""));
		click(top(ask), "取消");
		assertFalse(ask.isShowing());
		// Cancelling opens no further dialog: the latest is still the question.
		assertSame(ask, ShadowDialog.getLatestDialog());

		// The same request again, this time confirmed, which leads to the info box.
		SdkAPI.downLoadAndInstall("com.example.movie", "http://127.0.0.1:18088/files/com.example.movie.apk", "2");
		Host.settle();
		click(top(ShadowDialog.getLatestDialog()), "确定");
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals(ShowInfoDialog.class, info.getClass());
		assertTrue(texts(top(info)).contains("开始下载~,请稍等！"));
		click(top(info), "确定");
		assertFalse(info.isShowing());
	}
}

package com.telrelix.gamecenter.sdk.offline.api;

import static com.telrelix.gamecenter.sdk.offline.demo.MainTestButtonsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtalor.happybubble.Host;
import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.models.DownloadModel;
import com.telrelix.gamecenter.sdk.offline.utils.DownloadNotificationManager;
import com.telrelix.gamecenter.sdk.offline.utils.PathConfig;
import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkAPITest {
	private Activity activity;

	@Before
	public void setUp() {
		Host.serve();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Global.curAccount and UnityPlayer.messages are static and would carry over between
		// tests, so each test starts from null and an empty list.
		Global.curAccount = null;
		UnityPlayer.messages.clear();
	}

	/**
	 * Every request test needs app id 1151 and a logged-in account, so init settles before any
	 * request runs.
	 */
	private void init() {
		SdkAPI.initAPI(activity, 1151);
		Host.settle();
	}

	/**
	 * Each entry holds the method at index 1 and its argument at index 2. Returns the first match
	 * only, or null when Unity got no call for that method.
	 */
	private static String unity(String method) {
		for (String[] m : UnityPlayer.messages) {
			if (m[1].equals(method)) {
				return m[2];
			}
		}
		return null;
	}

	/** Init logs this device in and tells Unity; the account still answers after a restart. */
	@Test
	public void initLogsInAndKeepsTheAccount() {
		// The third argument names the Unity method the result arrives on, and "1" there means
		// success.
		SdkAPI.initAPIT(activity, 1151, "onInit");
		Host.settle();
		assertEquals("1", unity("onInit"));
		String uid = SdkAPI.getUid(), token = SdkAPI.getToken();
		assertFalse(uid.isEmpty() || token.isEmpty());
		assertEquals("玩家" + uid, SdkAPI.getNickNameT());
		assertEquals("1000000", SdkAPI.getChannelId());
		assertEquals(1151, SdkAPI.getAppId());

		Global.curAccount = null; // a restart: only the last login record is left
		assertEquals(uid, SdkAPI.getUid());
		assertEquals(uid, SingleAPI.fastLogin().body.uid);
		assertEquals(token, SdkAPI.getToken());
		Global.curAccount = null; // no account loaded: the token comes from the login it starts
		assertEquals(token, SdkAPI.getToken());
	}

	/** The requests return the server's answers in the shapes the game parses, and the *T variants go to Unity. */
	@Test
	public void requestsAnswerInTheShapesTheGameParses() throws Exception {
		init();
		JSONObject packs = new JSONObject(SdkAPI.getPacksList());
		assertEquals(1, Integer.parseInt(packs.getString("status")));
		JSONObject param = new JSONObject(packs.getString("param"));
		assertFalse(param.getString("datetime").isEmpty());
		assertEquals(4, param.getString("charges").split(",").length);
		// rankreward holds comma-separated entries whose fields are joined by '_'. The third field
		// of the first entry is checked.
		assertEquals("500", param.getString("rankreward").split(",")[0].split("_")[2]);

		assertEquals("1", new JSONObject(SdkAPI.updateNickName("泡泡侠")).getString("status"));
		assertEquals("泡泡侠", SdkAPI.getGameInfo().getJSONObject("data").getString("nickname"));
		assertEquals(7, SdkAPI.updateLevel(7).getJSONObject("data").getInt("level"));

		SdkAPI.addRankData("{\"score\":4500}");
		// data and myrank are JSON strings nested inside the answer, so each one is parsed again.
		JSONObject rank = new JSONObject(new JSONObject(SdkAPI.getAddRank("0")).getString("data"));
		JSONObject mine = new JSONObject(rank.getString("myrank"));
		assertEquals("4500", mine.getString("score"));
		assertEquals("泡泡侠", mine.getString("nickname"));
		assertTrue(rank.getJSONArray("rank").length() >= 4);
		// The expected shape is digits, one decimal place, '%', '_', then digits, for example
		// 12.5%_300.
		assertTrue(SdkAPI.getRate("4000").matches("\\d+\\.\\d%_\\d+"));

		SdkAPI.getCDKeyT("VIPGIFT88", "onCDKey");
		SdkAPI.getActionDataT("onAction");
		Host.settle();
		// Each item is a string of three numbers joined by '_'.
		assertEquals("[\"2_1_1\"]", new JSONObject(unity("onCDKey")).getString("data"));
		assertEquals(7, new JSONObject(unity("onAction")).getJSONObject("data").getInt("signDays"));
	}

	/** CD keys: a key gives its items once per player; an expired or unknown key gives none. */
	@Test
	public void cdKeysGiveTheirItemsOncePerPlayer() throws Exception {
		init();
		JSONObject first = new JSONObject(SdkAPI.getCDKey("HAPPY2015"));
		assertEquals("1", first.getString("status"));
		assertEquals("[\"1_2_3\",\"4_5_6\"]", first.getString("data"));
		// Status codes here: 1 granted, 3 already used (by this player or before), 2 expired, 0
		// unknown.
		assertEquals("3", new JSONObject(SdkAPI.getCDKey("HAPPY2015")).getString("status"));
		assertEquals("3", new JSONObject(SdkAPI.getCDKey("USEDKEY01")).getString("status"));
		assertEquals("2", new JSONObject(SdkAPI.getCDKey("OLDKEY2013")).getString("status"));
		assertEquals("0", new JSONObject(SdkAPI.getCDKey("NOSUCHKEY")).getString("status"));
		// This nickname is refused with status 0.
		assertEquals("0", new JSONObject(SdkAPI.updateNickName("GM小熊")).getString("status"));
	}

	/** With a game modifier installed, init warns and scores are not uploaded. */
	@Test
	public void cheatAppStopsScoreUpload() {
		// The package must be installed before init, because the warning is shown during init.
		PackageInfo cheat = new PackageInfo();
		cheat.packageName = "com.huluxia.gametools";
		shadowOf(activity.getPackageManager()).installPackage(cheat);
		init();
		assertEquals("您手机上检测出作弊软件，分数将无法上传！", ShadowToast.getTextOfLatestToast());
		SdkAPI.addRankDataT("{\"score\":100}", "onRank");
		Host.settle();
		// The refused upload sends nothing to Unity, not even a failure.
		assertNull(unity("onRank"));
	}

	/**
	 * Confirming the game-centre download follows the store's redirect, downloads, and opens the installer; the
	 * next call finds the downloaded package and offers to install it.
	 */
	@Test
	public void downloadsAndInstallsTheGameCentre() {
		Global.gameContext = activity;
		PathConfig.init(activity);
		SdkAPI.downLoadAndInstall(activity);
		Host.settle();
		// The first call only asks. The download starts on confirm.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		Host.settle();
		assertEquals("开始下载~,请稍等！", ShadowToast.getTextOfLatestToast());
		String url = SdkAPI.getConfig("com.vivo.game");
		assertEquals("http://appstore.bbk.com/files/com.vivo.game.apk", url);
		assertTrue(new File(PathConfig.PATH_DOWNLOAD_APP, "com.vivo.game.apk").exists());
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The package is already on disk now, so this call asks to install instead of downloading
		// again.
		SdkAPI.downLoadAndInstall(activity);
		Host.settle();
		View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(texts(ask).contains("vivo官方游戏中心已下载完成，是否立即安装？"));
		click(ask, "确定");
		// Installing from this dialog opens the same package URI as the first installer intent.
		assertEquals(install.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	/** Download status: 1 started, 4 while it runs, 3 once the package is there (the installer opens). */
	@Test
	public void downloadTaskStatus() {
		PathConfig.init(activity);
		DownloadModel model = new DownloadModel();
		model.downUrl = "http://appstore.bbk.com/files/com.example.bearrun.apk";
		model.name = "熊出没跑酷";
		DownloadNotificationManager manager = DownloadNotificationManager.getInstance(activity);
		assertEquals(1, manager.addDownloadTask(model));
		assertEquals(4, manager.addDownloadTask(model));
		// Only after the download finishes does adding the same model again report 3.
		Host.settle();
		assertEquals(3, manager.addDownloadTask(model));
	}

	/**
	 * Depth-first search for the first TextView with exactly this text. It returns performClick's
	 * result, so a matching view with no click listener counts as not clicked.
	 */
	private static boolean click(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (click(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}

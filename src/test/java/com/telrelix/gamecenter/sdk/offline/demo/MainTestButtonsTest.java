package com.telrelix.gamecenter.sdk.offline.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obtalor.happybubble.Host;
import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ActivityDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExitGameDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.GameAdDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ShakeDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ShowInfoDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.StoreDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.UserMsgDialog;
import com.unity3d.player.UnityPlayer;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** Every button of the MainTest debug screen, pressed as a tester would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTestButtonsTest {
	private MainTest main;

	@Before
	public void setUp() throws Exception {
		Host.serve();
		UnityPlayer.messages.clear();
		Host.freshProcess();
		main = Robolectric.buildActivity(MainTest.class).setup().get();
		// Lets the screen's start-up requests finish before any button is pressed.
		Host.settle();
	}

	/** Presses the first visible view under root showing (or described by) the text. */
	public static boolean click(View root, String text) {
		// Hidden views and everything under them are skipped, as a tester could not press them.
		if (root.getVisibility() != View.VISIBLE) {
			return false;
		}
		// The content description is checked first, so image buttons without text can be pressed.
		// String.valueOf turns a missing description into "null", which only the text "null" would
		// match.
		if (text.equals(String.valueOf(root.getContentDescription()))
				|| root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			root.performClick();
			// Settles after each press, so the dialog or toast it causes is there when the caller
			// looks.
			Host.settle();
			return true;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (click(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** All visible texts under root, one per line. */
	public static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		// A hidden group hides all of its children too, so their texts are left out.
		if (root.getVisibility() == View.VISIBLE && root instanceof TextView) {
			sb.append(((TextView) root).getText()).append('\n');
		}
		for (int i = 0; root.getVisibility() == View.VISIBLE && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) root).getChildAt(i)));
		}
		return sb.toString();
	}

	public static View top(Dialog d) {
		return d.getWindow().getDecorView();
	}

	/**
	 * Fails, naming the button, when no visible view carries it. Otherwise the newest dialog must
	 * be of the expected class and showing.
	 */
	private Dialog press(String button, Class<?> opens) {
		assertTrue(button, click(main.getWindow().getDecorView(), button));
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(opens, d.getClass());
		assertTrue(d.isShowing());
		return d;
	}

	/**
	 * Returns the argument of the first Unity call to that method, or null when none was made.
	 */
	private String unity(String method) {
		for (String[] m : UnityPlayer.messages) {
			if (m[1].equals(method)) {
				return m[2];
			}
		}
		return null;
	}

	@Test
	public void loginShowsTheResult() {
		click(main.getWindow().getDecorView(), "登录");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	/** 摇一摇: a shake looks for the players near this one. */
	@Test
	public void shakeFindsNearbyPlayers() {
		SensorManager sm = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(sensor);
		Dialog d = press("摇一摇", ShakeDialog.class);
		// 9.8 on z alone is gravity at rest, not a shake, so the dialog still asks to shake.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { 0, 0, 9.8f }).build());
		assertTrue(texts(top(d)).contains("摇动手机"));
		// A jump to 25 on x counts as a shake and starts the nearby-player search.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { 25f, 0, 9.8f }).build());
		Host.settle();
		assertTrue(texts(top(d)), texts(top(d)).matches("(?s).*找到\\d+位附近的玩家.*"));
		d.dismiss();
		// Dismissing the dialog must unregister its sensor listener.
		assertTrue(shadowOf(sm).getListeners().isEmpty());
	}

	/** 弹框 opens the init ads; 活动公告 the activity ad of the position typed in. */
	@Test
	public void adButtonsOpenTheAds() {
		Dialog ads = press("弹框", GameAdDialog.class);
		assertTrue(texts(top(ads)).contains("新版本公告"));
		ads.dismiss();
		ShadowView.setUseRealViewAnimations(true); // the activity ad animates forever: only on drawing
		Dialog test = press("活动公告", AdTestDialog.class);
		// Position 1 is typed in, the one whose ad is the daily gift.
		find(top(test), EditText.class).setText("1");
		click(top(test), "显示活动公告");
		assertEquals(ActivityDialog.class, ShadowDialog.getLatestDialog().getClass());
		assertTrue(texts(top(ShadowDialog.getLatestDialog())).contains("每日礼包"));
	}

	/** 邮件系统: the mails, opening one marks it read, closing tells the unread count. */
	@Test
	public void mailButtonOpensTheMailbox() {
		Dialog d = press("邮件系统", MailDialog.class);
		assertEquals("未读消息 2", ShadowToast.getTextOfLatestToast());
		ListView list = find(top(d), ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		// getView builds the row passed as the clicked view. Position and id are both 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Host.settle();
		Dialog mail = ShadowDialog.getLatestDialog();
		assertEquals(ShowInfoDialog.class, mail.getClass());
		assertTrue(texts(top(mail)).contains("欢迎来到泡泡世界\n欢迎，每天登录都有礼包。"));
		click(top(mail), "确定");
		// Closing the mailbox toasts the unread count, which is now 1 after one mail was read.
		d.cancel();
		Host.settle();
		assertEquals("未读消息 1", ShadowToast.getTextOfLatestToast());
	}

	/** 退出游戏 asks, with the recommended apps; cancel stays in the game (confirm would end the process). */
	@Test
	public void exitButtonAsks() {
		Dialog d = press("退出游戏", ExitGameDialog.class);
		assertTrue(texts(top(d)).contains("确定要退出游戏吗？"));
		click(top(d), "取消");
		assertTrue(!d.isShowing() && !main.isFinishing());
	}

	/** 兑换码: an empty key is refused at once; a key goes to the server and its answer to the callback. */
	@Test
	public void cdKeyButtonAsksForAKey() {
		click(main.getWindow().getDecorView(), "兑换码");
		Dialog d = ShadowDialog.getLatestDialog();
		// With the field still empty, the key is refused by a toast before any request.
		click(top(d), "确定");
		assertEquals("兑换码为空", ShadowToast.getTextOfLatestToast());
		click(main.getWindow().getDecorView(), "兑换码");
		d = ShadowDialog.getLatestDialog();
		find(top(d), EditText.class).setText("BUBBLE666");
		click(top(d), "确定");
		// The server's answer goes to the Unity method sdsdsd.
		assertEquals("{\"status\":1,\"data\":[\"1_6_0\"]}", unity("sdsdsd"));
	}

	/** 短信商城: the goods; buying one hands it to the game (Unity here) as a discount. */
	@Test
	public void storeButtonSellsTheGoods() {
		Dialog d = press("短信商城", StoreDialog.class);
		assertTrue(texts(top(d)).contains("120钻石  10元"));
		click(top(d), "购买");
		assertEquals("{\"chargeId\":\"1\",\"data\":\"1_60_0\"}", unity("discount"));
		assertTrue(!d.isShowing());
	}

	/** 用户未读消息数, 显示用户消息 (reading one saves it), 添加用户消息 (needs login). */
	@Test
	public void userMessageButtons() {
		click(main.getWindow().getDecorView(), "用户未读消息数");
		assertEquals("玩家消息数=3", ShadowToast.getTextOfLatestToast());
		Dialog d = press("显示用户消息", UserMsgDialog.class);
		click(top(d), "活动预告");
		assertTrue(texts(top(ShadowDialog.getLatestDialog())).contains("周末双倍积分。"));
		d.cancel();
		Host.settle();
		assertEquals("未读消息 2", ShadowToast.getTextOfLatestToast());
		click(main.getWindow().getDecorView(), "用户未读消息数");
		assertEquals("玩家消息数=2", ShadowToast.getTextOfLatestToast());

		// With no account, adding a message only asks to log in.
		Global.curAccount = null;
		click(main.getWindow().getDecorView(), "添加用户消息");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	/** 排行页面: the rank page in the browser dialog. */
	@Test
	public void rankButtonOpensTheRankPage() {
		Dialog d = press("排行页面", BrowserDialog.class);
		assertNotNull(BrowserDialog.instance);
		String url = shadowOf(find(top(d), WebView.class)).getLastLoadedUrl();
		// The page URL must carry the logged-in token. Tokens here start with "tok-".
		assertTrue(url, url.startsWith("http://127.0.0.1:18088/") && url.contains("token=tok-"));
	}

	/** The first view of that class under root. */
	public static <T extends View> T find(View root, Class<T> cls) {
		// The root itself counts as a match. The search is depth-first and returns null when
		// nothing matches.
		if (cls.isInstance(root)) {
			return cls.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T v = find(((ViewGroup) root).getChildAt(i), cls);
			if (v != null) {
				return v;
			}
		}
		return null;
	}
}

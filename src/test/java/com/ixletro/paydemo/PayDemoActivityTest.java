package com.ixletro.paydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obtalor.happybubble.Host;
import com.obtalor.happybubble.R;
import com.telrelix.PaymentSdkV2.Logo.CMViewLogo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;

/** The pay demo screen with the shipped configuration (China Mobile game base). */
@RunWith(RobolectricTestRunner.class)
public class PayDemoActivityTest {

	@After
	public void notPaid() {
		GameInterface.setPaid(false);
		GameInterface.setMusicEnabled(true);
	}

	private String result(PayDemoActivity a) {
		return ((TextView) a.findViewById(R.id.content)).getText().toString();
	}

	@Test
	public void payButtonsBackAndMenu() {
		PayDemoActivity a = Robolectric.buildActivity(PayDemoActivity.class).setup().get();
		assertEquals("is music on:true", ((TextView) a.findViewById(R.id.title)).getText().toString());

		a.findViewById(R.id.toolkit_layout).performClick();
		Host.settle();
		assertEquals("计费结果:失败\n计费点序号:1", result(a));
		assertEquals("else:2", ShadowToast.getTextOfLatestToast());

		GameInterface.setPaid(true);
		a.findViewById(R.id.toolkit_layout).performClick();
		Host.settle();
		assertEquals("计费结果:成功\n计费点序号:1\n获得积分数量:2", result(a));
		assertEquals("pay success, charge point 1", ShadowToast.getTextOfLatestToast());

		// Back and the exit button ask through the China Mobile exit dialog; cancel keeps the game.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		assertEquals(0, CMViewLogo.getIsSUC());
		a.findViewById(R.id.backpic).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != exit);

		View menu = a.findViewById(R.id.relative);
		assertEquals(View.VISIBLE, menu.getVisibility());
		menu.performClick();
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://127.0.0.1:18088/moregame", page.getDataString());
		assertTrue(a.onCreateOptionsMenu(new RoboMenu(a)));
	}

	@Test
	public void musicOffShowsOff() {
		GameInterface.setMusicEnabled(false);
		PayDemoActivity a = Robolectric.buildActivity(PayDemoActivity.class).setup().get();
		assertEquals("is music on:false", ((TextView) a.findViewById(R.id.title)).getText().toString());
	}
}

package com.telrelix.PaymentSdkV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.ixletro.paydemo.PayDemoActivity;
import com.obtalor.happybubble.Host;
import com.obtalor.happybubble.R;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.telrelix.PaymentSdkV2.Adapter.RecordingPay;
import com.telrelix.PaymentSdkV2.Payments.DX.paydxrecord11;
import com.telrelix.PaymentSdkV2.Payments.MMsms.PaymentMMsmsActivity;
import com.telrelix.gamecenter.sdk.offline.Global;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.egame.terminal.paysdk.EgamePay;
import com.duoku.platform.single.DKPlatform;
import mm.purchasesdk.Purchase;
import mm.sms.purchasesdk.SMSPurchase;

/** Each pay path chosen by the configuration, driven as the pay demo drives PaymentJoy. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJoyTest {
	/**
	 * The demo's result text for charge 1; on success it adds the points, 2 here.
	 */
	private static final String FAILED = "计费结果:失败\n计费点序号:1";
	private static final String PAID = "计费结果:成功\n计费点序号:1\n获得积分数量:2";

	@After
	public void reset() {
		// Static config and paid flags would otherwise carry into the next test.
		PaymentJoy.config = null;
		Global.gameContext = null;
		Matrix.setPaid(false);
		DKPlatform.setPaid(false);
		EgamePay.setPaid(false);
		SMSPurchase.setPaid(false);
		Purchase.setPaid(false);
	}

	/** The shipped configuration with the given key/value pairs changed. */
	private static ActivityController<PayDemoActivity> demo(String... kv) {
		// Cleared so getConfig reloads the shipped file; the overrides are set before setup() so
		// the demo starts with them.
		PaymentJoy.config = null;
		PaymentJoy.getConfig("pay");
		for (int i = 0; i < kv.length; i += 2) {
			// Keys and values alternate; an odd count throws.
			PaymentJoy.config.setProperty(kv[i], kv[i + 1]);
		}
		return Robolectric.buildActivity(PayDemoActivity.class).setup();
	}

	private static String pay1(PayDemoActivity a) {
		// This view starts charge 1.
		a.findViewById(R.id.toolkit_layout).performClick();
		Host.settle();
		return ((TextView) a.findViewById(R.id.content)).getText().toString();
	}

	/** The next activity the demo started of the given class. */
	private static Intent started(Activity a, Class<?> c) {
		Intent i;
		// Skips other started activities and fails if none of the class was started.
		while ((i = shadowOf(a).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
				return i;
			}
		}
		throw new AssertionError("not started: " + c.getSimpleName());
	}

	@Test
	public void qihoo360() {
		PayDemoActivity a = demo("pay", "Payment360", "charge.1.info", "2,金币,1,开心泡泡龙").get();
		shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		// As a user starts the pay demo: the game-center SDK is not started, so nobody is logged in.
		pay1(a);
		Intent pay = started(a, ContainerActivity.class);
		assertEquals("金币", pay.getStringExtra("product_name"));
		// Building the pay screen runs the charge and reports back to the demo.
		Robolectric.buildActivity(ContainerActivity.class, pay).setup();
		Host.settle();
		assertEquals(FAILED, ((TextView) a.findViewById(R.id.content)).getText().toString());
		Matrix.setPaid(true);
		pay1(a);
		Robolectric.buildActivity(ContainerActivity.class, started(a, ContainerActivity.class)).setup();
		Host.settle();
		assertEquals(PAID, ((TextView) a.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void baiduFailsWithoutIndex() {
		PayDemoActivity a = demo("pay", "PaymentBaidu", "pay.key1", "300001", "pay.key2", "KEY",
				"charge.1.info", "p1!a!b!c!30000101!GB1!2").get();
		// Without an index the failure text ends with an empty index.
		assertEquals("计费结果:失败\n计费点序号:", pay1(a));
		DKPlatform.setPaid(true);
		assertEquals(PAID, pay1(a));
	}

	@Test
	public void eGame() {
		PayDemoActivity a = demo("pay", "PaymentCT31", "charge.1.info", "tool1,金币").get();
		assertEquals(FAILED, pay1(a));
		assertEquals("道具(金币)支付失败：-201", ShadowToast.getTextOfLatestToast());
		EgamePay.setPaid(true);
		assertEquals(PAID, pay1(a));
	}

	@Test
	public void smsThroughPaydxrecord() throws Exception {
		PayDemoActivity a = demo("pay", "PaymentDX", "charge.1.info", "CODE1!1!10660000!2",
				"charge.1.reserves", "金币|2").get();
		// Sent first with a generic failure, then with RESULT_OK; both times the SMS screen
		// finishes, and only the last sets the result text to PAID.
		for (int code : new int[] {SmsManager.RESULT_ERROR_GENERIC_FAILURE, Activity.RESULT_OK}) {
			pay1(a);
			paydxrecord11 sms = Robolectric.buildActivity(paydxrecord11.class, started(a, paydxrecord11.class)).setup().get();
			ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
			assertEquals("10660000", sent.getDestinationAddress());
			assertEquals("CODE1", sent.getText());
			sent.getSentIntent().send(code);
			Host.settle();
			assertTrue(sms.isFinishing());
		}
		assertEquals(PAID, ((TextView) a.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void mmSms() {
		PayDemoActivity a = demo("pay", "MMsms", "pay.key1", "300008888888", "charge.1.info", "30000888888801").get();
		for (boolean paid : new boolean[] {false, true}) {
			SMSPurchase.setPaid(paid);
			pay1(a);
			Intent i = started(a, PaymentMMsmsActivity.class);
			// reser0 carries the charge info and appId carries pay.key1.
			assertEquals("30000888888801", i.getStringExtra("reser0"));
			assertEquals("300008888888", i.getStringExtra("appId"));
			PaymentMMsmsActivity sms = Robolectric.buildActivity(PaymentMMsmsActivity.class, i).setup().get();
			Host.settle();
			assertTrue(sms.isFinishing());
			assertEquals(paid ? PAID : FAILED, ((TextView) a.findViewById(R.id.content)).getText().toString());
			assertEquals(paid ? "pay success, charge point 1" : "else:2", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void mmInAppBilling() {
		PayDemoActivity a = demo("pay", "MM", "pay.key1", "300008888888", "pay.key2", "KEY",
				"charge.1.info", "30000888888801").get();
		Host.settle();
		assertEquals("MM init finished", ShadowLog.getLogsForTag("IAPHandler").get(0).msg);
		assertEquals(FAILED, pay1(a));
		Purchase.setPaid(true);
		assertEquals(PAID, pay1(a));
	}

	@Test
	public void unknownChargePointAndFailedInitFail() {
		// A holder the callback can write to.
		final String[][] got = new String[1][];
		PaymentCb cb = new PaymentCb() {
			@Override
			public void PaymentResult(int result, String[] data) {
				got[0] = data;
				assertEquals(2, result);
			}
		};
		demo();
		PaymentJoy.getInstance(cb).startCharge(new PaymentParam(99));
		// Point 99 is not configured, so the charge fails at once with only its index.
		assertEquals(Arrays.asList("99", "", "", ""), Arrays.asList(got[0]));
		// A China Mobile appKey without three parts fails initPay, so charges fail at once.
		demo("pay.key2", "HappyBubble");
		PaymentJoy.getInstance(cb).startCharge(new PaymentParam(1));
		assertEquals(Arrays.asList("1", "", "", ""), Arrays.asList(got[0]));
	}

	@Test
	public void lifecycleReachesThePayPath() {
		RecordingPay.calls.clear();
		ActivityController<PayDemoActivity> c = demo("pay", "RecordingPay", "pay.key1", "k1", "pay.key2", "k2");
		c.get().findViewById(R.id.icon).performClick();
		// Pausing reaches the pay path with no call; only stop and destroy do.
		c.pause().stop().destroy();
		// initPay runs at create with the context and both keys, before doStart; the icon click
		// sends the Pay.
		assertEquals(Arrays.asList("initPay PayDemoActivity k1 k2", "doStart", "Pay 228 false,002 2 [0, 6]",
				"doStop", "doDestroy"), RecordingPay.calls);
	}
}

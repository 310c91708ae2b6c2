package com.telrelix.PaymentSdkV2.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obtalor.happybubble.Host;
import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.cmgame.billing.api.GameInterface;

/** The rules of the pay adapters, driven with a recording callback. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
	private final List<String> results = new ArrayList<String>();
	private final PaymentInnerCb cb = new PaymentInnerCb() {
		@Override
		public void InnerResult(int result, ArrayList<String> params) {
			// Recorded as result and params, for example "2 [2, , , ]".
			results.add(result + " " + params);
		}
	};

	private static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void notPaid() {
		GameInterface.setPaid(false);
	}

	@Test
	public void chinaMobileOneTimeItemAndBadIndex() {
		PaymentCMG cmg = new PaymentCMG();
		// The key needs three comma-separated parts; two make initPay fail.
		assertFalse(cmg.initPay(host(), "1", "game,provider", cb));
		assertTrue(cmg.initPay(host(), "1", "game,provider,tel", cb));
		cmg.Pay("228", "false,ONCE", "2", "0", "6");
		Host.settle();
		GameInterface.setPaid(true);
		// A paid charge reports 1 with the index and the last reserve: [2, 6, , ].
		cmg.Pay("228", "false,ONCE", "2", "0", "6");
		Host.settle();
		GameInterface.setPaid(false);
		// Already activated: success at once, without billing.
		cmg.Pay("228", "false,ONCE", "2", "0", "6");
		cmg.Pay("228", "true,MANY", "3", "0", "1");
		Host.settle();
		// No index: failure with the previous index, and a toast.
		cmg.Pay("228", "true,MANY", null, "0", "1");
		// Unpaid charges report 2 with only the index, and the index with no item is the previous
		// one, 3.
		assertEquals(Arrays.asList("2 [2, , , ]", "1 [2, 6, , ]", "1 [2, 6, , ]", "2 [3, , , ]", "2 [3, , , ]"), results);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qihooErrorCodes() {
		Payment360 p = new Payment360();
		p.initPay(host(), "cp", "channel", cb);
		Payment360.chargeid = "1";
		Payment360.price1 = "2";
		for (String code : new String[] {"0", "1", "-1", "-2,error_msg:x", "-2", "7"}) {
			// Six codes give five results. Only "0" succeeds, carrying chargeid and price1, and
			// one of the others reports nothing.
			p.mPayCallback.onFinished("{error_code:" + code + "}");
		}
		assertEquals(Arrays.asList("1 [1, 2, , ]", "2 [1, , , ]", "2 [1, , , ]", "2 [1, , , ]", "2 [1, , , ]"), results);
	}

	@Test
	public void baiduCodesDataChoiceAndCrossedKeys() throws Exception {
		PaymentBaidu p = new PaymentBaidu();
		// initPay(context, appkey, appid, cb) stores its keys crossed: the first ends as the MM app id.
		p.initPay(host(), "300001", "KEY", cb);
		Field appid = PaymentBaidu.class.getDeclaredField("m_appid");
		appid.setAccessible(true);
		assertEquals("300001", appid.get(p));
		p.Pay("228", "p1!a!b!c!30000101!GB1!2", "1", "0", "2");
		Host.settle();
		// Info "p1!a!b!c!30000101!GB1!2" chooses the MM data only.
		assertTrue(ShadowLog.getLogsForTag("DKPlatform").get(0).msg.endsWith("mdo=false mm=true gb=false"));
		for (int code : new int[] {3010, 3012, 3015, 9}) {
			p.RechargeCallback.onResponse("{function_status_code:" + code + "}");
		}
		// Failures report 2 with empty params; the success carries index 1 and price 2.
		assertEquals(Arrays.asList("2 [, , , ]", "1 [1, 2, , ]", "2 [, , , ]", "2 [, , , ]", "2 [, , , ]"), results);
	}

	@Test
	public void eGameWithoutIndexReportsNothing() {
		PaymentCT31 p = new PaymentCT31();
		p.initPay(host(), "cp", "channel", cb);
		p.Pay("228", "tool1,金币", null, "0", "2");
		Host.settle();
		// A null index here reports nothing at all, where China Mobile reports a failure.
		assertEquals(0, results.size());
	}
}

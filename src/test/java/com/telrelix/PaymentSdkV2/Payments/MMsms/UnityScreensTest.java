package com.telrelix.PaymentSdkV2.Payments.MMsms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrelix.PaymentSdkV2.Logo.MMViewLogo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The Unity-hosted screens. */
@RunWith(RobolectricTestRunner.class)
public class UnityScreensTest {

	/**
	 * Collects the messages logged under one tag, in order, so a whole call sequence can be
	 * compared as one string.
	 */
	private static List<String> log(String tag) {
		List<String> l = new ArrayList<String>();
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) {
			l.add(i.msg);
		}
		return l;
	}

	@Test
	public void mmSmsInitFromKeyFileAndExitState() {
		ActivityController<PaymentMMysActivity> c = Robolectric.buildActivity(PaymentMMysActivity.class).setup();
		// Runs the work posted to the main looper, so the calls made after setup are logged before
		// the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[setAppInfo 300008888888, smsInit 100]", log("SMSPurchase").toString());
		c.pause();
		// While isexit is true the pause logs no onPause, which is why the expected list ends with
		// onResume.
		MMViewLogo.isexit = true;
		c.resume().pause();
		// Reset before asserting, so the static flag does not carry into other tests even if the
		// check fails.
		MMViewLogo.isexit = false;
		assertEquals("[onResume PaymentMMysActivity, onPause PaymentMMysActivity, onResume PaymentMMysActivity]",
				log("MobileAgent").toString());
	}

	@Test
	public void aipaiAttachesToInvoker() {
		Robolectric.buildActivity(PaymentaipaiActivity.class).setup().pause().destroy();
		assertEquals("[initialize gameid=5326 SNS=31, attachActivity PaymentaipaiActivity, detachActivity, terminate]",
				log("Invoker").toString());
	}
}

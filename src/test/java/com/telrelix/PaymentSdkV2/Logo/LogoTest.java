package com.telrelix.PaymentSdkV2.Logo;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtalor.happybubble.Host;
import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExitGameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The exit screens (cancelled: confirming ends the process) and the start logos. */
@RunWith(RobolectricTestRunner.class)
public class LogoTest {

	private static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static SparseArray<Logos> logos(String... specs) {
		SparseArray<Logos> l = new SparseArray<Logos>();
		for (int i = 0; i < specs.length; i++) {
			// Keys start at 1, following the order of the specs.
			l.put(i + 1, new Logos(specs[i]));
		}
		return l;
	}

	private static AlertDialog cancelLatest() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		// The negative button is cancel; settling runs what the click posts.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		return d;
	}

	@Test
	public void exitScreensCancel() {
		Activity a = host();
		DXViewLogo dx = new DXViewLogo();
		dx.setLogo("0", "", logos());
		dx.showLoge(a);
		cancelLatest();
		// Reserve "0" cancelled leaves 0.
		assertEquals(0, DXViewLogo.getIsSUC());
		// Any other reserve: its own dialog, which may be shown again once cancelled.
		dx.setLogo("1", "", logos());
		dx.showLoge(a);
		AlertDialog own = cancelLatest();
		assertEquals("是否确定退出？", shadowOf(own).getMessage().toString());
		assertFalse(own.isShowing());
		dx.showLoge(a);
		// Shown again, it gives a new dialog rather than reusing the cancelled one.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != own);

		MMViewLogo mm = new MMViewLogo();
		mm.setLogo("0", "", logos());
		mm.showLoge(a);
		assertFalse(cancelLatest().isShowing());
		assertFalse(MMViewLogo.isexit);

		// Any other reserve: the game-center exit dialog.
		Global.gameContext = a;
		CMViewLogo cm = new CMViewLogo();
		cm.setLogo("1", "", logos());
		cm.showLoge(a);
		Host.settle();
		Dialog d = ShadowDialog.getLatestDialog();
		Global.gameContext = null;
		assertTrue(d instanceof ExitGameDialog && d.isShowing());
		d.dismiss();
	}

	@Test
	public void startLogosInTurnOverTheWindow() {
		PackageInfo center = new PackageInfo();
		center.packageName = "com.vivo.game";
		Activity a = host();
		// The package is installed before showLoge so the logo finds it on the device.
		shadowOf(a.getPackageManager()).installPackage(center);
		touchImgViewLogo logo = new touchImgViewLogo();
		logo.setLogo("assets/logo/start_logo.png", "assets/logo/start_gamecenter.png",
				logos("255,255,255,1500", "255,204,0,1000"));
		logo.showLoge(a);
		ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
		// The logo layout is the last child added to the decor view.
		LinearLayout layout = (LinearLayout) decor.getChildAt(decor.getChildCount() - 1);
		assertNotNull(((ImageView) layout.getChildAt(0)).getDrawable());
		assertEquals(Color.WHITE, ((ColorDrawable) layout.getBackground()).getColor());
		ShadowLooper.idleMainLooper(1500, MILLISECONDS);
		assertEquals(Color.rgb(255, 204, 0), ((ColorDrawable) layout.getBackground()).getColor());
		assertEquals(View.VISIBLE, layout.getVisibility());
		ShadowLooper.idleMainLooper(1000, MILLISECONDS);
		assertEquals(View.GONE, layout.getVisibility());
	}

	@Test
	public void beginLogoScreen() {
		Activity a = host();
		touchImgViewLogo11 logo = new touchImgViewLogo11();
		logo.setLogo("", "", logos());
		logo.showLoge(a);
		// With no logo entries, no screen is started.
		assertNull(shadowOf(a).getNextStartedActivity());
		logo.setLogo("", "", logos("0,0,0,100"));
		logo.showLoge(a);
		Intent i = shadowOf(a).getNextStartedActivity();
		BeginLogo b = Robolectric.buildActivity(BeginLogo.class, i).setup().get();
		ImageView v = (ImageView) ((ViewGroup) b.findViewById(android.R.id.content)).getChildAt(0);
		// begin_logo's colour and time come from the configuration.
		assertEquals(Color.WHITE, ((ColorDrawable) v.getBackground()).getColor());
		assertNotNull(v.getDrawable());
		ShadowLooper.idleMainLooper(1000, MILLISECONDS);
		assertFalse(b.isFinishing());
		ShadowLooper.idleMainLooper(1000, MILLISECONDS);
		// It ends after more than 1000 ms and no later than 2000 ms, not after the spec's 100 ms.
		assertTrue(b.isFinishing());
	}
}

package com.obtalor.happybubble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.paydemo.PayDemoActivity;
import com.telrelix.gamecenter.sdk.offline.demo.MainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example: `mvn -q test -Dtest=Start -Dscreen=game|pay|maintest` launches that screen as Android
 * would and prints what it shows, the log and the game's native calls.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// Prints the entries logged before the stream was set; later ones go straight to
		// System.out.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		ShadowLog.stream = System.out;
		// Before the activity is built, so the requests it sends on start reach the local server.
		Host.serve();
		// Any value other than pay or maintest starts the game.
		String screen = System.getProperty("screen", "game");
		Class<? extends Activity> cls = "pay".equals(screen) ? PayDemoActivity.class
				: "maintest".equals(screen) ? MainTest.class : GameActivity.class;
		Activity activity = Robolectric.buildActivity(cls).setup().get();
		Host.settle();
		System.out.println("== screen " + cls.getName());
		print(activity.getWindow().getDecorView());
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Dismissed dialogs are skipped.
			if (d.isShowing()) {
				System.out.println("== dialog " + d.getClass().getName());
				print(d.getWindow().getDecorView());
			}
		}
		// Drains the started-activity queue, printing each intent once.
		for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
			System.out.println("== started " + i);
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("== toast " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(View v) {
		// A view that is not visible is skipped along with all its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty text is not printed.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}

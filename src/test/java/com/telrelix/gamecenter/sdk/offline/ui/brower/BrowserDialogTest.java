package com.telrelix.gamecenter.sdk.offline.ui.brower;

import static com.telrelix.gamecenter.sdk.offline.demo.MainTestButtonsTest.find;
import static com.telrelix.gamecenter.sdk.offline.demo.MainTestButtonsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.obtalor.happybubble.Host;
import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserDialogTest {

	/**
	 * Also asserts that the latest dialog is the one BrowserDialog.instance points to, so a
	 * second, stray dialog fails here.
	 */
	private static String page() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertSame(d, BrowserDialog.instance);
		return shadowOf(find(top(d), WebView.class)).getLastLoadedUrl();
	}

	/** A game-centre page with its values in the browser dialog; closeCurrentDialog closes it. */
	@Test
	public void pagesOpenWithTheirValuesAndClose() {
		Global.gameContext = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		SdkAPI.openCenter("k1", "d1");
		Host.settle();
		String url = page();
		// Only the prefix is fixed; the query values are checked by presence, so their order may
		// change.
		assertTrue(url, url.startsWith("http://127.0.0.1:18088/center?") && url.contains("isScore=2") && url.contains("key=k1")
				&& url.contains("data="));
		// Kept before closing, since BrowserDialog.instance is null afterwards.
		Dialog d = BrowserDialog.instance;
		SdkAPI.closeCurrentDialog();
		assertFalse(d.isShowing());
		assertNull(BrowserDialog.instance);

		// A second page opens after the first closed, so the cleared instance does not block a new
		// dialog.
		SdkAPI.showKefu();
		Host.settle();
		assertEquals("http://127.0.0.1:18088/bear/kefu", page());
	}
}

package com.telrelix.gamecenter.sdk.offline.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.obtalor.happybubble.Host;
import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.handler.CrashHandler;

import gamecenter.GameCenterServer;

import java.io.File;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorLogBizTest {
	private GameCenterServer server;
	private Activity activity;
	private File dir;

	@Before
	public void setUp() {
		server = Host.serve();
		// The logs live under external storage, which must read as mounted for them to be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Global.gameContext = activity;
		Global.appId = 1151;
		dir = new File(Environment.getExternalStorageDirectory(), ".telrelix/error/log");
	}

	/** An uncaught crash is written to a log file; sendErrorLog uploads it and deletes it on status 1. */
	@Test
	public void crashIsRecordedThenUploaded() throws Exception {
		// Kept and restored afterwards, because CrashHandler.init replaces the process-wide
		// default handler.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		CrashHandler.getInstance().init(activity.getApplicationContext());
		Thread crashing = new Thread(new Runnable() {
			public void run() {
				throw new IllegalStateException("bubble burst");
			}
		});
		crashing.start();
		// join() makes sure the handler has finished writing the log before the directory is
		// listed.
		crashing.join();
		Thread.setDefaultUncaughtExceptionHandler(before);
		File[] logs = dir.listFiles();
		assertEquals(1, logs.length);
		// The pattern is appId_channel_version_time, with time as a four-digit year and five
		// two-digit fields, for example 1151_1000000_1_YYYY-MM-DD-hh-mm-ss.log.
		assertTrue(logs[0].getName(), logs[0].getName().matches("1151_1000000_1_\\d{4}(-\\d\\d){5}\\.log"));

		ErrorLogBiz.getInstance().sendErrorLog(activity);
		Host.settle();
		assertEquals(0, dir.listFiles().length);
		JSONArray uploaded = server.log("error");
		assertTrue(uploaded.getJSONObject(uploaded.length() - 1).getString("errorData").contains("bubble burst"));
	}

	/** A name not of the form appId_channel_version_time is deleted unsent; a log the server refuses is kept. */
	@Test
	public void badNamesAreDroppedAndRefusedLogsKept() throws Exception {
		Global.appId = 999; // an app the server does not know
		SdkAPI.recordErrorLog("refused");
		// This name does not match the pattern, so sendErrorLog deletes it without sending it.
		assertTrue(new File(dir, "broken.log").createNewFile());
		int uploaded = server.log("error").length();
		ErrorLogBiz.getInstance().sendErrorLog(activity);
		Host.settle();
		assertFalse(new File(dir, "broken.log").exists());
		// Only the log the server refused is left.
		assertEquals(1, dir.listFiles().length);
		// The server stored nothing new during this send.
		assertEquals(uploaded, server.log("error").length());
	}
}

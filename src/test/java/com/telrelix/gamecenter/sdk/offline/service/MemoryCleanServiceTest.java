package com.telrelix.gamecenter.sdk.offline.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.obtalor.happybubble.Host;
import com.telrelix.gamecenter.sdk.offline.Global;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemoryCleanServiceTest {

	/**
	 * Only the package name is checked below, in the "clean ==> <package>" log line; the class
	 * part is arbitrary.
	 */
	private static RunningServiceInfo running(String pkg) {
		RunningServiceInfo info = new RunningServiceInfo();
		info.service = new ComponentName(pkg, pkg + ".Sync");
		return info;
	}

	/** The service, started, stops the other apps' services (with root or without) and says so. */
	@Test
	public void startedServiceCleansOtherApps() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Global.gameContext = game;
		ActivityManager am = (ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE);
		// The game's own package is listed too, so the one-line check below shows that it is left
		// out of the clean.
		shadowOf(am).setServices(Arrays.asList(running("com.other.app"), running(game.getPackageName())));
		// Snapshot taken before the service starts, so the su shell it opens can be told apart
		// from any older child process.
		Set<ProcessHandle> before = ProcessHandle.current().children().collect(Collectors.toSet());
		ServiceController<MemoryCleanService> service = Robolectric.buildService(MemoryCleanService.class,
				new Intent(game, MemoryCleanService.class)).create().startCommand(0, 1);
		Host.settle();
		assertEquals("清理内存成功", ShadowToast.getTextOfLatestToast());
		StringBuilder cleaned = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MemoryClean")) {
			cleaned.append(item.msg).append('\n');
		}
		assertTrue(cleaned.toString(), cleaned.toString().startsWith("clean ==> com.other.app"));
		// Exactly one line: com.other.app only, never the game itself.
		assertEquals(cleaned.toString(), 1, cleaned.toString().split("\n").length);

		ProcessHandle[] shell = ProcessHandle.current().children().filter(p -> !before.contains(p)).toArray(ProcessHandle[]::new);
		assertEquals(1, shell.length); // the su shell the service opened
		service.destroy();
		// get throws TimeoutException if the shell is still alive after 5 seconds, which fails the
		// test.
		shell[0].onExit().get(5, TimeUnit.SECONDS); // goes with the service
	}
}

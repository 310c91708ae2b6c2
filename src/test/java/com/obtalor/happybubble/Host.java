package com.obtalor.happybubble;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrelix.gamecenter.sdk.offline.biz.ActivityBiz;
import com.telrelix.gamecenter.sdk.offline.config.Constants;

import java.lang.reflect.Field;

import gamecenter.GameCenterServer;

/**
 * What the host does for the tests and the start example: lets the app's worker threads finish and runs
 * what they post to the main looper.
 */
public final class Host {

	/**
	 * Starts the stand-in game-centre server (127.0.0.1:18088, the app's GAMECENTER_SERVER) and sends the JVM's
	 * requests for outside hosts to it as their HTTP proxy, so no request leaves this machine.
	 */
	public static GameCenterServer serve() {
		GameCenterServer server = GameCenterServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(GameCenterServer.PORT));
		return server;
	}

	/**
	 * What a new process would start with: no ad counts, and no ActivityBiz singleton holding an
	 * earlier test's activity (and its "reward" preferences).
	 */
	public static void freshProcess() throws Exception {
		Constants.positionMap = null;
		Field instance = ActivityBiz.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Runs the main looper until no worker thread of the app ("Thread-n") is alive and nothing is queued. */
	public static void settle() {
		// Gives up after 10 s, without error, so a worker that never ends cannot hang the run.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Idles first, because workers may be waiting on tasks queued for the main looper.
			shadowOf(Looper.getMainLooper()).idle();
			// Both must hold together, since a finishing worker may still post to the looper.
			if (!workersAlive() && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static boolean workersAlive() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Only default-named threads count; work on threads with other names is not waited
			// for.
			if (t.isAlive() && t.getName().matches("Thread-\\d+")) {
				return true;
			}
		}
		return false;
	}
}

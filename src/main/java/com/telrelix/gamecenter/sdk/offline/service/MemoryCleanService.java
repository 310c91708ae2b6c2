/*
 * Runs a one-shot memory clean each time the service is started. onCreate opens a "su" shell that
 * lives until onDestroy. Each start command spawns a thread that sends "id" to that shell to
 * decide whether root is available. With root, the thread force-stops the package of every running
 * service belonging to another package by writing "am force-stop" to the shell; without root, it
 * stops those services and kills their packages' background processes through ActivityManager.
 * Either way it then posts a message to a main-looper handler that shows a toast on
 * Global.gameContext.
 */
package com.telrelix.gamecenter.sdk.offline.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.Global;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public class MemoryCleanService extends Service {

	/**
	 * Shell shared by isRoot and cleanWithRoot, which are synchronized so their writes and line
	 * reads on its streams cannot interleave across start threads; stays null if exec failed,
	 * making isRoot return false.
	 */
	private Process process;
	private static final String TAG = "MemoryClean";
	private static final int SHOW_TOAST = 1;
	/**
	 * Static and created lazily by getHandler, so one handler serves every instance of the
	 * service.
	 */
	private static Handler mHandler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// If su cannot be executed this throws and process remains null, which routes every
			// clean to the non-root path.
			process = Runtime.getRuntime().exec("su");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (process != null) {
			process.destroy();
		}
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A sticky restart with no pending start delivers a null intent, so such a restart
				// cleans nothing and shows no toast.
				if (intent != null) {
					if (isRoot()) {
						cleanWithRoot(getApplicationContext().getPackageName());
					} else {
						cleanWithoutRoot(getApplicationContext()
								.getPackageName());
					}
					// Sent after either clean path returns, whether or not any package was
					// actually stopped.
					getHandler().sendEmptyMessage(SHOW_TOAST);
				}
			}
		}).start();
		return Service.START_STICKY;
	}

	/**
	 * ===============进行一键清理操作==================
	 */
	private void cleanWithoutRoot(String packageName) {
		try {
			ActivityManager activityManager = (ActivityManager) getApplicationContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Asks for at most 1000 running services; entries from this app's own package are
			// skipped so the app does not stop itself.
			final List<RunningServiceInfo> infos2 = activityManager
					.getRunningServices(1000);
			for (RunningServiceInfo rsinfo : infos2) {
				if (!packageName.equals(rsinfo.service.getPackageName())) {
					// Per-service try lets one failed stop or kill leave the rest of the loop
					// running.
					try {
						stopService(new Intent().setComponent(rsinfo.service));
						activityManager.killBackgroundProcesses(rsinfo.service
								.getPackageName());
						Log.i(TAG, "clean ==> " + rsinfo.service.getPackageName());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	private synchronized void cleanWithRoot(String packageName) {
		try {
			ActivityManager activityManager = (ActivityManager) getApplicationContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			final List<RunningServiceInfo> infos2 = activityManager
					.getRunningServices(1000);
			for (RunningServiceInfo rsinfo : infos2) {
				if (!packageName.equals(rsinfo.service.getPackageName())) {
					try {
						// 进行清理操作
						DataOutputStream os = new DataOutputStream(
								process.getOutputStream());
						DataInputStream osRes = new DataInputStream(
								process.getInputStream());
						// Writing "id" after the force-stop and reading one line makes the loop
						// wait for shell output before moving to the next package.
						os.writeBytes("am force-stop "
								+ rsinfo.service.getPackageName() + "\n");
						os.writeBytes("id\n");
						os.flush();
						String currUid = osRes.readLine();
						Log.i(TAG, "clean ==> " + rsinfo.service.getPackageName() + " Uid ==> " + currUid);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ================判断是否有root权限================
	 */
	private synchronized boolean isRoot() {
		try {
			if (process != null) {
				DataOutputStream os = new DataOutputStream(
						process.getOutputStream());
				DataInputStream osRes = new DataInputStream(
						process.getInputStream());
				if (os != null && osRes != null) {
					os.writeBytes("id\n");
					os.flush();
					// 超级用户的UID为0
					String currUid = osRes.readLine();
					boolean exitSu = false;
					// A null or empty reply means no shell output, so root is treated as absent.
					if (TextUtils.isEmpty(currUid)) {
						exitSu = false;
					} else if (currUid.contains("uid=0") || currUid.contains("root")) {
						// For example "uid=0(root) gid=0(root)" matches, while "uid=10085(u0_a85)"
						// contains neither "uid=0" nor "root" and gives false.
						exitSu = true;
					} 
					return exitSu;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private static Handler getHandler() {
		if (mHandler == null) {
			// Bound to the main looper because the clean runs on a worker thread and the toast
			// must be shown from the UI thread.
			mHandler = new Handler(Looper.getMainLooper()) {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case SHOW_TOAST:
						Toast.makeText(Global.gameContext, "清理内存成功", Toast.LENGTH_SHORT)
								.show();
						break;

					default:
						break;
					}
				}
			};
		}
		return mHandler;
	}

}

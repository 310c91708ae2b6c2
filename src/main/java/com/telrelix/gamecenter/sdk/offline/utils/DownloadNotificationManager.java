package com.telrelix.gamecenter.sdk.offline.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.models.DownloadModel;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads packages into PathConfig.PATH_DOWNLOAD_APP on a worker thread, with a notification, and opens the
 * installer when done.
 */
public class DownloadNotificationManager {
	/** the download was started */
	public static final int STATUS_STARTED = 1;
	/** the package was downloaded already: the installer is opened */
	public static final int STATUS_INSTALL = 3;
	/** the package is being downloaded */
	public static final int STATUS_DOWNLOADING = 4;

	private static DownloadNotificationManager instance = null;
	private Context context;
	private final Set<String> running = Collections.synchronizedSet(new HashSet<String>());

	public static DownloadNotificationManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadNotificationManager();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public int addDownloadTask(final DownloadModel model) {
		final File apk = new File(PathConfig.PATH_DOWNLOAD_APP, FileUtil.getFileNameFromDownloadUrl(model.downUrl));
		if (running.contains(model.downUrl)) {
			return STATUS_DOWNLOADING;
		}
		if (apk.isFile()) {
			SysCaller.callInstall(context, apk);
			return STATUS_INSTALL;
		}
		running.add(model.downUrl);
		showNotification(model, "正在下载", true);
		new Thread() {
			public void run() {
				File part = new File(apk.getPath() + ".part");
				boolean done = HttpClientUtil.download(model.downUrl, part) && part.renameTo(apk);
				running.remove(model.downUrl);
				showNotification(model, done ? "下载完成" : "下载失败", false);
				if (done) {
					SysCaller.callInstall(context, apk);
				}
			}
		}.start();
		return STATUS_STARTED;
	}

	private void showNotification(DownloadModel model, String text, boolean ongoing) {
		Notification notification = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(model.name).setContentText(text).setOngoing(ongoing).setProgress(0, 0, ongoing).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(model.id, notification);
	}
}

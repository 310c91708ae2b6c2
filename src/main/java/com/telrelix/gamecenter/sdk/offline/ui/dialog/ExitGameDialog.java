package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.listener.OnExitGameListener;
import com.telrelix.gamecenter.sdk.offline.models.DownloadModel;
import com.telrelix.gamecenter.sdk.offline.models.ExitApp;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.SDKGameboxToast;
import com.telrelix.gamecenter.sdk.offline.utils.DownloadNotificationManager;
import com.telrelix.gamecenter.sdk.offline.utils.HttpClientUtil;
import com.telrelix.gamecenter.sdk.offline.utils.ImageDownloader;
import com.telrelix.gamecenter.sdk.offline.utils.SysCaller;

import java.util.ArrayList;

/**
 * Asks whether to leave the game and shows the apps ExitAppBiz loaded: the featured one
 * (Constants.impApp, when Constants.isShow) and the others (Constants.appList). Choosing an app
 * opens it when it is installed, else downloads it. Without a listener, confirming finishes the
 * activity and ends the process.
 */
public class ExitGameDialog extends ConfirmInfoDialog {
	private OnExitGameListener listener = null;
	private ImageDownloader downloader = null;
	private Handler mHandler = new Handler();

	public ExitGameDialog(Context context, OnExitGameListener listener) {
		super(context, "确定要退出游戏吗？");
		this.listener = listener;
		this.downloader = new ImageDownloader(context);
		setTitle("退出游戏");
		if (Constants.isShow && Constants.impApp != null) {
			// The featured app takes half of the panel's short side; each other app takes a fifth,
			// all in one row.
			llContent.addView(appView(Constants.impApp, curWidth / 2));
		}
		ArrayList<ExitApp> apps = Constants.appList;
		if (apps != null && apps.size() > 0) {
			LinearLayout llApps = new LinearLayout(context);
			llApps.setGravity(Gravity.CENTER_HORIZONTAL);
			for (ExitApp app : apps) {
				llApps.addView(appView(app, curWidth / 5));
			}
			llContent.addView(llApps);
		}
	}

	/** The app's picture, loaded on a worker thread; a click opens or downloads the app. */
	private View appView(final ExitApp app, int size) {
		final ImageView iv = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(getWidth(10), getWidth(10), getWidth(10), getWidth(10));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		iv.setLayoutParams(params);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setContentDescription(app.getName());
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openApp(app);
			}
		});
		// The image loads off the main thread, and the handler, made with the dialog, sets it on
		// the dialog's thread. A null bitmap leaves the view blank.
		new Thread() {
			public void run() {
				final Bitmap bitmap = downloader.getPic(app.getImage());
				if (bitmap != null) {
					mHandler.post(new Runnable() {
						public void run() {
							iv.setImageBitmap(bitmap);
						}
					});
				}
			}
		}.start();
		return iv;
	}

	private void openApp(ExitApp app) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.getPkname());
		// The app is opened only when it is installed and has a launch intent; otherwise it is
		// downloaded.
		if (SysCaller.isInstall(context, app.getPkname()) && intent != null) {
			context.startActivity(intent);
			return;
		}
		DownloadModel mode = new DownloadModel();
		mode.downloadType = 0;
		mode.downUrl = HttpClientUtil.getUrl(context, app.getUrl());
		// Each app gets its own task id; index 2, for example, gives 1004.
		mode.id = 1002 + app.getIndex();
		mode.name = app.getName();
		mode.pkgname = app.getPkname();
		int status = DownloadNotificationManager.getInstance(context).addDownloadTask(mode);
		// STATUS_INSTALL shows no toast; any status other than downloading is taken as a new
		// download.
		if (status == DownloadNotificationManager.STATUS_DOWNLOADING) {
			SDKGameboxToast.getInstance(context).show("正在下载~,请稍等！");
		} else if (status != DownloadNotificationManager.STATUS_INSTALL) {
			SDKGameboxToast.getInstance(context).show("开始下载~,请稍等！");
		}
	}

	protected void onConfirm() {
		if (listener != null) {
			listener.onExit();
		} else {
			// Without a listener the SDK ends the game itself: it finishes the activity when the
			// context is one, then ends the process.
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
			System.exit(0);
		}
	}

	/**
	 * Without a listener, cancelling only closes the dialog.
	 */
	protected void onCancel() {
		if (listener != null) {
			listener.onCancel();
		}
	}
}

package com.telrelix.gamecenter.sdk.offline.utils;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.models.DownloadModel;

public class DownloadNotificationManager {

	public static DownloadNotificationManager getInstance(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public int addDownloadTask(DownloadModel model) {
		throw new UnsupportedOperationException("issue 3");
	}
}

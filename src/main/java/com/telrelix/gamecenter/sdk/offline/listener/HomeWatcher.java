package com.telrelix.gamecenter.sdk.offline.listener;

import android.content.Context;

public class HomeWatcher {

	public interface OnHomePressedListener {
		public void onHomePressed();

		public void onHomeLongPressed();
	}

	public HomeWatcher(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		throw new UnsupportedOperationException("issue 3");
	}

	public void startWatch() {
		throw new UnsupportedOperationException("issue 3");
	}

	public void stopWatch() {
		throw new UnsupportedOperationException("issue 3");
	}
}

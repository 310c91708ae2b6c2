package com.telrelix.gamecenter.sdk.offline.utils;

import android.widget.AbsListView;

/**
 * Follows a list's scrolling: getHideCount is the adapter position of the first visible row.
 */
public class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	private int hideCount = 0;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		hideCount = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public int getHideCount() {
		return hideCount;
	}
}

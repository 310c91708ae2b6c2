package com.telrelix.gamecenter.sdk.offline.utils;

public class LoadMoreScrollListener {

	public int getHideCount() {
		throw new UnsupportedOperationException("issue 3");
	}
}

package com.telrelix.gamecenter.sdk.offline.models;

public class UserMsg {

	public UserMsg() {
		throw new UnsupportedOperationException("issue 3");
	}

	public void saveUserMsg(int msgId) {
		throw new UnsupportedOperationException("issue 3");
	}
}

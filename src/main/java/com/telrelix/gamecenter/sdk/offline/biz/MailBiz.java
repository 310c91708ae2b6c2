package com.telrelix.gamecenter.sdk.offline.biz;

import com.telrelix.gamecenter.sdk.offline.models.Mail;

import java.util.ArrayList;

public class MailBiz {

	public static MailBiz getInstance() {
		throw new UnsupportedOperationException("issue 3");
	}

	public ArrayList<Mail> getMailList(String token) {
		throw new UnsupportedOperationException("issue 3");
	}

	public int getNeverReadMailNum() {
		throw new UnsupportedOperationException("issue 3");
	}
}

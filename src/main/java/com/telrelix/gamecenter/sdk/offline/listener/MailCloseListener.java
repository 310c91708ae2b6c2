package com.telrelix.gamecenter.sdk.offline.listener;

/**
 * MailDialog's dismiss listener calls this with MailBiz's count of never-read mails.
 */
public interface MailCloseListener {
	/**
	 * @param count unread mails left when the mail dialog closes
	 */
	public void onClose(int count);
}

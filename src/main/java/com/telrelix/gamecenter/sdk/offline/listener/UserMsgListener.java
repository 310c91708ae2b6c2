package com.telrelix.gamecenter.sdk.offline.listener;

/**
 * Same shape as MailCloseListener, but for the user message dialog.
 */
public interface UserMsgListener {
	/**
	 * @param count unread user messages left when the message dialog closes
	 */
	public void onClose(int count);
}

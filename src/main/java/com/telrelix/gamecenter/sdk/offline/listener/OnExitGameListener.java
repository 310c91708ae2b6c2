package com.telrelix.gamecenter.sdk.offline.listener;

/**
 * Listener handed to the exit dialog by SdkAPI.showExitGame. When one is given, it hears the
 * player's choice and the game exits itself on onExit.
 */
public interface OnExitGameListener {
	/** The player confirmed leaving the game. */
	public void onExit();

	/** The player stays in the game. */
	public void onCancel();
}

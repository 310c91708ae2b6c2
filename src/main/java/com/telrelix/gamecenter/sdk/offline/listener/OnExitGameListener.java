package com.telrelix.gamecenter.sdk.offline.listener;

/**
 * Listener handed to the exit dialog by SdkAPI.showExitGame.
 */
public interface OnExitGameListener {
}

package com.telrelix.gamecenter.sdk.offline.models;

import org.json.JSONObject;

/**
 * A player near this one. Nothing reads a nearby player's fields yet, so none are kept.
 */
public class AroundPlayer {

	/**
	 * The JSON is accepted and ignored.
	 */
	public AroundPlayer(JSONObject json) {
	}
}

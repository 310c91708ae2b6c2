package com.telrelix.gamecenter.sdk.offline.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An app recommended on the exit page: {"image","small" (1 = featured)}.
 */
public class ExitApp {
	private String image;
	private int small;
	private int index;

	public ExitApp(JSONObject json) throws JSONException {
		image = json.getString("image");
		small = json.optInt("small", 0);
	}

	public String getImage() {
		return image;
	}

	public int getSmall() {
		return small;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}

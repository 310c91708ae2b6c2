package com.telrelix.gamecenter.sdk.offline.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An app recommended on the exit page: {"name","pkname","url" (its download),"image","small" (1 = featured)}.
 */
public class ExitApp {
	private String name;
	private String pkname;
	private String url;
	private String image;
	private int small;
	private int index;

	/**
	 * image is the only required field. index is not read from the JSON; it stays 0 until setIndex
	 * is called.
	 */
	public ExitApp(JSONObject json) throws JSONException {
		name = json.optString("name", "");
		pkname = json.optString("pkname", "");
		url = json.optString("url", "");
		image = json.getString("image");
		small = json.optInt("small", 0);
	}

	public String getName() {
		return name;
	}

	public String getPkname() {
		return pkname;
	}

	public String getUrl() {
		return url;
	}

	public String getImage() {
		return image;
	}

	public int getSmall() {
		return small;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}

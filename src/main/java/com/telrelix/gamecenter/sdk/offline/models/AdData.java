package com.telrelix.gamecenter.sdk.offline.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An init ad: {"id","type","image","value","pkname","position"}. type: 1 notice, 2 activity,
 * 3 url, 4 pk, 5 market, 6 sale, 7 share. index is the ad's place in its list.
 */
public class AdData {
	private int index;
	private int id;
	private int type;
	private String image;
	private String value;
	private String pkname;
	private int position;

	/**
	 * id and type are required and throw JSONException when missing; the rest default to empty or
	 * 0. index comes from the caller, not the JSON.
	 */
	public AdData(int index, JSONObject json) throws JSONException {
		this.index = index;
		id = json.getInt("id");
		type = json.getInt("type");
		image = json.optString("image", "");
		value = json.optString("value", "");
		pkname = json.optString("pkname", "");
		position = json.optInt("position", 0);
	}

	public int getIndex() {
		return index;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getImage() {
		return image;
	}

	public String getValue() {
		return value;
	}

	public String getPkname() {
		return pkname;
	}

	public int getPosition() {
		return position;
	}
}

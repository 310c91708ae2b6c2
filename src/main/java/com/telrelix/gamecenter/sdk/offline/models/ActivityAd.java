package com.telrelix.gamecenter.sdk.offline.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recharge activity ad: {"id","type" (1 item, 2 discount),"site","title" (HTML),"titleIcon",
 * "giftIcon","content","propIconList" [urls],"propAmountList" [ints]}.
 */
public class ActivityAd {
	private int id;
	private int type;
	private int site;
	private String title;
	private String titleIcon;
	private String giftIcon;
	private String content;
	private List<String> propIconList = new ArrayList<String>();
	private List<Integer> propAmountList = new ArrayList<Integer>();

	/**
	 * id and type are required and throw when absent; the other fields default to 0 or empty.
	 */
	public ActivityAd(Context context, JSONObject json) throws JSONException {
		id = json.getInt("id");
		type = json.getInt("type");
		site = json.optInt("site", 0);
		title = json.optString("title", "");
		titleIcon = json.optString("titleIcon", "");
		giftIcon = json.optString("giftIcon", "");
		content = json.optString("content", "");
		JSONArray icons = json.optJSONArray("propIconList");
		// A missing list leaves it empty. The two lists are read separately, so their lengths can
		// differ, and a non-numeric amount throws.
		for (int i = 0; icons != null && i < icons.length(); i++) {
			propIconList.add(icons.getString(i));
		}
		JSONArray amounts = json.optJSONArray("propAmountList");
		for (int i = 0; amounts != null && i < amounts.length(); i++) {
			propAmountList.add(amounts.getInt(i));
		}
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public int getSite() {
		return site;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleIcon() {
		return titleIcon;
	}

	public String getGiftIcon() {
		return giftIcon;
	}

	public String getContent() {
		return content;
	}

	public List<String> getPropIconList() {
		return propIconList;
	}

	public List<Integer> getPropAmountList() {
		return propAmountList;
	}
}

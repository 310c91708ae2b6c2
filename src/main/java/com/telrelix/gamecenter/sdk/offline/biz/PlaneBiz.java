package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaneBiz {

	public PlaneBiz(Context context) {
		throw new UnsupportedOperationException("issue 3");
	}

	public int getLoginType() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getActionData() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getPacksList() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String updateNickName(String token, String nickname) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getCDKey(String token, String cdkey) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String addRankData(String token, String score) {
		throw new UnsupportedOperationException("issue 3");
	}

	public int getUserMsgList(String token) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String isSendShiWu(String gid, String data, String payLimit, int type, String token) {
		throw new UnsupportedOperationException("issue 3");
	}

	public void addOnlineLog(String token, long loginTime) {
		throw new UnsupportedOperationException("issue 3");
	}

	public JSONObject getGameInfo(String token, String uid) {
		throw new UnsupportedOperationException("issue 3");
	}

	public JSONObject updateLevel(String token, int level) {
		throw new UnsupportedOperationException("issue 3");
	}

	public JSONObject updateVip(String token, int vip) {
		throw new UnsupportedOperationException("issue 3");
	}

	public void addChenJiu(int score) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getChenJiu() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String updateKeyValue(String key, String value) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getAddRank(String token, String type) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getModelConfig(String token, String type) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getRecharge() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getLogInit() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String addScoreByMc(String token, String data) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getScoreList(String token, String type) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String rechargeGoods(String token, String phone, String data) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String addGoods(String token, String data) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getPacks(String token, String cdkey) {
		throw new UnsupportedOperationException("issue 3");
	}

	public boolean getCheckApk() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String putMyReward(String token, String phone) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getRate(String token, String score) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getPuzzlePieces(String token) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String addRechargeLog(String token, String log) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String shareApp(String type) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String birdAd() {
		throw new UnsupportedOperationException("issue 3");
	}

	public String birdBigAd() {
		throw new UnsupportedOperationException("issue 3");
	}

	public boolean isPackageInstalled(String packageName) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String getPkUserCount(String token) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String pkBaomin(String token, String type) {
		throw new UnsupportedOperationException("issue 3");
	}

	public String addPkScore(String token, String score) {
		throw new UnsupportedOperationException("issue 3");
	}

	public JSONArray getAdList() {
		throw new UnsupportedOperationException("issue 3");
	}
}

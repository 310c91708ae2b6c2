/*
 * Fetches the recharge activity ad list from the server and caches its "data" array as a JSON
 * string under "activity_ad" in the "activity_ad_file" preferences. It later rebuilds ActivityAd
 * objects from that cache and shows one of them in an ActivityDialog for a given ad site. The
 * cache persists between sessions, so showInitAdByPosition shows whatever the last successful
 * getActivityData stored; an empty stored string means there is nothing to show. The singleton
 * keeps the Context from the first getInstance call and the preferences handle opened from it.
 */
package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.models.ActivityAd;
import com.telrelix.gamecenter.sdk.offline.net.ActivityNet;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ActivityDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值活动广告的获取与处理业务类
 */
public class ActivityBiz {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ActivityBiz instance = null;

    private Context context = null;

    /**
     * Handle to the ad cache file; opened in the constructor and reopened in getLocalData if it is
     * null.
     */
    private SharedPreferences spf = null;

    /**
     * 构造方法
     * @param ctx
     */
    private ActivityBiz(Context ctx) {
        context = ctx;
        spf = context.getSharedPreferences("activity_ad_file",
                Context.MODE_PRIVATE);
    }

    /**
     * 单例模式取到实例
     * @param ctx
     * @return
     */
    public static ActivityBiz getInstance(Context ctx) {
        // Only the first caller's Context is stored; later calls with another Context still get
        // the instance bound to the first one.
        if (instance == null) {
            instance = new ActivityBiz(ctx);
        }
        return instance;
    }

    /**
     * 获得活动广告数据
     * @param token
     */
    public void getActivityData(String token) {
        try {
            ActivityNet activitynet = new ActivityNet(context);
            JSONObject json = activitynet.getRechargeAD(token);

            // Only a status of 1 with a non-empty "data" array replaces the cache; every other
            // outcome falls through to clearing it.
            if (json != null && json.has("status")) {
                int status = json.getInt("status");
                if (status == 1 && json.has("data")) {
                    JSONArray jsonarray = json.getJSONArray("data");
                    if (jsonarray != null && jsonarray.length() > 0) {
                        Editor spfEditor = spf.edit();
                        spfEditor.putString("activity_ad", jsonarray.toString());
                        // commit writes synchronously, so a getLocalData call right after this
                        // sees the new string.
                        spfEditor.commit();
                        return;
                    }
                }
            }

            // 只有在没读到数据的时候才清空
            Editor spfEditor = spf.edit();
            // Storing an empty string rather than removing the key makes getLocalData take its ""
            // branch and return null.
            spfEditor.putString("activity_ad", "");
            spfEditor.commit();

        } catch (Exception e) {
            e.printStackTrace();
            // 如果哪里出错了，也清空了数据
            Editor spfEditor = spf.edit();
            // A network or parse exception also clears the cache, so ads from an earlier fetch are
            // not shown after a failed refresh.
            spfEditor.putString("activity_ad", "");
            spfEditor.commit();
        }
    }

    /**
     * 获得经过处理的本地数据
     * @return
     */
    public ArrayList<ActivityAd> getLocalData() {
        try {
            if (spf == null) {
                spf = context.getSharedPreferences("activity_ad_file",
                        Context.MODE_PRIVATE);
            }
            String dataStr = spf.getString("activity_ad", "");

            // With no cached data the result is null, not an empty list, so callers must check for
            // null.
            if ("".equals(dataStr)) {
                return null;
            }
            JSONArray jsonarray = new JSONArray(dataStr);

            if (jsonarray != null && jsonarray.length() > 0) {
                ArrayList<ActivityAd> list = new ArrayList<ActivityAd>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    ActivityAd data = new ActivityAd(null, jsonobject);
                    list.add(data);
                }
                return list;
            }
        } catch (Exception e) {
            // Malformed cached JSON is only logged, and the method then returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据广告位展示充值活动广告
     * @param adPosition
     */
    public void showInitAdByPosition(int adPosition) {

        try {
            ArrayList<ActivityAd> list = getLocalData();
            if (list != null && list.size() > 0) {

                // 先把符合条件的放到一个列表里
                ArrayList<Integer> showList = new ArrayList<Integer>();
                // Collects indexes into list for ads whose site equals adPosition and that pass
                // the once-a-day and count checks below.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSite() == adPosition) {
                        // 用下面的作为一次性广告的查询凭证
                        if (list.get(i).getType() == 1) {
                            SharedPreferences spf = context.getSharedPreferences(
                                    "reward", Context.MODE_PRIVATE);
                            String today_reward = spf.getString("today_reward",
                                    "");
                            long time = System.currentTimeMillis();
                            SimpleDateFormat form = new SimpleDateFormat(
                                    "yyyy-MM-dd");
                            String dateStr = form.format(new Date(time));
                            if (today_reward.equals(dateStr)) {
                                String adId = spf.getString("reward_id", "");
                                // 说明今天已经弹过一次了
                                if (adId.contains(list.get(i).getId() + dateStr)) {
                                    continue;
                                }
                            }
                        }
                        // An ad is kept when Constants.positionMap is null, has no entry for the
                        // ad's id, or maps the id to less than 2. A value of 2 or more excludes
                        // the ad.
                        if (Constants.positionMap == null
                                || !Constants.positionMap.containsKey(list
                                .get(i).getId())
                                || Constants.positionMap.get(list.get(i)
                                .getId()) < 2) {
                            showList.add(i);
                        }
                    }
                }

                // Several candidates: Random.nextInt(size) picks one with equal chance. For
                // example, with 3 candidates it picks index 0, 1 or 2 into showList.
                if (showList.size() > 1) {
                    // 随机抽取一个
                    try {
                        new ActivityDialog(context, list.get(showList
                                .get(new Random().nextInt(showList.size())))).show();
                    } catch (Exception e) {
                        // If building or showing the random dialog throws, the first candidate is
                        // tried instead; a second failure goes to the outer catch.
                        e.printStackTrace();
                        // 默认拿第一个
                        new ActivityDialog(context, list.get(showList.get(0)))
                                .show();
                    }
                } else if (showList.size() == 1) {
                    // With no candidate for this site, no dialog is shown.
                    new ActivityDialog(context, list.get(showList.get(0)))
                            .show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

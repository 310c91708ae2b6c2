/*
 * Asks the server, through AroundPlayerNet, for players located near the caller by IP, and turns
 * the "data" array of a status-1 reply into AroundPlayer objects. Each call makes a fresh request;
 * only the Context is kept.
 */
package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.models.AroundPlayer;
import com.telrelix.gamecenter.sdk.offline.net.AroundPlayerNet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 附近用户的获取业务类
 */
public class AroundPlayerBiz {

    private Context context = null;

    /**
     * 构造方法
     * @param ctx
     */
    public AroundPlayerBiz(Context ctx) {
        context = ctx;
    }

    /**
     * 根据IP获取就在附近的玩家
     * @param token
     * @param offset
     * @param limit
     * @return
     */
    public ArrayList<AroundPlayer> getIPUser(String token, String offset, String limit) {

        try {
            AroundPlayerNet aroundplayersnet = new AroundPlayerNet(context);
            // offset and limit are passed on unchanged as strings, for paging.
            JSONObject json = aroundplayersnet.getIPUser(token, offset, limit);
            // The method returns null when the reply is null, lacks "status", has a status other
            // than 1, or has a missing or empty "data" array, and when any exception occurs. A
            // list is returned only if it holds at least one player.
            if (json != null && json.has("status")) {
                int status = json.getInt("status");
                if (status == 1) {
                    if (json.has("data")) {
                        JSONArray jsonarray = json.getJSONArray("data");
                        if (jsonarray != null && jsonarray.length() > 0) {
                            ArrayList<AroundPlayer> list = new ArrayList<AroundPlayer>();
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                AroundPlayer data = new AroundPlayer(jsonobject);
                                list.add(data);
                            }
                            return list;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Sends a record of a game-icon click through PlanNet, using the Context stored by the first
 * getInstance call.
 */
package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.net.PlanNet;

/**
 * 在统计方面添加日志记录的业务操作
 */
public class LogBiz {

    private static LogBiz instance = null;

    private Context mContext = null;

    private LogBiz(Context context) {
        mContext = context;
    }

    /**
     * 保证拿到一个单例的方法
     * @param context
     * @return
     */
    public static LogBiz getInstance(Context context) {
        if (instance == null) {
            instance = new LogBiz(context);
        }
        return instance;
    }

    /**
     * 添加游戏图标被点击的日志
     * @param token
     * @param id
     * @param type
     */
    public void addGameClickLog(String token, int id, int type) {
        PlanNet net = new PlanNet(mContext);
        // A new PlanNet is made for each call and the arguments are passed on unchanged.
        // Exceptions from PlanNet are not caught here.
        net.addGameClickLog(token, id, type);
    }
}

/*
 * Fetches the exit-page game recommendations through PlanNet.getAppQuit and publishes them through
 * static fields of Constants. isShow is set from "switch", the featured app goes into impApp, and
 * the others go into appList with their position as index. Each app's image download is started
 * through the shared ImageDownloader as that app is parsed.
 */
package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.models.ExitApp;
import com.telrelix.gamecenter.sdk.offline.net.PlanNet;
import com.telrelix.gamecenter.sdk.offline.utils.ImageDownloader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 退出页推荐游戏的获取以及显示业务类
 */
public class ExitAppBiz {

    private static ExitAppBiz instance = null;

    private Context context = null;

    private ImageDownloader downloader = null;

    /**
     * 构造方法
     * @param ctx
     */
    private ExitAppBiz(Context ctx) {
        context = ctx;
        downloader = new ImageDownloader(context);
    }

    /**
     * 单例模式取到实例
     * @param ctx
     * @return
     */
    public static ExitAppBiz getInstance(Context ctx) {
        if (instance == null) {
            instance = new ExitAppBiz(ctx);
        }
        return instance;
    }

    /**
     * 获得推荐列表
     */
    public void getAppList() {
        try {
            PlanNet appquitnet = new PlanNet(context);
            JSONObject json = appquitnet.getAppQuit();
            // A null reply throws here, and the catch then sets appList to null.
            if (json.has("status")) {
                int status = json.getInt("status");
                if (status == 1) {
                    if (json.has("switch")) {
                        int is = json.getInt("switch");
                        // A switch of 1 sets true and any other value sets false; a missing key
                        // leaves isShow as it was.
                        Constants.isShow = is == 1 ? true : false;
                    }

                    if (json.has("date")) {
                        JSONArray jsonArray = json.getJSONArray("date");
                        // appList is replaced only when the "date" array is present; otherwise the
                        // earlier list and featured app stay as they are.
                        Constants.appList = new ArrayList<ExitApp>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject resJson = jsonArray.getJSONObject(i);
                            ExitApp app = new ExitApp(resJson);
                            if (app != null) {
                                loadPic(app);
                            }

                            // Regular apps get indexes 0, 1, 2… in arrival order, and the featured
                            // app gets 10000. For example, [regular, featured, regular] gives
                            // indexes 0, 10000, 1. If several apps are featured, only the last
                            // stays in impApp.
                            if (app.getSmall() == 1) { // 该应用是重点推荐
                                app.setIndex(10000);
                                Constants.impApp = app;
                            } else {
                                app.setIndex(Constants.appList.size());
                                Constants.appList.add(app);
                            }
                        }
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            // 没有获取到数据，清空
            Constants.appList = null;
        }

    }

    /**
     * 对象加载图片
     * @param app
     */
    private void loadPic(ExitApp app) {
        downloader.getPic(app.getImage());
    }
}

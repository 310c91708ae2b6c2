/*
 * Manages the initialization ads. loadNetData gets the ad array from PlaneBiz, caches it as a JSON
 * string under "init_ad" in "init_ad_file", builds the in-memory dataList of AdData and starts
 * image downloads. getLocalData rebuilds dataList from that cache without downloading images.
 * showInitAd shows every ad in one GameAdDialog, and showInitAdByPosition shows one ad picked at
 * random for a position. Both read the list through the singleton and fall back to the cache when
 * the list in memory is empty.
 */
package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.models.AdData;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.GameAdDialog;
import com.telrelix.gamecenter.sdk.offline.utils.ImageDownloader;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 初始化广告的获取以及显示的业务类
 */
public class GameAdBiz {

    private static GameAdBiz instance = null;

    /**
     * Null when nothing is loaded or after a failure; each load replaces it as a whole.
     */
    private ArrayList<AdData> dataList = null;

    private Context context = null;

    /**
     * Created anew on each loadPic call.
     */
    private ImageDownloader downloader = null;

    private SharedPreferences spf = null;

    /**
     * 构造方法
     * @param ctx
     */
    private GameAdBiz(Context ctx) {
        context = ctx;
        spf = context
                .getSharedPreferences("init_ad_file", Context.MODE_PRIVATE);
    }

    /**
     * 单例模式取到实例
     * @param ctx
     * @return
     */
    public static GameAdBiz getInstance(Context ctx) {
        if (instance == null) {
            instance = new GameAdBiz(ctx);
        }
        return instance;
    }

    /**
     * 直接从后台获取数据
     */
    public void loadNetData() {
        try {
            PlaneBiz biz = new PlaneBiz(context);
            JSONArray jsonarray = biz.getAdList();
            if (jsonarray != null && jsonarray.length() > 0) {
                dataList = new ArrayList<AdData>();
                // 拿到数据就记到本地去
                Editor spfEditor = spf.edit();
                spfEditor.putString("init_ad", jsonarray.toString());
                spfEditor.commit();

                JSONObject jsonobject = null;
                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);
                    // Each AdData keeps its array index, so indexes match positions in
                    // dataList.
                    AdData adData = new AdData(i, jsonobject);
                    dataList.add(adData);
                }

                if (dataList.size() > 0) {
                    loadPic();
                }
            } else {
                // 只有没有获取到数据的时候，才清空
                Editor spfEditor = spf.edit();
                spfEditor.putString("init_ad", "");
                spfEditor.commit();

                // An empty or null array clears both the stored cache and the list in memory.
                dataList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The list in memory is cleared, but the stored cache may already hold the new string
            // if the failure came after the commit.
            dataList = null;
        }
    }

    /**
     * 对象加载图片
     */
    private void loadPic() {

        downloader = new ImageDownloader(context);
        for (AdData data : this.dataList) {
            downloader.getPic(data.getImage());
        }
    }

    public ArrayList<AdData> getDataList() {
        return dataList;
    }

    /**
     * 如果dataList为空，去从本地获取数据
     */
    public void getLocalData() {
        try {

            String dataStr = spf.getString("init_ad", "");
            // An empty cache leaves dataList null, which callers treat as "no ads".
            if ("".equals(dataStr)) {
                dataList = null;
                return;
            }
            JSONArray jsonarray = new JSONArray(dataStr);

            if (jsonarray != null && jsonarray.length() > 0) {
                dataList = new ArrayList<AdData>();
                JSONObject jsonobject = null;
                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);
                    AdData adData = new AdData(i, jsonobject);
                    dataList.add(adData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dataList = null;
        }
    }

    /**
     * 展示初始化广告
     */
    public void showInitAd() {
        try {

            // Reads through getInstance(Global.gameContext), not through this object. Because it
            // is a singleton, this is the same instance once one exists.
            ArrayList<AdData> dataList = GameAdBiz.getInstance(
                    Global.gameContext).getDataList();
            if (dataList != null && dataList.size() > 0) {
                new GameAdDialog(Global.gameContext, dataList).show();
            } else {
                // Nothing in memory: rebuild the list from the stored cache and try again.
                GameAdBiz.getInstance(Global.gameContext).getLocalData();
                dataList = GameAdBiz.getInstance(Global.gameContext)
                        .getDataList();
                if (dataList != null && dataList.size() > 0) {
                    new GameAdDialog(Global.gameContext, dataList).show();
                } else {
                    // 再做一次尝试
                    SdkAPI.showInitAdByPositionT(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据广告位展示初始化广告
     * @param adPosition
     */
    public void showInitAdByPosition(int adPosition) {

        try {
            // 加次数检测
            if (Constants.positionMap == null
                    || !Constants.positionMap.containsKey(adPosition)
                    || Constants.positionMap.get(adPosition) < 2) {
                ArrayList<AdData> dataList = GameAdBiz.getInstance(
                        Global.gameContext).getDataList();
                if (dataList == null || dataList.size() <= 0) {
                    GameAdBiz.getInstance(Global.gameContext).getLocalData();
                    dataList = GameAdBiz.getInstance(Global.gameContext)
                            .getDataList();
                    if (dataList == null || dataList.size() <= 0) {
                        return;
                    }
                }

                // 先把符合条件的放到一个列表里
                ArrayList<Integer> showList = new ArrayList<Integer>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getPosition() == adPosition) {
                        showList.add(i);
                    }
                }

                ArrayList<AdData> showData = new ArrayList<AdData>();

                // For example, with ads at indexes 1 and 4 matching, nextInt(2) returns 0 or 1 and
                // picks dataList[1] or dataList[4].
                if (showList.size() > 1) {
                    // 随机抽取一个
                    showData.add(dataList.get(showList.get(new Random()
                            .nextInt(showList.size()))));
                } else if (showList.size() == 1) {
                    showData.add(dataList.get(showList.get(0)));
                } else {
                    // No ad for this position: no dialog is shown.
                    return;
                }
                // The dialog receives a one-element list.
                new GameAdDialog(Global.gameContext, showData).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.telrelix.wxsdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares the game as a text message through the WeChat OpenSDK. The app id WeChat issued for the
 * game is read from the manifest meta-data WX_APP_ID.
 */
public class WXApi {
	private static final String TAG = "WXApi";

	/**
	 * @param scene SendMessageToWX.Req scene: 0 a chat, 1 the moments timeline
	 */
	public static void shareWeiXin(Context context, int scene) {
		String appId = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				appId = info.metaData.getString("WX_APP_ID");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
		if (!api.isWXAppInstalled()) {
			Log.i(TAG, "WeChat is not installed");
			Toast.makeText(context, "您还没有安装微信，无法分享", Toast.LENGTH_SHORT).show();
			return;
		}
		api.registerApp(appId);
		String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		WXTextObject textObject = new WXTextObject("我正在玩《" + name + "》，快来一起玩吧！");
		WXMediaMessage message = new WXMediaMessage(textObject);
		message.description = textObject.text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "text" + System.currentTimeMillis();
		req.message = message;
		req.scene = scene;
		if (!api.sendReq(req)) {
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}
}

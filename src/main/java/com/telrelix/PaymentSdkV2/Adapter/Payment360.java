/*
 * Adapter that opens a pay screen through Matrix and turns its JSON result into PaymentInnerCb
 * reports. initPay must run first, because getPayIntent, Matrix.invokeActivity and mPayCallback
 * all use the context and callback it stores. Pay saves the charge index and price in static
 * fields, picks orientation from reserves[0] and builds the intent from the comma-separated
 * gameInfo. mPayCallback reads those static fields later, so a second Pay before the first result
 * replaces them. Success sends [chargeid, price, "", ""] with code 1; failure sends [chargeid, "",
 * "", ""] with code 2.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Payment360 extends PaymentPayImp {
	
	public static boolean isLandScape = false;
	private Context mContext = null;
	private String mChannelId = null;
	private String mCpId = null;
	private PaymentInnerCb mCb = null;
	private String TAG = "Payment360";
	public static String chargeid;
	public static String price1;
	
	/**
	 * Joins the current local time, formatted as 14 digits (yyyyMMddHHmmss), directly to the
	 * telephony device ID with no separator. If the ID is null, Java string concatenation appends
	 * the text "null".
	 */
	public static String getorderid(Context _context){
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");		
		String date = format.format(new Date());
		
		TelephonyManager telephonymanager = (TelephonyManager)_context.getSystemService(Context.TELEPHONY_SERVICE);
		String account = telephonymanager.getDeviceId();
		
		Log.e("orderid", date + account);
		
		return date+account;
	}
	
	@Override
	public void Final() {
		
	}

	@Override
	public void Pay(String gameId, String gameInfo, String chargeIndex,
			String... reserves) {
		// reserves needs at least two entries: reserves[1] is the price sent on success, and
		// reserves[0] selects orientation.
		chargeid = chargeIndex;
		price1 = reserves[1];
		
		// Exactly "0" means portrait and any other value means landscape. A null reserves[0]
		// throws NullPointerException here.
		if(reserves[0].equals("0")){
			isLandScape = false;
		}else{
			isLandScape = true;
		}
		doSdkPay(isLandScape,false,gameInfo);
		
	}

	@Override
	public void doDestroy() {
		
	}
	
	protected void doSdkPay(boolean isLandScape, boolean isDebug,String gameInfo) {		
		Intent intent = getPayIntent(isLandScape, "0",gameInfo);
		intent.putExtra("function_code", 42);		
		intent.putExtra("login_bg_transparent", false);
		// Matrix.invokeActivity starts the pay screen and later delivers its JSON result to
		// mPayCallback.onFinished.
		Matrix.invokeActivity(mContext, intent, mPayCallback);
	}
	
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		
		@Override
		public void onFinished(String data) {			
			try {
				JSONObject jsonRes = new JSONObject(data);
				// 返回码
				int errorCode = jsonRes.getInt("error_code");
				ArrayList<String> cb = new ArrayList<String>();
				// Codes 0, 1 and -1 each report and return at once. -2 breaks out to the shared
				// failure report below. Any other code returns without calling mCb, so no result
				// reaches the caller.
				switch(errorCode){
				//支付成功
				case 0:
					cb.add(chargeid);
					cb.add(price1);
					cb.add("");
					cb.add("");
					mCb.InnerResult(1,cb);
					return;
				//支付失败
				case 1:
					cb.add(chargeid);
					cb.add("");
					cb.add("");
					cb.add("");
					mCb.InnerResult(2,cb);
					return;
				case -1:
					cb.add(chargeid);
					cb.add("");
					cb.add("");
					cb.add("");
					mCb.InnerResult(2,cb);
					return;
				case -2:
					break;
				default:
					return;
				}
				// Only case -2 reaches this line; the message is read but not used, and a missing
				// key throws into the failure callback below, as data that is not JSON does.
				jsonRes.getString("error_msg");
				cb.add(chargeid);
				cb.add("");
				cb.add("");
				cb.add("");
				mCb.InnerResult(2,cb);
					
			} catch (JSONException e) {
				e.printStackTrace();
				// The failure list still carries the stored charge id, so the caller can match it
				// to its request.
				mCb.InnerResult(2, new ArrayList<String>(Arrays.asList(chargeid, "", "", "")));
			}
		}
	};
	
	protected Intent getPayIntent(boolean isLandScape, String appUserName, String gameInfo) {
		Bundle bundle = new Bundle();
		//屏幕方向
		bundle.putBoolean("screen_orientation", isLandScape);
		// gameInfo needs at least four comma-separated fields. For example, "100,Gold,g1,Game"
		// sets amount "100" and product_id "g1"; fewer fields throw
		// ArrayIndexOutOfBoundsException.
		String[] content = gameInfo.split(",");
		//金额
		bundle.putString("amount", content[0]);
		//兑换比率
		bundle.putString("rate","10");
		//游戏内商品或服务名称
		bundle.putString("product_name", content[1]);
		//游戏内商品或服务ID
		bundle.putString("product_id", content[2]);
		bundle.putString("app_name", content[3]); //游戏名称
		bundle.putString("app_ext_1", ""); //额外参数
		bundle.putString("app_ext_2", ""); //额外参数
		bundle.putString("app_user_name", SdkAPI.getNickNameT()); //游戏用户昵称
		bundle.putString("app_user_id", SdkAPI.getUid());  //用户ID
		bundle.putString("notify_uri", ""); //异步通知地址
		if(TextUtils.isEmpty("")){
		}
		bundle.putString("goodinputid", "");
		//订单号：当前时间加设备号
		bundle.putString("orderno",getorderid(mContext));
		bundle.putString("userdefinedid","360jifei");
		//360与中国移动“移动MM”和中国电信“爱贝点”的桥接支付模式
		bundle.putInt("chinaMobileMode", 0);
		bundle.putInt("chinaTeleMode", 0);
		// The cast requires mContext to be an Activity; any other Context throws
		// ClassCastException.
		Intent intent = new Intent((Activity)mContext, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	public void doStart() {
		
	}

	@Override
	public void doStop() {
		
	}

	@Override
	public boolean initPay(Context context, String cpId, String channelId,
			PaymentInnerCb cb) {
		// Stores its arguments without checking them and returns true.
		mContext = context;
		mChannelId = channelId;
		mCpId = cpId;
		mCb = cb;
		return true;
	}

}

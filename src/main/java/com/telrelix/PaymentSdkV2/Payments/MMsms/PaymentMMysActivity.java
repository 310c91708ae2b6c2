package com.telrelix.PaymentSdkV2.Payments.MMsms;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.telrelix.PaymentSdkV2.Logo.MMViewLogo;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import mm.sms.purchasesdk.SMSPurchase;

 public class PaymentMMysActivity extends UnityPlayerActivity {
	private Context mContext;
	private String TAG = "PaymentMMsmsActivity";
	public static PaymentInnerCb mCb = null;
	private ArrayList<String> cbParam = null;
	public String reser0;
	public String reser1;
	public String reser2;
	public String chargeid;
	public String appId;
	public String appKey;
	private SMSPurchase purchase;	
	// 初始化计费
	private IAPHandlersms iapHandler;
	private IAPListenersms iapListener;

	    static public String getappid() {
	        String appid = "";
	        try {
	            ClassLoader busiClassLoader = PaymentMMysActivity.class.getClassLoader();
	            InputStream is = busiClassLoader.getResourceAsStream("assets/key.chg");
	            int avilbale = is.available();
	            byte[] buffer = new byte[avilbale];
	            is.read(buffer);
	            String key = new String(buffer);
		        Log.e("读取信息",key + "");
	            int keyindex = key.indexOf("appId=");
	            int endindex2 = key.indexOf("appkey");
	            appid = key.substring(keyindex + 6, endindex2);
	            Log.e("appid ==> ",appid);
	       } catch (IOException e) {
				e.printStackTrace();
		 }
           return appid;
	    }
	    static public String getappkey() {
	        String appkey = "";
	        try {
	            ClassLoader busiClassLoader = PaymentMMysActivity.class.getClassLoader();
	            InputStream is = busiClassLoader.getResourceAsStream("assets/key.chg");
	            int avilbale = is.available();
	            byte[] buffer = new byte[avilbale];
	            is.read(buffer);
	            String key = new String(buffer);
	            int keyindex = key.indexOf("appkey=");
	            int endindex = key.indexOf("append");
	            appkey = key.substring(keyindex + 7, endindex);		
	            Log.e("appkey ==> ",appkey);
	       } catch (IOException e) {
				e.printStackTrace();
	       }
	            return appkey;
	    }
	@ Override
	public void onCreate(Bundle savedInstanceState){
		try {
			super.onCreate(savedInstanceState);
			 iapHandler = new IAPHandlersms(this);
				iapListener = new IAPListenersms(this, iapHandler, mCb);	
		     purchase = SMSPurchase.getInstance();	
		     purchase.setAppInfo(getappid(),getappkey());
			try {
			purchase.smsInit(this, iapListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			Log.e(TAG,"支付失败");
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("PaymentMMsmsysActivity","onPause ==>");
		if (!MMViewLogo.isexit) {
			MobileAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("PaymentMMsmsysActivity","onResume ==>");
		MobileAgent.onResume(this);
	}
}

package com.telrelix.PaymentSdkV2.Payments.MMsms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;

import mm.sms.purchasesdk.SMSPurchase;

public class PaymentMMsmsActivity extends Activity {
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

	@ Override
	public void onCreate(Bundle savedInstanceState){
		try {
			super.onCreate(savedInstanceState);
	        this.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	    	        Intent intent = getIntent();
	    	        reser0=intent.getStringExtra("reser0");
	    	        reser1=intent.getStringExtra("reser1");
	    	        reser2=intent.getStringExtra("reser2");
	    	        chargeid=intent.getStringExtra("chargeid");
	    	        appId=intent.getStringExtra("appId");
	    	        appKey=intent.getStringExtra("appKey");
			        if (iapHandler == null) {
			            iapHandler = new IAPHandlersms(PaymentMMsmsActivity.this);
			            Log.e("iapHandler","初始化成功");
			        }
			        if (iapListener == null) {
			            iapListener = new IAPListenersms(PaymentMMsmsActivity.this,iapHandler,mCb);
			            Log.e("iapListener","初始化成功");
			        }
			        if (purchase==null){
		        	    purchase = SMSPurchase.getInstance();	
				        Log.e("purchase","初始化成功");    					
					}
				    iapListener.setChargeIndex(chargeid,reser1);
		            purchase.smsOrder(PaymentMMsmsActivity.this, reser0, iapListener,"test!!!");
	            }
	        });

		} catch (Exception e) {
			Log.e(TAG,"支付失败");
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("PaymentMMsmsActivity","onPause ==>");
		MobileAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("PaymentMMsmsActivity","onResume ==>");
		MobileAgent.onResume(this);
	}
}

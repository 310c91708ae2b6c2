package com.telrelix.PaymentSdkV2.Payments.MMsms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;
import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

//单机计费短代回调接口
public class IAPListenersms implements OnSMSPurchaseListener {
	
	private final String TAG = "IAPListener";
	
	//计费处理
	private IAPHandlersms iapHandler;
	//活动上下文
	private Context context;
	//进度条
	private ProgressDialog mDialog;
	
	private String chargeIndex;
	
	private String price;
	
	private PaymentInnerCb mCb;
	
	public void setChargeIndex(String chargeindex,String pricetem){
		chargeIndex = chargeindex;
		price = pricetem;
	}

	public IAPListenersms(Context context, IAPHandlersms iapHandler, PaymentInnerCb mCb)
	{
		this.iapHandler = iapHandler;
		this.context = context;
		this.mCb = mCb;
	}
	
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		ArrayList<String> list = new ArrayList<String>();
		if(code==1001){			
			list.add(chargeIndex);
			list.add(price);
			list.add("0");
			list.add("0");		
			mCb.InnerResult(1, list);
			Log.e(TAG,"计费成功");
	        ((Activity) context).finish();
		} else {			
			list.add(chargeIndex);
			list.add("0");
			list.add("0");
			list.add("0");		
			mCb.InnerResult(2, list);
			Log.e(TAG,"计费失败");
	        ((Activity) context).finish();
		}
	}
	@ Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		
	}
}

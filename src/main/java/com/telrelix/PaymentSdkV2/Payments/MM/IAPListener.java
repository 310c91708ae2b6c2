package com.telrelix.PaymentSdkV2.Payments.MM;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

//单机计费短代回调接口
public class IAPListener implements OnPurchaseListener {
	
	private final String TAG = "IAPListener";
	
	//计费处理
	private IAPHandler iapHandler;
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

	public IAPListener(Context context, IAPHandler iapHandler, PaymentInnerCb mCb)
	{
		this.iapHandler = iapHandler;
		this.context = context;
		this.mCb = mCb;
	}
	
	@Override
	public void onInitFinish(int code) {
		iapHandler.obtainMessage(IAPHandler.INIT_FINISH).sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.e(TAG+" chargeIndex ==>", chargeIndex+"");
		Log.e(TAG+" price ==>", price+"");
		Log.e(TAG, "billing finish, status code = " + code);
		iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
		
		// 102、104、1001 按计费成功处理
		if (code == 102 || code == 104 || code == 1001) {		
			ArrayList<String> list = new ArrayList<String>();
			list.add(chargeIndex);
			list.add(price);
			list.add("0");
			list.add("0");		
			mCb.InnerResult(1, list);
			Log.e(TAG,"计费成功");
		}else {		
			ArrayList<String> list = new ArrayList<String>();
			list.add(chargeIndex);
			list.add("0");
			list.add("0");
			list.add("0");		
			mCb.InnerResult(2, list);
			Log.e(TAG,"计费失败");
		}
	}

	
	@Override
	public void onAfterApply() {}
	@Override
	public void onAfterDownload() {}
	@Override
	public void onBeforeApply() {}
	@Override
	public void onBeforeDownload() {}
	@Override
	public void onQueryFinish(int code, HashMap arg1) {}
	@Override
	public void onUnsubscribeFinish(int arg0) {}
	
}

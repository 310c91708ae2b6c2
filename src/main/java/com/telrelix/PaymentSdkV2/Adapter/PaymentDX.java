/*
 * Adapter that hands a payment to the paydxrecord11 activity. Pay copies the stored callback into
 * that class's static mCb field, then starts the activity with the charge id, price, description
 * and SMS fields from the '!'-separated gameInfo. initPay only stores the context, cp id and
 * callback and returns true.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.telrelix.PaymentSdkV2.Payments.DX.paydxrecord11;

public class PaymentDX extends PaymentPayImp {
	private Context mContext = null;
	private String mChannelId = null;
	private String mCpId = null;
	private PaymentInnerCb mCb = null;
	private String TAG = "PaymentDX";
	public String[] payinfo;
	private String smsCode;
	private String smsNumber;
	private String smsprice;
	
	@Override
	public void Final()
	{

	}

	@Override
	public void Pay(String gameId, String gameInfo, String chargeIndex,
			String... reserves)
	{
		paydxrecord11.mCb = mCb;
		// gameInfo needs at least four '!'-separated fields. For example, "A!B!C!D" puts A in
		// smsCode, B in smsnum, C in smsNumber and D in smsprice; reserves[0] and reserves[1]
		// become smsdesc and price.
		String[] content = gameInfo.split("!");
		smsCode = content[0];		
		Intent intent=new Intent(mContext,paydxrecord11.class);
		Bundle b=new Bundle();
		b.putString("chargeid", chargeIndex);
		b.putString("price", reserves[1]);
		b.putString("smsdesc", reserves[0]);
		b.putString("smsCode", smsCode);
		b.putString("smsnum", content[1]);
		b.putString("smsNumber", content[2]);
		b.putString("smsprice", content[3]);
		intent.putExtras(b);
		if (mContext!=null)
        {
			mContext.startActivity(intent);
        }
        else
        {
        	Log.e(TAG, "Activity is null !!!");
        }
	}

	@Override
	public void doDestroy()
	{

	}
	@Override
	public void doStart()
	{

	}

	@Override
	public void doStop()
	{

	}

	@Override
	public boolean initPay(Context context, String cpId, String channelId, PaymentInnerCb cb)
	{
		mContext = context;
		mCpId = cpId;
		mCb = cb;


		return true;
	}

}

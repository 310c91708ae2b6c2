/*
 * Adapter that opens the DKPlatform pay center for one item and maps its JSON response to
 * PaymentInnerCb reports. initPay stores the context, the two key strings and the callback. Pay
 * saves the charge index and price, then builds the item data and three billing-data objects from
 * the '!'-separated gameInfo. It keeps only one billing object and hands RechargeCallback to the
 * platform. Success sends [chargeid, price, "", ""] with code 1; every failure sends four empty
 * strings with code 2.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.content.Context;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.DKCMMdoData;
import com.duoku.platform.single.item.GamePropsInfo;
import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;

import org.json.JSONObject;

public class PaymentBaidu extends PaymentPayImp {
	
	public static boolean isLandScape = false;
	private Context mContext = null;
	private String m_appkey = null;
	private String m_appid = null;
	private PaymentInnerCb mCb = null;
	private String TAG = "Payment360";
	private String chargeid;
	private String price1;
	
	@Override
	public void Final() {
		
	}
	
	/**
	 * Codes 3011 to 3015 and any other status take separate branches that all send the same
	 * failure list. That list has no charge id, so the caller cannot tell which request failed.
	 */
	IDKSDKCallBack RechargeCallback = new IDKSDKCallBack()
	{
		
		@Override
		public void onResponse(String result)
		{
			try
			{
				JSONObject jsonObj = new JSONObject(result);
				// 3010 为充值成功，其余状态均按失败回调
				int funcCode = jsonObj.getInt("function_status_code");				
				if (funcCode == 3010)
				{
					ArrayList<String> cb = new ArrayList<String>();
					cb.add(chargeid);
					cb.add(price1);
					cb.add("");
					cb.add("");
					mCb.InnerResult(1,cb);//充值成功
				}
				else if (funcCode == 3015)
				{
					ArrayList<String> cb = new ArrayList<String>();
					cb.add("");
					cb.add("");
					cb.add("");
					cb.add("");
					mCb.InnerResult(2,cb);
				}
				else if(funcCode == 3014)
				{
					ArrayList<String> cb = new ArrayList<String>();
					cb.add("");
					cb.add("");
					cb.add("");
					cb.add("");
					mCb.InnerResult(2,cb);
				}
				else if (funcCode == 3011)
				{
					ArrayList<String> cb = new ArrayList<String>();
					cb.add("");
					cb.add("");
					cb.add("");
					cb.add("");
					mCb.InnerResult(2,cb);
				}
				else if (funcCode == 3013)
				{
					ArrayList<String> cb = new ArrayList<String>();
					cb.add("");
					cb.add("");
					cb.add("");
					cb.add("");
					mCb.InnerResult(2,cb);
				}
				else if (funcCode == 3012)
				{
					ArrayList<String> cb = new ArrayList<String>();
					cb.add("");
					cb.add("");
					cb.add("");
					cb.add("");
					mCb.InnerResult(2,cb);
				}
				else
				{
					ArrayList<String> cb = new ArrayList<String>();
					cb.add("");
					cb.add("");
					cb.add("");
					cb.add("");
					mCb.InnerResult(2,cb);
				}
			}
			catch(Exception e)
			{
				// JSON that cannot be parsed, or a missing status code, is only printed; mCb gets
				// no call in that case.
				e.printStackTrace();
			}
		}

	};

	@Override
	public void Pay(String gameId, String gameInfo, String chargeIndex,
			String... reserves) {
		chargeid = chargeIndex;
		price1 = reserves[1];
		// gameInfo needs at least seven '!'-separated fields. content[0] and reserves[1] feed both
		// the item info and the MDO data, [1] to [3] fill the rest of the MDO data, [4] is the MM
		// paycode, [5] feeds the GB data and [6] is the selector.
		String[] content = gameInfo.split("!");	
		//道具计费
		GamePropsInfo a_propsInfo = new GamePropsInfo(content[0],reserves[1],"","");		
		DKCMMdoData cmmData = new DKCMMdoData(content[0], reserves[1], content[1], content[2], content[3]);	
		//MM计费数据对象
		DKCMMMData mmData = new DKCMMMData(m_appid, m_appkey);
		mmData.setPaycode(content[4]);
		DKCMGBData cttData = new DKCMGBData(content[5]);
		// 按 content[6] 只保留一种计费数据，其余置空
		if(content[6].equals("1")){
			mmData = null;
			cttData = null;
		}else if(content[6].equals("2")){
			cttData = null;
			cmmData = null;
		}else{
			mmData = null;
			cmmData = null;
		}
			
					
		DKPlatform.getInstance().invokePayCenterActivity(mContext,a_propsInfo,cmmData,mmData,cttData, RechargeCallback);
	}

	@Override
	public void doDestroy() {
		
	}

	@Override
	public void doStart() {
		
	}

	@Override
	public void doStop() {
		
	}

	@Override
	public boolean initPay(Context context, String appkey, String appid,
			PaymentInnerCb cb) {
		// Stores its arguments without checking them and returns true.
		mContext = context;
		m_appkey = appid;
		m_appid = appkey;

		mCb = cb;
		return true;
	}

}

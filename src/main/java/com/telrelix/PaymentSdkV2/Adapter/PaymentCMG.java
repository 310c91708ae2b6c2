/*
 * Adapter over the GameInterface billing API. initPay needs appKey to split into three
 * comma-separated parts; it stores the context, callback and static billing index, then
 * initializes GameInterface. Pay either reports an already activated item as paid or calls
 * doBilling. payCallback then maps result code 1 to success and every other code to failure. The
 * fields mIndex, reserves and sprice carry one Pay call's data to payCallback, so overlapping Pay
 * calls share them. Success sends [index, reserves[1], "", ""] with code 1; failure sends [index,
 * "", "", ""] with code 2.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;

public class PaymentCMG extends PaymentPayImp{

	private static final String TAG = "PaymentCMGC";
	private Context mContext;
	private PaymentInnerCb mCb;
	private static String billingindex;
	private String mIndex;
	private String[] reserves;
	private String sprice;
	@Override
	public void Final() {
	}

	final GameInterface.IPayCallback  payCallback = new GameInterface.IPayCallback() {

		@Override
		public void onResult(int resultCode,String msg, Object data) {
			Log.e(TAG, "resultCode ==>"+resultCode);
			ArrayList<String> cb = new ArrayList<String>();
			switch (resultCode) {
			case 1:
				cb.add(mIndex);
				cb.add(reserves[1]);
				cb.add("");
				cb.add("");
				mCb.InnerResult(1,cb);
				// sprice is parsed after the success report has gone out, so a non-numeric price
				// throws NumberFormatException only after mCb was told.
				Log.e(TAG, "上传成功 " + Double.parseDouble(sprice));
				break;
			case 2:
			default:
				cb.add(mIndex);
				cb.add("");
				cb.add("");
				cb.add("");
				mCb.InnerResult(2,cb);
				break;
			}

		}
	};

	@Override
	public void Pay(String gameId, String gameInfo, String chargeIndex,
			String... reserves) {
		// A null index stops Pay before any field is written. The failure report therefore carries
		// the index left by the previous Pay, or null on the first call.
		if(chargeIndex == null){
			Log.e(TAG, "上层参数Index传递错误！");
			Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
			ArrayList<String> cb = new ArrayList<String>();
			cb.add(mIndex);
			cb.add("");
			cb.add("");
			cb.add("");
			mCb.InnerResult(2,cb);
		}else {
			this.reserves = reserves;
			this.mIndex = chargeIndex;
			sprice = reserves[1];
			String[] content = gameInfo.split(",");

			try{
				// With "false", an item that GameInterface reports as already activated succeeds
				// at once without billing; otherwise doBilling runs with third argument 1. Any
				// other content[0] bills with third argument 2.
				if(content[0].equals("false")){
					Log.e(TAG, "gameInfo[0] ===>"+"false");
					if(GameInterface.getActivateFlag(content[1])){
						ArrayList<String> cb = new ArrayList<String>();
						cb.add(mIndex);
						cb.add(reserves[1]);
						cb.add("");
						cb.add("");
						mCb.InnerResult(1,cb);
					}else{

						try{
							// billingindex "1" passes 1 as the second doBilling argument, and
							// anything else passes 2. A null billingindex, meaning initPay never
							// ran, throws into the catch below and reports failure.
							if(billingindex.equals("1")){
								GameInterface.doBilling((Activity)mContext,1, 1, content[1],null, payCallback);
							}else{
								GameInterface.doBilling((Activity)mContext,2, 1, content[1],null, payCallback);
							}
						}catch(Exception e){
							Log.e(TAG, "移动接口内部错误！");
							Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
							ArrayList<String> cb = new ArrayList<String>();
							cb.add(mIndex);
							cb.add("");
							cb.add("");
							cb.add("");
							mCb.InnerResult(2,cb);
						}

					}
				}else{
					Log.e(TAG, "gameInfo[0] ===>"+"true");

					try{
						if(billingindex.equals("1")){
							GameInterface.doBilling((Activity)mContext,1, 2, content[1],null, payCallback);
						}else{
							GameInterface.doBilling((Activity)mContext,2, 2, content[1],null, payCallback);
						}
					}catch(Exception e){
						ArrayList<String> cb = new ArrayList<String>();
						cb.add(mIndex);
						cb.add("");
						cb.add("");
						cb.add("");
						mCb.InnerResult(2,cb);
					}

				}

			}catch (Throwable e) {
				Log.e(TAG, "移动接口内部错误！");
				Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
				ArrayList<String> cb = new ArrayList<String>();
				cb.add(mIndex);
				cb.add("");
				cb.add("");
				cb.add("");
				mCb.InnerResult(2,cb);
				e.printStackTrace();
			}
		}

	}

	public static boolean isMusic(){
		return GameInterface.isMusicEnabled();
	}
	@Override
	public void doDestroy() {
		// After this, Pay must not run again until initPay sets a new callback, because mCb is
		// cleared.
		mCb = null;
		System.gc();
	}

	@Override
	public void doStart() {
	}

	@Override
	public void doStop() {
	}

	@Override
	public boolean initPay(Context context, String billingIndex, String appKey, PaymentInnerCb cb) {
		// appKey 以','分隔，须为三段
		if(context==null || cb==null||appKey==null){
			Log.e(TAG, "上层参数appContent，result，appKey传递错误！");
			return false;
        }else {
        	String content[] = appKey.split(",");

            // Exactly three parts are needed: "a,b,c" passes, while "a,b" or "a,b,c,d" return
            // false before any state is stored.
            if(content.length != 3){
            	Log.e(TAG, "appKey参数错误！");
                return false;
            }else {
            	mCb = cb;
                mContext = context;
                billingindex = billingIndex;
                // Initialization errors, including a non-Activity context failing the cast, are
                // only logged; initPay still returns true.
                try{
                GameInterface.initializeApp((Activity)mContext, content[0], content[1], content[2], null, null);
                }catch(Throwable e){
                	Log.e(TAG, "移动接口初始化错误！");
                	e.printStackTrace();
                }
                return true;
			}
		}
	}
}

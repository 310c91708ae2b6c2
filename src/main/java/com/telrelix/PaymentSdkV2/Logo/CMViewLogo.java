package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

public class CMViewLogo extends AbsLogo {
	private static final String TAG = "CMViewLogo";
	private boolean isShownExit = false;//是否弹出过对话框

	public boolean canExit = true;// 是否可以退出//以及退出方式

	private Context mContext;

	private Activity mActivity;

	public static int sendState=-1;//0返回 1退出

	public static int getIsSUC() {
		return sendState;
	}
	public static boolean isexit=false;

	private void showLogos() {
		Log.e(TAG, "canExit"+canExit);
		sendState=-1;
		if(canExit) {
			Log.e(TAG, "canExit is true");
			GameInterface.exit(mActivity, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					sendState=1;
					mActivity.finish();
					System.exit(0);
				}
				@Override
				public void onCancelExit() {
					sendState=0;
				}
			});
		} else{
			Log.e(TAG, "canExit is false");
			SdkAPI.showExitGame();
		}
	}

	@Override
	public void showLoge(Activity activity) {
		this.mActivity = activity;
        if(bl_reserve1.equals("0")){
        	
        	canExit = true;
        } else {
        	canExit = false;
        }
        showLogos();
	}
}

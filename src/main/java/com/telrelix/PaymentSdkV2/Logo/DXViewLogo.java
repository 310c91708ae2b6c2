package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

public class DXViewLogo extends AbsLogo {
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
			CheckTool.exit(mActivity, new ExitCallBack() {
				
				@Override
				public void exit() {
					sendState=1;
					mActivity.finish();
					System.exit(0);
				}
				
				@Override
				public void cancel() {
					sendState=0;										
				}
			});
		} else{
			 Log.e(TAG, "canExit is false");
			if (!isShownExit) { // 若无对话框，则弹出退出提示框
				AlertDialog exitDialog = new AlertDialog.Builder(mActivity).setCancelable(false)
						.setTitle("退出").setMessage("是否确定退出？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								SdkAPI.addOnlineLog();
								mActivity.finish();
								System.exit(0);
							}
						}).setNegativeButton("返回", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								sendState=0;
								dialog.dismiss();
								isShownExit = false;
							}
						}).create();
				exitDialog.setCanceledOnTouchOutside(false);
				exitDialog.show();
				isShownExit = true;
			}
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

package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * Exit screen of the MM paths, which have no exit SDK: bl_reserve1 "0" asks with a plain confirm
 * dialog, anything else shows the game-center exit dialog. isexit is true once the user confirmed,
 * so that PaymentMMysActivity.onPause no longer reports the pause to MobileAgent.
 */
public class MMViewLogo extends AbsLogo {
	private static final String TAG = "MMViewLogo";
	public static boolean isexit = false;

	private Activity mActivity;

	@Override
	public void showLoge(Activity activity) {
		this.mActivity = activity;
		// setLogo has to run first, because a null bl_reserve1 throws here.
		if (bl_reserve1.equals("0")) {
			new AlertDialog.Builder(mActivity).setCancelable(false)
					.setTitle("退出").setMessage("是否确定退出？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							isexit = true;
							mActivity.finish();
							// isexit is set before finish(), so the onPause that finish() brings
							// already sees it. System.exit(0) then ends the process.
							System.exit(0);
						}
					}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Going back clears the flag, so a later onPause is reported again.
							isexit = false;
							dialog.dismiss();
						}
					}).show();
		} else {
			Log.e(TAG, "game-center exit dialog");
			SdkAPI.showExitGame();
		}
	}
}

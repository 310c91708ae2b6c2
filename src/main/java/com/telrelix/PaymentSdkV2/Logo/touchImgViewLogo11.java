package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

public class touchImgViewLogo11 extends AbsLogo {

	private LinearLayout layout;
	
	private Activity mActivity;
	
	private int logoIndex=1;

	@Override
	public void showLoge(Activity activity) {
		this.mActivity = activity;
		if (logo_num>0) {
			Intent intent=new Intent(mActivity,BeginLogo.class);
			intent.putExtra("logo_name", "begin_logo");
			mActivity.startActivity(intent);
		}
	}
}

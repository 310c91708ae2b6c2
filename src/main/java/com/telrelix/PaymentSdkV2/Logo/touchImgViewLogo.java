package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import java.io.IOException;
import java.io.InputStream;

public class touchImgViewLogo extends AbsLogo {

	private LinearLayout layout;
	
	private Activity mActivity;
	
	private int logoIndex=1;
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {	
			//所有logo显示完毕
			if (logoIndex>logo_num) {	
				Log.i("ImgViewLogo", "has no logo,logoindex ==> "+logoIndex);
				layout.setVisibility(View.GONE);
			}else {
				Log.i("ImgViewLogo", "has more logo,logoindex ==> "+logoIndex);
				layout.removeView((View) msg.obj);
				show();
			}
		}
	};
	
	private void show(){
		Logos point = logos.get(logoIndex);
		layout.setBackgroundColor(Color.rgb(point.getLogo_bgcolor_r(),point.getLogo_bgcolor_g(),point.getLogo_bgcolor_b()));
		//展示图片
		final ImageView iView = new ImageView(mActivity);
		String path=(SdkAPI.isInstall(mActivity))?bl_reserve1:bl_reserve2;
		Log.e(path, "path"+path);
		try (InputStream in = touchImgViewLogo.class.getClassLoader().getResourceAsStream(path)) {
			iView.setImageDrawable(Drawable.createFromStream(in, "src"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		iView.setVisibility(View.VISIBLE);
		iView.bringToFront();
		iView.setClickable(true);
		iView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("点击事件", "点击事件");	
				if (!SdkAPI.isInstall(mActivity)) {
					SdkAPI.downLoadAndInstall(mActivity);
				}							
			}
		});
		
		Log.e("ImgViewLogo", "AAAAA ");
		iView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		layout.addView(iView);
		Log.e("ImgViewLogo", "BBBBB ");
		logoIndex++;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				iView.performClick();								
			}
		}, 2000);
		Message message = new Message();
		message.obj = iView;
		int wait_time=1;
		if (SdkAPI.isInstall(mActivity)) {
			wait_time=point.getLogo_time();
		}else {
			wait_time=point.getLogo_time()+50000;
		}
		handler.sendMessageDelayed(message, wait_time);
	}
	

	@Override
	public void showLoge(Activity activity) {
		this.mActivity = activity;
		if (logo_num>0) {
			layout = new LinearLayout(mActivity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);	
			layout.setBackgroundColor(0xff888888);
			show();
			((ViewGroup) mActivity.getWindow().getDecorView()).addView(layout,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));		
		}
	}
}

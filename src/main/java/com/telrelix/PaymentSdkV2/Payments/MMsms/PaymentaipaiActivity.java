package com.telrelix.PaymentSdkV2.Payments.MMsms;

import android.content.Context;
import android.os.Bundle;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;

import net.appplus.sdk.Invoker;

public class PaymentaipaiActivity extends UnityPlayerActivity {
	private Context mContext;
	private String TAG = "PaymentMMsmsActivity";
	public static PaymentInnerCb mCb = null;
	private ArrayList<String> cbParam = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Bundle config = new Bundle();
        config.putInt("gameid", 5326);		// 游戏 ID
        config.putInt("SNS", 31);	// 社区选择
        // 启动 Invoker, 开始游戏之旅
        Invoker.initialize(this, config);
    }
    @Override
    protected void onDestroy() {
    	// 终结 Invoker, 结束 Invoker 的所有工作.
    	Invoker.terminate();    
    	super.onDestroy();
    }
    @Override
    protected void onPause() {
    	// 把 Activity 从 Invoker 中剥离
    	Invoker.detachActivity();
    	super.onPause();
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// 把 Activity 附加到 Invoker 中
    	Invoker.attachActivity(this);
    }
	  static {
	        System.loadLibrary("shareplus");
	    }
}

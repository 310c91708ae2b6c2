/*
 * Application subclass that, at process start, initializes the Frontia library, loads a native
 * library and starts the dcLoader SDK with a listener whose PayResult ignores every result.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Application;

import com.baidu.frontia.FrontiaApplication;
import com.unicom.dcLoader.Utils;

public class DKApplication extends Application{
	@Override
	public void onCreate()
	{
		super.onCreate();
		FrontiaApplication.initFrontiaApplication(this.getApplicationContext());
		System.loadLibrary("megjb");
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {

			@Override
			public void PayResult(String code, int flag, int flag2, String error) {
			}
		});
	}
}

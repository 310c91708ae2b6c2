/*
 * Main game activity. On create it stores itself in a static field for the UI handler, starts the
 * PaymentJoy and offline game-center SDKs, and caches the music flag. A background thread then
 * fills static fields with the user id, server time, charge points and turn data, which the static
 * getters return. Lifecycle calls go to PaymentJoy, while pause, stop, resume and focus changes
 * share windowChange and isScreenLocked to choose when the native onWindowChange1 and
 * onWindowChange calls run.
 */
package com.obtalor.happybubble;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.surprise.pluginSdk.plugin_core.newplugin.util.NewPluginUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends BaseActivity 
{
	/**
	 * Message codes for mGamePlatformUIHandler; MSG_EXITGAME and any other code match no case and
	 * do nothing.
	 */
	public static final int MSG_CDKEY_SUCCESS = 100;
	public static final int MSG_CDKEY_FAIL = 101;
	public static final int MSG_CDKEY_NETFAIL = 102;
	public static final int MSG_EXITGAME = 103;
	public static final int MSG_NICKNAME_SUCCESS = 104;
	public static final int MSG_NICKNAME_FAIL = 105;
	
	/**
	 * Set in onCreate; the handler uses it as the toast context, so it is null for any message
	 * handled before the activity exists.
	 */
	public static Activity gameActivity = null;
	public static String serTime = "";
	public static String uid = "";
	/**
	 * Starts as a single empty entry, so getChargePoint returns 0 until the background thread
	 * stores real charge points.
	 */
	public static String[] chagePoint = {""};
	public static String[] endlessModeTurn = {""};
	public static int windowChange = -1;
	public static boolean isMusicOn = false;

	/**
	 * Built when the class loads, using the no-argument Handler constructor, so it runs on the
	 * looper of the thread that first loads GameActivity.
	 */
	public static Handler mGamePlatformUIHandler = new Handler() {
		
		 @Override
		 public void handleMessage(Message msg) {
		    switch(msg.what)
			{
		    	case MSG_CDKEY_SUCCESS:
		    		Toast.makeText(GameActivity.gameActivity, "兑换成功", Toast.LENGTH_SHORT).show();
		    		break;
		    	case MSG_CDKEY_FAIL:
		    		Toast.makeText(GameActivity.gameActivity, "兑换失败", Toast.LENGTH_SHORT).show();
		    		break;
		    	case MSG_CDKEY_NETFAIL:
		    		Toast.makeText(GameActivity.gameActivity, "请检查网络", Toast.LENGTH_SHORT).show();
		    		break;
		    	case MSG_NICKNAME_SUCCESS:
		    		Toast.makeText(GameActivity.gameActivity, "修改成功", Toast.LENGTH_SHORT).show();
		    		break;
		    	case MSG_NICKNAME_FAIL:
		    		Toast.makeText(GameActivity.gameActivity, "用户名带有敏感词，修改失败", Toast.LENGTH_SHORT).show();
		    		break;
			}
		 }
	};
	
	protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        gameActivity = this;
        PaymentJoy.onCreate(this);
		SdkAPI.initAPI(this,228);
        isMusicOn = PaymentJoy.isMusicon();
        Log.i("GameActivity", "GameActivity isMusicOn:"+isMusicOn);
		// The thread fills the static fields asynchronously, so the getters may return their
		// defaults until it finishes.
		new Thread(new enterGameRun()).start();
		// Reset to -1 so that the next pause or stop calls onWindowChange1.
		windowChange = -1;
        // 屏幕锁屏时为true
        isScreenLocked=true;
        NewPluginUtil.onCreate(this);
    }
	
    protected void onDestroy() {
    	super.onDestroy();
   		PaymentJoy.onDestroy();
   		Log.i("PaymentHelper", "PaymentHelper onDestroy");
    }
    
    protected void onStart() {
    	super.onStart();
    	PaymentJoy.onStart();
    	Log.i("PaymentHelper", "PaymentHelper onStart");
    }
    protected void onStop() {
    	super.onStop();
    	PaymentJoy.onStop();
        Log.i("PaymentHelper", "PaymentHelper onStop");
        // Trace: onPause runs first, sees -1, calls onWindowChange1 and sets 0, so this check then
        // skips. Stop also clears isScreenLocked, so the following onResume calls onWindowChange
        // and sets -1 again.
        if(windowChange == -1){
			Log.i("PaymentHelper", "PaymentHelper windowChange1");
			onWindowChange1();
			windowChange =0;
		}
        isScreenLocked=false;
    }
    protected void onResume() {
    	super.onResume();
        Log.i("PaymentHelper", "PaymentHelper onResume");
        // The isScreenLocked=true from onCreate keeps the first resume after creation from calling
        // onWindowChange.
        if(!isScreenLocked){
        Log.i("PaymentHelper", "PaymentHelper onResume1");
			onWindowChange();
			windowChange =-1;
        }
    }
    protected void onPause() {
        super.onPause();
        Log.i("PaymentHelper", "PaymentHelper onPause");
        if(windowChange == -1){
			onWindowChange1();
			windowChange =0;
		}
    }

    public boolean isScreenLocked = false;
    public void onWindowFocusChanged(boolean hasFocus){

    	Log.i("PaymentHelper", "PaymentHelper onWindowFocusChanged");
        // Any focus event sets isScreenLocked first, so after a focus change the resume path is
        // skipped. onWindowChange is then called here when focus returns while windowChange is
        // still 0.
        isScreenLocked=true;
        if (hasFocus) {
        	if(windowChange == 0){
        		Log.i("PaymentHelper", "PaymentHelper windowChange0");
    			onWindowChange();
    			windowChange =-1;
    	        isScreenLocked=false;
        	}
    		Log.i("PaymentHelper", "PaymentHelper hasFocus");
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Implemented in a native library; the lifecycle and focus code above calls these two, and the
     * background thread calls sendReward.
     */
    native void onWindowChange();
    native void onWindowChange1();
    native void sendReward(int rr1,int rr2,int rr3,int rr4,int rr5);
   
    /**
     * A non-static inner class, so each instance holds its GameActivity; run executes on the
     * thread started in onCreate.
     */
    class enterGameRun implements Runnable
    {
		public void run() {
			GameActivity.uid = SdkAPI.getUid();
			String str = SdkAPI.getPacksList();
			Log.i("PaymentHelper", "str = "+str);
			try {
				JSONObject jsonObj= new JSONObject(str);
				String status = jsonObj.getString("status");
				// A status other than 1 clears serTime, but parsing goes on, so a later datetime
				// in param still overwrites it.
				if(Integer.parseInt(status) != 1){
					serTime = "";
				}
				// param holds a JSON string that is parsed a second time; each key below is read
				// only if present, so missing keys leave the earlier static values in place.
				String param = jsonObj.getString("param");
				JSONObject jsonPar= new JSONObject(param);
				if(jsonPar.has("datetime")){
					Log.i("PaymentHelper", "time = "+jsonPar.getString("datetime"));
					serTime = jsonPar.getString("datetime");
				}
				if(jsonPar.has("charges")){
					Log.i("PaymentHelper", "charges = "+jsonPar.getString("charges"));
					// Comma-separated, for example "3,5,8" gives {"3","5","8"}, which
					// getChargePoint later parses by index.
					chagePoint = jsonPar.getString("charges").split(",");
				}
				if(jsonPar.has("stageTurn")){
					Log.i("PaymentHelper", "endlessModeTurn = "+jsonPar.getString("stageTurn"));
					endlessModeTurn = jsonPar.getString("stageTurn").split(",");
				}
				if(jsonPar.has("rankreward")){
					Log.i("GameActivity", "rankreward = "+jsonPar.getString("rankreward"));
					// Each entry is split on underscores and its third field is read as an int,
					// for example "a_b_30" gives 30. With fewer than five entries sendReward is
					// not called, and entries after the fifth are ignored.
					String[] reward = jsonPar.getString("rankreward").split(",");
					int rrr[] = new int[5];
					if(reward.length>=5){
						for(int i=0;i<5;i++){
							rrr[i] = Integer.parseInt(reward[i].split("_")[2]);
							Log.i("GameActivity", "rrr = "+rrr[i]);
						}
						sendReward(rrr[0], rrr[1], rrr[2], rrr[3], rrr[4]);
					}
				}
				
				} catch (JSONException e) {
				// A JSON error clears serTime, but uid and any fields stored before the error keep
				// their values.
				serTime = "";
				e.printStackTrace();
			}
		}
    }
    public static String getSerTime(){
    	return serTime;
    }
    public static int getChargePoint(int idx){
    	// With {"3","5"}, idx 1 returns 5; a single-entry array, which includes the default,
    	// always returns 0.
    	return chagePoint.length > 1 ? Integer.parseInt(chagePoint[idx]) : 0;
    }
}

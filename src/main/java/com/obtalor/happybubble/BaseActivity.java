/*
 * Base cocos2d-x activity that links the game to native code and to the OS. On create it hands
 * itself and the UMENG_CHANNEL manifest value to native code and clears the app's notifications.
 * It also registers a receiver that turns the five pet alarm broadcasts into status-bar
 * notifications which open GameActivity, and unregisters it on destroy. It builds the GL surface
 * with a fixed colour, depth and stencil config, and on the volume keys it sets the music-stream
 * volume itself.
 */
package com.obtalor.happybubble;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.umeng.mobclickcpp.MobClickCppHelper;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BaseActivity extends Cocos2dxActivity{

	private AudioManager mAudioManager;

	private BroadcastReceiver mHuntBroadcastReceiver;

	private Boolean mIsActive = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Gives native code a reference to this activity right after the base setup, before the
		// channel is passed on.
		Native.passActivityInstanceToNative(this);
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// The channel comes from the application's manifest meta-data; if the package lookup
			// fails, only the stack trace is printed and no channel is sent to native code.
			String channelId = appInfo.metaData.getString("UMENG_CHANNEL");
			Native.setUmengChannel(channelId);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Cancel all notification.
		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// Opening the game removes every notification the app has posted, including earlier ones
		// from the receiver below.
		nm.cancelAll();
		
		// Each broadcast carries the title and content extras that Native.schedulePetNotification
		// puts in, and becomes an auto-cancelling notification whose tap opens GameActivity.
		mHuntBroadcastReceiver = new BroadcastReceiver() {
			@Override
		    public void onReceive(Context cxt, Intent it) {
				NotificationManager nm = (NotificationManager)BaseActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
		    		int notificationIcon = R.drawable.icon;
		    		long when = System.currentTimeMillis();
		    		Intent resultIntent = new Intent(cxt, GameActivity.class);
		    		PendingIntent contentIntent = PendingIntent.getActivity(cxt, 0, resultIntent, 0);
		    		Notification notification = new Notification(notificationIcon, "", when);
		    		notification.defaults = Notification.DEFAULT_ALL;
		    		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		    		notification.setLatestEventInfo(cxt, it.getExtras().getString("title"), it.getExtras().getString("content"), contentIntent);
		    		// A random ID gives each notification its own slot, so a new one normally sits
		    		// beside earlier ones instead of replacing them.
		    		nm.notify(new Random().nextInt(), notification);
		    	}
			};
			
		// These action names must match the ones Native builds from "ACTION_PET_" plus petIdx, so
		// only indices 0 to 4 reach this receiver.
		IntentFilter if1 = new IntentFilter();
		if1.addAction("com.czpandas.ACTION_PET_0");
		if1.addAction("com.czpandas.ACTION_PET_1");
		if1.addAction("com.czpandas.ACTION_PET_2");
		if1.addAction("com.czpandas.ACTION_PET_3");
		if1.addAction("com.czpandas.ACTION_PET_4");
		// The receiver is registered at runtime, so alarms produce notifications only while this
		// activity exists; once onDestroy unregisters it, later broadcasts are not handled here.
		registerReceiver(mHuntBroadcastReceiver, if1);
		
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		MobClickCppHelper.init(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	    unregisterReceiver(mHuntBroadcastReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mIsActive  = true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mIsActive  = false;
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565 color with 16-bit depth and 8-bit stencil
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// The volume keys move the music stream by one step from its current level (for example 7
		// becomes 8 on volume up) with the system volume UI shown, and return true so the key is
		// consumed.
		int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1,
					AudioManager.FLAG_SHOW_UI);
			break;
		default:
			// Every other key keeps the superclass behaviour and its return value.
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
}

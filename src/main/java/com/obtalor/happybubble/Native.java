/*
 * Static bridge between native game code and Android, mostly reaching the running activity through
 * BaseActivity.getContext(). It declares native callbacks, reports device, system and app-version
 * details, lists asset files by suffix, and opens an SMS composer. It schedules or cancels per-pet
 * alarms, which send the ACTION_PET_ broadcasts that BaseActivity's receiver turns into
 * notifications.
 */
package com.obtalor.happybubble;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class Native {

    public static native void exitGame();
    public native static void videoFinished(int result);
    private static String sImageToShareString ="";
    private static String sContentToShare ="";
    public static native void setUmengChannel(String channel);
    public static native void passActivityInstanceToNative(Object o);

    public static boolean isTablet() {
        // Masks out the screen-size bits; large and extra-large layouts count as tablets, while
        // small and normal do not.
        return (BaseActivity.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceId() {
        // A new random UUID is returned on every call, so two calls never give the same value.
        return UUID.randomUUID().toString();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

	public static void installApk(String apkFile) {
	}

	public static void openUrl(String url) {
	}

	public static String getRunningAppVersion() {
		// Falls back to "1.0.0" when the package lookup throws.
		String s = "1.0.0";
		try {
			PackageInfo pi = BaseActivity.getContext().getPackageManager().getPackageInfo(BaseActivity.getContext()
					.getPackageName(), 0);
			s = pi.versionName;
		} catch (Exception e) {
			s = "1.0.0";
		}
		return s;
	}

	public static String getRunningAppInfo() {
		return "";
	}
	
	public static String getApkPath() {
		return BaseActivity.getContext().getPackageCodePath();
	}

	public static Object getAssetManager() {
		return BaseActivity.getContext().getAssets();
	}

	public static String[] getFileNamesInAssets(String folder, String suffix) {
		String[] list = new String[0];
		try {
			list = BaseActivity.getContext().getAssets().list(folder);
			// An empty suffix returns the full listing. Otherwise only names ending in it are
			// kept, for example ".png" keeps "a.png" and drops "b.jpg". If listing throws
			// IOException, the empty array is returned.
			if (suffix.length() > 0) {
				ArrayList<String> finalListStrings = new ArrayList<String>();
				for (String file : list) {
					if (file.endsWith(suffix)) {
						finalListStrings.add(file);
					}
				}
				list = finalListStrings.toArray(new String[finalListStrings.size()]);
			}
		} catch (IOException e) {
		}
		return list;
	}

	public static void finishGameActivity() {
		((Activity)BaseActivity.getContext()).finish();
	}
	
	public static void playVideo(String videoFileName) {
	}

	public static void sendSms(String textMsg) {
		
		  Uri smsToUri = Uri.parse("smsto:10000");
		  // ACTION_SENDTO opens an SMS app with the text filled in; the message is not sent from
		  // this code.
		  Intent sendIntent =  new Intent(Intent.ACTION_SENDTO, smsToUri);
		  sendIntent.putExtra("sms_body", textMsg);
		  BaseActivity.getContext().startActivity(sendIntent); 
		 
	}
	
	// petIdx ~ [0, 4]
	public static void schedulePetNotification(int petIdx, String title, String content, int delayInSec) {
		Context cxt = BaseActivity.getContext();

		// The action is built from petIdx and must match one that BaseActivity registers, so only
		// 0 to 4 lead to a notification.
		Intent it = new Intent("com.czpandas.ACTION_PET_" + petIdx);
		it.putExtra("title", title);
		it.putExtra("content", content);	
		
		// Every pet uses request code 0, so the action alone tells the PendingIntents apart.
		// FLAG_UPDATE_CURRENT swaps in the new extras, and scheduling the same pet again replaces
		// its earlier alarm.
		PendingIntent piIntent = PendingIntent.getBroadcast(cxt, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager am = (AlarmManager)cxt.getSystemService(Context.ALARM_SERVICE);
		// The delay is turned into milliseconds on the boot-relative clock, which wakes the device
		// (for example 60 s gives elapsedRealtime plus 60000).
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayInSec * 1000, piIntent);
	}
	
	public static void cancelPetNotification(int petIdx) {
		
		Context cxt = BaseActivity.getContext();
		
		Intent it = new Intent("com.czpandas.ACTION_PET_" + petIdx);
		// FLAG_NO_CREATE returns null when no matching alarm intent exists, so there is nothing to
		// cancel.
		PendingIntent piIntent = PendingIntent.getBroadcast(cxt, 0, it, PendingIntent.FLAG_NO_CREATE);

		if(piIntent != null) {
			AlarmManager am  = (AlarmManager)cxt.getSystemService(Context.ALARM_SERVICE);
			am.cancel(piIntent);		
		}
	}
}

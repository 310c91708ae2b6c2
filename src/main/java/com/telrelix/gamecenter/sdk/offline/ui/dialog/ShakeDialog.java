package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.biz.AroundPlayerBiz;
import com.telrelix.gamecenter.sdk.offline.models.AroundPlayer;

import java.util.ArrayList;

/**
 * 摇一摇: shaking the phone looks for the players near this one (AroundPlayerBiz) and shows how
 * many were found. One search runs at a time.
 */
public class ShakeDialog extends PanelDialog implements SensorEventListener {
	// an acceleration on one axis past this (m/s^2) counts as a shake
	private static final float SHAKE_LIMIT = 15f;

	private SensorManager sensorManager = null;
	private TextView tvResult = null;
	private boolean searching = false;
	private Handler mHandler = new Handler();

	public ShakeDialog(Context context) {
		super(context, "摇一摇");
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		tvResult = newText("摇动手机，找找附近的玩家", 16);
		tvResult.setPadding(0, getWidth(40), 0, getWidth(40));
		llBody.addView(tvResult);
	}

	public void show() {
		super.show();
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		if (searching || (Math.abs(v[0]) < SHAKE_LIMIT && Math.abs(v[1]) < SHAKE_LIMIT && Math.abs(v[2]) < SHAKE_LIMIT)) {
			return;
		}
		searching = true;
		tvResult.setText("正在查找附近的玩家...");
		new Thread() {
			public void run() {
				final ArrayList<AroundPlayer> list = new AroundPlayerBiz(context).getIPUser(SdkAPI.getToken(), "0", "20");
				mHandler.post(new Runnable() {
					public void run() {
						if (list == null || list.size() == 0) {
							tvResult.setText("附近暂时没有玩家，再摇一次试试");
						} else {
							tvResult.setText("找到" + list.size() + "位附近的玩家");
						}
						searching = false;
					}
				});
			}
		}.start();
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void dismiss() {
		sensorManager.unregisterListener(this);
		super.dismiss();
	}
}

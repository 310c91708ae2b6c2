package com.telrelix.PaymentSdkV2.Payments.DX;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.TextView;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;

/**
 * SMS charge of the SMS path (PaymentDX): sends smsnum messages with the text smsCode to smsNumber
 * through SmsManager. Once each message's sent result is in, it reports [chargeid, price, "", ""]
 * (all sent) or [chargeid, "", "", ""] through mCb, then finishes.
 */
public class paydxrecord11 extends Activity {
	private static final String TAG = "paydxrecord11";
	private static final String ACTION_SENT = "com.telrelix.PaymentSdkV2.DX_SMS_SENT";
	public static PaymentInnerCb mCb = null;
	private String chargeid;
	private String price;
	private int waiting;
	private boolean failed = false;
	private boolean reported = false;

	private BroadcastReceiver sentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(TAG, "sms sent, result " + getResultCode());
			if (getResultCode() != Activity.RESULT_OK) {
				failed = true;
			}
			// This counts down to the last sent result. One failed message fails the whole charge:
			// for example, 2 sent with 1 failed reports result 2.
			if (--waiting <= 0) {
				report(!failed);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		chargeid = intent.getStringExtra("chargeid");
		price = intent.getStringExtra("price");
		String smsCode = intent.getStringExtra("smsCode");
		String smsNumber = intent.getStringExtra("smsNumber");
		TextView text = new TextView(this);
		text.setText(intent.getStringExtra("smsdesc"));
		setContentView(text);
		// The receiver is registered before sending, so no sent result can arrive unheard.
		registerReceiver(sentReceiver, new IntentFilter(ACTION_SENT));
		try {
			// At least one message is sent, so "0" still sends one. A value that is not a number
			// throws and reports failure.
			waiting = Math.max(1, Integer.parseInt(intent.getStringExtra("smsnum")));
			Log.i(TAG, "send " + waiting + " x " + smsCode + " to " + smsNumber + ", price " + intent.getStringExtra("smsprice"));
			SmsManager sms = SmsManager.getDefault();
			for (int i = 0; i < waiting; i++) {
				// setPackage keeps the sent broadcast inside this app.
				Intent sent = new Intent(ACTION_SENT).setPackage(getPackageName());
				// Each message gets its own request code, which keeps its PendingIntent distinct,
				// so every message reports its own sent result.
				sms.sendTextMessage(smsNumber, null, smsCode, PendingIntent.getBroadcast(this, i, sent, 0), null);
			}
		} catch (Exception e) {
			Log.e(TAG, "sms not sent");
			e.printStackTrace();
			report(false);
		}
	}

	private void report(boolean ok) {
		// The result is reported only once: a second unregisterReceiver would throw, and mCb must
		// hear a single result.
		if (reported) {
			return;
		}
		reported = true;
		unregisterReceiver(sentReceiver);
		ArrayList<String> cb = new ArrayList<String>();
		cb.add(chargeid);
		cb.add(ok ? price : "");
		cb.add("");
		cb.add("");
		if (mCb != null) {
			mCb.InnerResult(ok ? 1 : 2, cb);
		}
		finish();
	}
}

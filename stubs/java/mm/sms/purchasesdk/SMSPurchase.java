// Stand-in for the China Mobile MM SMS billing SDK: init reports whether app info was given;
// an order fails (not paid) unless a test has called setPaid(true), then answers 1001.
// Answers are delivered on the main thread like the real SDK's UI.
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class SMSPurchase {

	private static final String TAG = "SMSPurchase";

	public static final int INIT_OK = 100;
	public static final int INIT_NO_APPINFO = 101;
	public static final int ORDER_OK = 1001;
	public static final int ORDER_NOT_PAID = 1002;

	private static SMSPurchase sInstance = null;

	private static boolean sPaid = false;

	private String mAppId = null;
	private String mAppKey = null;

	/** Test hook: later orders succeed (true) or fail (false). */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public static synchronized SMSPurchase getInstance() {
		if (sInstance == null) {
			sInstance = new SMSPurchase();
		}
		return sInstance;
	}

	public void setAppInfo(String appId, String appKey) {
		mAppId = appId;
		mAppKey = appKey;
		Log.i(TAG, "setAppInfo " + appId);
	}

	public void smsInit(Context context, final OnSMSPurchaseListener listener) {
		final int code = TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mAppKey) ? INIT_NO_APPINFO : INIT_OK;
		Log.i(TAG, "smsInit " + code);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(code);
			}
		});
	}

	public void smsOrder(Context context, final String payCode, final OnSMSPurchaseListener listener,
			String userData) {
		final int code = sPaid ? ORDER_OK : ORDER_NOT_PAID;
		Log.i(TAG, "smsOrder " + payCode + " -> " + code);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(code, null);
			}
		});
	}
}

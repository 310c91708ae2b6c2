// Stand-in for the China Mobile MM in-app billing SDK's entry (Purchase): init reports whether app
// info was given; an order fails (not paid) unless a test has called setPaid(true), then answers 102.
// Answers are delivered on the main thread like the real SDK's UI.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class Purchase {

	private static final String TAG = "Purchase";

	public static final int INIT_OK = 100;
	public static final int INIT_NO_APPINFO = 101;
	public static final int ORDER_OK = 102;
	public static final int ORDER_NOT_PAID = 401;

	private static Purchase sInstance = null;

	private static boolean sPaid = false;

	private String mAppId = null;
	private String mAppKey = null;

	/** Test hook: later orders succeed (true) or fail (false). */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public static synchronized Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	public void setAppInfo(String appId, String appKey) {
		mAppId = appId;
		mAppKey = appKey;
		Log.i(TAG, "setAppInfo " + appId);
	}

	public void init(Context context, final OnPurchaseListener listener) {
		final int code = TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mAppKey) ? INIT_NO_APPINFO : INIT_OK;
		Log.i(TAG, "init " + code);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(code);
			}
		});
	}

	public void order(Context context, final String payCode, final OnPurchaseListener listener) {
		final int code = sPaid ? ORDER_OK : ORDER_NOT_PAID;
		Log.i(TAG, "order " + payCode + " -> " + code);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(code, null);
			}
		});
	}
}

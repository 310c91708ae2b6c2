// Stand-in for the China Telecom eGame payment SDK: a payment fails (not paid) unless a test has
// called setPaid(true). The answer is delivered on the main thread like the real SDK's UI.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class EgamePay {

	private static final String TAG = "EgamePay";

	/** Error code given to payFailed when the payment was not made. */
	public static final int ERROR_NOT_PAID = -201;

	private static boolean sPaid = false;

	/** Test hook: later payments succeed (true) or fail (false). */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity.getClass().getSimpleName());
	}

	public static void pay(Activity activity, HashMap<String, Object> params, final EgamePayListener listener) {
		final Map<String, String> result = new HashMap<String, String>();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			result.put(e.getKey(), String.valueOf(e.getValue()));
		}
		Log.i(TAG, "pay " + result);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (sPaid) {
					Log.i(TAG, "pay " + result.get("toolsAlias") + " paid");
					listener.paySuccess(result);
				} else {
					Log.i(TAG, "pay " + result.get("toolsAlias") + " not paid: " + ERROR_NOT_PAID);
					listener.payFailed(result, ERROR_NOT_PAID);
				}
			}
		});
	}
}

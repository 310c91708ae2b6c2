// Stand-in for the China Mobile game billing SDK: billing answers "not paid" (code 2) unless a
// test has called setPaid(true); a paid one-time item then counts as activated. The music switch is
// on unless a test has called setMusicEnabled(false). exit asks the user with a plain confirm dialog.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class GameInterface {

	private static final String TAG = "GameInterface";

	private static boolean sPaid = false;

	private static boolean sMusic = true;

	private static final Set<String> sActivated = new HashSet<String>();

	public interface IPayCallback {
		void onResult(int resultCode, String msg, Object data);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** Test hook: later billings succeed (true) or fail (false). */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	/** Test hook: the user's music switch, on (true) or off (false). */
	public static void setMusicEnabled(boolean music) {
		sMusic = music;
	}

	public static void initializeApp(Activity activity, String gameName, String provider, String serviceTel,
			String extra, Object callback) {
		Log.i(TAG, "initializeApp " + gameName + "," + provider + "," + serviceTel);
	}

	public static void doBilling(Activity activity, final int billingMode, final int itemType,
			final String billingCode, String cpParam, final IPayCallback callback) {
		Log.i(TAG, "doBilling mode=" + billingMode + " type=" + itemType + " code=" + billingCode);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (sPaid) {
					// item type 1 is a one-time item: it stays activated once bought.
					if (itemType == 1) {
						synchronized (sActivated) {
							sActivated.add(billingCode);
						}
					}
					Log.i(TAG, "billing " + billingCode + " paid");
					callback.onResult(1, "购买道具：[" + billingCode + "] 成功！", null);
				} else {
					Log.i(TAG, "billing " + billingCode + " not paid");
					callback.onResult(2, "购买道具：[" + billingCode + "] 失败！", null);
				}
			}
		});
	}

	public static boolean getActivateFlag(String billingCode) {
		synchronized (sActivated) {
			return sActivated.contains(billingCode);
		}
	}

	public static boolean isMusicEnabled() {
		return sMusic;
	}

	public static void exit(final Activity activity, final GameExitCallback callback) {
		Log.i(TAG, "exit");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle("退出").setMessage("确定要退出游戏吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Log.i(TAG, "exit confirmed");
								callback.onConfirmExit();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Log.i(TAG, "exit cancelled");
								callback.onCancelExit();
							}
						}).show();
			}
		});
	}
}

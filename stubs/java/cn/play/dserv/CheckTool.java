// Stand-in for the exit-confirmation SDK (cn.play.dserv): exit asks the user with a plain confirm
// dialog and calls back the choice.
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class CheckTool {

	private static final String TAG = "CheckTool";

	public static void exit(final Activity activity, final ExitCallBack callback) {
		Log.i(TAG, "exit");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle("退出").setMessage("确定要退出游戏吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Log.i(TAG, "exit confirmed");
								callback.exit();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Log.i(TAG, "exit cancelled");
								callback.cancel();
							}
						}).show();
			}
		});
	}
}

/*
 * Base for the SDK's full-screen dialogs: the constructor reads the display size, derives a scale
 * factor from the shorter screen side, and starts a HomeWatcher that dismisses the dialog on Home.
 * Subclasses build their views from width, height, scale, util and the size constants, and use
 * getWidth() to shrink pixel sizes to the screen.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import com.telrelix.gamecenter.sdk.offline.listener.HomeWatcher;
import com.telrelix.gamecenter.sdk.offline.listener.HomeWatcher.OnHomePressedListener;
import com.telrelix.gamecenter.sdk.offline.utils.SDKDrawableUtil;

public class BaseDialog extends Dialog {
	protected static final int RL_MP = LayoutParams.MATCH_PARENT;
	protected static final int LL_MP = LayoutParams.MATCH_PARENT;
	protected static final int RL_WP = LayoutParams.WRAP_CONTENT;
	protected static final int LL_WP = LayoutParams.WRAP_CONTENT;
	protected SDKDrawableUtil util = null;
	protected Context context;
	protected DisplayMetrics dm = null;
	protected int width;
	protected int height;
	protected float scale;
	private HomeWatcher mHomeWatcher = null;
	public BaseDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		util = SDKDrawableUtil.getInstance(context);
		
		// Window features must be requested before any content is set, so this runs in the
		// constructor.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		calc();
		
		getHomeWatcher();
	}
	
	private void getHomeWatcher() {
		try {
			mHomeWatcher = new HomeWatcher(context);
			mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
			@Override
	        public void onHomePressed() {
				// dismiss() dispatches to the subclass override, so a Home press runs the same
				// close bookkeeping as the close button.
				dismiss();
			}
	
	        @Override
	        public void onHomeLongPressed() {
	        }
			});
			mHomeWatcher.startWatch();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 计算缩放倍数
	 */
	private void calc() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		Log.i("BaseDialog", "width =" + width);
		Log.i("BaseDialog", "height =" + height);

		Log.i("BaseDialog", "dpi =" + dm.densityDpi);
		Log.i("BaseDialog", "density =" + dm.density);
		// The shorter side picks the scale: 1080 x 1920 gives 1.0, 720 x 1280 gives 0.6, and 480 x
		// 800 gives 0.4.
		if(width < height) {
			if(width >= 1000) {
				scale = 1.0f;
			} else if(width >= 720 && width < 1000) {
				scale = 0.6f;
			} else {
				scale = 0.4f;
			}
		} else {
			if(height >= 1000) {
				scale = 1.0f;
			} else if(height >= 720 && height < 1000) {
				scale = 0.6f;
			} else {
				scale = 0.4f;
			}
		}
	}
	
	/**
	 * Same thresholds as calc(), but small screens get 0.4: 100 becomes 60 on a 720 short side and
	 * 40 on a 480 one.
	 */
	protected int adapterWidth(int w) {
		if(width < height) {
			if(width >= 1000) {
			} else if(width >= 720 && width < 1000) {
				w = w * 6 / 10;
			} else {
				w = w * 4 / 10;
			}
		} else {
			if(height >= 1000) {
			} else if(height >= 720 && height < 1000) {
				w = w * 6 / 10;
			} else {
				w = w * 4 / 10;
			}
		}
		return w;
	}

	/**
	 * Like adapterWidth() except small screens get 0.5: getWidth(40) returns 40, 24 or 20 for
	 * short sides of 1080, 720 and 480, with integer division truncating.
	 */
	protected int getWidth(int value) {
		if(width < height) {
			if(width >= 1000) {
			} else if(width >= 720 && width < 1000) {
				value = value * 6 / 10;
			} else {
				value = value * 5 / 10;
			}
		} else {
			if(height >= 1000) {
			} else if(height >= 720 && height < 1000) {
				value = value * 6 / 10;
			} else {
				value = value * 5 / 10;
			}
		}
		return value;
	}

	/**
	 * The Home watcher starts again when a dismissed dialog is shown again.
	 */
	public void show() {
		super.show();
		if(mHomeWatcher != null) {
			mHomeWatcher.startWatch();
		}
	}

	public void dismiss() {
		super.dismiss();
		try {
			if(mHomeWatcher != null) {
				mHomeWatcher.stopWatch();
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}

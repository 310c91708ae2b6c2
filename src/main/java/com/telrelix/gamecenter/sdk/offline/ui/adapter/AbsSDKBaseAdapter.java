/*
 * Base list adapter that reads the screen size once in its constructor and derives sizes from it
 * for subclasses: adapterWidth shrinks pixel values on narrow screens, getIconWidth picks an icon
 * edge and getScale picks a drawable scale by orientation. setUser and setListener attach the list
 * view and a LoadMoreScrollListener, and getView(long) needs both to map an item id back to its
 * visible row.
 */
package com.telrelix.gamecenter.sdk.offline.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telrelix.gamecenter.sdk.offline.utils.LoadMoreScrollListener;
import com.telrelix.gamecenter.sdk.offline.utils.Log;
import com.telrelix.gamecenter.sdk.offline.utils.SDKDrawableUtil;

public abstract class AbsSDKBaseAdapter extends BaseAdapter {
	protected Context mContext = null;
	protected LoadMoreScrollListener scrollListener = null;
	protected AbsListView listView = null;
	protected SDKDrawableUtil util = null; // 获取Drawable对象的工具类
	protected int width = -1;
	protected int height = -1;
	/**
	 * The default of 72 is always replaced by getIconWidth in the constructor.
	 */
	protected int iconWidth = 72; // 图标的长宽
	protected float scale;

	public AbsSDKBaseAdapter(Context context) {
		this.mContext = context;
		util = SDKDrawableUtil.getInstance(mContext);
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		
		// Must run after width and height are set, since both methods read them; an override runs
		// before the subclass's own fields are initialized.
		this.iconWidth = getIconWidth();
		this.scale = getScale();
	}

	public void setUser(AbsListView listView) {
		this.listView = listView;
	}

	public void setListener(LoadMoreScrollListener listener) {
		this.scrollListener = listener;
	}
	
	public void setUser(AbsListView listView,LoadMoreScrollListener listener) {
		this.listView = listView;
		this.scrollListener = listener;
	}

	/**
	 * Treats visible child index plus the listener's hide count as the adapter position, so with
	 * hideCount 5, child 2 is compared with getItemId(7); returns null when the listener or list
	 * is missing or no visible row matches.
	 */
	protected View getView(long item) {
		if (scrollListener != null && listView != null) {
			int hideCount = scrollListener.getHideCount();
			try {
				for (int index = 0; listView != null
						&& index < listView.getChildCount(); index++) {
					View view = listView.getChildAt(index);
					int id = (int) getItemId(hideCount + index);
					if (id == item) {
						return view;
					}
				}
			} catch (Exception e) {
				Log.printStackTrace(e);
			}
		}
		return null;
	}

	protected int adapterWidth(int source) {
		// Widths of 1000 px or more keep the value; for example source 20 becomes 20*6/10 = 12 at
		// width 800 and 20*4/10 = 8 at width 480.
		if (width < 1000) {
			if(width >= 720 && width < 1000) {
				source = source * 6 / 10;
			} else {
				source = source * 4 / 10;
			}
		}
		
		return source;
	}
	
	protected int getIconWidth() {
		// For example width 320 gives 60, 480 gives 84 and 720 gives 108.
		return (width <= 320) ? 60 :( (width <= 480) ? 84 : 108);
	}
	
	/**
	 * Portrait (width < height) grades by width, otherwise by height: 1080x1920 gives 1.0 and
	 * 1920x1080 gives 0.8; a square screen takes the landscape branch. Also writes the scale field
	 * as a side effect.
	 */
	protected float getScale() {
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
				scale = 0.8f;
			} else if(height >= 720 && height < 1000) {
				scale = 0.5f;
			} else {
				scale = 0.3f;
			}
		}
		
		return scale;
	}
}

package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.biz.JavaInterface;
import com.telrelix.gamecenter.sdk.offline.config.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The store: the recharge goods of SdkAPI.getRecharge ({"status":1,"data":[{"name","price",
 * "content"}]}), each with a buy button. Buying hands the goods' content to the game as a discount,
 * the way ActivityDialog does.
 */
public class StoreDialog extends PanelDialog {
	private TextView tvLoading = null;
	private Handler mHandler = new Handler();

	public StoreDialog(Context context) {
		super(context, "商城");
		tvLoading = newText("正在加载...", 16);
		llBody.addView(tvLoading);
	}

	public void show() {
		super.show();
		new Thread() {
			public void run() {
				final String recharge = SdkAPI.getRecharge();
				mHandler.post(new Runnable() {
					public void run() {
						showGoods(recharge);
					}
				});
			}
		}.start();
	}

	private void showGoods(String recharge) {
		JSONArray goods = null;
		try {
			JSONObject json = new JSONObject(recharge);
			if (json.optInt("status") == 1) {
				goods = json.getJSONArray("data");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (goods == null || goods.length() == 0) {
			tvLoading.setText("暂时没有可购买的商品");
			return;
		}
		llBody.removeView(tvLoading);
		for (int i = 0; i < goods.length(); i++) {
			JSONObject item = goods.optJSONObject(i);
			if (item == null) {
				continue;
			}
			final String content = item.optString("content");
			LinearLayout llItem = new LinearLayout(context);
			llItem.setGravity(Gravity.CENTER_VERTICAL);
			llItem.setPadding(0, getWidth(10), 0, getWidth(10));
			TextView tvName = newText(item.optString("name") + "  " + item.optString("price"), 16);
			tvName.setLayoutParams(new LinearLayout.LayoutParams(0, LL_WP, 1));
			Button btnBuy = new Button(context);
			btnBuy.setText("购买");
			btnBuy.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					if (Constants.curDeveloperType == 0) {
						JavaInterface.getInstance().discount(content);
					} else {
						SingleAPI.sendMessageToUnity("discount", content);
					}
				}
			});
			llItem.addView(tvName);
			llItem.addView(btnBuy);
			llBody.addView(llItem);
		}
	}
}

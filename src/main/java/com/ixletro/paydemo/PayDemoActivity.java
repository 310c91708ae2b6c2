/*
 * Demonstrates the PaymentJoy billing SDK in a full-screen activity. onCreate starts the SDK and
 * points four buttons at one click handler, which starts a charge for point 1 or 2, runs the SDK's
 * exit flow, or opens its menu. The SDK reports each charge back through PaymentResult, which
 * shows the outcome in a toast and in the second text view. Start, stop and destroy are forwarded
 * to the SDK's static hooks, and the back key leads to the same exit flow as the exit button.
 */
package com.ixletro.paydemo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obtalor.happybubble.R;
import com.telrelix.PaymentSdkV2.PaymentCb;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.PaymentSdkV2.PaymentParam;

public class PayDemoActivity extends Activity implements View.OnClickListener,
		PaymentCb {
	private TextView textView2 = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// no title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The content view is set only after the window features above, because
		// requestWindowFeature must be called before setContentView.
		setContentView(R.layout.paydemo);
		// 初始化
		PaymentJoy.onCreate(this);
		// 是否游戏声音开关
		boolean isMusicOn = PaymentJoy.isMusicon();
		// onClick dispatches on these same four view IDs, so changing an ID here means changing it
		// there too.
		Button pay1Button = (Button) findViewById(R.id.toolkit_layout);
		pay1Button.setOnClickListener(this);
		Button pay2Button = (Button) findViewById(R.id.icon);
		pay2Button.setOnClickListener(this);
		Button exitButton = (Button) findViewById(R.id.backpic);
		exitButton.setOnClickListener(this);
		Button menuButton = (Button) findViewById(R.id.relative);
		menuButton.setOnClickListener(this);
		// 没有更多游戏时隐藏菜单按钮
		if (!PaymentJoy.getInstance(this).isHasMoreGame()) {
			menuButton.setVisibility(View.GONE);
		}
		// 显示背景音乐开关状态
		TextView textView = (TextView) findViewById(R.id.title);
		textView.setText("is music on:" + isMusicOn);
		// Kept in a field because PaymentResult writes into it later, so it must be set before any
		// charge result arrives.
		textView2 = (TextView) findViewById(R.id.content);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.big_picture, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (returns true) after starting the SDK exit flow, so the default back
		// handling never runs; any other key goes to the superclass.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 退出游戏
			PaymentJoy.getInstance(this).preExitGame(this);
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	// 计费按钮
	@Override
	public void onClick(View v) {
		// Only Button views are handled; clicks from any other view are ignored.
		if (v instanceof Button) {
			int id = ((Button) v).getId();
			if (id == R.id.toolkit_layout) {
				// 启动计费逻辑
				PaymentJoy.getInstance(this).startCharge(new PaymentParam(1));
			} else if (id == R.id.icon) {
				PaymentJoy.getInstance(this).startCharge(new PaymentParam(2));
			} else if (id == R.id.backpic) {
				PaymentJoy.getInstance(this).preExitGame(this);
			} else if (id == R.id.relative) {
				PaymentJoy.getInstance(this).preEntryMenu(this);
			}
		}
	}

	@Override
	public void PaymentResult(int result, String[] cbParam) {
		Log.e("MainActivity", "result + " + result);
		// Only result 1 counts as success, and any other value is shown as a failure. Success
		// reads cbParam[0] and cbParam[1] (charge point and points earned, by the labels), so the
		// SDK must send at least two entries; failure reads only cbParam[0].
		if (1 == result) {
			Toast.makeText(this, "pay success, charge point " + cbParam[0],
					Toast.LENGTH_SHORT).show();
			textView2.setText("计费结果:" + "成功" + "\n计费点序号:" + cbParam[0]
					+ "\n获得积分数量:" + cbParam[1]);
		} else {
			Toast.makeText(this, "else:" + result, Toast.LENGTH_SHORT).show();
			textView2.setText("计费结果:" + "失败" + "\n计费点序号:" + cbParam[0]);
		}
	}

	@Override
	protected void onDestroy() {
		// The superclass runs first, then the SDK is told the activity is gone.
		super.onDestroy();
		PaymentJoy.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		PaymentJoy.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PaymentJoy.onStop();
	}
}

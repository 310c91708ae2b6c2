/*
 * Full-screen translucent dialog whose show() runs the base show and then initView(),
 * setFunction() and loadData() in that order.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;

/**
 * 周围玩家
 */
public class AroundPlayersDialog extends BaseDialog {

	public AroundPlayersDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	public void show() {
		super.show();
		initView();
		setFunction();
		loadData();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		

	}

	/**
	 * 设置功能
	 */
	private void setFunction() {

	}

	/**
	 * 加载数据
	 */
	private void loadData() {

	}

}

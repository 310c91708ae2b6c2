/*
 * A debug Android screen that initializes the SDK with fixed arguments, then builds a scrollable
 * column of buttons, each opening one SDK feature. Calls that may block run on new threads and
 * post a Message to mHandler, which shows the outcome as a toast on the main thread. init() must
 * create content before addButton is called, because addButton appends straight to it. Only the
 * login button routes through the activity's own onClick by view id; every other button has its
 * own anonymous listener.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.listener.MailCloseListener;
import com.telrelix.gamecenter.sdk.offline.listener.UserMsgListener;
import com.telrelix.gamecenter.sdk.offline.models.Account;
import com.telrelix.gamecenter.sdk.offline.models.Protocol;
import com.telrelix.gamecenter.sdk.offline.net.PlanNet;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ShakeDialog;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.SDKGameboxToast;

/**
 * 调试的界面
 *
 */
public class MainTest extends Activity implements View.OnClickListener {

	private static final String TAG = "MainTest";

	private static final int ID_LOGIN = 1;
	
	private static final int MSG_RESULT = 2;

	private static final int MSG_SHOW_TOAST = 5;
	private static final int MSG_GET_USER_MSG_SUCCESS = 6;
	private static final int MSG_GET_AVATAR_PIC_FAILED = 4;

	private Context mContext = null;

	private ScrollView root = null;

	private LinearLayout content;

	/**
	 * Shared by every button: full width, height wrapped to the text.
	 */
	LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);


	private Button btnShowRankPage = null;

	
	private Button btnGetUserMsg = null;
	private Button btnShowUserMsg = null;
	private Button btnAddUsermsg = null;
	
	
	private Button btnInitGameAd = null;
	private Button btnStoreAd = null;
	private Button btnExitGame = null;
	private Button btnCDKey = null;
	private Button btnMail = null;
	private Button  btnShake = null;
	private Button  btnActivity = null;

	

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Runs before init(), so the SDK is set up before any button can be pressed.
		SdkAPI.initAPIT(this, 1151, "");
		init();
	}



	
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void init() {

		LinearLayout viewRoot = new LinearLayout(mContext);
		viewRoot.setOrientation(LinearLayout.VERTICAL);

		root = new ScrollView(mContext);

		LinearLayout.LayoutParams rootParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// With weight 1 inside the vertical viewRoot, the scroll view takes the height left over.
		rootParam.weight = 1;
		root.setLayoutParams(rootParam);

		FrameLayout.LayoutParams contentParam = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		content = new LinearLayout(mContext);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setLayoutParams(contentParam);

		// Must follow the creation of content, which addButton writes into; being added first, the
		// login button sits at the top above the buttons added later.
		addButton(ID_LOGIN, "登录");
		

		 btnShake = new Button(mContext);
		btnShake.setText("摇一摇");
		btnShake.setLayoutParams(param);
		btnShake.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			new ShakeDialog(mContext).show();
			}
		});
		
		 btnMail = new Button(mContext);
		btnMail.setText("邮件系统");
		btnMail.setLayoutParams(param);
		btnMail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The unread count is read once before the dialog opens and again in onClose, so
				// the two toasts show the count before and after the mail was viewed.
				Toast.makeText(mContext, "未读消息 "+SdkAPI.getNeverReadMailNum(), Toast.LENGTH_SHORT).show();
				SdkAPI.showMailDialog("",new MailCloseListener() {
					
					@Override
					public void onClose(int count) {
						Toast.makeText(mContext, "未读消息 "+SdkAPI.getNeverReadMailNum(), Toast.LENGTH_SHORT).show();
						
					}
				});
				
			}
		});

		 btnActivity = new Button(mContext);
		btnActivity.setText("活动公告");
		btnActivity.setLayoutParams(param);
		btnActivity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AdTestDialog(mContext).show();
				
			}
		});

		btnCDKey = new Button(mContext);
		btnCDKey.setText("兑换码");
		btnCDKey.setLayoutParams(param);
		btnCDKey.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SdkAPI.showCDKeyT("sdsdsd");
				
			}
		});
		
		btnExitGame = new Button(mContext);
		btnExitGame.setText("退出游戏");
		btnExitGame.setLayoutParams(param);
		btnExitGame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SdkAPI.showExitGame();
				
			}
		});
		
		btnStoreAd = new Button(mContext);
		btnStoreAd.setText("短信商城");
		btnStoreAd.setLayoutParams(param);
		btnStoreAd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SdkAPI.showStoreT();
				
			}
		});
		



		btnInitGameAd = new Button(mContext);
		btnInitGameAd.setText("弹框");
		btnInitGameAd.setLayoutParams(param);
		btnInitGameAd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SdkAPI.showInitAdT("{}");
				
			}
		});


		btnGetUserMsg = new Button(mContext);
		btnGetUserMsg.setText("用户未读消息数");
		btnGetUserMsg.setLayoutParams(param);
		btnGetUserMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getUserMsgList runs off the main thread; its int is boxed into msg.obj and
				// unboxed in the MSG_GET_USER_MSG_SUCCESS case.
				new Thread() {
					public void run() {
						int result = SdkAPI.getUserMsgList();
						Message msg = new Message();
						msg.what = MSG_GET_USER_MSG_SUCCESS;
						msg.obj = result;
						mHandler.sendMessage(msg);
						
					}
				}.start();
			}
		});
		btnAddUsermsg = new Button(mContext);
		btnAddUsermsg.setText("添加用户消息");
		btnAddUsermsg.setLayoutParams(param);
		btnAddUsermsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			// The request below needs Global.curAccount.uid, so a null account is treated as not
			// logged in and only a toast is shown.
			if(Global.curAccount==null){
				Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
				
				
			}else{	
				new Thread(){
					@Override
					public void run() {
						PlanNet net = new PlanNet(mContext);
						net.getUserMsgList(Global.appId, Global.curAccount.uid);
						
					};
					
				}.start();
			}	
				
				
				
			}
		});
		
		
		btnShowUserMsg = new Button(mContext);
		btnShowUserMsg.setText("显示用户消息");
		btnShowUserMsg.setLayoutParams(param);
		btnShowUserMsg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the mail button, this toast uses the count handed to onClose rather than
				// querying the SDK again.
				SdkAPI.showUserMsg(new UserMsgListener() {
					
					@Override
					public void onClose(int count) {
						Toast.makeText(mContext, "未读消息 "+count, Toast.LENGTH_SHORT).show();
						
						
					}
				});
				
					
			}
		});


		btnShowRankPage = new Button(mContext);
		btnShowRankPage.setText("排行页面");
		btnShowRankPage.setLayoutParams(param);
		btnShowRankPage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SingleAPI.showRankPage();
					
			}
		});
		
		// The order of these addView calls is the order of the buttons on screen, below the login
		// button.
		content.addView(btnShake);
		content.addView(btnInitGameAd);
		
		content.addView(btnActivity);
		content.addView(btnMail);
		content.addView(btnExitGame);
		content.addView(btnCDKey);
		content.addView(btnStoreAd);
		
		content.addView(btnGetUserMsg);
		content.addView(btnShowUserMsg);
		content.addView(btnAddUsermsg);

		content.addView(btnShowRankPage);
		

		// The ScrollView holds the single content column, and viewRoot holds the ScrollView.
		root.addView(content);
		viewRoot.addView(root);

		setContentView(viewRoot);
	}

	private void addButton(int id, String text) {
		Button button = new Button(mContext);
		button.setId(id);
		button.setText(text);
		button.setLayoutParams(param);
		button.setOnClickListener(this);
		content.addView(button);
	}

	@Override
	protected void onPause() {
		super.onPause();

		Log.d("debug", "onPause");
	}

	@Override
	protected void onDestroy() {
		System.exit(0);
		super.onDestroy();
	}

	

	/**
	 * Created during field initialization on the main thread, so handleMessage runs there and may
	 * touch the UI; a what value with no matching case is ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RESULT:
				SDKGameboxToast.getInstance(mContext).show(msg.obj.toString());
				break;
			case MSG_SHOW_TOAST:
				SDKGameboxToast.getInstance(mContext).show(msg.obj.toString());
				break;

			case MSG_GET_AVATAR_PIC_FAILED:
				Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();

				break;
			case MSG_GET_USER_MSG_SUCCESS:
				// Relies on the sender storing an Integer, as the user-message thread does; any
				// other type would throw ClassCastException here.
				int num = (Integer) msg.obj;
				Toast.makeText(mContext, "玩家消息数=" + num,
						Toast.LENGTH_SHORT).show();

				break;
			}
		}
	};

	/**
	 * fastLogin runs on a new thread and the result text is handed to mHandler for display. Login
	 * counts as successful only when both the result and its body are non-null; a null result or a
	 * null body both give the failure text.
	 */
	private void login() {
		new Thread() {
			public void run() {
				Protocol<Account> result = SingleAPI.fastLogin();
				Message msg = new Message();
				msg.what = MSG_RESULT;
				if (result != null && result.body != null) {
					msg.obj = "登录成功";
				} else {
					msg.obj = "登录失败";
				}
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case ID_LOGIN:
			login();
			break;

		default:
			break;
		}

	}
}

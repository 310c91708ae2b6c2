/*
 * Shows a full-screen promotional dialog for one ActivityAd. It has a rotating background, a
 * glowing gift image with a title above it, one or two rows of bobbing prop icons with digit-image
 * amounts, a caption and a claim button. show() builds the views and starts a background thread
 * that downloads the title, gift and icon images and posts each one to mHandler, which sets it on
 * its view. It then starts the animations and wires the clicks. Pressing the button or the gift
 * image logs the click, hands the ad content to the game as a discount or a once-per-day item
 * reward, and closes the dialog; each dismissal while Constants.curPosition is positive bumps a
 * per-ad counter in Constants.positionMap.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.biz.JavaInterface;
import com.telrelix.gamecenter.sdk.offline.biz.LogBiz;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.models.ActivityAd;
import com.telrelix.gamecenter.sdk.offline.utils.ImageDownloader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityDialog extends  BaseDialog {
	/**
	 * Message.what codes sent by the download thread in showImage(); the prop icon message also
	 * carries the icon's list index in arg1.
	 */
	private static final int LOAD_TITLE_SUCCESS = 1;
	private static final int LOAD_LIBAO_SUCCESS = 2;
	private static final int LOAD_PROP_ICON_SUCCESS = 3;

	private RelativeLayout rlBg = null;
	private Button getButton = null;
	private TextView tvContent = null;
	private ImageView closeButton = null;
	private ImageView ivTitle = null;
	private ImageView ivLiBao = null;
	private ImageView ivGuang = null;
	/**
	 * Icon views in the same order as activityAd.getPropIconList(), so an icon's list index is
	 * also its position here when its downloaded bitmap arrives.
	 */
	private ArrayList<ImageView> imageViews = null;

	private ActivityAd activityAd = null;
	private ImageDownloader downloader = null;
	/**
	 * Set by initView() when a portrait screen has more than four icons, which is what makes the
	 * second icon row get added.
	 */
	private boolean isLoadMore = false;
	/**
	 * Side of the square gift area, the shorter of the screen's width and height; the icon row
	 * widths, the caption width and the rotation pivot all derive from it.
	 */
	private int curWidth = 0;


	/**
	 * Created during field initialisation, so it runs on the Looper of the thread that constructs
	 * the dialog; the download thread posts bitmaps here so views are only changed on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_TITLE_SUCCESS:{
				Bitmap titleBitmap = (Bitmap) msg.obj;
				ivTitle.setImageBitmap(util.getBitmap(titleBitmap, scale));
			}
				break;
			case LOAD_LIBAO_SUCCESS:{
				Bitmap liBaoBitmap = (Bitmap) msg.obj;
				ivLiBao.setImageBitmap(util.getBitmap(liBaoBitmap, scale));
			}
				break;
			case LOAD_PROP_ICON_SUCCESS:{
				Bitmap propIconBitmap = (Bitmap) msg.obj;
				int index = msg.arg1;
				ImageView view =  imageViews.get(index);
				// Prop icons are set as downloaded, without the scale applied to the title and
				// gift, because their ImageViews already have a fixed getWidth(100) size.
				view.setImageBitmap(propIconBitmap);
			}
				break;
			default:
				break;
			}
		}
	};

	public ActivityDialog(Context context,ActivityAd activityAd) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.activityAd = activityAd;
		this.imageViews = new ArrayList<ImageView>();
		this.downloader = new ImageDownloader(context);
	}

	/**
	 * The steps depend on this order: initView() creates the views and fills imageViews, which the
	 * image messages, the animations and the click listeners all use, so running any of them first
	 * would hit null fields.
	 */
	public void show() {
		super.show();
		initView();
		showImage();
		showAnimation();
		setFunction();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// E.g. a 1080 x 1920 portrait screen and a 1920 x 1080 landscape screen both give curWidth
		// 1080.
		if(width > height) {
			curWidth = height;
		} else {
			curWidth = width;
		}
		getWindow().setBackgroundDrawable(util.getDrawable("assets/adImg/translate.png"));

		//根View
		RelativeLayout rlRoot = new RelativeLayout(context);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RL_MP, RL_MP);
		rlRoot.setLayoutParams(rootParams);

		//关闭按钮
		closeButton = new ImageView(context);
		closeButton.setId(0x500B);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RL_WP, RL_WP);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.setMargins(0, getWidth(40), getWidth(40), getWidth(40));
		closeButton.setLayoutParams(closeParams);
		closeButton.setBackgroundDrawable(util.getDrawable("assets/adImg/chacha.png",scale));

		RelativeLayout rlCenter = new RelativeLayout(context);
		rlCenter.setId(0x500C);
		// rlCenter and rlBg are both curWidth squares placed below the close button, so the
		// rotating background sits directly behind the centered content.
		RelativeLayout.LayoutParams rlCenterParams = new RelativeLayout.LayoutParams(curWidth, curWidth);
		rlCenterParams.addRule(RelativeLayout.BELOW,0x500B);
		rlCenter.setLayoutParams(rlCenterParams);

		//背景旋转
		rlBg = new RelativeLayout(context);
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(curWidth, curWidth);
		bgParams.addRule(RelativeLayout.BELOW,0x500B);
		rlBg.setLayoutParams(bgParams);
		rlBg.setBackgroundDrawable(util.getDrawable("assets/activity/draw_activity_bg.png"));

		ivGuang = new ImageView(context);
		RelativeLayout.LayoutParams guangParams = new RelativeLayout.LayoutParams(RL_WP, RL_WP);
		guangParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ivGuang.setLayoutParams(guangParams);
		ivGuang.setBackgroundDrawable(util.getDrawable("assets/activity/draw_activity_guang.png",scale));

		//礼包
		ivLiBao = new ImageView(context);
		ivLiBao.setId(0x5007);
		RelativeLayout.LayoutParams liBaoParams = new RelativeLayout.LayoutParams(RL_WP, RL_WP);
		liBaoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ivLiBao.setLayoutParams(liBaoParams);

		//标题
		ivTitle = new ImageView(context);
		ivTitle.setId(0x5008);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RL_WP, RL_WP);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleParams.addRule(RelativeLayout.ABOVE,0x5007);
		titleParams.setMargins(0, 0, 0, getWidth(40));
		ivTitle.setLayoutParams(titleParams);

		LinearLayout iconLayout = null;
		LinearLayout iconLayout2 = null;
		// Without prop icons neither icon row is created and both stay null, which the addView
		// checks further down allow for.
		if(activityAd.getPropIconList() != null && activityAd.getPropIconList().size() > 0) {
			iconLayout = new LinearLayout(context);
			iconLayout.setId(0x5009);
			iconLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Each row gets a quarter of curWidth per icon, e.g. curWidth 720 with 3 icons gives
			// 540 px; both rows are sized from the full icon count.
			RelativeLayout.LayoutParams iconLayoutParams = 
					new RelativeLayout.LayoutParams(curWidth * activityAd.getPropIconList().size() / 4,
							RL_WP);
			iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			iconLayoutParams.addRule(RelativeLayout.BELOW,0x5007);
			iconLayout.setLayoutParams(iconLayoutParams);

			iconLayout2 = new LinearLayout(context);
			iconLayout2.setId(0x500A);
			iconLayout2.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams iconLayout2Params =
					new RelativeLayout.LayoutParams(curWidth * activityAd.getPropIconList().size() / 4,
							RL_WP);
			iconLayout2Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			iconLayout2Params.addRule(RelativeLayout.BELOW,0x5009);
			iconLayout2.setLayoutParams(iconLayout2Params);

			// One weighted params object is shared by every icon cell, so the cells split their
			// row's width evenly.
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LL_MP, LL_MP);
			iconParams.weight = 1;
			for (int i = 0; i < activityAd.getPropIconList().size(); i++) {
				LinearLayout layout = new LinearLayout(context);
				layout.setPadding(0, getWidth(10), 0, 0);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER);
				layout.setLayoutParams(iconParams);

				LinearLayout llIcon = new LinearLayout(context);
				LinearLayout.LayoutParams llIconParams = new LinearLayout.LayoutParams(LL_WP, LL_WP);
				llIcon.setGravity(Gravity.CENTER);
				llIcon.setLayoutParams(llIconParams);
				llIcon.setBackgroundDrawable(util.getDrawable("assets/activity/draw_activity_paopao.png",scale));

				ImageView ivIcon = new ImageView(context);
				LinearLayout.LayoutParams ivIconParams = new LinearLayout.LayoutParams(getWidth(100), getWidth(100));
				ivIcon.setLayoutParams(ivIconParams);

				LinearLayout llAmount = new LinearLayout(context);
				llAmount.setOrientation(LinearLayout.HORIZONTAL);
				llAmount.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams llAmountParams = new LinearLayout.LayoutParams(LL_WP, LL_WP);
				llAmountParams.setMargins(0, getWidth(10), 0, 0);
				llAmount.setLayoutParams(llAmountParams);
				
               // getPropAmountList() is read by the same index as the icon list; a shorter list
               // throws here, and that icon is then shown without an amount.
               try {
                  getAmountView(llAmount,activityAd.getPropAmountList().get(i));
               } catch (Exception e) {
		            e.printStackTrace();
	           }
				llIcon.addView(ivIcon);
				layout.addView(llIcon);
				layout.addView(llAmount);
				imageViews.add(ivIcon);

				// Portrait screens put the first four icons in the first row and the rest in a
				// second row beneath it; landscape screens keep every icon in one row.
				if(width < height) {
					if(i < 4) {
						iconLayout.addView(layout);
					} else {
						iconLayout2.addView(layout);
						isLoadMore = true;
					}
				} else {
					iconLayout.addView(layout);
				}
				translateAnimation(layout);
			}
		}

		LinearLayout llContent = new LinearLayout(context);
		llContent.setPadding(getWidth(10), getWidth(30), getWidth(10), 0);
		llContent.setId(0x500D);
		llContent.setGravity(Gravity.CENTER);
		// The caption spans three quarters of curWidth below the center square, and the claim
		// button is placed below the caption.
		RelativeLayout.LayoutParams llContentParams = new RelativeLayout.LayoutParams(curWidth * 3 / 4, RL_WP);
		llContentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		llContentParams.addRule(RelativeLayout.BELOW,0x500C);
		llContent.setLayoutParams(llContentParams);

		tvContent = new TextView(context);
		LinearLayout.LayoutParams tvContentParams = new LinearLayout.LayoutParams(LL_WP, LL_WP);
		tvContent.setLayoutParams(tvContentParams);
		tvContent.setTextColor(Color.WHITE);
		// The ad title is parsed as HTML, so markup in it sets the caption's formatting.
		tvContent.setText(Html.fromHtml(activityAd.getTitle()));
		tvContent.getPaint().setFakeBoldText(true);

		//get
		getButton = new Button(context);
		getButton.setBackgroundDrawable(util.getDrawable("assets/activity/draw_activity_get.png",scale));
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RL_WP, RL_WP);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		buttonParams.addRule(RelativeLayout.BELOW,0x500D);
		getButton.setLayoutParams(buttonParams);

		rlCenter.addView(ivGuang);
		rlCenter.addView(ivTitle);
		rlCenter.addView(ivLiBao);
		if(iconLayout != null)
			rlCenter.addView(iconLayout);
		if(isLoadMore) {
			if(iconLayout2 != null) {
				rlCenter.addView(iconLayout2);
			}
		}

		llContent.addView(tvContent);

		// Children are added back to front, so rlCenter, added after rlBg, draws the gift on top
		// of the rotating background.
		rlRoot.addView(closeButton);
		rlRoot.addView(rlBg);
		rlRoot.addView(rlCenter);
		rlRoot.addView(llContent);
		rlRoot.addView(getButton);


		setContentView(rlRoot);
	}

	/**
	 * 下载图片
	 */
	private void showImage() {
		// The downloads run one after another on a single background thread; an image that comes
		// back null sends no message and leaves its view empty.
		new Thread() {
			@Override
			public void run() {
				Bitmap titleBitmap = downloader.getPic(activityAd.getTitleIcon());
				if(titleBitmap != null) {
					Message titleMsg = new Message();
					titleMsg.obj = titleBitmap;
					titleMsg.what = LOAD_TITLE_SUCCESS;
					mHandler.sendMessage(titleMsg);
				}

				Bitmap liBaoBitmap = downloader.getPic(activityAd.getGiftIcon());
				if(liBaoBitmap != null) {
					Message liBaoMsg = new Message();
					liBaoMsg.obj = liBaoBitmap;
					liBaoMsg.what = LOAD_LIBAO_SUCCESS;
					mHandler.sendMessage(liBaoMsg);
				}

				//道具图标
				for (int i = 0; activityAd.getPropIconList() != null && i < activityAd.getPropIconList().size(); i++) {
					Bitmap propIconBitmap = downloader.getPic(activityAd.getPropIconList().get(i));
					if(propIconBitmap != null) {
						Message propIconMsg = new Message();
						propIconMsg.obj = propIconBitmap;
						propIconMsg.what = LOAD_PROP_ICON_SUCCESS;
						// arg1 carries the list index, which the handler uses to find the matching
						// ImageView in imageViews.
						propIconMsg.arg1 = i;
						mHandler.sendMessage(propIconMsg);
					}
				}
			}
		}.start();
	}

	/**
	 * 动画
	 */
	private void showAnimation() {
		rotateImageView(rlBg); //礼包背景框旋转
		// ivGuang grows to ten times its size around its center while fading out, restarting each
		// second; the button shrinks to 0.8 and back over 600 ms without fading.
		scaleView(ivGuang,10f,0.5f,1000,0f,true,false);//光点放大缩小
		scaleView(getButton,0.8f,0.5f,600,0.3f,false,true);//领取按钮放大缩小
	}

	public void dismiss() {
		super.dismiss();
		// Every dismissal counts here while curPosition is positive: the close button, a claim, or
		// a Home press handled in BaseDialog. E.g. an ad with id 7 dismissed twice leaves 7 mapped
		// to 2.
		if(Constants.curPosition > 0) {
			if(Constants.positionMap == null) {
				Constants.positionMap = new HashMap<Integer, Integer>();
			}
			if(activityAd != null) {
				if(Constants.positionMap.containsKey(activityAd.getId())) {
					int times = Constants.positionMap.get(activityAd.getId());
					Constants.positionMap.put(activityAd.getId(), times + 1);
				} else {
					Constants.positionMap.put(activityAd.getId(), 1);
				}
			}
		}
	}

	/**
	 * 设置功能
	 */
	private void setFunction() {
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		// The claim button and the gift image act the same: handle the reward, then close.
		getButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				click();
				dismiss();
			}
		});

		ivLiBao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				click();
				dismiss();
			}
		});
	}

	private void click() {
		// The click log goes out on its own thread, so it does not delay the reward below, and a
		// failed log does not prevent it.
		new Thread() {
			public void run() {
				try {
					if(activityAd != null) {
						LogBiz.getInstance(context).addGameClickLog(SdkAPI.getToken(),activityAd.getId(),106);
					}
				} catch (Exception e) {
			        e.printStackTrace();
		        }
			}
		}.start();

		try {
			if(activityAd != null) {
				// Type 2 passes the ad content to the game as a discount and type 1 as an item
				// reward; other types only log the click. curDeveloperType 0 calls JavaInterface,
				// and any other value sends the same content to Unity.
				if(activityAd.getType() == 2) { //折扣
					if(Constants.curDeveloperType == 0) {
						JavaInterface.getInstance().discount(activityAd.getContent());
					} else {
						SingleAPI.sendMessageToUnity("discount",activityAd.getContent());
					}
				} else if(activityAd.getType() == 1) { //道具
					// The item reward is limited to once per ad per day: today_reward holds the
					// date of the last reward as yyyy-MM-dd, and reward_id holds the comma-joined
					// keys, each an ad id followed by that date, rewarded on that day.
					SharedPreferences spf = context.getSharedPreferences("reward", Context.MODE_PRIVATE);
					String rewardTime = spf.getString("today_reward", "");
					long time = System.currentTimeMillis();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String strTime = sdf.format(new Date(time));
					String rewardId = spf.getString("reward_id", "");
					// On the same day, with today's date string D and reward_id "7D,9D", ad 9
					// finds ",9D," and gets nothing, while ad 12 is rewarded and reward_id becomes
					// "7D,9D,12D".
					if(rewardTime.equals(strTime)) { //为同一天
						// The commas around each key keep one id's key from matching inside another's.
						if(!("," + rewardId + ",").contains("," + activityAd.getId() + strTime + ",")) { //今天没有领取该活动
							if(Constants.curDeveloperType == 0) {
								JavaInterface.getInstance().addUserItem(activityAd.getContent());
							} else {
								SingleAPI.sendMessageToUnity("giveUserReward",activityAd.getContent());
							}

							SharedPreferences.Editor edit = spf.edit();
						    edit.putString("reward_id", rewardId + "," + activityAd.getId() + strTime);
						    edit.commit();
						}
					} else {
						// On a new day the reward is always given, and reward_id restarts with
						// only this ad's key, dropping the previous day's keys.
						if(Constants.curDeveloperType == 0) {
							JavaInterface.getInstance().addUserItem(activityAd.getContent());
						} else {
							SingleAPI.sendMessageToUnity("giveUserReward",activityAd.getContent());
						}
						SharedPreferences.Editor edit = spf.edit();
					    edit.putString("today_reward", strTime);
					    edit.putString("reward_id", activityAd.getId() + strTime);
					    edit.commit();
					}
				}
			}
		} catch (Exception e) {
	        e.printStackTrace();
        }
	}

	/**
	 * Builds the amount as one leading image followed by one image per decimal digit, each loaded
	 * from an asset whose name ends in that digit.
	 */
	private void getAmountView(LinearLayout view,int amount) {
		LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(LL_WP, LL_WP);
		// the "|" regex matches the empty string, so this yields one entry per digit
		String[] amounts = String.valueOf(amount).split("|");
		ImageView ivChengHao = new ImageView(context);
		ivChengHao.setLayoutParams(amountParams);
		// Amounts of five or more digits draw every image at 0.8 of the scale; e.g. 12345 gives
		// five entries and the smaller images, while 9999 keeps the full scale.
		if(amounts.length > 4) {
			ivChengHao.setBackgroundDrawable(util.getDrawable("assets/activity/draw_activity_chenghao.png",scale * 0.8f));
		} else {
			ivChengHao.setBackgroundDrawable(util.getDrawable("assets/activity/draw_activity_chenghao.png",scale));
		}
		view.addView(ivChengHao);
		
		for (String str : amounts) {
			// Empty entries are skipped so no image is requested for a blank digit.
			if(!"".equals(str)) {
				ImageView ivShuZi = new ImageView(context);
				ivShuZi.setLayoutParams(amountParams);
				if(amounts.length > 4) {
					ivShuZi.setBackgroundDrawable(util.getDrawable("assets/activity/draw_activity_shuzi_0" + str + ".png",scale * 0.8f));
				} else {
					ivShuZi.setBackgroundDrawable(util.getDrawable("assets/activity/draw_activity_shuzi_0" + str + ".png",scale));
				}
				view.addView(ivShuZi);
			}
		}
	}
	
	/**
	 * 旋转iamgeview
	 * *
	 * @param iv
	 */
	private void rotateImageView(View iv) {
		try {
			// The pivot is in absolute pixels at curWidth / 2, the center of the curWidth-square
			// rlBg, which turns once every 10 seconds at constant speed without end.
			RotateAnimation animation = new RotateAnimation(0, 359,
					curWidth / 2, curWidth / 2);
			animation.setDuration(10 * 1000);
			animation.setRepeatCount(Animation.INFINITE);
			AnimationSet animationSet = new AnimationSet(false);
			LinearInterpolator lin = new LinearInterpolator();
			animation.setInterpolator(lin);
			animationSet.addAnimation(animation);
			if (iv != null)
				iv.startAnimation(animationSet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void scaleView(View iv, float toValue,float pivotType, long time,float alaphValue,boolean isAlpha,boolean isReverse) {
		try {
			// Both pivots are relative to the view itself, so 0.5 scales around its center; the
			// view starts at normal size and scales toward toValue.
			ScaleAnimation animation = new ScaleAnimation(1, toValue, 1, toValue,Animation.RELATIVE_TO_SELF, pivotType,Animation.RELATIVE_TO_SELF, pivotType);
			animation.setDuration(time);
			animation.setRepeatCount(Animation.INFINITE);
			// Without REVERSE each repeat jumps back to normal size, as for ivGuang; with it the
			// view scales back smoothly, as for the button.
			if(isReverse)
				animation.setRepeatMode(Animation.REVERSE);

			AlphaAnimation alphaAnimation = new AlphaAnimation(1f, alaphValue);
			alphaAnimation.setDuration(time);
			alphaAnimation.setRepeatCount(Animation.INFINITE);

			AnimationSet animationSet = new AnimationSet(false);
			LinearInterpolator lin = new LinearInterpolator();
			animation.setInterpolator(lin);
			animationSet.setFillAfter(true);
			animationSet.setFillBefore(false);
			animationSet.addAnimation(animation);
			if(isAlpha)
				animationSet.addAnimation(alphaAnimation);
			if (iv != null)
				iv.startAnimation(animationSet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void translateAnimation(View view) {
		try {
			// Moves the view from 1 px below to 5 px above its place and back every 600 ms; the
			// random start offset of up to one second keeps the icons from bobbing in step.
			TranslateAnimation animation = new TranslateAnimation(0, 0, 1f, -5f);
			animation.setDuration(600);
			animation.setStartOffset((long)(Math.random() * 1000));
			animation.setRepeatMode(Animation.REVERSE);
			animation.setFillAfter(true);
			animation.setFillBefore(false);
			animation.setRepeatCount(Animation.INFINITE);
			AnimationSet animationSet = new AnimationSet(false);
			LinearInterpolator lin = new LinearInterpolator();
			animation.setInterpolator(lin);
			animationSet.addAnimation(animation);
			if (view != null)
				view.startAnimation(animation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Shows a full-screen translucent dialog that pages through a list of ad entries in a ViewPager.
 * Notice entries become scrolling text pages, and every other entry becomes an image page whose
 * bitmap is downloaded on a background thread and handed to mHandler. The constructor measures the
 * screen and starts the home watcher. show() builds the portrait or landscape layout, wires the
 * listeners, creates one page view and one dot per entry, starts the image loads and sets the
 * adapter. With two or more entries, a single-thread scheduler advances the page every 5 seconds
 * through mHandler, and dismiss() stops it together with the watcher.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.Res;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.biz.JavaInterface;
import com.telrelix.gamecenter.sdk.offline.biz.LogBiz;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.listener.HomeWatcher;
import com.telrelix.gamecenter.sdk.offline.models.AdData;
import com.telrelix.gamecenter.sdk.offline.utils.ImageDownloader;
import com.telrelix.gamecenter.sdk.offline.utils.SDKDrawableUtil;
import com.telrelix.gamecenter.sdk.offline.utils.SysCaller;
import com.telrelix.wxsdk.api.WXApi;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GameAdDialog extends Dialog{
	private Context context = null;
	private ViewPager viewPager = null;
	private ImageView ivClose = null;
	/**
	 * Each entry is one page: its list index is also its position in the pager, in mListViews and
	 * in pointViews.
	 */
	private ArrayList<AdData> dataList = null;			//数据对象
	
	/**
	 * Type codes compared with AdData.getType(); they pick the page view kind, the title and
	 * confirm image, and the action in click().
	 */
	public static final int NOTICE_TYPE = 1;			
	public static final int ACTIVITY_TYPE = 2;
	public static final int URL_TYPE = 3;
	public static final int PK_TYPE = 4;
	public static final int MARKET_TYPE = 5;
	public static final int SALE_TYPE = 6;
	public static final int SHARE_TYPE = 7;
	
	protected SDKDrawableUtil util = null;
	/**
	 * Set once in init from the screen size; scales the confirm images and the landscape frame
	 * drawables.
	 */
	private float scale = 1f;
	
	private RelativeLayout root = null;
	private TextView tvTitle = null;
	
	private ImageView ivConfirm = null;
	private LinearLayout llPoint = null;
	
	private ImageDownloader downloader = null;
	private ArrayList<View> mListViews = new ArrayList<View>();
	private ArrayList<ImageView> pointViews = new ArrayList<ImageView>();
	/**
	 * Downloaded bitmaps keyed by ad id, held softly so memory pressure can clear them; loadPic
	 * reuses a live, unrecycled entry instead of downloading again.
	 */
	private SparseArray<SoftReference<Bitmap>> bitmaps = new SparseArray<SoftReference<Bitmap>>();
	private SoftReference<Bitmap> refDraw = null;
	
	/**
	 * Message codes handled by mHandler; the handler also reads msg.arg1 and msg.obj for
	 * LOAD_IMG_SUCCESS.
	 */
	private static final int UPDATE_VIEWPAGE = 3;
	private static final int LOAD_IMG_SUCCESS = 4;
	
	/**
	 * Screen pixels captured in init; every layout branch compares them to choose portrait or
	 * landscape sizing.
	 */
	private int width,height;
	
	private int RL_MP = RelativeLayout.LayoutParams.MATCH_PARENT;
	private int RL_WP = RelativeLayout.LayoutParams.WRAP_CONTENT;
	private int LL_WP = LinearLayout.LayoutParams.WRAP_CONTENT;
	private int LL_MP = LinearLayout.LayoutParams.MATCH_PARENT;
	
	/**
	 * Created in init and stopped in dismiss; a home press dismisses the dialog.
	 */
	private HomeWatcher mHomeWatcher = null;
	@Override
	public void dismiss() {
		// The watcher and the auto-advance timer must be stopped before the dialog goes away so they
		// no longer call back into this dialog; a failure there must not prevent super.dismiss().
		try{
			if (mHomeWatcher != null) {
				mHomeWatcher.stopWatch();
			}
			if (scheduledExecutorService != null) {
				// After shutdown the periodic advance task is not run again, though an
				// UPDATE_VIEWPAGE message already posted can still be handled.
				scheduledExecutorService.shutdown();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dismiss();
	}
	/**
	 * Only screen metrics and helpers are set up here; all views are built later, in show().
	 */
	public GameAdDialog(Context context,ArrayList<AdData> dataList) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		init(context,dataList);
		
	}
	/**
	 * 初始化
	 * @param context
	 * @param dataList
	 */
	private void init(Context context,ArrayList<AdData> dataList){
		this.context = context;
		downloader = new ImageDownloader(context);
		util = SDKDrawableUtil.getInstance(context);
		this.dataList = dataList;
		
		// Real pixel size of the default display, taken once; the dialog does not re-measure on
		// rotation.
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		// Portrait scales by width, landscape by height: width 1080 gives 1, 800 gives 0.6, 480
		// gives 0.5; landscape height 1080 gives 0.8, 720 gives 0.5, 600 gives 0.3.
		if(width<height){
			if(width >= 1000){
				scale = 1;
			}else if(width >= 720 && width <1000){
				scale = 0.6f;
			}else{
				scale = 0.5f;
			}
		}else{
			if(height >= 1000){
				scale = 0.8f;
			}else if(height >= 720 && height <1000){
				scale = 0.5f;
			}else{
				scale = 0.3f;
			}
		}
		
		// A failure to set up the watcher is only logged; the dialog still works, but without
		// dismissal on home press.
		try{
			mHomeWatcher = new HomeWatcher(context);
			mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
				public void onHomePressed() {
					dismiss();
				}
				public void onHomeLongPressed() {
				}
			});
			mHomeWatcher.startWatch();
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void show() {
		// super.show() runs first so the window exists before its background is set and its
		// content is built.
		super.show();
		try{
			getWindow().setBackgroundDrawable(util.getDrawable("assets/adImg/translate.png"));
			// Order matters: setFunction needs the views from initUI, loadPic fills the views
			// created by loadView, and the adapter is set only once mListViews is complete. Any
			// exception dismisses the dialog.
			initUI();
			setFunction();
			loadView();
			loadPic();
			
			AwesomePagerAdapter awesomeAdapter = new AwesomePagerAdapter();
			viewPager.setAdapter(awesomeAdapter);
		    
			// Title and confirm image follow the first entry, the same choice onPageSelected makes
			// later; an empty list leaves the title blank and starts no timer.
			if(dataList.size() >= 1){
				AdData adData = dataList.get(0);
				if(adData.getType() == NOTICE_TYPE){
					tvTitle.setText(Res.getString(Global.gameContext, "game_ad_notice"));
					ivConfirm.setImageDrawable(util.getDrawable("assets/adImg/ad_queding.png",scale));
				}else{
					tvTitle.setText(Res.getString(Global.gameContext, "game_ad_activity"));
					ivConfirm.setImageDrawable(util.getDrawable("assets/adImg/ad_xiangqing.png",scale));
				}
				// Dots and auto-advance appear only with two or more pages; llPoint's ABOVE rule
				// resolves because it joins root, which holds rlBottom.
				if(dataList.size() > 1){
					vpChangeTask();
					for(ImageView imageView : pointViews){
						llPoint.addView(imageView);
					}
					root.addView(llPoint);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			GameAdDialog.this.dismiss();
		}
	}
	/**
	 * 装载UI
	 */
	private void initUI(){
		if(height > width){		//竖屏
			// Portrait frame width is width*437/480+10; with width 1080, 471960/480 truncates to
			// 983, so the frame is 993.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width*437/480+10,RL_WP);
			root = new RelativeLayout(context);
			root.setLayoutParams(param);
			
			RelativeLayout rlContent = new RelativeLayout(context);
			// These ids serve only as anchors for the ABOVE and BELOW rules that stack the top
			// bar, content and bottom bar.
			rlContent.setId(0x400C);
			// The content box is 10 pixels wider than it is tall (993x983 at width 1080), and the
			// pager inside it is 983 wide.
			RelativeLayout.LayoutParams rlContentParam = new RelativeLayout.LayoutParams(width*437/480+10,width*437/480);
			rlContentParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			rlContent.setLayoutParams(rlContentParam);
			rlContent.setBackgroundDrawable(util.getDrawable("assets/adImg/ad_bg.png"));
			
			RelativeLayout rlTop = new RelativeLayout(context);
			rlTop.setId(0x1017);
			RelativeLayout.LayoutParams rlTopParam = new RelativeLayout.LayoutParams(width*437/480+10,RL_WP);
			rlTopParam.addRule(RelativeLayout.ABOVE, 0x400C);
			rlTopParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlTop.setLayoutParams(rlTopParam);
			rlTop.setBackgroundDrawable(util.getNineDrawable("assets/adImg/ad_top.9.png"));
			
			tvTitle = new TextView(context);
			RelativeLayout.LayoutParams tvTitleParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
			tvTitleParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			tvTitle.setLayoutParams(tvTitleParam);
			tvTitle.setTextSize(24);
			tvTitle.setTextColor(Color.WHITE);
			tvTitle.getPaint().setFakeBoldText(true);
			
			ivClose = new ImageView(context);
			RelativeLayout.LayoutParams ivCloseParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
			ivCloseParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ivCloseParam.addRule(RelativeLayout.CENTER_VERTICAL);
			ivCloseParam.setMargins(0, 5, 5, 5);
			ivClose.setLayoutParams(ivCloseParam);
			ivClose.setBackgroundDrawable(util.getDrawable("assets/adImg/chacha.png"));
			
			viewPager = new ViewPager(context);				//设置ViewPager
			// LinearLayout and RelativeLayout share the same MATCH_PARENT value, so the pager
			// fills the content box height.
			RelativeLayout.LayoutParams viewPagerParam = new RelativeLayout.LayoutParams(width*437/480,LL_MP);
			viewPagerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			viewPager.setLayoutParams(viewPagerParam);
			
			RelativeLayout rlBottom = new RelativeLayout(context);
			rlBottom.setId(0x4009);
			RelativeLayout.LayoutParams rlBottomParam = new RelativeLayout.LayoutParams(width*437/480+10,RL_WP);
			rlBottomParam.addRule(RelativeLayout.BELOW, 0x400C);
			rlBottomParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlBottom.setLayoutParams(rlBottomParam);
			
			ivConfirm = new ImageView(context);			
			RelativeLayout.LayoutParams ivConfirmParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
			// Confirm margins are 40 at width 1000 or more and 30 from 720 to 999; narrower
			// screens get no margin.
			if(width >= 1000){
				ivConfirmParam.setMargins(0, 40, 0, 40);
			}else if(width >= 720 && width <1000){
				ivConfirmParam.setMargins(0, 30, 0, 30);
			}
			ivConfirmParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			ivConfirm.setLayoutParams(ivConfirmParam);
			
			// Left empty here; show() adds the dots and attaches it only when there is more than
			// one entry.
			llPoint = new LinearLayout(context);		//设置下方的点视图
			RelativeLayout.LayoutParams llPointParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
			llPointParam.addRule(RelativeLayout.ABOVE, 0x4009);
			llPointParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			llPointParam.setMargins(0, 0, 0, 10);
			llPoint.setLayoutParams(llPointParam);
			llPoint.setOrientation(LinearLayout.HORIZONTAL);
			
			rlTop.addView(tvTitle);
			rlTop.addView(ivClose);
			
			rlContent.addView(viewPager);
			rlBottom.addView(ivConfirm);
			
			root.addView(rlTop);
			root.addView(rlContent);
			root.addView(rlBottom);
			setContentView(root);
		}else{			//横屏
			RelativeLayout rlRoot = new RelativeLayout(context);
			// In landscape, root sits inside rlRoot so that its CENTER_IN_PARENT rule has a
			// RelativeLayout parent; width 1280 gives 1280*1020/1280+10 = 1030.
			RelativeLayout.LayoutParams rlRootParam = new RelativeLayout.LayoutParams(width*1020/1280+10,RL_WP);
			rlRoot.setLayoutParams(rlRootParam);
			
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width*1020/1280+10,RL_WP);
			param.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			root = new RelativeLayout(context);
			root.setLayoutParams(param);
			RelativeLayout rlTop = new RelativeLayout(context);
			rlTop.setId(0x1017);
			RelativeLayout.LayoutParams rlTopParam = new RelativeLayout.LayoutParams(width*1020/1280+10,RL_WP);
			rlTopParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlTop.setLayoutParams(rlTopParam);
			rlTop.setBackgroundDrawable(util.getDrawable("assets/adImg/ad_title_landscape.png",scale));
			
			tvTitle = new TextView(context);
			RelativeLayout.LayoutParams tvTitleParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
			tvTitleParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			tvTitle.setLayoutParams(tvTitleParam);
			tvTitle.setTextSize(24);
			tvTitle.setTextColor(Color.WHITE);
			tvTitle.getPaint().setFakeBoldText(true);
			
			ivClose = new ImageView(context);
			RelativeLayout.LayoutParams ivCloseParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
			ivCloseParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ivCloseParam.addRule(RelativeLayout.CENTER_VERTICAL);
			ivCloseParam.setMargins(0, 5, 5, 5);
			ivClose.setLayoutParams(ivCloseParam);
			ivClose.setBackgroundDrawable(util.getDrawable("assets/adImg/ad_close_landscape.png",scale));
			
			RelativeLayout rlContent = new RelativeLayout(context);
			rlContent.setId(0x400C);
			// Content height is height*400/480, so a 720 pixel height gives 600; it is stacked
			// BELOW the top bar, unlike portrait, where the top bar is placed ABOVE the content.
			RelativeLayout.LayoutParams rlContentParam = new RelativeLayout.LayoutParams(width*1020/1280+10,height*400/480);
			rlContentParam.addRule(RelativeLayout.BELOW, 0x1017);
			rlContentParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlContent.setLayoutParams(rlContentParam);
			rlContent.setBackgroundDrawable(util.getDrawable("assets/adImg/ad_content_landscape.png",scale));
			
			viewPager = new ViewPager(context);				//设置ViewPager
			RelativeLayout.LayoutParams viewPagerParam = new RelativeLayout.LayoutParams(width*1020/1280,height*400/480);
			viewPagerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			viewPager.setLayoutParams(viewPagerParam);
			
			RelativeLayout rlBottom = new RelativeLayout(context);
			rlBottom.setId(0x4009);
			RelativeLayout.LayoutParams rlBottomParam = new RelativeLayout.LayoutParams(width*1020/1280+10,RL_WP);
			rlBottomParam.addRule(RelativeLayout.BELOW, 0x400C);
			rlBottomParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlBottom.setLayoutParams(rlBottomParam);
			
			ivConfirm = new ImageView(context);			
			RelativeLayout.LayoutParams ivConfirmParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
			if(width >= 1000){
				ivConfirmParam.setMargins(0, 40, 0, 40);
			}else if(width >= 720 && width <1000){
				ivConfirmParam.setMargins(0, 30, 0, 30);
			}
			ivConfirmParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			ivConfirm.setLayoutParams(ivConfirmParam);
			
			llPoint = new LinearLayout(context);		//设置下方的点视图
			RelativeLayout.LayoutParams llPointParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
			llPointParam.addRule(RelativeLayout.ABOVE, 0x4009);
			llPointParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			llPointParam.setMargins(0, 0, 0, 10);
			llPoint.setLayoutParams(llPointParam);
			llPoint.setOrientation(LinearLayout.HORIZONTAL);
			
			rlTop.addView(tvTitle);
			rlTop.addView(ivClose);
			
			rlContent.addView(viewPager);
			rlBottom.addView(ivConfirm);
			
			root.addView(rlTop);
			root.addView(rlContent);
			root.addView(rlBottom);
			rlRoot.addView(root);
			setContentView(rlRoot);
		}
	}
	
	/**
	 * 加载ViewPager具体内容
	 */
	private void loadView(){
		// params is shared by every dot and layoutParam by every notice layout; each view takes
		// them in turn.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LL_WP,LL_WP);
		RelativeLayout.LayoutParams layoutParam;
		if(width<height){
			layoutParam = new RelativeLayout.LayoutParams(width*437/480,RL_MP);
		}else{
			layoutParam = new RelativeLayout.LayoutParams(width*1020/1280,RL_MP);
		}
		// Builds exactly one page view and one dot per entry, in list order, so the three lists
		// stay index-aligned.
		for(int i=0;i<dataList.size();i++){
			final AdData ad = dataList.get(i);
			View view = null;
			// Notice pages show getImage() as the heading and getValue() as the body inside a
			// ScrollView, so long text can scroll.
			if(ad.getType() == NOTICE_TYPE){	//如果是公告，则创建ScrollView组件
				view = new ScrollView(context);
				RelativeLayout layout = new RelativeLayout(context);
				layout.setLayoutParams(layoutParam);
				// Side padding uses the same width bands as the confirm margins: 60, 40 or 20
				// pixels.
				if(width >= 1000){
					layout.setPadding(60, 0, 60, 0);
				}else if(width >= 720 && width <1000){
					layout.setPadding(40, 0, 40, 0);
				}else{
					layout.setPadding(20,0,20, 0);
				}
				
				TextView tvTitle = new TextView(context);
				// Anchor for the body's BELOW rule; ids are only resolved within this one notice
				// layout.
				tvTitle.setId(0x3020);
				RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
				titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
				tvTitle.setLayoutParams(titleParam);
				tvTitle.setTextColor(Color.WHITE);
				tvTitle.setTextSize(22);
				tvTitle.setText(ad.getImage());
				
				TextView tvContent = new TextView(context);
				RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
				contentParam.addRule(RelativeLayout.CENTER_VERTICAL);
				contentParam.addRule(RelativeLayout.BELOW, 0x3020);
				tvContent.setLayoutParams(contentParam);
				tvContent.setTextColor(Color.WHITE);
				tvContent.setTextSize(16);
				tvContent.setText(ad.getValue());
				
				layout.addView(tvTitle);
				layout.addView(tvContent);
				((ScrollView)view).addView(layout);
			}else{
				// Other types get an empty ImageView that loadPic or mHandler fills later.
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RL_WP,RL_WP);
				view = new ImageView(context);
				view.setLayoutParams(param);
			}
			// Page view ids equal their list position.
			view.setId(i);
			mListViews.add(view);
			ImageView pointView = new ImageView(context);			//设置焦点
			// Dot ids are offset by 100000 so they differ from the page ids 0..n-1.
			pointView.setId(100000+i);
			pointView.setLayoutParams(params);
			pointView.setPadding(10, 0, 0, 0);
			// Only the first dot starts white, matching the pager's initial page 0; onPageSelected
			// repaints them all afterwards.
			if(i==0){
				pointView.setImageDrawable(util.getDrawable("assets/adImg/ad_baidian.png"));	//第一项设为白点
			}else{
				pointView.setImageDrawable(util.getDrawable("assets/adImg/ad_heidian.png"));	//其余设为黑点
			}
			pointViews.add(pointView);
		}
	}
	
	/**
	 * Starts one download thread per image entry that has no usable cached bitmap; each thread
	 * posts LOAD_IMG_SUCCESS to mHandler, which sets the image on the thread that built the
	 * dialog.
	 */
	private void loadPic(){
		for(int i = 0;i < dataList.size();i++){
			final AdData ad = dataList.get(i);
			if(ad.getType() != NOTICE_TYPE){
				SoftReference<Bitmap> bitmap = bitmaps.get(ad.getId());
				if(bitmap != null && bitmap.get() != null && !bitmap.get().isRecycled()){
					((ImageView)mListViews.get(i)).setImageBitmap(bitmap.get());
				}else{
					new Thread(){
						public void run() {
							//下面对图片进行异步加载
							try{
								// getPic runs on this worker thread; a null result posts nothing
								// and leaves the page blank.
								Bitmap mBitmap = downloader.getPic(ad.getImage());
								if(mBitmap != null){
									// Lock on the shared map, because several download threads may
									// write at once.
									synchronized (bitmaps) {
										refDraw = new SoftReference<Bitmap>(mBitmap);
										bitmaps.put(ad.getId(), refDraw);
									}
									Message msg = new Message();
									// With several entries, the target page comes from
									// AdData.getIndex(), not the loop's i, so that value must
									// match the entry's list position.
									if(dataList.size() == 1){
										msg.arg1 = 0;
									}else{
										msg.arg1 = ad.getIndex();
									}
									// The handler looks the bitmap up again by this id rather than
									// carrying the Bitmap in the message.
									msg.obj = ad.getId();
									msg.what = LOAD_IMG_SUCCESS;
									mHandler.sendMessage(msg);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						};
					}.start();
				}
			}
		}
	}
	/**
	 * 为各组件配置功能
	 */
	private void setFunction(){
		//对关闭按钮添加监听器
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close hands off to SdkAPI.showInitAdByPositionT(0) before dismissing.
				SdkAPI.showInitAdByPositionT(0);
				GameAdDialog.this.dismiss();
			}
		});
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				try{
					AdData adData = dataList.get(position);
					try{
						// Recreating the scheduler restarts the 5 second countdown after every
						// page change, by swipe, click or timer; it only runs when a timer already
						// exists, meaning two or more pages.
						if(scheduledExecutorService != null){
							scheduledExecutorService.shutdown();
							scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
							scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 5, 5,TimeUnit.SECONDS);
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
					if(adData.getType() == NOTICE_TYPE){
						tvTitle.setText(Res.getString(Global.gameContext, "game_ad_notice"));
						ivConfirm.setImageDrawable(util.getDrawable("assets/adImg/ad_queding.png",scale));
					}else{
						tvTitle.setText(Res.getString(Global.gameContext, "game_ad_activity"));
						ivConfirm.setImageDrawable(util.getDrawable("assets/adImg/ad_xiangqing.png",scale));
					}
					// Exactly one dot, the selected one, is white.
					for(int i=0;i<pointViews.size();i++){
						ImageView imageView = pointViews.get(i);
						if(i == position){
							imageView.setImageDrawable(util.getDrawable("assets/adImg/ad_baidian.png"));
						}else{
							imageView.setImageDrawable(util.getDrawable("assets/adImg/ad_heidian.png"));
						}
					}
					// Keeps currentItem in step with manual swipes as well as timed ones.
					currentItem = position;
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		if(ivConfirm != null){
			// The confirm button and a tap on a page (see instantiateItem) both lead to click().
			ivConfirm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					click();
				}
			});
		}
	}
	
	private void click(){
		// Acts on whichever page is visible when tapped.
		int itemIndex = viewPager.getCurrentItem();
		final AdData adData = dataList.get(itemIndex);

		new Thread(){
			public void run() {
				try{
					if(adData!=null){
						// When Constants.curPosition is positive the log gets the fixed code 106
						// instead of the entry type; logging runs off the UI thread and its errors
						// are only printed.
						if(Constants.curPosition > 0){
							LogBiz.getInstance(context).addGameClickLog(SdkAPI.getToken(), adData.getId(),106);
						}else{
							LogBiz.getInstance(context).addGameClickLog(SdkAPI.getToken(), adData.getId(),adData.getType());
						}
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
		
		if(adData != null){
			switch (adData.getType()) {			//判断点击条目的类型
			case NOTICE_TYPE:						//如果为公告类型则继续点击ViewPager切换，直到最后一项的时候，则关闭对话框
				// With 3 entries, tapping on index 0 or 1 moves forward one page, and tapping on
				// index 2 dismisses.
				int index = viewPager.getCurrentItem();
				if(index == dataList.size() - 1){
					GameAdDialog.this.dismiss();
				}else{
					index++;
					viewPager.setCurrentItem(index);
				}
				break;
			case ACTIVITY_TYPE:					//如果点击了活动类型，则弹出活动详情
				try{
					// JSONObject(String) throws on text that is not valid JSON; that is caught and
					// nothing is sent.
					JSONObject json = new JSONObject(Global.activityList);
					json.put("id", adData.getValue());
					Log.i("Debug", json.toString());
					SdkAPI.oldRank("", json.toString());
				}catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case URL_TYPE:					//如果点击了链接类型，则由系统浏览器打开
				String url = adData.getValue();
				// Adds '?' if missing, then the uid: "x" becomes "x?&uid=5" and "x?k=1" becomes
				// "x?k=1&uid=5".
				if(!url.contains("?")){
					url += "?";
				}
				url += "&uid="+SdkAPI.getUid();
				SysCaller.callWebBrowser(context, url);
				break;
			case PK_TYPE:						//如果点击了PK类型，则进入PK页
				// Dismisses first; developer type 0 goes through JavaInterface, 1 through
				// SingleAPI.sendMessageToUnity, and any other value only closes the dialog.
				dismiss();
				if(Constants.curDeveloperType == 0){
					JavaInterface.getInstance().gameFight(adData.getValue());
				}else if(Constants.curDeveloperType == 1){
					SingleAPI.sendMessageToUnity("JumpIntoGameType", adData.getValue());
				}
				break;
			case MARKET_TYPE:					//如果点击了推荐应用类型，则进入市场安装界面
				try{
					// Both package name and value must be non-empty; the market URI is opened only
					// when SysCaller.isInstall reports the package, and otherwise a toast is
					// shown.
					if(!"".equals(adData.getPkname()) && !"".equals(adData.getValue())){
						if(SysCaller.isInstall(context, adData.getPkname())){
							Uri uri = Uri.parse("market://details?id=" + adData.getValue());
							SysCaller.startIntent(context, uri, adData.getPkname());
						}else{
							Toast.makeText(context,Res.getString(Global.gameContext, "exit_game_download_failed"),Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(context,Res.getString(Global.gameContext, "exit_game_market_failed"),Toast.LENGTH_SHORT).show();
					}
				}catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context,Res.getString(Global.gameContext, "exit_game_market_failed"),Toast.LENGTH_SHORT).show();
				}
				break;
			case SALE_TYPE:						//如果点击了商店，则进入商店界面
				dismiss();
				if(Constants.curDeveloperType == 0){
					JavaInterface.getInstance().discount(adData.getValue());
				}else if(Constants.curDeveloperType == 1){
					SingleAPI.sendMessageToUnity("discount", adData.getValue());
				}
				break;
			case SHARE_TYPE:					//分享至微信
				try{
					// NoClassDefFoundError is an Error, not an Exception, so it needs its own
					// catch to keep a missing share library from crashing the dialog.
					WXApi.shareWeiXin(context,0);
				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 自动切换ViewPager视图
	 */
	private int currentItem ;
    /**
     * Null until vpChangeTask runs; being non-null is what tells onPageSelected that auto-advance
     * is active.
     */
    private ScheduledExecutorService scheduledExecutorService;
	/**
	 * First advance after 5 seconds, then 5 seconds after each run finishes.
	 */
	private void vpChangeTask(){
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
	    scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 5, 5,TimeUnit.SECONDS);
	}
	private class ViewPagerTask implements Runnable{
		@Override
		public void run() {
			// Runs on the scheduler thread, so it only computes the next page and posts; with 3
			// pages, page 2 wraps to (2+1)%3 = 0.
			currentItem = (viewPager.getCurrentItem() +1)%mListViews.size();
            mHandler.sendEmptyMessage(UPDATE_VIEWPAGE);
		}
		
	}
	/**
	 * Created without a Looper, so it runs on the thread that constructed the dialog; all view
	 * updates from the timer and download threads pass through here.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_VIEWPAGE:
				try {
					viewPager.setCurrentItem(currentItem);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case LOAD_IMG_SUCCESS:
				try {
					// arg1 is the page index and obj the ad id, set by the download thread; any
					// failure here is only logged.
					int index = msg.arg1;
					int id = (Integer)msg.obj;
					ImageView view = (ImageView)mListViews.get(index);
					view.setImageBitmap(bitmaps.get(id).get());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	};
	
	/**
	 * 初始化ViewPager适配器
	 */
	private class AwesomePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mListViews.size();
		}
		@Override
		public Object instantiateItem(View collection, int position) {
			((ViewPager) collection).addView(mListViews.get(position), 0);
			View view = mListViews.get(position);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					click();
				}
			});
			return mListViews.get(position);
		}
        /**
         * Removes the same pre-built view; it stays in mListViews and is added again when the page
         * returns.
         */
        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView(mListViews.get(position));
        }
        /**
         * instantiateItem returns the page view itself, so identity comparison is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
    }
}

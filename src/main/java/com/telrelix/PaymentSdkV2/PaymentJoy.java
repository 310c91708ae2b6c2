package com.telrelix.PaymentSdkV2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.telrelix.PaymentSdkV2.Adapter.PaymentCMG;
import com.telrelix.PaymentSdkV2.Adapter.PaymentPayImp;
import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.telrelix.PaymentSdkV2.Logo.AbsLogo;
import com.telrelix.PaymentSdkV2.Logo.Logos;
import com.telrelix.PaymentSdkV2.Payments.MM.IAPHandler;
import com.telrelix.PaymentSdkV2.Payments.MM.IAPListener;
import com.telrelix.PaymentSdkV2.Payments.MMsms.PaymentMMsmsActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Properties;

import mm.purchasesdk.Purchase;

/**
 * The payment SDK's facade. Its configuration is the file assets/paysdk.properties (see the comments
 * there): the pay path and its two init keys, each charge point, the exit and start logos, the
 * more-games page, about and help text.
 */
public class PaymentJoy {
	private static final String TAG = "PaymentJoy";
	/**
	 * The file is read through the class loader, so it has to be packed at this path inside the
	 * APK.
	 */
	static final String CONFIG = "assets/paysdk.properties";
	/** The pay paths that are not adapters. */
	static final String PAY_MMSMS = "MMsms";
	static final String PAY_MM = "MM";

	static Properties config = null;
	private static final PaymentJoy instance = new PaymentJoy();
	private static PaymentCb mCb = null;
	private static Activity mActivity = null;
	private static String pay = "";
	private static PaymentPayImp payImp = null;
	private static IAPListener mmListener = null;
	private static AbsLogo exitLogo = null;

	/** Every pay path reports here; the result goes on to the PaymentCb last given to getInstance. */
	private static final PaymentInnerCb innerCb = new PaymentInnerCb() {
		@Override
		public void InnerResult(int result, ArrayList<String> params) {
			Log.i(TAG, "result " + result + " " + params);
			if (mCb != null) {
				mCb.PaymentResult(result, params.toArray(new String[params.size()]));
			}
		}
	};

	/** A value of the configuration, "" when it is not set. */
	public static String getConfig(String key) {
		// The file is loaded only once. If reading fails, the empty Properties is kept anyway, so
		// every key reads "" and the file is never tried again.
		if (config == null) {
			Properties p = new Properties();
			try {
				InputStream is = PaymentJoy.class.getClassLoader().getResourceAsStream(CONFIG);
				p.load(new InputStreamReader(is, "UTF-8"));
				is.close();
			} catch (Exception e) {
				Log.e(TAG, "no configuration " + CONFIG);
				e.printStackTrace();
			}
			config = p;
		}
		// Values are trimmed, so trailing spaces in the file never reach a caller.
		return config.getProperty(key, "").trim();
	}

	public static void onCreate(Activity activity) {
		mActivity = activity;
		pay = getConfig("pay");
		String key1 = getConfig("pay.key1");
		String key2 = getConfig("pay.key2");
		Log.i(TAG, "pay path " + pay);
		// Both are cleared first, so a repeated onCreate never keeps the previous path's adapter
		// or listener.
		payImp = null;
		mmListener = null;
		try {
			if (pay.equals(PAY_MM)) {
				mmListener = new IAPListener(activity, new IAPHandler(), innerCb);
				Purchase.getInstance().setAppInfo(key1, key2);
				Purchase.getInstance().init(activity, mmListener);
			} else if (!pay.equals(PAY_MMSMS)) {
				// pay names a class in the Adapter package; for example, "PaymentCMG" loads
				// com.telrelix.PaymentSdkV2.Adapter.PaymentCMG. An empty or unknown name ends in
				// the catch and leaves no pay path.
				payImp = (PaymentPayImp) Class.forName(PaymentPayImp.class.getPackage().getName() + "." + pay).newInstance();
				if (!payImp.initPay(activity, key1, key2, innerCb)) {
					Log.e(TAG, "initPay failed: " + pay);
					payImp = null;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "no pay path " + pay);
			e.printStackTrace();
		}
		// The exit logo is only built here; preExitGame is what shows it.
		exitLogo = makeLogo("exit");
		AbsLogo startLogo = makeLogo("start");
		if (startLogo != null) {
			startLogo.showLoge(activity);
		}
	}

	/** The logo screen configured under prefix (prefix.logo names its class), or null. */
	private static AbsLogo makeLogo(String prefix) {
		String name = getConfig(prefix + ".logo");
		if (name.length() == 0) {
			return null;
		}
		try {
			AbsLogo logo = (AbsLogo) Class.forName(AbsLogo.class.getPackage().getName() + "." + name).newInstance();
			SparseArray<Logos> logos = new SparseArray<Logos>();
			String num = getConfig(prefix + ".num");
			// An empty num gives no logos. A num that is not a number throws, and the whole logo
			// screen is dropped.
			for (int i = 1; i <= (num.length() == 0 ? 0 : Integer.parseInt(num)); i++) {
				logos.put(i, new Logos(getConfig(prefix + "." + i)));
			}
			logo.setLogo(getConfig(prefix + ".reserve1"), getConfig(prefix + ".reserve2"), logos);
			return logo;
		} catch (Exception e) {
			Log.e(TAG, "no logo " + name);
			e.printStackTrace();
			return null;
		}
	}

	public static boolean isMusicon() {
		// Only the CMG path has its own music switch; every other path reports music on.
		if (getConfig("pay").equals("PaymentCMG")) {
			return PaymentCMG.isMusic();
		}
		return true;
	}

	public static PaymentJoy getInstance(PaymentCb cb) {
		// A null cb keeps the callback that was given earlier.
		if (cb != null) {
			mCb = cb;
		}
		return instance;
	}

	public boolean isHasMoreGame() {
		return getConfig("moregame").length() > 0;
	}

	/**
	 * Charges the configured charge point: charge.<index>.info is the gameInfo, charge.<index>.reserves
	 * the reserves split on "|" (reserves[1] is the price). An index that is not configured fails.
	 */
	public void startCharge(PaymentParam param) {
		String index = String.valueOf(param.getChargeIndex());
		String info = getConfig("charge." + index + ".info");
		// The -1 limit keeps empty fields, so "a||" gives three entries. An unset key gives [""],
		// whose length of 1 fails the check below.
		String[] reserves = getConfig("charge." + index + ".reserves").split("\\|", -1);
		Log.i(TAG, "startCharge " + index + " " + info);
		if (info.length() == 0 || reserves.length < 2) {
			Log.e(TAG, "no charge point " + index);
			fail(index);
		} else if (pay.equals(PAY_MMSMS)) {
			// The callback is set before the activity starts, so the activity's result reaches
			// innerCb.
			PaymentMMsmsActivity.mCb = innerCb;
			Intent intent = new Intent(mActivity, PaymentMMsmsActivity.class);
			intent.putExtra("reser0", info);
			intent.putExtra("reser1", reserves[1]);
			intent.putExtra("reser2", reserves.length > 2 ? reserves[2] : "");
			intent.putExtra("chargeid", index);
			intent.putExtra("appId", getConfig("pay.key1"));
			intent.putExtra("appKey", getConfig("pay.key2"));
			mActivity.startActivity(intent);
		} else if (mmListener != null) {
			mmListener.setChargeIndex(index, reserves[1]);
			Purchase.getInstance().order(mActivity, info, mmListener);
		} else if (payImp != null) {
			// The adapter receives every reserve, reserves[0] included.
			payImp.Pay(getConfig("gameid"), info, index, reserves);
		} else {
			// This is reached when the pay path failed to set up in onCreate.
			fail(index);
		}
	}

	/**
	 * The result keeps the four-entry shape of PaymentInnerCb with an empty price, so callers can
	 * read data[1] on failure as well.
	 */
	private static void fail(String index) {
		ArrayList<String> cb = new ArrayList<String>();
		cb.add(index);
		cb.add("");
		cb.add("");
		cb.add("");
		innerCb.InnerResult(2, cb);
	}

	/** Opens the more-games page in the browser. */
	public void preEntryMenu(Activity activity) {
		if (isHasMoreGame()) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getConfig("moregame"))));
		}
	}

	public void preExitGame(Activity activity) {
		if (exitLogo != null) {
			exitLogo.showLoge(activity);
		}
	}

	/**
	 * Only adapters get the lifecycle calls; the MM and MMsms paths have none here.
	 */
	public static void onDestroy() {
		if (payImp != null) {
			payImp.doDestroy();
		}
	}

	public static void onStart() {
		if (payImp != null) {
			payImp.doStart();
		}
	}

	public static void onStop() {
		if (payImp != null) {
			payImp.doStop();
		}
	}

	public static String getaboutstr() {
		return getConfig("about");
	}

	public static String gethelpstr() {
		return getConfig("help");
	}
}

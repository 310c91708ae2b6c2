package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.BaseDialog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen web page in a dialog. The parameters go into the query string; pages the page links
 * to open in the same view.
 */
public class BrowserDialog extends BaseDialog {
	private static final String TAG = "BrowserDialog";
	// the browser dialog now showing, or null
	public static BrowserDialog instance = null;

	private String url = null;
	private WebView webView = null;

	public BrowserDialog(Context context, String url, HashMap<String, String> params) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		StringBuilder sb = new StringBuilder(url);
		if (params != null && params.size() > 0) {
			// Extends a query string already in the URL instead of starting a second one.
			sb.append(url.contains("?") ? "&" : "?");
			for (Map.Entry<String, String> entry : params.entrySet()) {
				try {
					// Only the values are URL-encoded; the keys go in as given.
					sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Drops the trailing '&', so "?a=1&b=2&" becomes "?a=1&b=2".
			sb.setLength(sb.length() - 1);
		}
		this.url = sb.toString();
	}

	public void show() {
		super.show();
		// webView is built only in initView, so the load has to come after it.
		initView();
		// instance points at the browser shown last.
		instance = this;
		Log.i(TAG, "load " + url);
		webView.loadUrl(url);
	}

	private void initView() {
		LinearLayout llRoot = new LinearLayout(context);
		llRoot.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout rlTop = new RelativeLayout(context);
		rlTop.setLayoutParams(new LinearLayout.LayoutParams(LL_MP, LL_WP));
		rlTop.setBackgroundDrawable(util.getNineDrawable("assets/adImg/ad_top.9.png"));
		ImageView ivClose = new ImageView(context);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RL_WP, RL_WP);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.setMargins(0, getWidth(10), getWidth(10), getWidth(10));
		ivClose.setLayoutParams(closeParams);
		ivClose.setBackgroundDrawable(util.getDrawable("assets/adImg/chacha.png", scale));
		ivClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		rlTop.addView(ivClose);

		webView = new WebView(context);
		// Height 0 with weight 1 gives the page all the height below the top bar.
		LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LL_MP, 0);
		webParams.weight = 1;
		webView.setLayoutParams(webParams);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		llRoot.addView(rlTop);
		llRoot.addView(webView);
		setContentView(llRoot);
	}

	public void dismiss() {
		super.dismiss();
		// If a newer browser was shown meanwhile, its reference is left alone.
		if (instance == this) {
			instance = null;
		}
	}
}

package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.telrelix.PaymentSdkV2.PaymentJoy;

/**
 * Full-screen start logo. The extra logo_name names it: its image is assets/logo/<logo_name>.png and
 * the configuration entry <logo_name> gives its colour and time ("r,g,b,time"). It finishes when the
 * time is up.
 */
public class BeginLogo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra("logo_name");
		// A configuration entry with fewer than four fields, or a field that is not a number,
		// throws here before any view is shown.
		Logos logo = new Logos(PaymentJoy.getConfig(name));
		Log.i("BeginLogo", "show " + name);
		ImageView view = new ImageView(this);
		view.setBackgroundColor(Color.rgb(logo.getLogo_bgcolor_r(), logo.getLogo_bgcolor_g(), logo.getLogo_bgcolor_b()));
		view.setImageDrawable(Drawable.createFromStream(
				BeginLogo.class.getClassLoader().getResourceAsStream("assets/logo/" + name + ".png"), "src"));
		setContentView(view);
		// The handler runs on the main looper, so finish() comes on the UI thread after logo_time
		// ms. For example, 1500 closes the screen after 1.5 s.
		new Handler(getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, logo.getLogo_time());
	}
}

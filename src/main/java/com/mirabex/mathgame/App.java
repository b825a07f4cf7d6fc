/*
 * Runs once per app process before any activity: it keeps the application context in a static
 * field, starts two SDKs with their app keys and sets the default Calligraphy font that wrapped
 * activities use.
 */
package com.mirabex.mathgame;

import android.app.Application;
import android.content.Context;

import ir.tapsell.sdk.Tapsell;

import me.cheshmak.android.sdk.core.Cheshmak;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {
	/**
	 * Null until onCreate runs.
	 */
	public static Context context;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

	}


	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();

		Tapsell.initialize(this, "YOUR_TAPSELL_APP_KEY");
		

		Cheshmak.with(context);
		Cheshmak.initTracker("YOUR_CHESHMAK_APP_ID");
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
				.setDefaultFontPath("fonts/iransans_bold.ttf")
				.setFontAttrId(R.attr.fontPath)
				.build()
		);

	}

}

/*
 * Shows the launch screen: it binds the title views, applies and re-saves the stored language,
 * gives three titles a font from assets and grows and fades four texts into view. After
 * SPLASH_DISPLAY_LENGTH milliseconds a posted runnable opens Activity_Menu with a system fade and
 * finishes this activity.
 */
package com.mirabex.mathgame;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Splash extends AppCompatActivity {


    Save_Setting save_setting;
    /**
     * Delay in milliseconds before the menu opens; the title animations end at 100 + 2000 = 2100
     * ms, so the finished titles stay still for about 1900 ms.
     */
    int SPLASH_DISPLAY_LENGTH = 4000;

    TextView castle, math, of, fa_name;

    Typeface castle_font;
    ImageView icon_group, icon_app;
    /**
     * Created during construction on the main thread, so the no-argument constructor binds it to
     * the main looper.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        castle = findViewById(R.id.tv_castle);
        of = findViewById(R.id.tv_of);
        math = findViewById(R.id.tv_math);
        fa_name = findViewById(R.id.tv_castle_fa);
        save_setting = new Save_Setting(this);
        // Needs save_setting assigned first; on a first launch this reads the default "fa" and
        // stores it back.
        SetLanguage(save_setting.Get_Language());



        icon_group = findViewById(R.id.iv_icon_group);
        icon_app = findViewById(R.id.iv_icon);
        castle_font = Typeface.createFromAsset(getAssets(), "fonts/castle.TTF");
        castle.setTypeface(castle_font);
        of.setTypeface(castle_font);
        math.setTypeface(castle_font);
        
        HideScaleAnimation(castle, 100);
        HideScaleAnimation(of, 100);
        HideScaleAnimation(math, 100);
        HideScaleAnimation(fa_name, 100);
       

        // The runnable is removed when the activity is destroyed, so a splash that was closed or
        // rotated earlier opens no menu.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent(Activity_Splash.this, Activity_Menu.class);
                ActivityOptions options = ActivityOptions.makeCustomAnimation(Activity_Splash.this, android.R.anim.fade_in, android.R.anim.fade_out);
                startActivity(i, options.toBundle());
                // Finishing removes the splash from the back stack, so Back in the menu does not
                // return here.
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping lets Calligraphy apply the fontPath attribute and the default font configured
        // in App.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void SetLanguage(String language){
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        save_setting.Set_Language(language);
    }

    /**
     * Starts the view at 30% size and fully transparent, then after delay ms animates to full size
     * and opacity over 2000 ms; the accelerate interpolator makes the change start slow and end
     * fast.
     */
    private void HideScaleAnimation(View v, long delay) {
        v.setScaleX(0.3f);
        v.setScaleY(0.3f);
        v.setAlpha(0f);

        v.animate().scaleX(1).
                scaleY(1).
                alpha(1f).
                setDuration(2000).
                setStartDelay(delay).
                setInterpolator(new AccelerateInterpolator()).start();


    }


}

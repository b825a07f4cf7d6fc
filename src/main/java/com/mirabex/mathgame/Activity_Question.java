/*
 * Runs one level of the math game. It loads a question from the tbl_math table, lets the player
 * build a numeric answer on a keypad, and compares it as text with the stored answer.
 * GetDataFromDatabase fills id_question, answer_question and is_answered, which the click handler
 * and the dialogs read later; score, level, custom level, sound, language and the timer-end flag
 * live in Save_Setting. Levels listed in levels_is_timer run a countdown, and when it ends a
 * dialog offers to pay points for more time or to watch a rewarded video. A right answer marks the
 * row answered, advances the stored level and shows a next-level button that recreates the
 * activity to load the following question.
 */
package com.mirabex.mathgame;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dinus.com.loadingdrawable.LoadingView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.wooplr.spotlight.SpotlightView;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.TapsellShowOptions;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Question extends AppCompatActivity {

    Cursor cursor;
    CountdownView countdownTimer; //countdown timer for level
    /**
     * Built during field initialization with the activity as context, so it exists before onCreate
     * and every method can read and write the persisted values through it.
     */
    Save_Setting save_setting = new Save_Setting(this);
    SQLiteDatabase database;
    MyDateBase mydb;
    TextView question;
    TextView answer;
    TextView score;
    MediaPlayer mediaPlayer_win;
    Typeface iransans;
    ImageView next_level;
    AlertDialog alertDialog_exit; //alert dialog that show when user want to exit current level
    AlertDialog alertDialog_timer_end; //alert dialog that show when timer  time end
    AlertDialog alertDialog_help;
    Button set_answer;
    MediaPlayer mediaPlayer_click; // for simple text sound on click (ability)
    LoadingView wait; //loading vidio help
    TextView where_level;
    ImageView tutorial;
    ImageView avatar;
    TapsellAdRequestOptions options;
    Button help;
    /**
     * Set from column 2 of the loaded row and compared with the typed text as strings, so typing 4
     * then 2 matches a stored "42", but "042" does not.
     */
    String answer_question;
    /**
     * Set from column 3 as text; only the exact value "0" earns points when the answer is right,
     * so a replayed row that holds "1" gives none.
     */
    String is_answered;
    /**
     * Stays 0 when no row is loaded, and 0 is not a timer level, so such a screen gets no
     * countdown and keeps help enabled.
     */
    int id_question;
    private AdView mAdView; //advertice banner view :))
    private InterstitialAd mInterstitialAd; //advertice video


    //ids of the levels that run a countdown timer
    //the help button is disabled on these levels
    List<Integer> levels_is_timer = Arrays.asList(
            4, 7, 13, 18, 24, 27, 32, 38, 40, 45, 49, 53, 58, 63, 67);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the saved locale before the layout is inflated, so the views and getString calls
        // use that language's resources.
        SetLanguage(save_setting.Get_Language());
        setContentView(R.layout.activity_question);
        // Must run before the animations, database load and listeners below, because they all use
        // the view fields it assigns.
        Init();
        //Advertice //////////////////
        if (isNetworkConnected()) {
            // The banner and interstitial are set up only inside this branch, so without a network
            // mAdView and mInterstitialAd are never assigned.
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000"); //app id //start advertice
            //this method is for banner advertice
            initializeBannerAd();
            //this method is for video advertice
            initializeInterstitialAd();
            //load the interstitial advertice
            loadInterstitialAd();
            //to show banner advertice
            mAdView.loadAd(new AdRequest.Builder().build());
            // Applies the saved locale again once the ad setup calls have run; the same call
            // follows each ad close and reward below.
            SetLanguage(save_setting.Get_Language());
        }

        //it's just tutorial
        iransans = Typeface.createFromAsset(getAssets(), "fonts/iransans_bold.ttf");
        // Uses the fixed usage id "1" for the opening spotlight, while the tutorial button passes
        // ids taken from the stored counter.
        new SpotlightView.Builder(this)
                .introAnimationDuration(500)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(500)
                .headingTvColor(Color.parseColor("#EF5350"))
                .headingTvSize(28)
                .setTypeface(iransans)
                .headingTvText(getString(R.string.app_name))
                .subHeadingTvColor(Color.parseColor("#E0E0E0"))
                .subHeadingTvSize(13)
                .showTargetArc(true)
                .subHeadingTvText(getString(R.string.txt_tutorial))
                .maskColor(Color.parseColor("#dc000000"))
                .target(tutorial)
                .lineAnimDuration(500)
                .lineAndArcColor(Color.parseColor("#FFAB00"))
                .dismissOnTouch(false)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(true)
                .usageId("1")
                .show();

        // Staggers the pop-in: help starts scaling after 400 ms and the score after 700 ms.
        ScaleAnimation(help, 400);
        ScaleAnimation(score, 700);
        next_level.setVisibility(View.GONE);
        // Must be created before GetDataFromDatabase, which opens its database through this
        // helper.
        mydb = new MyDateBase(this);
        //Get Data From Database
        GetDataFromDatabase();

        // Concatenating with an empty string turns the stored int score into text for the view.
        score.setText("" + save_setting.Get_Score());
        //reward after a video advertice: extra score on timer levels, otherwise reveal the answer
        Tapsell.setRewardListener(new TapsellRewardListener() {
            @Override
            public void onAdShowFinished(TapsellAd ad, boolean completed) {
                // The reward arrives after the video activity, so the saved locale is applied
                // again before any strings are read.
                SetLanguage(save_setting.Get_Language());
                // Timer path: the player gets 20 points for a video watched to the end, and the
                // timer-end dialog opens again so they can pay to continue. The countdown is
                // restarted with 0 ms.
                if (save_setting.Get_Timer_End()) {
                    if (completed)
                        save_setting.Set_Score(save_setting.Get_Score() + 20);
                    score.setText("" + save_setting.Get_Score());
                    ShowAlertDialogTimerEnd();
                    StartTimerDown(0);
                } else if (completed) {
                    // Help path: a video watched to the end writes the stored answer into the
                    // input field.
                    answer.setText(answer_question);
                }
            }
        });
        //this is for listen to timer timer end
        //this it is for close count down timer and show alert dialog timer end for give you option to continue level
        countdownTimer.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // On timer levels this fires at zero and opens the non-cancelable dialog, so the
                // player must either pay points or watch a video to go on.
                ShowAlertDialogTimerEnd();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void Init() {
        avatar = findViewById(R.id.avatar);
        question = findViewById(R.id.tv_question);
        answer = findViewById(R.id.tv_answer);
        score = findViewById(R.id.tv_score);
        help = findViewById(R.id.tv_help);
        next_level = findViewById(R.id.iv_next_level);
        tutorial = findViewById(R.id.iv_tutorial);
        where_level = findViewById(R.id.tv_where_level);
        set_answer = findViewById(R.id.btn_set_answer);
        countdownTimer = findViewById(R.id.timer);
        // Hidden by default; GetDataFromDatabase makes it visible only when the loaded id is a
        // timer level.
        countdownTimer.setVisibility(View.GONE);
        wait = findViewById(R.id.wait);
        wait.setVisibility(View.GONE);
        // Re-enabled on every creation, including the recreate from the next-level button, because
        // a right answer and the see-video choice both disable it.
        set_answer.setEnabled(true);

        // A custom level of 0 means normal progression and shows the stored level; any other value
        // is the chosen question id and is shown instead.
        if (save_setting.Get_Custom_Level() == 0)
            where_level.setText(getString(R.string.level) + " " + save_setting.Get_Level()); //for sow user where level he was
        else
            where_level.setText(getString(R.string.level) + " " + save_setting.Get_Custom_Level()); //for show all level for educal and insight
        // Both players are created once per activity and released in onDestroy, so each recreate
        // builds a fresh pair.
        mediaPlayer_win = MediaPlayer.create(this, R.raw.sound_win);
        mediaPlayer_click = MediaPlayer.create(this, R.raw.sound_click);

        // Codes 1 to 8 pick built-in drawables, 9 loads the stored uri with Glide, and any other
        // value leaves the layout's own image.
        switch (save_setting.Get_Avatar()) {
            case 1:
                avatar.setImageResource(R.drawable.avatar_man1);
                break;
            case 2:
                avatar.setImageResource(R.drawable.avatar_man2);
                break;
            case 3:
                avatar.setImageResource(R.drawable.avatar_man3);
                break;
            case 4:
                avatar.setImageResource(R.drawable.avatar_man4);
                break;
            case 5:
                avatar.setImageResource(R.drawable.avatar_woman1);
                break;
            case 6:
                avatar.setImageResource(R.drawable.avatar_woman2);
                break;
            case 7:
                avatar.setImageResource(R.drawable.avatar_woman3);
                break;
            case 8:
                avatar.setImageResource(R.drawable.avatar_woman4);
                break;
            case 9:
                Glide.with(this)
                        .load(save_setting.Get_Uri())
                        .into(avatar);
                break;
        }


        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help leads to a video ad, so without an active network only a snackbar with a
                // retry action appears.
                if (isNetworkConnected()) {
                    ShowAlertDialogHelp();
                } else {
                    ShowSnackbarNoInternet(v);
                }
            }
        });
    }

    //get data with id
    public void GetDataFromDatabase() {
        // The helper is opened fresh here and closed again after reading, so each load holds the
        // database only briefly.
        database = mydb.getWritableDatabase();
        //without a custom level take the first unanswered question, otherwise the custom level's question
        if (save_setting.Get_Custom_Level() == 0)
            cursor = database.rawQuery("SELECT * FROM tbl_math WHERE is_answered = 0 LIMIT 1", null);
        else
            cursor = database.rawQuery("SELECT * FROM tbl_math WHERE id = " + save_setting.Get_Custom_Level(), null);
        // Columns are read by position: 0 id, 1 question text, 2 answer, 3 answered flag. If
        // several rows came back the last would win; with none, the fields keep their defaults.
        while (cursor.moveToNext()) {
            try {
                id_question = cursor.getInt(0);
                question.setText(cursor.getString(1));
                answer_question = cursor.getString(2);
                is_answered = cursor.getString(3);
            } catch (Exception e) {
                Snackbar.make(Objects.requireNonNull(getCurrentFocus()), getString(R.string.unable_to_connect_database), Snackbar.LENGTH_LONG).show();
            }
        }
        // Closed right after reading, since the question text and answer are already copied into
        // the view and fields.
        cursor.close();
        database.close();

        //it's just for see if id question is in levels_is timer array then run timer and disable hint button
        if (levels_is_timer.contains(id_question)) {
            countdownTimer.setVisibility(View.VISIBLE);
            // The timer-end flag, set by the see-video button, makes a reload reopen the timer-end
            // dialog instead of starting a fresh 60 000 ms (60 s) run.
            if (!save_setting.Get_Timer_End())
                StartTimerDown(60000); // run timer
            else
                ShowAlertDialogTimerEnd();
            // Help stays off on timer levels, so the reward listener's help path only runs on
            // ordinary levels.
            help.setEnabled(false);
        } else
            help.setEnabled(true);

    }
    //update data with id
    public void UpdateDataToDatabase() {
        database = mydb.getWritableDatabase();
        // Sets the current row to answered, so the unanswered query in GetDataFromDatabase moves
        // past it and a later replay of this id earns no points.
        mydb.Querry("UPDATE tbl_math SET is_answered = 1 WHERE id = " + String.valueOf(id_question));
    }
    //for click on buttons
    public void onClick(View v) {
        // Each digit case plays the click when sound is on, appends its digit and clears the red
        // error icons a wrong answer left on the field.
        switch (v.getId()) {
            case R.id.btn1:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                SetNum("1");
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.btn2:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                SetNum("2");
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.btn3:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                SetNum("3");
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.btn4:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                SetNum("4");
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.btn5:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                SetNum("5");
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.btn6:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                SetNum("6");
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.btn7:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                SetNum("7");
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.btn8:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                SetNum("8");
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.btn9:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                SetNum("9");
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.btn_set_answer:
                // An empty field does nothing, so no vibration or scoring happens without input.
                if (answer.getText().length() != 0) {
                    if (answer.getText().toString().equals(answer_question)) {
                        if (save_setting.Get_Sound())
                            mediaPlayer_win.start();
                        // Pausing stops the countdown, so the timer-end dialog does not open while
                        // the next-level button is on screen.
                        countdownTimer.pause();
                        next_level.setVisibility(View.VISIBLE);
                        ScaleAnimation(next_level, 100);
                        // Points are given only the first time a question is solved: 50 on a timer
                        // level and 10 otherwise. The answer button is locked on every right
                        // answer, so a replayed level moves on only once.
                        if (is_answered.equals("0")) {
                            if (levels_is_timer.contains(id_question))
                                save_setting.Set_Score(save_setting.Get_Score() + 50);
                            else
                                save_setting.Set_Score(save_setting.Get_Score() + 10);
                            score.setText("" + save_setting.Get_Score());
                        }
                        set_answer.setEnabled(false);
                        UpdateDataToDatabase();
                        // In normal play, solving id 12 stores level 13. In custom play from 5,
                        // both level and custom level become 6, so the recreate loads id 6.
                        if (save_setting.Get_Custom_Level() == 0)
                            save_setting.Set_Level(id_question + 1); //it's just for increase thw user level to get id on next question
                        else {
                            save_setting.Set_Level(save_setting.Get_Custom_Level() + 1);
                            save_setting.Set_Custom_Level(save_setting.Get_Custom_Level() + 1);
                        }
                    } else {
                        //it's just for when user put wrong answer questionthen return error icon red and make phone vibrate
                        answer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_discard_red, 0, R.drawable.ic_discard_red, 0);
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        // From API 26 a 100 ms one-shot VibrationEffect is used; older devices
                        // take the plain duration overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Objects.requireNonNull(vibrator).vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            //deprecated in API 26
                            Objects.requireNonNull(vibrator).vibrate(100);
                        }
                    }
                }
                break;
            case R.id.btn0:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                SetNum("0");
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.btn_delete:
                DeleteNum();
                answer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            // Increments the counter before ShowTutorial reads it, so each tap passes a usage id
            // that has not been used before, the opening's "1" included.
            case R.id.iv_tutorial:
                save_setting.Set_Tutorial(save_setting.Get_Tutorial() + 1);
                ShowTutorial();
                break;
            case R.id.iv_next_level:
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                // Rebuilds the activity so onCreate runs again and loads the question chosen by
                // the settings updated above; onDestroy frees the old players.
                recreate();
                break;
        }
    }
    //for when user put a number then it will add occurred number to the right side of the previous number
    public void SetNum(String num) {
        // Appends to the right of the existing text, so pressing 4 then 2 gives "42"; the field
        // has no length limit.
        if (answer.getText().length() == 0) {
            answer.setText(num);
        } else {
            answer.setText(answer.getText().toString() + num);
        }
    }
    //for remove last number to previous number point |9->1|
    public void DeleteNum() {
        String current_num = answer.getText().toString();
        if (current_num.length() != 0) {
            // Drops the last character, so "42" becomes "4"; an empty field stays unchanged.
            current_num = current_num.substring(0, current_num.length() - 1);
            answer.setText(current_num);
        }
    }
    //this for when user click on hint button show alert dialog for help
    public void ShowAlertDialogHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated without a parent because the dialog window becomes its container.
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(this).inflate(R.layout.alert_help, null);
        builder.setView(layout);
        // Starts the layout at zero scale and alpha, so the dialog content grows and fades in
        // after 100 ms.
        HideScaleAnimation(layout, 100);
        alertDialog_help = builder.create();
        alertDialog_help.show();
        // The window exists only after show, so the transparent background and flag changes are
        // applied after that call.
        alertDialog_help.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing these flags lets views inside the dialog take focus and input-method input.
        alertDialog_help.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button agree = alertDialog_help.findViewById(R.id.agree);
        Button disagree = alertDialog_help.findViewById(R.id.discard);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view shown here is hidden again by each request outcome in
                // ShowAdverticeVideo and by the ad's close callback.
                wait.setVisibility(View.VISIBLE);
                ScaleAnimation(wait, 100);
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                alertDialog_help.dismiss();
                // With the timer-end flag false on ordinary levels, a video watched to the end
                // makes the reward listener in onCreate write the answer into the field.
                ShowAdverticeVideo();
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                alertDialog_help.dismiss();
            }
        });

    }
    //for show video listener
    public void ShowAdverticeVideo() {
        options = new TapsellAdRequestOptions(2);
        // The reward itself comes through the listener registered in onCreate; this request only
        // shows the ad or reports why it could not.
        Tapsell.requestAd(Activity_Question.this, null, options, new TapsellAdRequestListener() {
            @Override
            public void onError(String error) {
                wait.setVisibility(View.GONE);
                Snackbar.make(question, getString(R.string.server_out_of_service), Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onAdAvailable(TapsellAd ad) {
                TapsellShowOptions showOptions = new TapsellShowOptions();
                // The player cannot leave the video with back, and it plays in immersive mode.
                showOptions.setBackDisabled(true);
                showOptions.setImmersiveMode(true);
                showOptions.setRotationMode(1);
                showOptions.setShowDialog(true);
                ad.show(Activity_Question.this, showOptions, new TapsellAdShowListener() {
                    @Override
                    public void onOpened(TapsellAd tapsellAd) {

                    }

                    @Override
                    public void onClosed(TapsellAd tapsellAd) {
                        // Closing the ad hides the loading view and restores the saved locale for
                        // later strings.
                        wait.setVisibility(View.GONE);
                        SetLanguage(save_setting.Get_Language());
                    }
                });
            }

            @Override
            public void onNoAdAvailable() {
                wait.setVisibility(View.GONE);
                Snackbar.make(question, getString(R.string.no_video_available), Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onNoNetwork() {
                wait.setVisibility(View.GONE);
                Snackbar.make(question, getString(R.string.server_out_of_service), Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onExpiring(TapsellAd tapsellAd) {
                wait.setVisibility(View.GONE);
                Snackbar.make(question, getString(R.string.video_is_expire), Snackbar.LENGTH_LONG).show();
            }
        });
    }
    //set language the game
    private void SetLanguage(String lang) {
        // Changes the default locale and the base context's resources, then stores the code, so
        // later getString calls use this language.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        save_setting.Set_Language(lang);
    }
    //animation for a view scale view
    private void ScaleAnimation(View view, long delay) {
        // Starts at zero scale and grows to full size over 300 ms after the delay; the overshoot
        // briefly passes 1 before settling.
        view.setScaleX(0);
        view.setScaleY(0);
        view.animate()
                .scaleX(1)
                .scaleY(1)
                .setDuration(300)
                .setStartDelay(delay)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }
    //animation for alert dialog
    private void HideScaleAnimation(View view, long delay) {
        // Scales and fades the view from nothing to full over 400 ms, accelerating toward the end.
        view.setScaleX(0);
        view.setScaleY(0);
        view.setAlpha(0);
        view.animate()
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .setDuration(400)
                .setStartDelay(delay)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }
    //for run timer in level
    public void StartTimerDown(long time) {
        // The time is in milliseconds: 60 000 for a fresh timer level, 30 000 after paying points.
        countdownTimer.start(time);
    }
    //for show alert dialog when user want to exit level
    public void ShowAlertDialogExit() {
        // Reached only from the back button on timer levels, so leaving such a level costs points.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(this).inflate(R.layout.alert_exit_level, null);
        builder.setView(layout);
        HideScaleAnimation(layout, 100);
        alertDialog_exit = builder.create();
        alertDialog_exit.show();
        Objects.requireNonNull(alertDialog_exit.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog_exit.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button agree = alertDialog_exit.findViewById(R.id.agree);
        Button discard = alertDialog_exit.findViewById(R.id.discard);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                if (mediaPlayer_click.isPlaying())
                    mediaPlayer_click.release();
                if (mediaPlayer_win.isPlaying())
                    mediaPlayer_win.release();
                // A score of at least 100 loses 60, so 150 becomes 90; anything lower resets to 0,
                // so 80 becomes 0.
                if (save_setting.Get_Score() >= 100)
                    save_setting.Set_Score(save_setting.Get_Score() - 60);
                else
                    save_setting.Set_Score(0);

                Intent intent = new Intent(Activity_Question.this, Activity_Menu.class);
                ActivityOptions options = ActivityOptions.makeCustomAnimation(Activity_Question.this, android.R.anim.fade_in, android.R.anim.fade_out);
                // Resetting the custom level sends later loads back to normal progression from the
                // menu.
                save_setting.Set_Custom_Level(0);
                startActivity(intent, options.toBundle());
                finish();
                alertDialog_exit.dismiss();
            }
        });
        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (save_setting.Get_Sound())
                    mediaPlayer_click.start();
                alertDialog_exit.dismiss();
            }
        });

    }

    public void ShowAlertDialogTimerEnd() {
        // Cleared first, so a later reload starts a normal 60 s run unless the see-video button
        // sets the flag again.
        save_setting.Set_Timer_End(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(this).inflate(R.layout.alert_attention_end_game, null);
        builder.setView(layout);
        HideScaleAnimation(layout, 100);
        alertDialog_timer_end = builder.create();
        // Not cancelable, so back and outside taps leave it open until the player chooses to pay
        // or watch.
        alertDialog_timer_end.setCancelable(false);
        alertDialog_timer_end.show();
        alertDialog_timer_end.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog_timer_end.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button pay_score = alertDialog_timer_end.findViewById(R.id.pay_score);
        Button see_video = alertDialog_timer_end.findViewById(R.id.see_video);
        TextView txt_score = alertDialog_timer_end.findViewById(R.id.txt_score);
        ScaleAnimation(Objects.requireNonNull(txt_score), 100);
        txt_score.setText(getString(R.string.your_score) + " " + save_setting.Get_Score());
        pay_score.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Paying needs at least 60 points: 75 becomes 15 and adds 30 s, while 59 only
                // shows a snackbar and keeps the dialog open.
                if (save_setting.Get_Score() >= 60) {
                    save_setting.Set_Score(save_setting.Get_Score() - 60);
                    score.setText("" + save_setting.Get_Score());
                    StartTimerDown(30000);
                    alertDialog_timer_end.dismiss();
                    // Undoes the disable set by the see-video choice, so the player can answer
                    // again.
                    set_answer.setEnabled(true);
                } else {
                    Snackbar.make(v, getString(R.string.not_enough_point), Snackbar.LENGTH_LONG).show();
                }
            }
        });
        see_video.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before the video starts, so the reward listener takes its timer path; if no
                // reward arrives the flag stays set and the next load reopens this dialog.
                save_setting.Set_Timer_End(true);
                ShowAdverticeVideo();
                alertDialog_timer_end.dismiss();
                // The answer stays locked until the player pays points from the reopened dialog.
                set_answer.setEnabled(false);
            }
        });

    }

    //this is just tutorial
    public void ShowTutorial() {
        // Same spotlight as the opening one, but its usage id comes from the counter that the
        // tutorial button increments first.
        new SpotlightView.Builder(this)
                .introAnimationDuration(500)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(500)
                .headingTvColor(Color.parseColor("#EF5350"))
                .headingTvSize(28)
                .headingTvText(getString(R.string.app_name))
                .subHeadingTvColor(Color.parseColor("#E0E0E0"))
                .subHeadingTvSize(13)
                .setTypeface(iransans)
                .subHeadingTvText(getString(R.string.txt_tutorial))
                .maskColor(Color.parseColor("#dc000000"))
                .target(tutorial)
                .lineAnimDuration(500)
                .showTargetArc(true)
                .lineAndArcColor(Color.parseColor("#FFAB00"))
                .dismissOnTouch(false)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(true)
                .usageId(String.valueOf(save_setting.Get_Tutorial()))
                .show();
    }

    //this method is in order to when we want to show video if user click on hint button first check that is the phone connect to internet or not
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever any active network is reported; it does not check whether a server is
        // reachable.
        return cm.getActiveNetworkInfo() != null;
    }

    //snack bar with retry if user don't have internet :))
    public void ShowSnackbarNoInternet(View view) {
        // Retry checks the network again and, while still offline, shows the same snackbar on the
        // same view.
        Snackbar.make(view, getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //check if user has internet show help dialog else show snackbar again
                        if (isNetworkConnected())
                            ShowAlertDialogHelp();
                        else
                            ShowSnackbarNoInternet(view);
                    }
                }).show();
    }
    //android calligraphy for change font style for all activity
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    //when onback pressed
    @Override
    public void onBackPressed() {
        // Timer levels ask through the exit dialog with its point penalty; others return to the
        // menu at once with no penalty.
        if (levels_is_timer.contains(id_question))
            ShowAlertDialogExit();
        else {
            if (mediaPlayer_click.isPlaying())
                mediaPlayer_click.release();
            if (mediaPlayer_win.isPlaying())
                mediaPlayer_win.release();
            Intent intent = new Intent(this, Activity_Menu.class);
            ActivityOptions options = ActivityOptions.makeCustomAnimation(Activity_Question.this, android.R.anim.fade_in, android.R.anim.fade_out);
            // Clears the custom level, as the exit dialog does, so the menu resumes normal
            // progression.
            save_setting.Set_Custom_Level(0);
            startActivity(intent, options.toBundle());
            finish();
        }
    }
    //release the sounds when the screen goes
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both players created in Init when the activity goes, including on recreate.
        mediaPlayer_click.release();
        mediaPlayer_win.release();
    }
    //find banner advertice view and set its listener
    private void initializeBannerAd() {

        mAdView = findViewById(R.id.adView);

        // The listener only logs each banner event; the banner itself is loaded from onCreate.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Banner","Ad Loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Banner","Ad Failed To Load");
            }

            @Override
            public void onAdOpened() {
                Log.d("Banner","Ad Ad Opened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Banner","Ad Ad Left Application");
            }

            @Override
            public void onAdClosed() {
                Log.d("Banner","Ad Ad Closed");
            }
        });
    }
    //set id and make ad listener fro video (interstitial) advertice
    private void initializeInterstitialAd(){
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.d("Interstitial","Ad Loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Interstitial","Ad Failed To Load");
            }

            @Override
            public void onAdOpened() {
                Log.d("Interstitial","Ad Opened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Interstitial","Ad Left Application");
            }

            @Override
            public void onAdClosed() {
                Log.d("Interstitial","Ad Closed");
                // Loads the next interstitial once one closes, so another can be ready for a later
                // show.
                loadInterstitialAd();
            }
        });
    }
    //this is for load advertice video
    private void loadInterstitialAd(){
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
    //show the advertice video if it is loaded, otherwise just log it
    private void displayInterstitialAd(){
        // Shows only a fully loaded interstitial; otherwise it just logs and returns.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}

/*
 * Runs the main menu screen of a math game: it inflates the menu, pops its buttons in one after
 * another, and opens a bottom-sheet or alert dialog for each button. Those dialogs cover the level
 * grid, profile (name and avatar), settings (sound and language), feedback, share and store links,
 * and exit and restart confirmations. Choices are read from and written back through save_setting.
 * The fields where_avatar, status_sound, myLanguage, pre_avatar and list_avatar_selected carry
 * state between a dialog and the callbacks that finish its work, such as onActivityResult for a
 * gallery pick and recreate() after the settings are saved. When a network is present, the screen
 * also sets up a banner ad and an interstitial ad.
 */
package com.mirabex.mathgame;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lifecycle order: attachBaseContext wraps the context first, then onCreate applies the language,
 * inflates the layout, runs Init and wires the button listeners, and onDestroy releases the click
 * sound.
 */
public class Activity_Menu extends AppCompatActivity {
    /**
     * Each Show... method builds a fresh dialog and overwrites its field, and the listeners call
     * dismiss through that field, so they always act on the dialog most recently opened.
     */
    DialogPlus dialog_profile, dialog_setting, dialog_about,dialog_other,dialog_level;
    Button exit, setting, aboutUs, play, rate, levels;
    CardView profile;
    TextView name, score, other;
    ImageView avatar, pre_avatar;
    /**
     * Like the dialog fields above, each of these is replaced every time its Show... method runs,
     * and the button handlers dismiss through the field.
     */
    AlertDialog alertDialog_exit, alertDialog_permission, alertDialog_restart;
    /**
     * Built during construction with this activity as its argument, before onCreate runs; every
     * read or write of name, score, avatar, sound, language and permission in this class goes
     * through this one instance.
     */
    Save_Setting save_setting = new Save_Setting(this);
    Level_Adapter level_adapter;
    RecyclerView rv_levels;
    MyDateBase mydb;
    SQLiteDatabase database;
    /**
     * Read once from Get_Sound in Init and checked by almost every click handler before playing
     * the click; the sound buttons in the settings dialog change it at once, and only that
     * dialog's save writes it back through Set_Sound.
     */
    boolean status_sound;
    /**
     * Avatar code chosen in the open profile dialog: 1 to 4 are the man images, 5 to 8 the woman
     * images and 9 a gallery image; it is reset on opening, set by tile taps or a gallery result,
     * and stored on save.
     */
    int where_avatar;
    /**
     * A single click sound created in Init and started again by each button tap; it is released in
     * onDestroy and also by the exit confirmation.
     */
    MediaPlayer mediaPlayer;
    /**
     * Request code for the storage permission, checked again in onRequestPermissionsResult.
     */
    static final Integer WRITE_EXST = 3;
    /**
     * Filled only by onActivityResult after a gallery pick; the profile save reads its first entry
     * when Get_Change reports a new pick.
     */
    List<Uri> list_avatar_selected;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Language code picked in the settings dialog, "en" or "fa"; it is applied and stored only
     * when that dialog is saved.
     */
    String myLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the layout and its strings are inflated under the
        // stored locale; SetLanguage also writes the same code back through Set_Language.
        SetLanguage(save_setting.Get_Language());
        setContentView(R.layout.activity_menu);
        // Must come before the listeners below, because they are attached to the views that Init
        // looks up.
        Init();

        // The ad calls run in this order on purpose: initializeBannerAd assigns mAdView before
        // loadAd is called on it, and initializeInterstitialAd creates mInterstitialAd before
        // loadInterstitialAd uses it.
        if (isNetworkConnected()){
            MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
            initializeBannerAd();
            initializeInterstitialAd();
            loadInterstitialAd();
            mAdView.loadAd(new AdRequest.Builder().build());
            SetLanguage(save_setting.Get_Language());
        }
        // Because of the short-circuit, checkIfAlreadyhavePermission runs only when the stored
        // flag is true; then it re-reads the system grant and updates the flag, and a revoked
        // permission brings the prompt back.
        if (!save_setting.Get_Permission() || !checkIfAlreadyhavePermission()) {
            ShowAlertPermission();
        }

        // This and every menu listener below first play the click sound when status_sound is on,
        // then open their dialog or screen.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                ShowDialogProfile(Activity_Menu.this);
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                // Starts the question screen with a fade and then finishes the menu, so this
                // instance is not left on the back stack behind it.
                Intent intent = new Intent(Activity_Menu.this, Activity_Question.class);
                ActivityOptions options = ActivityOptions.makeCustomAnimation(Activity_Menu.this,
                        android.R.anim.fade_in, android.R.anim.fade_out);
                startActivity(intent, options.toBundle());
                finish();
            }
        });
        levels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                ShowDialogLevel();
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                ShowDialogSetting();
            }
        });

        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                ShowDialogAboutUs();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                SetRateCafeBazaar();
            }
        });

        // The exit button and the back key (see onBackPressed) lead to the same confirmation
        // dialog.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                ShowAlertDialogExit();
            }
        });

        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                ShowDialogOther();
            }
        });

    }

    /**
     * Looks up the menu views, schedules their pop-in animations and shows the stored profile. The
     * delays go 200, 500, 800, 1100, 1400 and 1700 ms, 300 ms apart, and each animation lasts 300
     * ms, so each button begins as the one before it settles; the avatar and play start together
     * at 200 ms.
     */
    public void Init() {
        profile = findViewById(R.id.card_info);
        name = findViewById(R.id.tv_name);
        score = findViewById(R.id.tv_score);
        avatar = findViewById(R.id.iv_avatar);
        other = findViewById(R.id.tv_other);
        ScaleAnimation(avatar, 200);

        play = findViewById(R.id.play);
        ScaleAnimation(play, 200);

        levels = findViewById(R.id.levels);
        ScaleAnimation(levels, 500);

        setting = findViewById(R.id.setting);
        ScaleAnimation(setting, 800);

        aboutUs = findViewById(R.id.aboutUs);
        ScaleAnimation(aboutUs, 1100);

        rate = findViewById(R.id.rate);
        ScaleAnimation(rate, 1400);

        exit = findViewById(R.id.exit);
        ScaleAnimation(exit, 1700);

        // Cached here and not re-read later; a change in the settings dialog reaches the other
        // handlers only through status_sound, or through recreate() after a save.
        status_sound = save_setting.Get_Sound();
        mediaPlayer = MediaPlayer.create(this, R.raw.sound_click);

        // Both labels start with two spaces, and the profile save keeps the same prefix when it
        // renames.
        name.setText("  " + save_setting.Get_Name());
        score.setText("  " + getString(R.string.score_is) + " " + save_setting.Get_Score());

        // Avatar codes: 1 to 4 the man drawables, 5 to 8 the woman drawables, 9 the gallery image
        // stored through Set_Uri; any other value leaves the layout's default image in place.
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
                // avatar picked from the gallery
                Glide.with(this)
                        .load(save_setting.Get_Uri())
                        .into(avatar);
                break;
        }
    }

    /**
     * A new dialog is built on each call, pinned to the top and not expanded, with 500 as its
     * height argument. The item-click listener is empty because the content is a ViewHolder
     * layout, not a list.
     */
    public void ShowDialogLevel() {
        dialog_level = DialogPlus.newDialog(this)
                .setGravity(Gravity.TOP)
                .setExpanded(false, 500)
                .setContentHolder(new ViewHolder(R.layout.dialog_level))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    }
                })
                .create();
        // show() runs before the lookups, and rv_levels has to be assigned before FillDataLevel,
        // which uses it at once.
        dialog_level.show();
        rv_levels = (RecyclerView) dialog_level.findViewById(R.id.rv_level);
        Button restart = (Button) dialog_level.findViewById(R.id.btn_restart);
        ScaleAnimation(restart, 500);
        FillDataLevel(this);

        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                ShowAlertDialogRestart();
            }
        });
    }

    /**
     * Builds a new Level_Adapter on each call and shows it in a six-column grid; RestartLevel
     * calls it again so the grid is rebound after a reset.
     */
    public void FillDataLevel(Context ctx) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setSmoothScrollbarEnabled(true);
        level_adapter = new Level_Adapter(ctx);
        rv_levels.setAdapter(level_adapter);
        rv_levels.setLayoutManager(layoutManager);
        rv_levels.setHasFixedSize(true);
    }

    /**
     * Precondition: rv_levels must already come from an open level dialog, because FillDataLevel
     * uses it at the end; the only caller is the restart confirmation, which is opened from that
     * dialog.
     */
    public void RestartLevel(Context ctx) {
        mydb = new MyDateBase(ctx);
        database = mydb.getWritableDatabase();
        // Hands Querry an UPDATE with no WHERE clause, so is_answered becomes 0 on every row of
        // tbl_math, not just the current level.
        mydb.Querry("UPDATE tbl_math SET is_answered = 0");
        mydb.close();
        // After the rows are cleared, the custom level is set to 0 and the current level to 1, and
        // the grid is refilled.
        save_setting.Set_Custom_Level(0);
        save_setting.Set_Level(1);
        FillDataLevel(ctx);
    }

    /**
     * ctx is the context the save handler passes to Glide when it shows a new gallery avatar on
     * the menu.
     */
    public void ShowDialogProfile(Context ctx) {
        dialog_profile = DialogPlus.newDialog(this)
                .setGravity(Gravity.TOP)
                .setExpanded(false, 800)
                .setContentHolder(new ViewHolder(R.layout.dialog_profile))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    }
                })
                .create();
        dialog_profile.show();
        // Each opening starts from the stored avatar with no pending gallery pick, so saving
        // without tapping an avatar keeps the current one and a cancelled choice is not saved.
        where_avatar = save_setting.Get_Avatar();
        save_setting.Set_Change(false);

        // Kept in a field, not a local, because the gallery result arrives later in
        // onActivityResult, which draws the picked image into this view.
        pre_avatar = (ImageView) dialog_profile.findViewById(R.id.iv_pre_avatar);

        ImageView avatar_man1, avatar_man2, avatar_man3, avatar_man4,
                avatar_woman1, avatar_woman2, avatar_woman3, avatar_woman4;

        avatar_man1 = (ImageView) dialog_profile.findViewById(R.id.avatar_man1);
        avatar_man2 = (ImageView) dialog_profile.findViewById(R.id.avatar_man2);
        avatar_man3 = (ImageView) dialog_profile.findViewById(R.id.avatar_man3);
        avatar_man4 = (ImageView) dialog_profile.findViewById(R.id.avatar_man4);
        avatar_woman1 = (ImageView) dialog_profile.findViewById(R.id.avatar_woman1);
        avatar_woman2 = (ImageView) dialog_profile.findViewById(R.id.avatar_woman2);
        avatar_woman3 = (ImageView) dialog_profile.findViewById(R.id.avatar_woman3);
        avatar_woman4 = (ImageView) dialog_profile.findViewById(R.id.avatar_woman4);

        TextView select_from_gallery = (TextView) dialog_profile.findViewById(R.id.select_avatar_from_gallery);
        EditText et_profile = (EditText) dialog_profile.findViewById(R.id.et_name);
        Button cancel = (Button) dialog_profile.findViewById(R.id.cancel);
        Button save_change = (Button) dialog_profile.findViewById(R.id.save_change);

        et_profile.setHint(save_setting.Get_Name());
        // Marks the stored avatar with the shape_design1 background so the user sees the current
        // choice. For code 9 no tile is marked; the stored Uri is loaded into the preview instead.
        switch (save_setting.Get_Avatar()) {
            case 1:
                avatar_man1.setBackground(ContextCompat.getDrawable(dialog_profile.getHolderView().getContext(), R.drawable.shape_design1));
                break;
            case 2:
                avatar_man2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_design1));
                break;
            case 3:
                avatar_man3.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_design1));
                break;
            case 4:
                avatar_man4.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_design1));
                break;
            case 5:
                avatar_woman1.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_design1));
                break;
            case 6:
                avatar_woman2.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_design1));
                break;
            case 7:
                avatar_woman3.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_design1));
                break;
            case 8:
                avatar_woman4.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_design1));
                break;
            case 9:
                Glide.with(this)
                        .load(save_setting.Get_Uri())
                        .into(pre_avatar);
                break;
        }

        // Each of the eight tile handlers follows one pattern: highlight the tapped tile, clear
        // the other seven and set where_avatar to that tile's code. One tile stays marked, e.g.
        // tapping avatar_woman2 sets code 6.
        avatar_man1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                avatar_man1.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_design1));
                avatar_man2.setBackground(null);
                avatar_man3.setBackground(null);
                avatar_man4.setBackground(null);
                avatar_woman1.setBackground(null);
                avatar_woman2.setBackground(null);
                avatar_woman3.setBackground(null);
                avatar_woman4.setBackground(null);
                where_avatar = 1;
            }
        });

        avatar_man2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                avatar_man1.setBackground(null);
                avatar_man2.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_design1));
                avatar_man3.setBackground(null);
                avatar_man4.setBackground(null);
                avatar_woman1.setBackground(null);
                avatar_woman2.setBackground(null);
                avatar_woman3.setBackground(null);
                avatar_woman4.setBackground(null);
                where_avatar = 2;
            }
        });

        avatar_man3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                avatar_man1.setBackground(null);
                avatar_man2.setBackground(null);
                avatar_man3.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_design1));
                avatar_man4.setBackground(null);
                avatar_woman1.setBackground(null);
                avatar_woman2.setBackground(null);
                avatar_woman3.setBackground(null);
                avatar_woman4.setBackground(null);
                where_avatar = 3;
            }
        });

        avatar_man4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                avatar_man1.setBackground(null);
                avatar_man2.setBackground(null);
                avatar_man3.setBackground(null);
                avatar_man4.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_design1));
                avatar_woman1.setBackground(null);
                avatar_woman2.setBackground(null);
                avatar_woman3.setBackground(null);
                avatar_woman4.setBackground(null);
                where_avatar = 4;
            }
        });

        avatar_woman1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                avatar_man1.setBackground(null);
                avatar_man2.setBackground(null);
                avatar_man3.setBackground(null);
                avatar_man4.setBackground(null);
                avatar_woman1.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_design1));
                avatar_woman2.setBackground(null);
                avatar_woman3.setBackground(null);
                avatar_woman4.setBackground(null);
                where_avatar = 5;
            }
        });

        avatar_woman2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                avatar_man1.setBackground(null);
                avatar_man2.setBackground(null);
                avatar_man3.setBackground(null);
                avatar_man4.setBackground(null);
                avatar_woman1.setBackground(null);
                avatar_woman2.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_design1));
                avatar_woman3.setBackground(null);
                avatar_woman4.setBackground(null);
                where_avatar = 6;
            }
        });

        avatar_woman3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                avatar_man1.setBackground(null);
                avatar_man2.setBackground(null);
                avatar_man3.setBackground(null);
                avatar_man4.setBackground(null);
                avatar_woman1.setBackground(null);
                avatar_woman2.setBackground(null);
                avatar_woman3.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_design1));
                avatar_woman4.setBackground(null);
                where_avatar = 7;
            }
        });

        avatar_woman4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                avatar_man1.setBackground(null);
                avatar_man2.setBackground(null);
                avatar_man3.setBackground(null);
                avatar_man4.setBackground(null);
                avatar_woman1.setBackground(null);
                avatar_woman2.setBackground(null);
                avatar_woman3.setBackground(null);
                avatar_woman4.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_design1));
                where_avatar = 8;
            }
        });

        // Opens the picker only when the stored permission flag is true; if not, the permission
        // alert appears and the user must tap again after granting.
        select_from_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                if (save_setting.Get_Permission()) {
                    // Images only, one selectable item, portrait orientation, thumbnails at 0.85
                    // scale. The request code 1373 must match the check in onActivityResult, or
                    // the pick is ignored.
                    Matisse.from(Activity_Menu.this)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .theme(R.style.Matisse_Dracula)
                            .imageEngine(new Glide4Engine())
                            .forResult(1373);
                } else {
                    ShowAlertPermission();
                }
            }
        });

        // Nothing is stored on cancel; where_avatar and the Change flag are reset the next time
        // the dialog opens.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                dialog_profile.dismiss();
            }
        });

        // Stores where_avatar and updates the menu avatar at once. Codes 1 to 8 map to the same
        // drawables as Init, so the menu matches what Init would show after a restart.
        save_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                save_setting.Set_Avatar(where_avatar);
                switch (where_avatar) {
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
                        // Get_Change is set true only by a successful gallery pick and reset to
                        // false when the dialog opens and below. A save with 9 and no new pick
                        // therefore keeps the previously stored Uri.
                        if (save_setting.Get_Change()) {
                            if (!list_avatar_selected.isEmpty()) {
                                Glide.with(ctx)
                                        .load(list_avatar_selected.get(0))
                                        .into(avatar);
                                save_setting.Set_Uri(list_avatar_selected.get(0).toString());
                            }
                        }
                        break;
                }
                // An empty field keeps the old name, which was shown only as the hint; any typed
                // text replaces the stored name and the menu label.
                if (et_profile.length() != 0) {
                    save_setting.Set_Name(et_profile.getText().toString());
                    name.setText("  " + et_profile.getText().toString());
                }
                // Clears the pick flag so that a later save with code 9 cannot re-store an old
                // selection.
                save_setting.Set_Change(false);
                dialog_profile.dismiss();
            }
        });
    }

    /**
     * Opens the settings sheet. The language choice is kept in myLanguage and applied only by
     * save. The sound buttons change status_sound at once, and the stored value changes only on
     * save.
     */
    public void ShowDialogSetting() {
        dialog_setting = DialogPlus.newDialog(this)
                .setGravity(Gravity.TOP)
                .setExpanded(false, 500)
                .setContentHolder(new ViewHolder(R.layout.dialog_setting))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    }
                })
                .create();
        dialog_setting.show();
        Button cancel = (Button) dialog_setting.findViewById(R.id.cancel),
                save_change = (Button) dialog_setting.findViewById(R.id.save_change),
                sound_off = (Button) dialog_setting.findViewById(R.id.sound_off),
                sound_on = (Button) dialog_setting.findViewById(R.id.sound_on),
                language_english = (Button) dialog_setting.findViewById(R.id.language_english),
                language_persian = (Button) dialog_setting.findViewById(R.id.language_persian);

        // Pre-marks the stored language and seeds myLanguage; a stored code other than "en" or
        // "fa" marks neither and leaves myLanguage as it was.
        switch (save_setting.Get_Language()) {
            case "en":
                myLanguage = "en";
                language_english.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_agree_dark, 0, 0, 0);
                language_persian.setCompoundDrawables(null, null, null, null);
                break;
            case "fa":
                language_persian.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_agree_dark, 0, 0, 0);
                language_english.setCompoundDrawables(null, null, null, null);
                myLanguage = "fa";
                break;
        }

        // Shows the check mark next to the stored sound state, not next to status_sound.
        if (save_setting.Get_Sound()) {
            sound_on.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_agree_dark, 0, 0, 0);
            sound_off.setCompoundDrawables(null, null, null, null);
        } else {
            sound_off.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_agree_dark, 0, 0, 0);
            sound_on.setCompoundDrawables(null, null, null, null);
        }

        ScaleAnimation(cancel, 100);
        ScaleAnimation(save_change, 400);

        language_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The language buttons decide whether to click from the stored Get_Sound value,
                // not from status_sound.
                if (save_setting.Get_Sound()) {
                    mediaPlayer.start();
                }
                myLanguage = "en";
                language_english.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_agree_dark, 0, 0, 0);
                language_persian.setCompoundDrawables(null, null, null, null);
            }
        });

        language_persian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (save_setting.Get_Sound()) {
                    mediaPlayer.start();
                }
                myLanguage = "fa";
                language_persian.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_agree_dark, 0, 0, 0);
                language_english.setCompoundDrawables(null, null, null, null);
            }
        });

        // Turns on status_sound immediately, so other handlers that read the field start clicking
        // before the save; whether this tap clicks depends on the stored value.
        sound_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status_sound = true;
                if (save_setting.Get_Sound()) {
                    mediaPlayer.start();
                }
                sound_on.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_agree_dark, 0, 0, 0);
                sound_off.setCompoundDrawables(null, null, null, null);
            }
        });

        // Mirror of sound_on: status_sound goes false at once, and this tap clicks only if the
        // stored setting is still on.
        sound_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status_sound = false;
                if (save_setting.Get_Sound()) {
                    mediaPlayer.start();
                }
                sound_off.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_agree_dark, 0, 0, 0);
                sound_on.setCompoundDrawables(null, null, null, null);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                dialog_setting.dismiss();
            }
        });

        // Stores the sound choice, applies and stores myLanguage, then calls recreate(); the new
        // instance re-runs onCreate and Init, so the strings and status_sound match the saved
        // values.
        save_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save_setting.Set_Sound(status_sound);
                if (status_sound) {
                    mediaPlayer.start();
                }
                SetLanguage(myLanguage);
                dialog_setting.dismiss();
                recreate();
            }
        });
    }

    /**
     * Feedback sheet: the typed comment is sent through the user's choice of mail or messaging
     * app.
     */
    public void ShowDialogAboutUs() {
        dialog_about = DialogPlus.newDialog(this)
                .setGravity(Gravity.TOP)
                .setExpanded(false, 600)
                .setContentHolder(new ViewHolder(R.layout.dialog_about))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    }
                })
                .create();
        dialog_about.show();
        Button cancel = (Button) dialog_about.findViewById(R.id.cancel),
                send = (Button) dialog_about.findViewById(R.id.send_message);
        EditText rate_about_us = (EditText) dialog_about.findViewById(R.id.rate_for_us);

        ScaleAnimation(cancel, 100);
        ScaleAnimation(send, 400);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                dialog_about.dismiss();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                // An empty comment shows a Snackbar and keeps the dialog open; only a non-empty
                // one sends and closes it.
                if (rate_about_us.getText().length() == 0) {
                    Snackbar.make(view, getString(R.string.please_write_your_comment), Snackbar.LENGTH_LONG).show();
                } else {
                    // A plain-text ACTION_SEND with recipient, subject and body extras goes
                    // through a chooser; ActivityNotFoundException is caught and shown as a toast,
                    // and the dialog closes in both cases.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    String subject = "بازی ریاضی", msg = rate_about_us.getText().toString();
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@studio.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, msg);
                    try {
                        startActivity(Intent.createChooser(intent, getString(R.string.send_message_with)));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activity_Menu.this, R.string.messenger_not_set, Toast.LENGTH_SHORT).show();
                    }
                    dialog_about.dismiss();
                }
            }
        });
    }

    /**
     * Bottom sheet with three link icons whose pop-ins start 200, 500 and 800 ms after opening.
     */
    public void ShowDialogOther() {
        dialog_other = DialogPlus.newDialog(this)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false, 300)
                .setContentHolder(new ViewHolder(R.layout.dialog_other))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    }
                })
                .create();
        dialog_other.show();
        ImageView telegram=(ImageView)dialog_other.findViewById(R.id.icon_telegram),
                cafebazaar=(ImageView)dialog_other.findViewById(R.id.icon_other),
                share=(ImageView)dialog_other.findViewById(R.id.icon_share);

        ScaleAnimation(telegram,200);
        ScaleAnimation(cafebazaar,500);
        ScaleAnimation(share,800);

        telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a messenger deep link with ACTION_VIEW; if no installed app handles the
                // scheme, the toast appears.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=sample_channel"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Activity_Menu.this, R.string.messenger_not_set, Toast.LENGTH_SHORT).show();
                }
            }
        });

        cafebazaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setPackage limits the view intent to one store package, so it fails with
                // ActivityNotFoundException and shows the toast when that app is missing, rather
                // than falling back to a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("bazaar://collection?slug=by_author&aid=YOUR_AUTHOR_ID"));
                intent.setPackage("com.farsitel.bazaar");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(Activity_Menu.this, android.R.anim.fade_in, android.R.anim.fade_out);
                try {
                    startActivity(intent, options.toBundle());
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Activity_Menu.this, R.string.cafebaazar_not_installed, Toast.LENGTH_SHORT).show();
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the store page link as text through a chooser; this handler has no
                // try/catch around startActivity.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://cafebazaar.ir/app/com.mirabex.mathgame/?l=fa");
                startActivity(Intent.createChooser(intent, getString(R.string.share_with)));
            }
        });
    }

    /**
     * Opens the app's details page with ACTION_EDIT in the store package set on the intent. Any
     * Exception, not only a missing app, is caught and turned into the not-installed toast.
     */
    public void SetRateCafeBazaar() {
        try {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(Uri.parse("bazaar://details?id=com.mirabex.mathgame"));
            intent.setPackage("com.farsitel.bazaar");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.cafebaazar_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exit confirmation with a custom layout. The root view fades and scales in over 400 ms after
     * a 100 ms delay. The window background is made transparent so only the layout's own drawn
     * shape shows.
     */
    public void ShowAlertDialogExit() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View mview = LayoutInflater.from(this).inflate(R.layout.alert_exit, null);
        alert.setView(mview);
        HideScaleAnimation(mview, 100);

        alertDialog_exit = alert.create();
        alertDialog_exit.show();
        alertDialog_exit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // let the dialog take focus and show the soft keyboard
        alertDialog_exit.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Button agree = alertDialog_exit.findViewById(R.id.agree),
                discard = alertDialog_exit.findViewById(R.id.discard),
                rate = alertDialog_exit.findViewById(R.id.rate_exit);

        // Releases the player only if it is still playing, finishes the activity and then calls
        // System.exit(0), which ends the whole process rather than only this screen.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                alertDialog_exit.dismiss();
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.release();
                }
                finish();
                System.exit(0);
            }
        });

        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                alertDialog_exit.dismiss();
            }
        });

        // Same store intent and catch-all toast as SetRateCafeBazaar, offered from within the exit
        // dialog.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setData(Uri.parse("bazaar://details?id=com.mirabex.mathgame"));
                    intent.setPackage("com.farsitel.bazaar");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Activity_Menu.this, getString(R.string.cafebaazar_not_installed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Confirmation for wiping level progress; agree passes the activity to RestartLevel, and
     * discard only dismisses.
     */
    public void ShowAlertDialogRestart() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View mview = LayoutInflater.from(this).inflate(R.layout.alert_restart, null);
        alert.setView(mview);
        HideScaleAnimation(mview, 100);

        alertDialog_restart = alert.create();
        alertDialog_restart.show();
        alertDialog_restart.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same window setup as the exit dialog: a transparent background and cleared focus flags.
        alertDialog_restart.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Button agree = alertDialog_restart.findViewById(R.id.agree),
                discard = alertDialog_restart.findViewById(R.id.discard);

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                alertDialog_restart.dismiss();
                RestartLevel(Activity_Menu.this);
            }
        });

        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                alertDialog_restart.dismiss();
            }
        });
    }
    /**
     * Starts after the given delay in milliseconds. The animation itself always lasts 300 ms, with
     * an overshoot from scale 0 to 1.
     */
    private void ScaleAnimation(View view, long delay) {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1f).scaleY(1f)
                .setDuration(300)
                .setStartDelay(delay)
                .setInterpolator(new OvershootInterpolator()).start();
    }

    /**
     * Like ScaleAnimation but also fades alpha from 0 to 1, over 400 ms with an accelerate curve;
     * with a delay of 100 the view is fully shown 500 ms after the call.
     */
    private void HideScaleAnimation(View view, long delay) {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setAlpha(0);
        view.animate().scaleX(1f).scaleY(1f)
                .alpha(1)
                .setDuration(400)
                .setStartDelay(delay)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    /**
     * Replaces the resource configuration of the base context with one that has only the given
     * locale, and sets it as the JVM default. Views inflated earlier keep their text, which is why
     * the settings save calls recreate().
     */
    private void SetLanguage(String language){
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config=new Configuration();
        config.locale=locale;
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        // Writes the code back on every call, so the onCreate calls also rewrite the value they
        // just read.
        save_setting.Set_Language(language);
    }

    /**
     * Permission explainer. Discard stores false, and agree starts the system request, whose
     * answer arrives later in onRequestPermissionsResult, then closes the alert at once.
     */
    public void ShowAlertPermission() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View mview = LayoutInflater.from(this).inflate(R.layout.alert_permission, null);
        alert.setView(mview);
        alertDialog_permission = alert.create();
        alertDialog_permission.show();
        alertDialog_permission.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog_permission.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Button agree = alertDialog_permission.findViewById(R.id.agree),
                discard = alertDialog_permission.findViewById(R.id.discard);
        // The agree and discard buttons pop in at 100 and 400 ms.
        ScaleAnimation(agree, 100);
        ScaleAnimation(discard, 400);

        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                save_setting.Set_Permission(false);
                alertDialog_permission.dismiss();
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_sound) {
                    mediaPlayer.start();
                }
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXST);
                alertDialog_permission.dismiss();
            }
        });
    }

    /**
     * If the permission is already granted, the flag is set true with no system prompt. If not,
     * the permission is requested either way, whether or not a rationale is due, and the flag is
     * set only when the result comes back.
     */
    private void askForPermission(String permission, Integer requestCode) {

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(Activity_Menu.this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            save_setting.Set_Permission(true);
        }

    }

    /**
     * Only WRITE_EXST results are handled. The flag becomes true only for a non-empty result whose
     * first entry is granted, so a cancelled request with empty arrays stores false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXST) {
            save_setting.Set_Permission(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Besides returning the current system grant for storage writes, it copies that answer into
     * the stored flag as a side effect.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            save_setting.Set_Permission(true);
            return true;
        } else {
            save_setting.Set_Permission(false);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the click sound when the activity is destroyed, including the destroy that
        // recreate() causes.
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the menu directly; it goes through the same exit confirmation as the
        // exit button.
        ShowAlertDialogExit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with CalligraphyContextWrapper so its custom font handling
        // applies to views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Handles the gallery picker result. It relies on the profile dialog having set pre_avatar,
     * since the picker is opened only from that dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick fails the RESULT_OK check and leaves where_avatar, the Change flag and
        // the preview unchanged.
        if (requestCode == 1373 && resultCode == RESULT_OK) {
            list_avatar_selected = Matisse.obtainResult(data);
            Glide.with(this)
                    .load(list_avatar_selected.get(0).toString())
                    .into(pre_avatar);
            // Marks a pending pick and selects code 9, so the next profile save stores this Uri
            // and shows it on the menu.
            save_setting.Set_Change(true);
            where_avatar = 9;
        }
    }

    /**
     * Counts any non-null active network as connected, without checking that it actually reaches
     * the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Looks up the banner view and attaches a listener whose callbacks only write debug logs.
     */
    private void initializeBannerAd() {
        mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Banner", "Ad Loaded");
            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.d("Banner", "Ad Failed To Load");
            }

            @Override
            public void onAdOpened() {
                Log.d("Banner", "Ad Ad Opened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Banner", "Ad Ad Left Application");
            }

            @Override
            public void onAdClosed() {
                Log.d("Banner", "Ad Ad Closed");
            }
        });
    }

    /**
     * Creates the interstitial with its ad unit id. The listener logs each event, and after a
     * close it loads the next ad so one is ready for the following display.
     */
    private void initializeInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Interstitial", "Ad Loaded");
            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.d("Interstitial", "Ad Failed To Load");
            }

            @Override
            public void onAdOpened() {
                Log.d("Interstitial", "Ad Opened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Interstitial", "Ad Left Application");
            }

            @Override
            public void onAdClosed() {
                Log.d("Interstitial", "Ad Closed");
                loadInterstitialAd();
            }
        });
    }

    private void loadInterstitialAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only when one has finished loading; if not, it logs and returns
     * without waiting.
     */
    private void displayInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}

package com.mirabex.mathgame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the screen tests share: sounds that play under Robolectric, the stored settings, and ways to
 * click and read the screens as a player does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    Application app;
    Save_Setting settings;
    /** Every activity created, those that the screens recreate themselves included. */
    final List<Activity> created = new ArrayList<>();

    @Before
    public void setUpSounds() {
        // Any sound source gets default media info, so MediaPlayer can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        app = RuntimeEnvironment.getApplication();
        settings = new Save_Setting(app);
        // Catches activities that the app builds itself, for example when a screen recreates
        // itself, which the tests never build.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                created.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The activity that was created last. */
    Activity latest() {
        // Fails if no activity has been created yet.
        return created.get(created.size() - 1);
    }

    Activity_Menu menu() {
        return Robolectric.buildActivity(Activity_Menu.class).setup().get();
    }

    /** Starts the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started activity can be taken only
        // once.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The dialog shown last, which must still be showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog has already been dismissed.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void passSeconds(int seconds) {
        // Moves the main looper clock forward, running delayed posts that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Marks questions answered, as if the player had solved them before. */
    void answered(int... ids) {
        SQLiteDatabase db = new MyDateBase(app).getWritableDatabase();
        for (int id : ids) {
            // The placeholder keeps the id as a bound argument.
            db.execSQL("UPDATE tbl_math SET is_answered = 1 WHERE id = ?", new Object[]{id});
        }
    }

    /** Every visible text view below this view. */
    static List<TextView> visibleTextViews(View view, List<TextView> found) {
        // A hidden view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTextViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The visible view below this view that shows this text, or null. */
    static TextView shown(View view, String text) {
        for (TextView found : visibleTextViews(view, new ArrayList<TextView>())) {
            // Texts are trimmed because some are shown with leading spaces.
            if (found.getText().toString().trim().equals(text)) {
                return found;
            }
        }
        return null;
    }

    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView found : visibleTextViews(activity.getWindow().getDecorView(), new ArrayList<TextView>())) {
            // Empty text views are left out of the printed list.
            if (found.getText().length() > 0) {
                texts.add(found.getText().toString().trim());
            }
        }
        return texts;
    }
}

package com.mirabex.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as Android does: the launcher entry of the manifest, App first, then the splash,
 * and after its delay the menu, whose visible texts are printed.
 */
public class AppStartTest extends ScreenTest {

    @Test
    public void launcherOpensMenu() throws Exception {
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the manifest's launcher intent, so the test follows whichever
        // activity is declared there.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Four seconds covers the splash delay; three are not enough, as MenuTest shows.
        passSeconds(4);
        Activity_Menu menu = next(splash, Activity_Menu.class);
        System.out.println("The menu shows: " + visibleTexts(menu));
        assertTrue(splash.isFinishing());
        // The name is shown with two leading spaces, and the guest name is used when none is
        // stored.
        assertEquals("  مهمان", text(menu, R.id.tv_name));
    }
}

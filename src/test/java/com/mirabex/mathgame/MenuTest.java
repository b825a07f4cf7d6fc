/*
 * Drives the splash and menu screens under Robolectric using the helpers of ScreenTest. Each test
 * first puts values in the stored settings or marks database rows, then builds a fresh menu,
 * clicks views and dialog buttons, and advances the main looper. It then reads back views, started
 * intents, toasts and the stored settings. The menu's dialogs (profile, levels, settings, about,
 * other) are reached through the menu's public fields after their opening click. Confirmation
 * prompts are fetched as the latest dialog, which must still be showing. Several tests build a
 * second menu to show that a choice was kept or dropped.
 */
package com.mirabex.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.dialogplus.DialogPlus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.Permission;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash's and the menu's jobs, as a player reaches them.
 */
public class MenuTest extends ScreenTest {

    /**
     * Returns the resource id that the view's current drawable was created from, read through its
     * Robolectric shadow. Comparing it with an R.drawable id tells which avatar image is on
     * screen.
     */
    static int drawn(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The cast assumes the id names an ImageView inside the dialog's content.
     */
    static ImageView view(DialogPlus dialog, int id) {
        return (ImageView) dialog.findViewById(id);
    }

    /**
     * Clicks a view inside a DialogPlus, then runs one second of main-looper time so that delayed
     * work posted by the click has finished before the test reads state. The Activity overload in
     * ScreenTest only idles and does not advance the clock.
     */
    static void click(DialogPlus dialog, int id) {
        dialog.findViewById(id).performClick();
        passSeconds(1);
    }

    @Test
    public void splashShowsTitleAndOpensMenuAfterFourSeconds() {
        // Only create() is called, so the splash is never started or resumed. Its four-second
        // delay still runs, counted from creation as the looper clock advances.
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).create().get();
        TextView castle = splash.findViewById(R.id.tv_castle);
        // assertSame checks object identity: the title and math labels must share one typeface
        // instance, while the Persian title uses a different one.
        assertSame(castle.getTypeface(), ((TextView) splash.findViewById(R.id.tv_math)).getTypeface());
        assertNotSame(castle.getTypeface(), ((TextView) splash.findViewById(R.id.tv_castle_fa)).getTypeface());
        // The default locale must be Persian, because every expected string in this class comes
        // from the Persian resources.
        assertEquals("fa", Locale.getDefault().getLanguage());
        assertEquals("بازی ریاضی", splash.getString(R.string.app_name));
        // Back during the splash must neither end it nor skip the wait. After 3 of the 4 seconds
        // nothing has started, and only the fourth second finishes the splash and starts the menu.
        splash.onBackPressed();
        passSeconds(3);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        passSeconds(1);
        assertTrue(splash.isFinishing());
        assertEquals(Activity_Menu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuShowsStoredProfileAndBanner() {
        // The mapping traced here is avatar number 6 to avatar_woman2. The name and the score line
        // are each shown after two leading spaces.
        settings.Set_Name("Sara");
        settings.Set_Score(230);
        settings.Set_Avatar(6);
        Activity_Menu menu = menu();
        assertEquals("  Sara", text(menu, R.id.tv_name));
        assertEquals("  امتیاز: 230", text(menu, R.id.tv_score));
        assertEquals(R.drawable.avatar_woman2, drawn((ImageView) menu.findViewById(R.id.iv_avatar)));
        // A background on adView is the sign used here that the banner was set up. QuestionTest
        // expects no background when there is no active network.
        assertNotNull(menu.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void permissionPromptStoresTheAnswer() {
        // A fresh menu shows the storage-permission prompt. After Discard the stored flag stays
        // false, and the next menu asks again.
        Activity_Menu menu = menu();
        dialog().findViewById(R.id.discard).performClick();
        assertFalse(settings.Get_Permission());
        menu = menu();
        dialog().findViewById(R.id.agree).performClick();
        // Agree only starts the system request; the stored flag changes in
        // onRequestPermissionsResult. That callback is invoked by hand with request code 3, since
        // Robolectric does not answer the request itself.
        String[] storage = shadowOf(menu).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, storage[0]);
        // A denial leaves the flag false, and a later grant with the same request code sets it
        // true.
        menu.onRequestPermissionsResult(3, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(settings.Get_Permission());
        menu.onRequestPermissionsResult(3, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(settings.Get_Permission());
    }

    @Test
    public void profileSavesAvatarAndName() {
        // Avatar 2 is stored first, so avatar_man2 starts highlighted with a background. Picking
        // avatar_woman3 moves the highlight, and saving stores it as number 7.
        settings.Set_Avatar(2);
        Activity_Menu menu = menu();
        click(menu, R.id.card_info);
        DialogPlus profile = menu.dialog_profile;
        // An empty name field shows, as its hint, the same guest name the launch test expects on
        // the menu.
        assertEquals("مهمان", ((EditText) profile.findViewById(R.id.et_name)).getHint().toString());
        assertNotNull(view(profile, R.id.avatar_man2).getBackground());
        click(profile, R.id.avatar_woman3);
        assertNull(view(profile, R.id.avatar_man2).getBackground());
        assertNotNull(view(profile, R.id.avatar_woman3).getBackground());
        ((EditText) profile.findViewById(R.id.et_name)).setText("Reza");
        click(profile, R.id.save_change);
        assertFalse(profile.isShowing());
        assertEquals(7, settings.Get_Avatar());
        assertEquals("  Reza", text(menu, R.id.tv_name));
        assertEquals(R.drawable.avatar_woman3, drawn((ImageView) menu.findViewById(R.id.iv_avatar)));

        // In this second pass, a pick followed by Cancel must be forgotten, and saving with an
        // empty name field keeps the stored name. A newly built menu still draws avatar_woman3.
        click(menu, R.id.card_info);
        click(menu.dialog_profile, R.id.avatar_man4);
        click(menu.dialog_profile, R.id.cancel);
        click(menu, R.id.card_info);
        click(menu.dialog_profile, R.id.save_change);
        assertEquals("Reza", settings.Get_Name());
        Activity_Menu again = menu();
        assertEquals(R.drawable.avatar_woman3, drawn((ImageView) again.findViewById(R.id.iv_avatar)));
    }

    @Test
    public void profileTakesAnAvatarFromTheGallery() throws Exception {
        Activity_Menu menu = menu();
        click(menu, R.id.card_info);
        click(menu.dialog_profile, R.id.select_avatar_from_gallery);
        // Without the stored permission, the gallery button starts no picker and shows the
        // permission prompt instead.
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        assertTrue(dialog().findViewById(R.id.agree) != null);

        // Once the flag is stored as granted, the same button starts an ACTION_GET_CONTENT picker
        // limited to images.
        settings.Set_Permission(true);
        click(menu.dialog_profile, R.id.select_avatar_from_gallery);
        Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The picker result must point at a real, decodable file. So an avatar resource is copied
        // into the app's files directory, and its file Uri is returned as the result data.
        File image = new File(menu.getFilesDir(), "me.png");
        try (InputStream in = menu.getResources().openRawResource(R.drawable.avatar_woman4);
             FileOutputStream out = new FileOutputStream(image)) {
            byte[] bytes = new byte[4096];
            // Copies in 4096-byte chunks until read reports no more bytes.
            for (int n; (n = in.read(bytes)) > 0; ) {
                out.write(bytes, 0, n);
            }
        }
        Uri picked = Uri.fromFile(image);
        shadowOf(menu).receiveResult(pick, Activity_Menu.RESULT_OK, new Intent().setData(picked));
        ImageView preview = view(menu.dialog_profile, R.id.iv_pre_avatar);
        // The preview appears asynchronously. The test polls up to 100 times with 50 ms sleeps,
        // about five seconds in all, and idles the looper each round so posted results get
        // delivered.
        for (int i = 0; i < 100 && !(preview.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(preview.getDrawable() instanceof BitmapDrawable);
        click(menu.dialog_profile, R.id.save_change);
        // A gallery avatar is stored as number 9, together with the picked Uri as a string.
        assertEquals(9, settings.Get_Avatar());
        assertEquals(picked.toString(), settings.Get_Uri());

        // Reopening the profile on a new menu and saving without a new pick keeps avatar 9 and the
        // same Uri.
        Activity_Menu again = menu();
        click(again, R.id.card_info);
        click(again.dialog_profile, R.id.save_change);
        assertEquals(9, settings.Get_Avatar());
        assertEquals(picked.toString(), settings.Get_Uri());

        // A second pick that is received and then cancelled must not replace the stored Uri, even
        // after yet another menu is built.
        settings.Set_Permission(true);
        click(again, R.id.card_info);
        click(again.dialog_profile, R.id.select_avatar_from_gallery);
        pick = shadowOf(again).getNextStartedActivityForResult().intent;
        Uri other = Uri.fromFile(new File(image.getParent(), "other.png"));
        shadowOf(again).receiveResult(pick, Activity_Menu.RESULT_OK, new Intent().setData(other));
        click(again.dialog_profile, R.id.cancel);
        Activity_Menu recreated = menu();
        click(recreated, R.id.card_info);
        click(recreated.dialog_profile, R.id.save_change);
        assertEquals(picked.toString(), settings.Get_Uri());
    }

    /**
     * Returns the background colour of the level cell at a grid position. The cell must already be
     * laid out, because findViewHolderForAdapterPosition returns null for positions without a
     * bound holder.
     */
    static int colour(RecyclerView grid, int position) {
        return ((ColorDrawable) grid.findViewHolderForAdapterPosition(position).itemView.getBackground()).getColor();
    }

    @Test
    public void levelGridTellsAnsweredApartAndRestarts() {
        // Only level 1 is answered, the current level is 2 and custom level 1 is stored, so the
        // restart below must reset all three.
        answered(1);
        settings.Set_Level(2);
        settings.Set_Custom_Level(1);
        Activity_Menu menu = menu();
        click(menu, R.id.levels);
        RecyclerView grid = menu.rv_levels;
        // The grid has one cell per tbl_math row, and the shipped database is expected to hold 72
        // rows. Cell 1 shows id 2.
        assertEquals(72, grid.getAdapter().getItemCount());
        assertEquals("2", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        int answeredColour = colour(grid, 0);
        // Cell 0 is answered and cell 1 is not, so their colours differ. Tapping the unanswered
        // cell starts nothing and leaves the menu open.
        assertNotEquals(answeredColour, colour(grid, 1));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Restart asks for confirmation first. After Agree and an idle, the grid read again from
        // menu.rv_levels shows cell 0 in the unanswered colour. The level is back to 1, the custom
        // level is 0, and no row is still answered.
        click(menu.dialog_level, R.id.btn_restart);
        dialog().findViewById(R.id.agree).performClick();
        idle();
        assertEquals(colour(grid, 1), colour(menu.rv_levels, 0));
        assertEquals(1, settings.Get_Level());
        assertEquals(0, settings.Get_Custom_Level());
        assertEquals(0, new MyDateBase(app).getListOfRow("SELECT * FROM tbl_math WHERE is_answered = 1", "id").size());
    }

    /**
     * Returns the left compound drawable of a dialog button. The settings dialog marks the
     * selected option this way, so null means the option is not selected.
     */
    static Drawable mark(DialogPlus dialog, int id) {
        return ((Button) dialog.findViewById(id)).getCompoundDrawables()[0];
    }

    @Test
    public void settingsStoreSoundAndLanguage() {
        Activity_Menu menu = menu();
        click(menu, R.id.setting);
        // On first open, sound on and Persian are marked. Choosing English and then Cancel must
        // leave the stored language as fa.
        assertNotNull(mark(menu.dialog_setting, R.id.sound_on));
        assertNull(mark(menu.dialog_setting, R.id.sound_off));
        assertNotNull(mark(menu.dialog_setting, R.id.language_persian));
        assertNull(mark(menu.dialog_setting, R.id.language_english));
        click(menu.dialog_setting, R.id.language_english);
        click(menu.dialog_setting, R.id.cancel);
        assertEquals("fa", settings.Get_Language());

        click(menu, R.id.setting);
        // Saving with sound off and English selected recreates the menu. latest() therefore
        // returns a new activity whose texts come from the English resources.
        click(menu.dialog_setting, R.id.sound_off);
        click(menu.dialog_setting, R.id.language_english);
        assertNotNull(mark(menu.dialog_setting, R.id.language_english));
        assertNull(mark(menu.dialog_setting, R.id.language_persian));
        click(menu.dialog_setting, R.id.save_change);
        assertFalse(settings.Get_Sound());
        assertEquals("en", settings.Get_Language());
        Activity_Menu english = (Activity_Menu) latest();
        assertNotSame(menu, english);
        assertEquals("Play", text(english, R.id.play));
        assertEquals("  Guest", text(english, R.id.tv_name));

        // The English menu shows the stored sound-off choice. Switching back to Persian and saving
        // recreates the menu in Persian again.
        click(english, R.id.setting);
        assertNotNull(mark(english.dialog_setting, R.id.sound_off));
        click(english.dialog_setting, R.id.language_persian);
        click(english.dialog_setting, R.id.save_change);
        assertEquals("بازی", text(latest(), R.id.play));
    }

    @Test
    public void aboutSendsTheMessageByMail() {
        Activity_Menu menu = menu();
        click(menu, R.id.aboutUs);
        // An empty message is refused: a prompt appears in the window and the dialog stays open.
        // Once text is entered, Send starts a chooser whose EXTRA_INTENT holds the ACTION_SEND
        // mail with subject and body, and the dialog closes.
        click(menu.dialog_about, R.id.send_message);
        assertNotNull(shown(menu.getWindow().getDecorView(), "لطفا نظر خود را بنویسید"));
        assertTrue(menu.dialog_about.isShowing());
        ((EditText) menu.dialog_about.findViewById(R.id.rate_for_us)).setText("Nice game");
        click(menu.dialog_about, R.id.send_message);
        Intent mail = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("بازی ریاضی", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Nice game", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(menu.dialog_about.isShowing());
    }

    @Test
    public void rateOpensTheStoreOrSaysItIsMissing() {
        // checkActivities(true) makes startActivity fail when no activity resolves the intent. The
        // first tap therefore takes the missing-store path and shows a toast.
        shadowOf(app).checkActivities(true);
        Activity_Menu menu = menu();
        click(menu, R.id.rate);
        assertEquals("برنامه‌ی فروشگاه نصب نیست", ShadowToast.getTextOfLatestToast());

        // Registers a resolver for the exact ACTION_EDIT details intent aimed at the store
        // package, so the second tap can start it. filterEquals compares action, data, type,
        // package, component and categories, but not extras.
        Intent rate = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=com.mirabex.mathgame"))
                .setPackage("com.farsitel.bazaar");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.farsitel.bazaar";
        store.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(rate, store);
        click(menu, R.id.rate);
        assertTrue(rate.filterEquals(shadowOf(menu).getNextStartedActivity()));
    }

    @Test
    public void otherOpensChannelStoreAndShareOrSaysTheAppIsMissing() {
        Activity_Menu menu = menu();
        // Without checkActivities, any intent is recorded as started. The channel link, the store
        // collection link and the share chooser can therefore be read from the started intents.
        click(menu, R.id.tv_other);
        click(menu.dialog_other, R.id.icon_telegram);
        assertEquals("tg://resolve?domain=sample_channel", shadowOf(menu).getNextStartedActivity().getDataString());
        click(menu.dialog_other, R.id.icon_other);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals("com.farsitel.bazaar", store.getPackage());
        assertTrue(store.getDataString().startsWith("bazaar://collection"));
        click(menu.dialog_other, R.id.icon_share);
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://cafebazaar.ir/app/com.mirabex.mathgame/?l=fa", share.getStringExtra(Intent.EXTRA_TEXT));

        // Once resolution is checked, nothing in the test package manager handles the channel or
        // store intents, so the same icons fall back to toasts.
        shadowOf(app).checkActivities(true);
        click(menu.dialog_other, R.id.icon_telegram);
        assertEquals("برنامه‌ی پیام‌رسان نصب نیست", ShadowToast.getTextOfLatestToast());
        click(menu.dialog_other, R.id.icon_other);
        assertEquals("برنامه‌ی فروشگاه نصب نیست", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksThenEndsTheProcess() {
        Activity_Menu menu = menu();
        // Back opens the exit prompt, and Discard only closes it.
        menu.onBackPressed();
        dialog().findViewById(R.id.discard).performClick();
        assertFalse(menu.alertDialog_exit.isShowing());
        click(menu, R.id.exit);
        // The exit prompt's rate button opens the store details link.
        dialog().findViewById(R.id.rate_exit).performClick();
        assertEquals("bazaar://details?id=com.mirabex.mathgame", shadowOf(menu).getNextStartedActivity().getDataString());
        // Agree ends the process through System.exit. A temporary SecurityManager turns that call
        // into a SecurityException carrying the status, so the test can check for status 0 and
        // keep running. checkPermission is overridden as empty so that every other check passes,
        // and the previous manager is restored in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog().findViewById(R.id.agree).performClick();
            fail("the process goes on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The exception interrupted the click, so the menu being finished shows that finish ran
        // before the exit call.
        assertTrue(menu.isFinishing());
    }
}

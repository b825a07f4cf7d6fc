/*
 * Exercises the question screen through the shared helpers. The stored settings and the answered
 * rows decide which question play() opens. The keypad is driven by looking up the button ids btn0
 * to btn9 by name. Results are read from the screen, the stored score and level, dialogs, and
 * Robolectric shadows of the vibrator, media players and connectivity. Marking rows 1 to 3
 * answered makes play() open the timed fourth question, whose clock is moved on with passSeconds.
 * Clearing the active network info drives the offline paths.
 */
package com.mirabex.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wooplr.spotlight.SpotlightView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The question screen's jobs, started as the player starts them: the menu's Play, or the level grid.
 */
public class QuestionTest extends ScreenTest {

    /**
     * Opens the question screen the way a player does: clicks Play, checks that the menu finishes,
     * and builds the activity from the intent the menu started.
     */
    Activity_Question play() {
        Activity_Menu menu = menu();
        click(menu, R.id.play);
        assertTrue(menu.isFinishing());
        return next(menu, Activity_Question.class);
    }

    /**
     * Each character is turned into a view id named btn plus that character, looked up at run
     * time. A character with no such button finds no view, and the click fails.
     */
    static void type(Activity_Question question, String digits) {
        for (char digit : digits.toCharArray()) {
            click(question, question.getResources().getIdentifier("btn" + digit, "id", question.getPackageName()));
        }
    }

    static void answer(Activity_Question question, String digits) {
        type(question, digits);
        click(question, R.id.btn_set_answer);
    }

    /**
     * Counts SpotlightView children added directly to the window's decor view. Each tutorial
     * overlay shown adds one.
     */
    static int spotlights(Activity_Question question) {
        int count = 0;
        ViewGroup decor = (ViewGroup) question.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof SpotlightView) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void playOpensFirstUnansweredQuestion() {
        // With levels 1 and 2 answered, Play opens the first unanswered level, 3. With no score
        // stored, the screen shows 150.
        answered(1, 2);
        settings.Set_Level(3);
        Activity_Question question = play();
        assertEquals("6 × 4 = ?", text(question, R.id.tv_question));
        assertEquals("مرحله 3", text(question, R.id.tv_where_level));
        assertEquals("150", text(question, R.id.tv_score));
    }

    @Test
    public void keypadTypesAndDeletes() {
        Activity_Question question = play();
        // Delete and Submit on an empty answer change nothing: no text, no next-level arrow and no
        // wrong mark. Typing 1290 and deleting once removes only the last digit, leaving 129.
        click(question, R.id.btn_delete);
        click(question, R.id.btn_set_answer);
        assertEquals("", text(question, R.id.tv_answer));
        assertEquals(View.GONE, question.findViewById(R.id.iv_next_level).getVisibility());
        assertNull(((TextView) question.findViewById(R.id.tv_answer)).getCompoundDrawables()[0]);
        type(question, "1290");
        click(question, R.id.btn_delete);
        assertEquals("129", text(question, R.id.tv_answer));
    }

    @Test
    public void rightAnswerScoresOnceAndNextLevelLoads() {
        Activity_Question question = play();
        // Level 1's answer is 11. A right answer plays the win sound, shows the next arrow and
        // adds 10 points (150 to 160). It also disables Submit so the answer cannot score twice,
        // and raises the stored level to 2.
        answer(question, "11");
        assertTrue(question.mediaPlayer_win.isPlaying());
        assertEquals(View.VISIBLE, question.findViewById(R.id.iv_next_level).getVisibility());
        assertEquals("160", text(question, R.id.tv_score));
        assertFalse(question.findViewById(R.id.btn_set_answer).isEnabled());
        assertEquals(2, settings.Get_Level());
        // The arrow recreates the screen, which then shows level 2's question.
        click(question, R.id.iv_next_level);
        Activity_Question next = (Activity_Question) latest();
        assertNotSame(question, next);
        assertEquals("10 - 6 = ?", text(next, R.id.tv_question));
    }

    @Test
    public void wrongAnswerMarksAndVibrates() {
        Activity_Question question = play();
        // 12 is wrong for level 1. The field gets left and right marks, the device vibrates, the
        // score stays at 150 and no arrow appears. Typing again clears the left mark.
        answer(question, "12");
        TextView field = question.findViewById(R.id.tv_answer);
        assertNotNull(field.getCompoundDrawables()[0]);
        assertNotNull(field.getCompoundDrawables()[2]);
        assertTrue(shadowOf((Vibrator) question.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(150, settings.Get_Score());
        assertEquals(View.GONE, question.findViewById(R.id.iv_next_level).getVisibility());
        type(question, "3");
        assertNull(field.getCompoundDrawables()[0]);
    }

    @Test
    public void helpVideoWritesTheAnswerOrSaysWhyNot() {
        Activity_Question question = play();
        // Help asks before playing a video. On Agree a wait view shows until the result is
        // delivered on the looper, and then the answer 11 is written into the field.
        click(question, R.id.tv_help);
        dialog().findViewById(R.id.agree).performClick();
        assertEquals(View.VISIBLE, question.findViewById(R.id.wait).getVisibility());
        idle();
        assertEquals("11", text(question, R.id.tv_answer));
        assertEquals(View.GONE, question.findViewById(R.id.wait).getVisibility());

        click(question, R.id.tv_help);
        // With no active network, a second help video fails with the server message and the wait
        // view is hidden again.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        dialog().findViewById(R.id.agree).performClick();
        idle();
        assertNotNull(shown(question.getWindow().getDecorView(), "سرور در دسترس نیست"));
        assertEquals(View.GONE, question.findViewById(R.id.wait).getVisibility());
    }

    @Test
    public void withoutNetworkNoAdsAndHelpOffersRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored later. Clearing it before the
        // screen opens leaves the banner without a background, and Help shows an offline message
        // with a retry button.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity_Question question = play();
        assertNull(question.findViewById(R.id.adView).getBackground());
        click(question, R.id.tv_help);
        View root = question.getWindow().getDecorView();
        assertNotNull(shown(root, "اتصال اینترنت برقرار نیست"));
        Dialog before = ShadowDialog.getLatestDialog();
        // Retry while still offline shows the message again, and the latest dialog is the same
        // object, so no new dialog opened. After the network is restored, retry opens the dialog
        // offering a video for the answer.
        shown(root, "تلاش دوباره").performClick();
        assertNotNull(shown(root, "اتصال اینترنت برقرار نیست"));
        assertTrue(before == ShadowDialog.getLatestDialog());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shown(root, "تلاش دوباره").performClick();
        assertNotNull(shown(dialog().getWindow().getDecorView(), "برای دیدن پاسخ یک ویدیو می‌بینید؟"));
    }

    @Test
    public void timerLevelRunsOutAndPayingRestartsIt() {
        // With levels 1 to 3 answered, Play opens level 4, which shows a timer and has Help
        // disabled.
        answered(1, 2, 3);
        Activity_Question question = play();
        TextView timer = question.findViewById(R.id.timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertFalse(question.findViewById(R.id.tv_help).isEnabled());
        Dialog before = ShadowDialog.getLatestDialog();
        // After 58 of the 60 seconds the clock reads 00:01 and no dialog has opened. Two more
        // seconds open the timeout dialog, which cannot be cancelled and shows the current score.
        passSeconds(58);
        assertEquals("00:01", timer.getText().toString());
        assertTrue(before == ShadowDialog.getLatestDialog());
        passSeconds(2);
        Dialog end = dialog();
        assertFalse(shadowOf(end).isCancelable());
        assertEquals("امتیاز شما: 150", ((TextView) end.findViewById(R.id.txt_score)).getText().toString());
        // Paying costs 60 points (150 to 90), closes the dialog and restarts the clock at 00:30.
        end.findViewById(R.id.pay_score).performClick();
        assertFalse(end.isShowing());
        assertEquals("90", text(question, R.id.tv_score));
        assertEquals("00:30", timer.getText().toString());
    }

    @Test
    public void timerEndWithoutPointsTakesTheVideo() {
        answered(1, 2, 3);
        // With 40 points, paying is refused with a message and the dialog stays open. The video
        // path then raises the score from 40 to 60 and opens a new timeout dialog. Its pay button
        // spends all 60 points and re-enables Submit.
        settings.Set_Score(40);
        Activity_Question question = play();
        passSeconds(60);
        Dialog end = dialog();
        end.findViewById(R.id.pay_score).performClick();
        idle();
        assertTrue(end.isShowing());
        assertNotNull(shown(end.getWindow().getDecorView(), "امتیاز کافی ندارید"));
        end.findViewById(R.id.see_video).performClick();
        // Submit stays disabled while the video runs and after it ends, until the player pays.
        assertFalse(question.findViewById(R.id.btn_set_answer).isEnabled());
        idle();
        Dialog again = dialog();
        assertNotSame(end, again);
        assertEquals(60, settings.Get_Score());
        assertFalse(question.findViewById(R.id.btn_set_answer).isEnabled());
        again.findViewById(R.id.pay_score).performClick();
        assertEquals(0, settings.Get_Score());
        assertTrue(question.findViewById(R.id.btn_set_answer).isEnabled());
    }

    @Test
    public void timerEndVideoWithoutNetworkShowsServerMessage() {
        answered(1, 2, 3);
        Activity_Question question = play();
        passSeconds(60);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the network cleared after the timeout, the video from the timeout dialog fails with
        // the server message, and the screen stays open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        dialog().findViewById(R.id.see_video).performClick();
        idle();
        assertNotNull(shown(question.getWindow().getDecorView(), "سرور در دسترس نیست"));
        assertFalse(question.isFinishing());
    }

    @Test
    public void timerLevelScoresFiftyOnceAndStopsTheClock() {
        answered(1, 2, 3);
        Activity_Question question = play();
        Dialog before = ShadowDialog.getLatestDialog();
        // Answer 6 is right for level 4 and earns 50 points (150 to 200). It also stops the clock:
        // a full minute later no timeout dialog has opened, and the stored level is 5.
        answer(question, "6");
        assertEquals(200, settings.Get_Score());
        passSeconds(60);
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertEquals(5, settings.Get_Level());
    }

    @Test
    public void timerEndFlagSurvivesRestart() {
        answered(1, 2, 3);
        // A stored timer-end flag reopens the timeout dialog as soon as the screen starts, and the
        // clock text is empty.
        settings.Set_Timer_End(true);
        Activity_Question question = play();
        assertNotNull(dialog().findViewById(R.id.pay_score));
        assertEquals("", text(question, R.id.timer));
    }

    @Test
    public void leavingPlainLevelReturnsToMenu() {
        // A replayed level (custom level 1) left with Back returns to the menu and resets the
        // custom level to 0.
        answered(1);
        settings.Set_Custom_Level(1);
        Activity_Question question = play();
        question.onBackPressed();
        assertTrue(question.isFinishing());
        assertEquals(0, settings.Get_Custom_Level());
        assertNotNull(next(question, Activity_Menu.class));
    }

    @Test
    public void leavingTimerLevelAsksAndCostsPoints() {
        answered(1, 2, 3);
        Activity_Question question = play();
        // As on a device, a released player throws when it is started.
        shadowOf(question.mediaPlayer_click).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Leaving a timed level asks first. After Discard the screen keeps working, so the typed 1
        // and 2 join into 12, and the click player still starts without throwing.
        type(question, "1");
        question.onBackPressed();
        dialog().findViewById(R.id.discard).performClick();
        type(question, "2");
        assertEquals("12", text(question, R.id.tv_answer));
        // Agreeing costs 60 points (150 to 90), finishes the screen and returns to the menu. A
        // player starting with 80 points ends at 0.
        question.onBackPressed();
        assertFalse(question.isFinishing());
        dialog().findViewById(R.id.agree).performClick();
        assertEquals(90, settings.Get_Score());
        assertTrue(question.isFinishing());
        assertNotNull(next(question, Activity_Menu.class));

        settings.Set_Score(80);
        Activity_Question poorer = play();
        poorer.onBackPressed();
        dialog().findViewById(R.id.agree).performClick();
        assertEquals(0, settings.Get_Score());
    }

    @Test
    public void tutorialShowsOnceOnOpeningAndOnEveryTap() {
        // The tutorial overlay opens by itself only on the first question screen. Later screens
        // show none until the tutorial icon is tapped, and each tap adds one more overlay.
        Activity_Question first = play();
        assertEquals(1, spotlights(first));
        Activity_Question second = play();
        assertEquals(0, spotlights(second));
        click(second, R.id.iv_tutorial);
        assertEquals(1, spotlights(second));
        click(second, R.id.iv_tutorial);
        assertEquals(2, spotlights(second));
    }

    @Test
    public void answeredLevelReplaysFromTheGridWithoutPoints() {
        // Tapping answered cell 0 replays level 1 from the grid. The right answer 11 gives no
        // points, so the score stays 150. It stores custom level 2 and disables Submit.
        answered(1);
        settings.Set_Level(2);
        Activity_Menu menu = menu();
        click(menu, R.id.levels);
        RecyclerView grid = menu.findViewById(R.id.rv_level);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(menu.isFinishing());
        Activity_Question question = next(menu, Activity_Question.class);
        assertEquals("مرحله 1", text(question, R.id.tv_where_level));
        assertEquals("3 + 8 = ?", text(question, R.id.tv_question));
        answer(question, "11");
        assertEquals(150, settings.Get_Score());
        assertEquals(2, settings.Get_Custom_Level());
        assertFalse(question.findViewById(R.id.btn_set_answer).isEnabled());
    }
}

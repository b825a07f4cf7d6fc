// Replacement for the countdown view library (not served by any registry): a text view that shows the
// time left as minutes and seconds and calls its listener when it reaches zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {

    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    /**
     * Counts down from the given milliseconds; 0 only shows zero and calls nothing.
     */
    public void start(long millis) {
        pause();
        showTime(millis);
        if (millis <= 0) {
            return;
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisLeft) {
                showTime(millisLeft);
            }

            @Override
            public void onFinish() {
                timer = null;
                showTime(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        }.start();
    }

    /**
     * Stops the countdown where it is, without calling the listener.
     */
    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showTime(long millis) {
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}

// Replacement for the spotlight tutorial library (not served by any registry): a plain overlay over the
// activity in the mask colour, with the heading and sub-heading below the target view. Each usage id is
// shown once, remembered across starts; the overlay goes on a touch or on back, as the flags say.
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpotlightView extends FrameLayout {

    private final LinearLayout texts;
    private final TextView heading, subHeading;
    private View target;
    private boolean dismissOnTouch, dismissOnBackPress, dismissAfterShown;

    SpotlightView(Activity activity) {
        super(activity);
        texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        heading = new TextView(activity);
        subHeading = new TextView(activity);
        texts.addView(heading);
        texts.addView(subHeading);
        addView(texts);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && (dismissOnTouch || dismissAfterShown)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && dismissOnBackPress) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }

    public static class Builder {

        private final Activity activity;
        private final SpotlightView view;
        private String usageId;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new SpotlightView(activity);
        }

        /**
         * The intro, reveal, text-fade and line durations are ignored in this stub and nothing
         * animates, unlike the library, which animates the spotlight's reveal, its line and its
         * text.
         */
        public Builder introAnimationDuration(long millis) {
            return this;
        }

        public Builder enableRevealAnimation(boolean enable) {
            return this;
        }

        public Builder performClick(boolean performClick) {
            return this;
        }

        public Builder fadeinTextDuration(long millis) {
            return this;
        }

        public Builder lineAnimDuration(long millis) {
            return this;
        }

        /**
         * The target arc and its colour are ignored here: this stub draws only a flat mask and two
         * text views, while the library draws an arc around the target and a line to the text.
         */
        public Builder showTargetArc(boolean show) {
            return this;
        }

        public Builder lineAndArcColor(int color) {
            return this;
        }

        public Builder headingTvColor(int color) {
            view.heading.setTextColor(color);
            return this;
        }

        public Builder headingTvSize(int size) {
            view.heading.setTextSize(size);
            return this;
        }

        public Builder headingTvText(String text) {
            view.heading.setText(text);
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            view.subHeading.setTextColor(color);
            return this;
        }

        public Builder subHeadingTvSize(int size) {
            view.subHeading.setTextSize(size);
            return this;
        }

        public Builder subHeadingTvText(String text) {
            view.subHeading.setText(text);
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            view.heading.setTypeface(typeface);
            view.subHeading.setTypeface(typeface);
            return this;
        }

        public Builder maskColor(int color) {
            view.setBackgroundColor(color);
            return this;
        }

        public Builder target(View target) {
            view.target = target;
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            view.dismissOnTouch = dismiss;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismiss) {
            view.dismissOnBackPress = dismiss;
            return this;
        }

        public Builder enableDismissAfterShown(boolean enable) {
            view.dismissAfterShown = enable;
            return this;
        }

        public Builder usageId(String usageId) {
            this.usageId = usageId;
            return this;
        }

        /**
         * Adds the overlay over the activity unless this usage id was shown before.
         */
        public SpotlightView show() {
            SharedPreferences shown = activity.getSharedPreferences("spotlight", Activity.MODE_PRIVATE);
            if (shown.getBoolean(usageId, false)) {
                return null;
            }
            shown.edit().putBoolean(usageId, true).commit();
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
            view.requestFocus();
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view.target != null) {
                        int[] location = new int[2];
                        view.target.getLocationInWindow(location);
                        view.texts.setY(location[1] + view.target.getHeight());
                    }
                }
            });
            return view;
        }
    }
}

// Replacement for the loading animation library (not served by any registry): the platform's spinning
// progress bar.
package app.dinus.com.loadingdrawable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

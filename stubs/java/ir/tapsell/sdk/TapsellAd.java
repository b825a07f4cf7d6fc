// Stand-in for a rewarded video of the ad service (not served by any registry): showing it opens it,
// rewards it as watched to the end, and closes it.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellAd {

    public void show(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {
        listener.onOpened(this);
        if (Tapsell.rewardListener != null) {
            Tapsell.rewardListener.onAdShowFinished(this, true);
        }
        listener.onClosed(this);
    }
}

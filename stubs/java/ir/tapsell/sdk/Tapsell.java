// Stand-in for the rewarded-video ad service (not served by any registry): there is no ad server. A
// request answers on the main thread, as a network answer would: onNoNetwork without an active network,
// else onAdAvailable with an ad whose show rewards through the registered listener.
package ir.tapsell.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class Tapsell {

    static TapsellRewardListener rewardListener;

    public static void initialize(Context context, String appKey) {
    }

    public static void setRewardListener(TapsellRewardListener listener) {
        rewardListener = listener;
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 final TapsellAdRequestListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final boolean connected = cm.getActiveNetworkInfo() != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    listener.onAdAvailable(new TapsellAd());
                } else {
                    listener.onNoNetwork();
                }
            }
        });
    }
}

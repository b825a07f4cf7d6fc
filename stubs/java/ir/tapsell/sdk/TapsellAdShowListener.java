// Stand-in for the ad service's show listener (not served by any registry).
package ir.tapsell.sdk;

public interface TapsellAdShowListener {

    void onOpened(TapsellAd ad);

    void onClosed(TapsellAd ad);
}

// Stand-in for the ad service's reward listener (not served by any registry).
package ir.tapsell.sdk;

public interface TapsellRewardListener {

    void onAdShowFinished(TapsellAd ad, boolean completed);
}

// Stand-in for the ad service's request listener (not served by any registry).
package ir.tapsell.sdk;

public interface TapsellAdRequestListener {

    void onError(String error);

    void onAdAvailable(TapsellAd ad);

    void onNoAdAvailable();

    void onNoNetwork();

    void onExpiring(TapsellAd ad);
}

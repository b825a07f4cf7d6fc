// Stand-in for the ad service's request options (not served by any registry): the cache type is unused.
package ir.tapsell.sdk;

public class TapsellAdRequestOptions {

    public TapsellAdRequestOptions(int cacheType) {
    }
}

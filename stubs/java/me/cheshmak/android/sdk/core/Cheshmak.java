// Stand-in for the tracking service (not served by any registry): it tracks nothing.
package me.cheshmak.android.sdk.core;

import android.content.Context;

public class Cheshmak {

    public static void with(Context context) {
    }

    public static void initTracker(String appId) {
    }
}

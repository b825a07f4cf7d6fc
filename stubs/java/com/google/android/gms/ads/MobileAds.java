// Stand-in for the ad service's entry point (not served by any registry): there is no ad server here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}

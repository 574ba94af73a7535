// Stand-in for the Google Mobile Ads service, which is not rebuilt here: it starts no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Starts nothing, unlike the real MobileAds.
     */
    public static void initialize(Context context, String adUnitId) {
    }
}

// Stand-in for Google Mobile Ads (not served by the registry): the app initializes the ads SDK at
// start; there is no ad service here, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}

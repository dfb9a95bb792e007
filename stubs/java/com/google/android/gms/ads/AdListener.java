// Stand-in for Google Mobile Ads (not served by the registry): callbacks of an ad view.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}

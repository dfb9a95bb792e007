package com.belravel.common.android.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

/** Ad Manager banner sizes that fit the activity's width. */
public class AdsHelper {

    private static int widthDp(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    /** The sticky banner at the bottom of a screen: full width, anchored height. */
    public static AdSize getDFPAnchoredAdaptiveBannerAdSize(Activity activity) {
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp(activity));
    }

    /** A banner inside a list: full width, 50 dp high. */
    public static AdSize getDFPInlineAdaptiveBannerAdSize(Activity activity) {
        return new AdSize(widthDp(activity), AdSize.BANNER.getHeight());
    }
}

package com.belravel.nba.mobile.home.fragment;

import com.belravel.common.android.ads.AdsData;

/** A list that places inline ads once its screen has them. */
public interface InlineAdConsumer {
    void setAdData(AdsData.InlineAds inlineAds);
}

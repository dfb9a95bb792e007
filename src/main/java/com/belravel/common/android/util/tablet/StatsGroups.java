package com.belravel.common.android.util.tablet;

import com.belravel.common.android.ads.AdsData;

import java.io.Serializable;

/** An entry of a list of stats tables: a table, or an inline ad placed between the tables (ad set). */
public class StatsGroups implements Serializable {
    private static final long serialVersionUID = 1L;

    public transient AdsData.Ad ad;

    public boolean isInlineAd() {
        return ad != null;
    }
}

package com.belravel.common.android.loading;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/** Told what a response's YinzNode says: venue and market status, and where ads come from. */
public interface YinzNodeListener {
    void onVenueStatusUpdate();

    void onMarketStatusUpdate();

    void setAdSource(YinzMenuActivity.AdSource adSource);
}

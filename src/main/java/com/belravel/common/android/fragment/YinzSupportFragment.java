package com.belravel.common.android.fragment;

import com.belravel.common.android.fragment.support.SupportYinzFragment;

/**
 * The base of the app's AndroidX fragments: SupportYinzFragment, with the league the fragment's
 * data is for and its analytics names readable by the screens that host it.
 */
public abstract class YinzSupportFragment extends SupportYinzFragment {
    /** The league the fragment loads data for; null means the hosting screen's league. */
    public String leagueParam;

    @Override
    public String getAnalyticsMajorString() {
        return super.getAnalyticsMajorString();
    }

    @Override
    public String getAnalyticsMinorString() {
        return super.getAnalyticsMinorString();
    }
}

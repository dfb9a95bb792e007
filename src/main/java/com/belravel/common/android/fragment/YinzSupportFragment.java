package com.belravel.common.android.fragment;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.support.SupportYinzFragment;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The base of the app's AndroidX fragments: SupportYinzFragment, with the league the fragment's
 * data is for and its analytics names readable by the screens that host it. While it is resumed it
 * records a page load (the first time) or a page view, and it hands its ad source to its screen.
 */
public abstract class YinzSupportFragment extends SupportYinzFragment {
    /** The league the fragment loads data for; null means the hosting screen's league. */
    public String leagueParam;

    protected String analyticsKeyFragLoad;
    protected String analyticsKeyFragView;
    protected String analyticsKeyFragRequest;
    protected YinzMenuActivity.AdSource adSource;
    private boolean fragLoadMode = true;

    @Override
    public String getAnalyticsMajorString() {
        return super.getAnalyticsMajorString();
    }

    @Override
    public String getAnalyticsMinorString() {
        return super.getAnalyticsMinorString();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (usesSimpleAnalytics()) {
            if (fragLoadMode) {
                analyticsKeyFragLoad = AnalyticsManager.startPageLoad(getAnalyticsMajorString(), getAnalyticsMinorString(), getAnalyticsGanString(), getAnalyticsTeamId());
            } else {
                analyticsKeyFragView = AnalyticsManager.startPageView(getAnalyticsMajorString(), getAnalyticsMinorString(), getAnalyticsGanString(), getAnalyticsTeamId());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (usesSimpleAnalytics()) {
            if (fragLoadMode) {
                AnalyticsManager.endPageLoad(analyticsKeyFragLoad);
                fragLoadMode = false;
            } else {
                AnalyticsManager.endPageView(analyticsKeyFragView);
            }
        }
    }

    /** Where this fragment's ads come from when its data names none; null when it shows no ad. */
    protected YinzMenuActivity.AdSource getDefaultAdSource() {
        return null;
    }

    /** Hands the fragment's ad source to its screen, which shows the ad. */
    protected void refreshAd() {
        if (adSource != null && getActivity() instanceof YinzNodeListener) {
            ((YinzNodeListener) getActivity()).setAdSource(adSource);
        }
    }
}

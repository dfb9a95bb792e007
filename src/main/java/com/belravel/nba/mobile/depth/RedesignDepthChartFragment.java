package com.belravel.nba.mobile.depth;

import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobileapp.R;

/** The home screen's depth chart tab: the team's depth chart (/depth/&lt;team id&gt;) as tables by position group. */
public class RedesignDepthChartFragment extends BoxScoreTabFragment {

    public static RedesignDepthChartFragment getInstance(String teamId, String preset) {
        return newInstance(new RedesignDepthChartFragment(), teamId, R.string.LOADING_PATH_DEPTH);
    }

    /** A home tab has no game screen to start its load, so it loads when shown. */
    @Override
    protected boolean shouldRefreshOnResume() {
        return true;
    }
}

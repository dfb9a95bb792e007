package com.belravel.nba.mobile.statistics;

import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobileapp.R;

/** The home screen's team statistics tab: the team's season stats (/team/stats/) as tables. */
public class RedesignTeamStatisticsFragment extends BoxScoreTabFragment {

    public static RedesignTeamStatisticsFragment getInstance() {
        return newInstance(new RedesignTeamStatisticsFragment(), null, R.string.LOADING_PATH_TEAM_STATS);
    }

    /** A home tab has no game screen to start its load, so it loads when shown. */
    @Override
    protected boolean shouldRefreshOnResume() {
        return true;
    }
}

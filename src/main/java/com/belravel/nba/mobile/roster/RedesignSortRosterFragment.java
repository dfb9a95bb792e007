package com.belravel.nba.mobile.roster;

import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobileapp.R;

/** The home screen's roster list tab: the team's players (/sort/roster/&lt;team id&gt;) as a table. */
public class RedesignSortRosterFragment extends BoxScoreTabFragment {

    public static RedesignSortRosterFragment getInstance(String teamId, String preset, boolean showSortButtons) {
        return newInstance(new RedesignSortRosterFragment(), teamId, R.string.LOADING_PATH_SORT_ROSTER);
    }
}

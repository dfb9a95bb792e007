package com.belravel.nba.mobile.roster;

import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobileapp.R;

/** The home screen's coaches tab: the coaching staff (/roster/coaches/, with the tab's query) as a table. */
public class RedesignCoachRosterFragment extends BoxScoreTabFragment {

    public static RedesignCoachRosterFragment getInstance(String queryString) {
        return newInstance(new RedesignCoachRosterFragment(), queryString == null ? "" : queryString, R.string.LOADING_PATH_ROSTER_COACHES);
    }
}

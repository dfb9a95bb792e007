package com.belravel.nba.mobile.gamestats.icetracker;

import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobileapp.R;

/** The hockey game's ice tracker tab: the tracker feed's events as a table. */
public class IceTrackerFragment extends BoxScoreTabFragment {

    public static IceTrackerFragment newInstance(String gameId) {
        return newInstance(new IceTrackerFragment(), gameId, R.string.LOADING_PATH_GAMETRACKER_ICETRACKER);
    }
}

package com.belravel.nba.mobile.gamestats.fragment;

import com.belravel.nba.mobileapp.R;

/** The game's shot tracker tab: the tracker feed's shots as a table. */
public class ShotTrackerFragment extends BoxScoreTabFragment {

    public static ShotTrackerFragment newInstance(String gameId) {
        return newInstance(new ShotTrackerFragment(), gameId, R.string.LOADING_PATH_GAMESTATS_TRACKER);
    }
}

package com.belravel.nba.mobile.gamestats.plays;

import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobileapp.R;

/** The play-by-play tab of tablet builds: the plays feed as a table. */
public class TabletPlayByPlayFragment extends BoxScoreTabFragment {

    public static TabletPlayByPlayFragment newInstance(String gameId) {
        return newInstance(new TabletPlayByPlayFragment(), gameId, R.string.LOADING_PATH_GAMESTATS_PLAYS);
    }
}

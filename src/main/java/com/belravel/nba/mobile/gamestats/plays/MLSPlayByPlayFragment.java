package com.belravel.nba.mobile.gamestats.plays;

import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobileapp.R;

/** The soccer game's play-by-play tab: the plays feed as a table. */
public class MLSPlayByPlayFragment extends BoxScoreTabFragment {

    public static MLSPlayByPlayFragment newInstance(String gameId) {
        return newInstance(new MLSPlayByPlayFragment(), gameId, R.string.LOADING_PATH_GAMESTATS_PLAYS);
    }
}

package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobileapp.R;

/** The game's box score and player tabs: the players' stats tables. */
public class BoxScoreFragmentFactory {

    public static Fragment createFragment(String gameId) {
        return BoxScoreTabFragment.newInstance(new BoxScoreTabFragment(), gameId, R.string.LOADING_PATH_GAMESTATS_PLAYER);
    }
}

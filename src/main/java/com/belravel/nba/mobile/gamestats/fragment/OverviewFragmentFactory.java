package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/** The game's overview tab: the score grid (or the game's schedule card before it starts). */
public class OverviewFragmentFactory {

    public static Fragment createFragment(String gameId, boolean isDisplayingFavStar) {
        return ScoreGridFragment.newInstance(gameId);
    }
}

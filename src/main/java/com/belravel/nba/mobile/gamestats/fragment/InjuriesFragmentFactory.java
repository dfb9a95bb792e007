package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.injury.InjuryFragment;

/** The game's injuries tab: the two teams' injury report for the game, in a scrolling list. */
public class InjuriesFragmentFactory {

    public static Fragment createFragment(String gameId) {
        return InjuryFragment.createFragment(2, gameId, true);
    }
}

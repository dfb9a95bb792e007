package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/** The game's teams tab: the two teams' stats side by side. */
public class TeamsFragmentFactory {

    public static Fragment createFragment(String gameId, BoxScoreData.BoxState state) {
        return BoxScoreTabFragment.newInstance(gameId);
    }
}

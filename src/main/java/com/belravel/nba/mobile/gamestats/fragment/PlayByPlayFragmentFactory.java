package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobileapp.R;

/** The game's play-by-play tab: the plays feed of the loaded game. */
public class PlayByPlayFragmentFactory {

    public static Fragment createFragment(BoxScoreData data) {
        return BoxScoreTabFragment.newInstance(new BoxScoreTabFragment(), data.gameId, R.string.LOADING_PATH_GAMESTATS_PLAYS);
    }
}

/*
 * Play-by-play tab that loads a full plays url instead of a game id. newInstance passes a null id
 * to the base factory and adds the url to the same arguments, and getLoadingUrl hands it back to
 * the loader.
 */
package com.belravel.nba.mobile.gamestats.plays;

import android.os.Bundle;

import com.belravel.nba.mobile.gamestats.fragment.BoxScoreTabFragment;
import com.belravel.nba.mobileapp.R;

/** The home screen's play-by-play tab: the plays feed at the tab's link (GamePlaysUrl) as a table. */
public class RedesignPlayByPlayFragment extends BoxScoreTabFragment {
    private static final String ARG_URL = "ARG_PLAYS_URL";

    public static RedesignPlayByPlayFragment newInstance(String gamePlaysUrl) {
        RedesignPlayByPlayFragment fragment = newInstance(new RedesignPlayByPlayFragment(), null, R.string.LOADING_PATH_GAMESTATS_PLAYS);
        fragment.getArguments().putString(ARG_URL, gamePlaysUrl);
        return fragment;
    }

    @Override
    protected String getLoadingUrl() {
        Bundle args = getArguments();
        // Null when there are no arguments or no url stored.
        return args != null ? args.getString(ARG_URL) : null;
    }
}

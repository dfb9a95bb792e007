package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobileapp.R;

/**
 * The game's news tab: the preview before the game, the recap once it has started, or the feed at
 * the path the tab's link names.
 */
public class NewsFragment extends BoxScoreTabFragment {
    private static final String ARG_PATH = "ARG_PATH";

    public static NewsFragment newInstance(String gameId, BoxScoreData.BoxState state) {
        return newInstance(new NewsFragment(), gameId,
                state == BoxScoreData.BoxState.PREVIEW ? R.string.LOADING_PATH_GAMESTATS_PREVIEW : R.string.LOADING_PATH_GAMESTATS_RECAP);
    }

    public static NewsFragment newInstance(String gameId, BoxScoreData.BoxState state, String path) {
        NewsFragment fragment = newInstance(gameId, state);
        fragment.getArguments().putString(ARG_PATH, path);
        return fragment;
    }

    @Override
    protected String getLoadingUrl() {
        Bundle args = getArguments();
        String path = args != null ? args.getString(ARG_PATH) : null;
        return path != null ? BaseConfig.getBaseUrl() + path : null;
    }
}

package com.belravel.nba.mobile.gamestats.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/** The game's news tab: the feed at the "path" of the tab's link, or the game's preview or recap. */
public class MediaFragmentFactory {

    public static Fragment createFragment(GameStatsTabActivity.Tab tab, String gameId, BoxScoreData.BoxState state) {
        if (!TextUtils.isEmpty(tab.ycUrl)) {
            String path = new YCUrl(tab.ycUrl).getQueryParameter("path");
            if (!TextUtils.isEmpty(path)) {
                return NewsFragment.newInstance(gameId, state, path);
            }
        }
        return NewsFragment.newInstance(gameId, state);
    }
}

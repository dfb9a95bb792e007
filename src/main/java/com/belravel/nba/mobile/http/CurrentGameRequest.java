/*
 * The feed path is resolved from resources once, at construction. The base URL is added on each
 * request. XmlRequest.call() fetches the response and hands its root node to BoxScoreData.
 */
package com.belravel.nba.mobile.http;

import android.content.Context;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

/** The box score of the team's current game (the box score feed under "current"). */
public class CurrentGameRequest extends XmlRequest<BoxScoreData> {

    private final String path;

    public CurrentGameRequest(Context context) {
        path = context.getString(R.string.LOADING_PATH_GAMESTATS_BOXSCORE) + "current";
    }

    @Override
    protected String url() {
        // Config.getBaseUrl() is read on every request, unlike the stored path.
        return Config.getBaseUrl() + path;
    }

    @Override
    protected BoxScoreData parse(Node root) {
        return new BoxScoreData(root);
    }
}

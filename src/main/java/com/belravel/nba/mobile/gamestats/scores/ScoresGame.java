package com.belravel.nba.mobile.gamestats.scores;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.recycler.ScoresRecyclerViewAdapter;
import com.belravel.nba.mobile.scores.data.Game;

/** A game of the scores feed (/scores/: &lt;Day&gt;&lt;Game&gt;...&lt;/Game&gt;&lt;/Day&gt;) as a row of the home scores list. */
public class ScoresGame extends Game implements ScoresRecyclerViewAdapter.Item {

    public ScoresGame(Node node) {
        super(node);
    }
}

package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** One game of a game log: its date, the opponent and the player's values in column order. */
public class PlayerRecentGameStats extends ArrayList<StatsGroup> {
    private static final long serialVersionUID = 1L;

    public final String date;
    public final String opponentTriCode;

    public PlayerRecentGameStats(Node node) {
        super(StatsGroup.groupsOf(node));
        date = PlayerCard.text(node, "Date");
        opponentTriCode = PlayerCard.text(node, "OpponentTriCode");
    }
}

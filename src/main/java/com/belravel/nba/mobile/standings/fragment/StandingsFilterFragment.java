package com.belravel.nba.mobile.standings.fragment;

/**
 * The filtered standings list. Its screen exists nowhere in this tree; what its adapter
 * (StandingsFilterStatsGroupsAdapter) names is the kind of table it draws.
 */
public class StandingsFilterFragment {

    public enum StandingsTableType {
        FILTER
    }
}

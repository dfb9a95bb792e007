/*
 * Renders one kind of standings grouping, chosen by a Type passed at creation, as a column of
 * tables inside a single container. newInstance stores the type and the StandingsData in the
 * argument Bundle as Serializable values, and onCreate reads them back into fields. onCreateView
 * then inflates one team_standings view per group of that kind and fills it through
 * StandingsStatsTable. Create the fragment through newInstance, because onCreate reads the
 * arguments without a null check.
 */
package com.belravel.nba.mobile.standings.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.standings.data.Competition;
import com.belravel.nba.mobile.standings.data.Conference;
import com.belravel.nba.mobile.standings.data.Division;
import com.belravel.nba.mobile.standings.data.League;
import com.belravel.nba.mobile.standings.data.Playoff;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.belravel.nba.mobileapp.R;

public class StandingsTabFragment extends YinzSupportFragment
{
    /**
     * Bundle keys shared by newInstance and onCreate; both values must be Serializable to be
     * stored this way.
     */
    public static final String ARG_TYPE = "Standings Tab Fragment Type";
    public static final String ARG_DATA = "Standings Tab Fragment Data";

    private Type type;
    private StandingsData data;

    private LinearLayout container;

    /**
     * A separate enum from RedesignStandingsFragment.Type with the same constants; each constant
     * selects which StandingsData list onCreateView draws.
     */
    public enum Type
    {
        DIVISION,
        CONFERENCE,
        PLAYOFFS,
        LEAGUE,
        COMPETITIONS
    }

    public static StandingsTabFragment newInstance(Type type, StandingsData data)
    {
        Bundle args = new Bundle();
        // Kept in the arguments so the framework hands them back to a recreated fragment, where
        // onCreate casts them to their types again.
        args.putSerializable(ARG_TYPE, type);
        args.putSerializable(ARG_DATA, data);

        StandingsTabFragment fragment = new StandingsTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        type = (Type) args.getSerializable(ARG_TYPE);
        data = (StandingsData) args.getSerializable(ARG_DATA);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.standings_tab_fragment, viewGroup, false);

        container = (LinearLayout) v.findViewById(R.id.standings_tab_fragment_container);

        final FragmentActivity a = getActivity();

        // Without an activity no tables are built and the empty layout is returned.
        if (a != null) {

            // Every case follows the same steps: inflate a team_standings view per group, build a
            // StandingsStatsTable over it, set the divider index, fill the table and append it.
            // The divider index is the group's dividerIndex, or -1 when the app customization
            // disables dividers, and the hosting activity must be a YinzActivity for that cast.
            switch (type) {
                case DIVISION:
                    for (Division d: data.divisions) {
                        ViewGroup standingsTeamListView = (ViewGroup) inflater.inflate(R.layout.team_standings, container, false);
                        StandingsStatsTable divTable = new StandingsStatsTable(a, standingsTeamListView);
                        divTable.setDividerIndex(((YinzActivity)getActivity()).getAppCustomizations().useStandingsDivider() ? d.dividerIndex : -1);
                        // Division and conference tables are filled with populateData_NEW and a
                        // false flag, while playoff, league and competition tables use
                        // populateData.
                        divTable.populateData_NEW(d.get(0), d.teams, false);
                        container.addView(standingsTeamListView);
                    }
                    break;

                case CONFERENCE:
                    for (Conference c: data.conferences) {
                        ViewGroup standingsTeamListView = (ViewGroup) inflater.inflate(R.layout.team_standings, container, false);
                        StandingsStatsTable confTable = new StandingsStatsTable(a, standingsTeamListView);
                        confTable.setDividerIndex(((YinzActivity)getActivity()).getAppCustomizations().useStandingsDivider() ? c.dividerIndex : -1);
                        confTable.populateData_NEW(c.get(0), c.conf_teams, false);
                        container.addView(standingsTeamListView);
                    }
                    break;

                case PLAYOFFS:
                    for (Playoff p: data.playoffs) {
                        ViewGroup standingsTeamListView = (ViewGroup) inflater.inflate(R.layout.team_standings, container, false);
                        StandingsStatsTable playoffTable = new StandingsStatsTable(a, standingsTeamListView);
                        playoffTable.setDividerIndex(((YinzActivity)getActivity()).getAppCustomizations().useStandingsDivider() ? p.dividerIndex : -1);
                        playoffTable.populateData(p.get(0), p.playoff_teams);
                        container.addView(standingsTeamListView);
                    }
                    break;

                case LEAGUE:
                    for (League l: data.leagues) {
                        ViewGroup standingsTeamListView = (ViewGroup) inflater.inflate(R.layout.team_standings, container, false);
                        StandingsStatsTable leagueTable = new StandingsStatsTable(a, standingsTeamListView);
                        leagueTable.setDividerIndex(((YinzActivity)getActivity()).getAppCustomizations().useStandingsDivider() ? l.dividerIndex : -1);
                        leagueTable.populateData(l.get(0), l.teams);
                        container.addView(standingsTeamListView);
                    }
                    break;

                case COMPETITIONS:
                    for (Competition c: data.competitions) {
                        ViewGroup standingsTeamListView = (ViewGroup) inflater.inflate(R.layout.team_standings, container, false);
                        StandingsStatsTable compTable = new StandingsStatsTable(a, standingsTeamListView);
                        compTable.setDividerIndex(((YinzActivity)getActivity()).getAppCustomizations().useStandingsDivider() ? c.dividerIndex : -1);
                        compTable.populateData(c.get(0), c.comp_teams);
                        container.addView(standingsTeamListView);
                    }
                    break;
            }
        }

        return v;
    }

    /**
     * Returns the type read from the arguments; it is null until onCreate has run.
     */
    public Type getType() {
        return type;
    }
}

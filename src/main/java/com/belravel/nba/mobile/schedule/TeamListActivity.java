/*
 * Shows the league's teams as a list of names. The loading base class fetches the team list path,
 * loadWithNode parses each Team child into a ScoresTeam, and populate copies their names into the
 * adapter. Names and teams share positions, so a tap at position n opens the calendar for
 * teams.get(n).
 */
package com.belravel.nba.mobile.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.CalendarActivity;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The league's teams (/team/list/: &lt;Teams&gt;&lt;Team Id="" Name="" FullName="" TriCode=""/&gt;...&lt;/Teams&gt;);
 * tapping one opens that team's schedule calendar.
 */
public class TeamListActivity extends LoadingActivity {

    private final ArrayList<ScoresTeam> teams = new ArrayList<>();
    private ArrayAdapter<String> names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(names);
        // The click position indexes teams directly, which lines up only because populate adds
        // names in teams order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, CalendarActivity.class);
            intent.putExtra(CalendarActivity.EXTRA_TEAM, teams.get(position));
            startActivity(intent);
        });
        setContentView(list);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_TEAM_LIST;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Parsing into a fresh list first means teams is cleared and refilled in one locked step,
        // after all parsing has finished.
        ArrayList<ScoresTeam> loaded = new ArrayList<>();
        for (Node team : node.getChildrenWithName("Team")) {
            loaded.add(new ScoresTeam(team));
        }
        synchronized (teams) {
            teams.clear();
            teams.addAll(loaded);
        }
    }

    @Override
    protected void populate() {
        super.populate();
        // Clearing first keeps repeated loads from duplicating rows; a team with an empty full
        // name is listed by its short name.
        names.clear();
        for (ScoresTeam team : teams) {
            names.add(team.fullName.isEmpty() ? team.name : team.fullName);
        }
    }
}

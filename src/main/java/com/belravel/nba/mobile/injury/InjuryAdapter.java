/*
 * Holds its own copy of the report's rows and maps each row type to its own layout. The view type
 * is the row type's ordinal, so ListView only offers a recycled view from a row of the same type.
 * getView then either fills that view or inflates a new one. Team headers pass their clicks back
 * to the fragment, which does the sorting.
 */
package com.belravel.nba.mobile.injury;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an injury report: each team's header (its name and day columns sort the team's
 * players through the fragment), the players, a "none" line for a team without injuries and the
 * update time.
 */
public class InjuryAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final InjuryFragment fragment;
    private final List<InjuryRow> items = new ArrayList<>();

    public InjuryAdapter(Context context, InjuryFragment fragment) {
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    /**
     * The rows are copied into this adapter's list, so later changes to the caller's list are not
     * shown until setItems is called again.
     */
    public void setItems(List<InjuryRow> rows) {
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
    }

    public InjuryRow itemAtIndex(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow a row across a new setItems.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every ordinal that getItemViewType can return, which is why it is the number
        // of enum constants.
        return InjuryRow.Type.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Because types are kept apart this way, each case below gets a convertView inflated from
        // its own layout.
        return items.get(position).type.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InjuryRow row = items.get(position);
        switch (row.type) {
            case TEAM: {
                // Final, so the sort listener below can capture the header view it belongs to.
                final View v = convertView != null ? convertView : inflater.inflate(R.layout.injury_row_header, parent, false);
                final String team = row.team.name;
                ((TextView) v.findViewById(R.id.injury_team)).setText(team);
                // One listener serves the team name and the three day headers; sortTable gets the
                // header, the view that was clicked and the team name.
                View.OnClickListener sort = clicked -> fragment.sortTable(v, clicked, team);
                v.findViewById(R.id.injury_team).setOnClickListener(sort);
                v.findViewById(R.id.injury_row_header_wed).setOnClickListener(sort);
                v.findViewById(R.id.injury_row_header_thu).setOnClickListener(sort);
                v.findViewById(R.id.injury_row_header_fri).setOnClickListener(sort);
                return v;
            }
            case PLAYER: {
                // Each player field is set on every bind, so a recycled row never keeps another
                // player's text.
                View v = convertView != null ? convertView : inflater.inflate(R.layout.injury_row_player, parent, false);
                InjuryPlayer p = row.player;
                ((TextView) v.findViewById(R.id.injury_player_name)).setText(p.name);
                ((TextView) v.findViewById(R.id.injury_player_position)).setText(p.position);
                ((TextView) v.findViewById(R.id.injury_player_injury)).setText(p.injury);
                ((TextView) v.findViewById(R.id.injury_player_wed)).setText(p.wedStatus);
                ((TextView) v.findViewById(R.id.injury_player_thu)).setText(p.thuStatus);
                ((TextView) v.findViewById(R.id.injury_player_fri)).setText(p.friStatus);
                ((TextView) v.findViewById(R.id.injury_player_status)).setText(p.week_status);
                return v;
            }
            case NO_PLAYERS:
                // This row has no data to bind, so a recycled view is returned as it is.
                return convertView != null ? convertView : inflater.inflate(R.layout.injury_row_no_injuries, parent, false);
            // Takes the update-time row and any row type not handled above, showing the row's
            // updated text.
            default: {
                View v = convertView != null ? convertView : inflater.inflate(R.layout.injury_row_updated, parent, false);
                ((TextView) v.findViewById(R.id.injury_updated)).setText(row.updated);
                return v;
            }
        }
    }
}

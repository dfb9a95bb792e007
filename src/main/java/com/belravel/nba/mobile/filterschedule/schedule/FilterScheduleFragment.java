/*
 * A single loader fetches the events list path with the filter's query appended as its id, with
 * canned data turned off. loadWithNode parses the response into the team and a list of rows, and
 * populate then hands a new adapter over those rows to the recycler view. The first dispatch never
 * pops up errors; refreshes pass their popupError choice through to the same loader.
 */
package com.belravel.nba.mobile.filterschedule.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.fragment.LoadingSupportFragment;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.events.CalendarTeam;
import com.belravel.nba.mobile.calendar.events.GameEventCombinedData;
import com.belravel.nba.mobile.data.Filter;
import com.belravel.nba.mobile.data.FilterItem;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * One tab of the filtered schedule: the games and events of one filter item, loaded from the
 * events list path with the filter's query parameter
 * (&lt;Schedule&gt;&lt;Team .../&gt;&lt;Game .../&gt;&lt;Event .../&gt;...&lt;/Schedule&gt;), in feed order.
 */
public class FilterScheduleFragment extends LoadingSupportFragment {

    /** The tab the user last selected in the schedule screen. */
    public static int selectedTabPosition;

    private static final String ARG_ITEM = "ARG_FILTER_ITEM";
    private static final String ARG_FILTER = "ARG_FILTER";
    /**
     * The only loader's type. It comes back in loadWithNode and populate, which ignore it because
     * there is nothing else to tell apart.
     */
    private static final int TYPE_SCHEDULE = 1;

    private FilterItem item;
    private Filter filter;
    private DataSupportLoader loader;
    private RecyclerView list;
    private CalendarTeam team;
    private final ArrayList<GameEventCombinedData> rows = new ArrayList<>();

    /**
     * Item and filter travel in the arguments bundle as serializables, so a recreated fragment can
     * read them again.
     */
    public static FilterScheduleFragment newInstance(FilterItem item, Filter filter) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        args.putSerializable(ARG_FILTER, filter);
        FilterScheduleFragment fragment = new FilterScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The loader's id reads filter and item, so both must be set before any load is
        // dispatched. The fragment must be made through newInstance for these arguments to exist.
        item = (FilterItem) getArguments().getSerializable(ARG_ITEM);
        filter = (Filter) getArguments().getSerializable(ARG_FILTER);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.filter_schedule_events_list, container, false);
        list = v.findViewById(R.id.filter_schedule_list);
        // Only the layout manager is set here; the adapter is attached in populate once data has
        // loaded.
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return v;
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        loader = new DataSupportLoader(TYPE_SCHEDULE, this) {
            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_EVENTS_LIST;
            }

            @Override
            protected String getLoadingId() {
                // For example, a filter whose queryParam is team and an item whose id is 12 give
                // "?team=12".
                return "?" + filter.queryParam + "=" + item.id;
            }

            @Override
            protected boolean cannedEnabled() {
                return false;
            }
        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        // The initial load passes false, so it never pops up an error.
        loader.dispatchLoad(false);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean popupError) {
        loader.dispatchLoad(popupError);
    }

    @Override
    public boolean isLoading() {
        // Before initLoaders has run there is no loader, and this reports not loading.
        return loader != null && loader.isLoading();
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        team = new CalendarTeam(node.getChildWithName("Team"));
        // Clearing first makes a reload replace the rows instead of appending to them.
        rows.clear();
        for (Node child : node.getAllChildren()) {
            // Only Game and Event children become rows, in feed order. The Team child and anything
            // else are skipped.
            if ("Game".equals(child.name) || "Event".equals(child.name)) {
                rows.add(new GameEventCombinedData(child));
            }
        }
    }

    @Override
    protected void populate(int type) {
        super.populate(type);
        // When there is no view or the fragment is detached, nothing is shown; the parsed rows
        // stay in the field.
        if (list != null && getContext() != null) {
            // A new adapter is made on each populate, over the same rows list that loadWithNode
            // refills.
            list.setAdapter(new FilterScheduleAdapter(rows, team, getContext()));
        }
    }

    @Override
    public String getAnalyticsMinorString() {
        return item.name;
    }
}

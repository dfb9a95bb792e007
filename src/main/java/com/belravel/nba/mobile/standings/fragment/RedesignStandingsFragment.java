/*
 * Loads standings data and renders it as two stacked sets of tables, one per division and one per
 * conference, with a pair of text buttons toggling which set is visible. The base loading fragment
 * is given the data class and the "/Stats/Standings" path. Each StandingsData it delivers goes to
 * onDataAvailable, which rebuilds both containers, shows the set named by the data's default
 * category and wires the buttons. onDataAvailable relies on the views and inflater captured in
 * onCreateView and the activity captured in onAttach, so it does its work only after both have
 * run.
 */
package com.belravel.nba.mobile.standings.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.standings.data.Conference;
import com.belravel.nba.mobile.standings.data.Division;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.belravel.nba.mobileapp.R;

import rx.Observable;

public class RedesignStandingsFragment extends RxLoadingFragment<StandingsData> {

    /**
     * The two table containers and the two toggle buttons are looked up in onCreateView and stay
     * null until it runs.
     */
    private LinearLayout conferenceContainer, divisionContainer;
    private TextView divisionButton, conferenceButton;
    /**
     * Set in onAttach and cleared in onDetach; onDataAvailable skips all work while it is null, so
     * data arriving after detach draws nothing.
     */
    private Activity activity;
    /**
     * The inflater passed to onCreateView, kept so onDataAvailable can later inflate one
     * team_standings layout per group.
     */
    private LayoutInflater inflater;

    public static RedesignStandingsFragment newInstance () {
        return new RedesignStandingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.redesign_standings_tab_fragment, container, false);

        conferenceContainer = (LinearLayout) v.findViewById(R.id.standings_tab_fragment_conferences_container);
        divisionContainer = (LinearLayout) v.findViewById(R.id.standings_tab_fragment_divisions_container);
        divisionButton = (TextView) v.findViewById(R.id.standings_fragment_divison_button);
        conferenceButton = (TextView) v.findViewById(R.id.standings_fragment_conference_button);

        this.inflater = inflater;

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    protected void onDataAvailable(StandingsData data) {

        // A null payload or a detached fragment leaves the previously drawn tables in place.
        if (data != null && activity != null) {

            // Clearing before adding means each delivery rebuilds the tables instead of appending
            // to those from an earlier call.
            divisionContainer.removeAllViews();
            divisionContainer.setBackgroundColor(Color.WHITE);

            conferenceContainer.removeAllViews();
            conferenceContainer.setBackgroundColor(Color.WHITE);

            // DIVISION
            for (Division d: data.divisions) {
                // Each division gets its own team_standings view, given the container as parent
                // only for layout parameters, then filled by a StandingsStatsTable and appended.
                ViewGroup standingsTeamListView = (ViewGroup)inflater.inflate(R.layout.team_standings, divisionContainer, false);
                StandingsStatsTable divTable = new StandingsStatsTable(activity, standingsTeamListView);
                // The hosting activity must be a YinzActivity or this cast throws; when the app
                // customization turns the standings divider off, -1 is passed instead of the
                // division's dividerIndex.
                divTable.setDividerIndex(((YinzActivity)getActivity()).getAppCustomizations().useStandingsDivider() ? d.dividerIndex : -1);
                divTable.populateData(d.get(0), d.teams);
                divisionContainer.addView(standingsTeamListView);
            }


            // CONFERENCE
            for (Conference c: data.conferences) {
                // Same steps as the division loop, reading each conference's conf_teams list.
                ViewGroup standingsTeamListView = (ViewGroup) inflater.inflate(R.layout.team_standings, conferenceContainer, false);
                StandingsStatsTable confTable = new StandingsStatsTable(activity, standingsTeamListView);
                confTable.setDividerIndex(((YinzActivity)getActivity()).getAppCustomizations().useStandingsDivider() ? c.dividerIndex : -1);
                confTable.populateData(c.get(0), c.conf_teams);
                conferenceContainer.addView(standingsTeamListView);
            }


            // The default category code picks the container that starts visible: "D" maps to
            // DIVISION and shows the division tables, while "C" or an unmatched code such as "X"
            // shows the conference tables.
            showDefaultItemStandings(Type.getTypeFromString(data.defaultCategory));
            // Listeners are set after the default view is chosen; setOnClickListener replaces any
            // earlier listener, so repeated deliveries do not stack handlers.
            handleSelection();
        }
    }

    private void handleSelection() {
        divisionButton.setOnClickListener(v -> {
            divisionContainer.setVisibility(View.VISIBLE);
            conferenceContainer.setVisibility(View.GONE);
            updateSelectorBackground(true);
        });

        conferenceButton.setOnClickListener(v -> {
            divisionContainer.setVisibility(View.GONE);
            conferenceContainer.setVisibility(View.VISIBLE);
            updateSelectorBackground(false);
        });
    }

    /**
     * Only CONFERENCE shows the conference tables; DIVISION, PLAYOFFS, LEAGUE and COMPETITIONS all
     * reach the default branch, so a "P" or "L" default still opens on divisions.
     */
    private void showDefaultItemStandings(Type divisionType) {
        switch (divisionType) {
            case CONFERENCE:
                divisionContainer.setVisibility(View.GONE);
                conferenceContainer.setVisibility(View.VISIBLE);
                updateSelectorBackground(false);
                break;
            default:
                divisionContainer.setVisibility(View.VISIBLE);
                conferenceContainer.setVisibility(View.GONE);
                updateSelectorBackground(true);
                break;
        }
    }

    /**
     * The division button always gets drawable and the conference button always gets
     * selectedDrawable. The flag decides which one is filled with team_primary and given white
     * text, while the other is white with a 2dp team_primary outline and team_primary text.
     */
    private void updateSelectorBackground(boolean isDivisionSelected) {

        // Colors and strings are resolved through the activity, so without one the buttons keep
        // their current look.
        if (getActivity() != null) {
            GradientDrawable drawable = new GradientDrawable();
            GradientDrawable selectedDrawable = new GradientDrawable();
            float elevatorDpRadius = UiUtils.dpToPixels(20);

            drawable.setShape(GradientDrawable.RECTANGLE);
            selectedDrawable.setShape(GradientDrawable.RECTANGLE);
            // Eight values because each corner takes an x and a y radius, giving all four corners
            // the same 20dp rounding.
            drawable.setCornerRadii(new float[] {elevatorDpRadius, elevatorDpRadius, elevatorDpRadius, elevatorDpRadius, elevatorDpRadius, elevatorDpRadius, elevatorDpRadius, elevatorDpRadius});
            selectedDrawable.setCornerRadii(new float[] {elevatorDpRadius, elevatorDpRadius, elevatorDpRadius, elevatorDpRadius, elevatorDpRadius, elevatorDpRadius, elevatorDpRadius, elevatorDpRadius});

            AccessibilityHelper.removeInPager(conferenceButton);
            AccessibilityHelper.removeInPager(divisionButton);

            if (isDivisionSelected) {
                drawable.setColor(ContextCompat.getColor(getActivity(), com.example.verticalvideo.R.color.team_primary));
                drawable.setStroke(UiUtils.dpToPixels(2), ContextCompat.getColor(getActivity(), com.example.verticalvideo.R.color.team_primary));

                divisionButton.setBackground(drawable);
                divisionButton.setTextColor(Color.WHITE);
                // The selected button's description is built from acc_selected and its label. The
                // other button's description is reset to its plain label, so only one is announced
                // as selected.
                divisionButton.setContentDescription(getString(R.string.acc_selected, divisionButton.getText().toString()));

                selectedDrawable.setColor(Color.WHITE);
                selectedDrawable.setStroke(UiUtils.dpToPixels(2), ContextCompat.getColor(getActivity(), com.example.verticalvideo.R.color.team_primary));

                conferenceButton.setBackground(selectedDrawable);
                conferenceButton.setTextColor(ContextCompat.getColor(getActivity(), com.example.verticalvideo.R.color.team_primary));
                conferenceButton.setContentDescription(conferenceButton.getText().toString());
            } else {
                selectedDrawable.setColor(ContextCompat.getColor(getActivity(), com.example.verticalvideo.R.color.team_primary));
                selectedDrawable.setStroke(UiUtils.dpToPixels(2), ContextCompat.getColor(getActivity(), com.example.verticalvideo.R.color.team_primary));

                conferenceButton.setBackground(selectedDrawable);
                conferenceButton.setTextColor(Color.WHITE);
                conferenceButton.setContentDescription(getString(R.string.acc_selected, conferenceButton.getText().toString()));

                drawable.setColor(Color.WHITE);
                drawable.setStroke(UiUtils.dpToPixels(2), ContextCompat.getColor(getActivity(), com.example.verticalvideo.R.color.team_primary));

                divisionButton.setBackground(drawable);
                divisionButton.setTextColor(ContextCompat.getColor(getActivity(), com.example.verticalvideo.R.color.team_primary));
                divisionButton.setContentDescription(divisionButton.getText().toString());
            }
        }
    }

    @Override
    protected Class<StandingsData> getClazz() {
        return StandingsData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable yields the constant path each time the Observable is subscribed.
        return Observable.fromCallable(() -> "/Stats/Standings");
    }

    @Override
    public boolean shouldAutoUpdate() {
        return true;
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_standings;
    }

    public enum Type
    {
        DIVISION,
        CONFERENCE,
        PLAYOFFS,
        LEAGUE,
        COMPETITIONS;

        /**
         * "C", "D", "P" and "L" map to CONFERENCE, DIVISION, PLAYOFFS and LEAGUE, and any other
         * code yields CONFERENCE, so COMPETITIONS is never returned. s must be non-null because
         * equals is called on it.
         */
        static Type getTypeFromString(String s) {
            if (s.equals("C")) {
                return CONFERENCE;
            } else if (s.equals("D")) {
                return DIVISION;
            } else if (s.equals("P")) {
                return PLAYOFFS;
            } else if (s.equals("L")) {
                return LEAGUE;
            }

            return CONFERENCE;
        }
    }
}

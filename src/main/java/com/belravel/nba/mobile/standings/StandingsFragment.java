/*
 * Loads standings through a DataLoader, parses them into StandingsData and renders league,
 * division, conference and playoff groups as StatsGroupView tables stacked in four frames. Buttons
 * supplied by the host switch which of the division, conference and playoff frames is visible,
 * while the league frame is never hidden. Parsed data is kept in the saved instance state, and the
 * loader only fetches while no data is held. The host must hand over all three buttons before
 * populate runs selectType, which uses every one of them. The root view stays invisible until
 * populate finishes.
 */
package com.belravel.nba.mobile.standings;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;
import com.belravel.nba.mobile.standings.data.Conference;
import com.belravel.nba.mobile.standings.data.Division;
import com.belravel.nba.mobile.standings.data.League;
import com.belravel.nba.mobile.standings.data.Playoff;
import com.belravel.nba.mobile.standings.data.Standing;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

public class StandingsFragment extends LoadingFragment implements View.OnClickListener {

	/**
	 * Loader id passed to the DataLoader.
	 */
	private static final int LOADER_TYPE_STANDINGS = 2;

	public static enum StandingsType {
		LEAGUE, DIVISION, CONFERENCE, PLAYOFFS
	}

	/**
	 * Bundle key under which the parsed standings are saved and restored.
	 */
	public static final String SAVE_INSTANCE_DATA = "Standings data";

	private LinearLayout leagueFrame, divFrame, confFrame, playoffsFrame;

	private View rootView, divButton, confButton, playoffsButton;

	private StandingsData standingsData;

	private DataLoader standingsLoader;
	
	/**
	 * Which frame is shown; it stays null until populate defaults it to DIVISION, and a host may
	 * set it before populate.
	 */
	public StandingsType selectedType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restoring the data makes loadRequired return false, so no new fetch is needed after
		// recreation.
		if(savedInstanceState != null)
			standingsData = (StandingsData) savedInstanceState.getSerializable(SAVE_INSTANCE_DATA);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// Data is saved only once it has been loaded.
		if(standingsData!=null)
			bundle.putSerializable(SAVE_INSTANCE_DATA, standingsData);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.standings_fragment,
				container, false);
		
		// Hidden until populate has filled the frames.
		rootView.setVisibility(View.INVISIBLE);
		leagueFrame = (LinearLayout)rootView.findViewById(R.id.league_frame);
		divFrame = (LinearLayout)rootView.findViewById(R.id.division_frame);
		confFrame = (LinearLayout)rootView.findViewById(R.id.conference_frame);
		playoffsFrame = (LinearLayout)rootView.findViewById(R.id.playoffs_frame);

		return rootView;
	}
	
	public void setDivisionButton(View view) {
		divButton = view;
		divButton.setOnClickListener(this);
		// Division starts selected, matching the default type chosen in populate.
		divButton.setSelected(true);
	}
	
	public void setConferenceButton(View view) {
		confButton = view;
		confButton.setOnClickListener(this);
	}
	
	public void setPlayoffsButton(View view) {
		playoffsButton = view;
		// Playoffs is clickable only in NHL and AHL apps; elsewhere the button is hidden, although
		// selectType still updates its selected state.
		if(Config.isNHLApp() || Config.isAHLApp())
			playoffsButton.setOnClickListener(this);
		else
			playoffsButton.setVisibility(View.GONE);
	}
	
	@Override
	protected void initLoaders() {
		super.initLoaders();
		
		standingsLoader = new DataLoader(LOADER_TYPE_STANDINGS, this) {
			@Override
			protected boolean loadRequired() {
				// Skips the network load when data was restored or has already been parsed.
				return standingsData == null;
			}
			@Override
			protected int getLoadingPath() {
				return R.string.LOADING_PATH_STANDINGS;
			}
		};
	}
	
	@Override
	protected void dispatchLoaders() {
		super.dispatchLoaders();
		standingsLoader.dispatchLoad(true);
	}
	
	@Override
	protected void dispatchLoadersRefresh(boolean refreshing) {
		super.dispatchLoadersRefresh(refreshing);
		standingsLoader.refresh(refreshing);
	}
	
	@Override
	public boolean isLoading() {
		return standingsLoader.isLoading();
	}
	
	@Override
	protected void loadWithNode(int type, Node node) {
		standingsData = new StandingsData(node);
	}

	@Override
	protected void populate(int type) {
		super.populate(type);
		
		// Passed unchanged to each StatsGroupView: -1 for NFL and WNBA apps, View.GONE otherwise.
		int stage_columns = Config.isNFLApp() || Config.isWNBAApp() ? -1 : View.GONE;
		FragmentActivity context = getActivity();
		// Without an activity nothing is built and the root view stays invisible.
		if(context == null)
			return;
		
		for (League league : standingsData.leagues) {
			StatsGroupView group = new StatsGroupView(context, true);
			group.setStandingsData(league, league.teams, league.getPrimaryColumn(), (int)this.getResources().getDimension(R.dimen.team_name_column_width), false, stage_columns);
			leagueFrame.addView(group);	
		}

		for (Division division : standingsData.divisions) {
			StatsGroupView group = new StatsGroupView(context, true);
            group.setStandingsData(division, division.teams, division.getPrimaryColumn(), (int)this.getResources().getDimension(R.dimen.team_name_column_width), false, stage_columns);
			divFrame.addView(group);
		}

		for (Conference conference : standingsData.conferences) {
			// Conference tables size their name column to the widest team name in bold at size 14,
			// plus 50, times the screen density; for example, a widest name of 120 on a density of
			// 2.0 gives (120 + 50) × 2 = 340 px.
			float px = getResources().getDisplayMetrics().density;
			TextPaint textPaint = new TextPaint();
			textPaint.setTextSize(14f);
			textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			float maxSize = 0;
			for(Standing s : conference.conf_teams){
				float ts = textPaint.measureText(s.team);
				if(ts>maxSize){
					maxSize = ts;
				}
			}
			maxSize += 50;
			maxSize = maxSize*px;
			DLog.v("STANDINGS", "maxSize = " + maxSize);
			
                    StatsGroupView group = new StatsGroupView(context, false);
                    group.setStandingsData(conference, conference.conf_teams, conference.getPrimaryColumn(), (int)maxSize, false, stage_columns);
                    confFrame.addView(group);
		}
        
        for (Playoff playoff : standingsData.playoffs) {
            StatsGroupView group = new StatsGroupView(context, false);
            group.setStandingsData(playoff, playoff.playoff_teams, playoff.getPrimaryColumn(), (int)this.getResources().getDimension(R.dimen.team_name_column_width), false, stage_columns);
            playoffsFrame.addView(group);
        }

		// Division is shown on the first populate unless the host chose a type earlier.
		if (selectedType == null)
			selectedType = StandingsType.DIVISION;
		
		// In NRL, WNBA, NBL and MLS apps selection is skipped, so all frames keep their layout
		// visibility and the buttons are left untouched.
		if (!Config.isNRLApp() && !Config.isWNBAApp() && !Config.isNBLApp() && !Config.isMLSApp()) {
			selectType(selectedType);
		}
		
		rootView.setVisibility(View.VISIBLE);
	}

	/**
	 * Marks exactly one button as selected and shows only its frame; the league frame is not
	 * affected.
	 */
	private void selectType(StandingsType type) {
		selectedType = type;
		divButton.setSelected(selectedType == StandingsType.DIVISION);
		confButton.setSelected(selectedType == StandingsType.CONFERENCE);
		playoffsButton.setSelected(selectedType == StandingsType.PLAYOFFS);
		divFrame.setVisibility(selectedType == StandingsType.DIVISION ? View.VISIBLE : View.GONE);
		confFrame.setVisibility(selectedType == StandingsType.CONFERENCE ? View.VISIBLE : View.GONE);
		playoffsFrame.setVisibility(selectedType == StandingsType.PLAYOFFS ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// Clicking the button that is already selected does nothing.
		if (v.equals(divButton)) {
			if (selectedType != StandingsType.DIVISION)
				selectType(StandingsType.DIVISION);
			
		} else if (v.equals(confButton)) {
			if (selectedType != StandingsType.CONFERENCE)
				selectType(StandingsType.CONFERENCE);
			
		} else if (v.equals(playoffsButton)) {
			if (selectedType != StandingsType.PLAYOFFS)
				selectType(StandingsType.PLAYOFFS);
		}
	}

	@Override
	protected void populateViews() {}

}

/*
 * Draws each tracked shot and goal of a hockey game as an icon on a rink view, and filters those
 * icons by team and period. Below the rink it shows the shot count and average shot distance for
 * the current filter. Parsed game data arrives in loadWithNode, and populate then fills the team
 * labels, sizes the rink, syncs the buttons and builds the icons. Every filter click rebuilds the
 * selection sets from the buttons' selected states, then restrictIcons recomputes icon visibility
 * and the summary text.
 */
package com.belravel.nba.mobile.gamestats.icetracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.gamestats.boxscore.NHLBoxScoreActivity;
import com.belravel.nba.mobile.gamestats.icetracker.data.IceTrackerEvent;
import com.belravel.nba.mobile.gamestats.icetracker.data.IcetrackerData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IcetrackerActivity extends GameStatsActivity {

	/**
	 * Team and period filter buttons and the text labels inside them, bound in populateViews;
	 * their selected state is the source that updateSelections reads.
	 */
	private View buttonHome;
	private TextView buttonHomeText;
	private View buttonAway;
	private TextView buttonAwayText;
	private View buttonFirst;
	private TextView buttonFirstText;
	private View buttonSecond;
	private TextView buttonSecondText;
	private View buttonThird;
	private TextView buttonThirdText;
	private View buttonOT;
	private TextView buttonOTText;

	private View buttonShots;
	private TextView buttonShotsText;
	private View buttonHits;
	private TextView buttonHitsText;
	private View buttonPenalties;
	private TextView buttonPenaltiesText;

	/**
	 * Drives which team button populateState marks selected; changed only by team button clicks.
	 */
	private boolean homeSelected = true;
	/**
	 * Filter sets that restrictIcons tests each event against; updateSelections replaces them with
	 * new sets on every filter click.
	 */
	private Set<IceTrackerEvent.Team> selectedTeams;
	private Set<IceTrackerEvent.Period> selectedPeriods;
	private IceTrackerEvent.Type selectedType;

	private AbsoluteIconView rink;

	/**
	 * Keeps each event's icon so filters can change visibility without re-adding icons; null until
	 * populateIcons first runs.
	 */
	private Map<IceTrackerEvent, AbsoluteIconView.Icon> icons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Defaults are shots (goals included), the client team only and all four periods, which
		// matches the button states populateState sets first.
		selectedType = IceTrackerEvent.Type.SHOT;
		selectedTeams = new HashSet<IceTrackerEvent.Team>();
		selectedTeams.add(IceTrackerEvent.Team.CLIENT);
		selectedPeriods = new HashSet<IceTrackerEvent.Period>();
		selectedPeriods.add(IceTrackerEvent.Period.ONE);
		selectedPeriods.add(IceTrackerEvent.Period.TWO);
		selectedPeriods.add(IceTrackerEvent.Period.THREE);
		selectedPeriods.add(IceTrackerEvent.Period.OT);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateViews() {
		super.populateViews();
		this.setContentView(R.layout.icetracker_activity);
		// Each segment label is looked up inside its own button, so the ids only have to be unique
		// within that button.
		buttonHome = findViewById(R.id.icetracker_button_away);
		buttonHomeText = (TextView) buttonHome.findViewById(R.id.button_page_seg2_l_text);
		buttonHome.setOnClickListener(this);
		buttonAway = findViewById(R.id.icetracker_button_home);
		buttonAwayText = (TextView) buttonAway.findViewById(R.id.button_page_seg2_r_text);
		buttonAway.setOnClickListener(this);
		buttonFirst = findViewById(R.id.icetracker_button_first);
		buttonFirstText = (TextView) buttonFirst.findViewById(R.id.button_page_seg4_l_text);
		buttonFirstText.setText(getResources().getString(R.string._1));
		buttonFirst.setOnClickListener(this);
		buttonSecond = findViewById(R.id.icetracker_button_second);
		buttonSecondText = (TextView) buttonSecond.findViewById(R.id.button_page_seg4_c_text);
		buttonSecondText.setText(getResources().getString(R.string._2));
		buttonSecond.setOnClickListener(this);
		buttonThird = findViewById(R.id.icetracker_button_third);
		buttonThirdText = (TextView) buttonThird.findViewById(R.id.button_page_seg4_c_text);
		buttonThirdText.setText(getResources().getString(R.string._3));
		buttonThird.setOnClickListener(this);
		buttonOT = findViewById(R.id.icetracker_button_ot);
		buttonOTText = (TextView) buttonOT.findViewById(R.id.button_page_seg4_r_text);
		buttonOTText.setText(getResources().getString(R.string._OT));
		buttonOT.setOnClickListener(this);
		
		rink = (AbsoluteIconView) findViewById(R.id.icetracker_rink);
	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		// Both segment buttons start disabled; enableTitlebarButtons at the end of populate turns
		// them on once data has been shown.
		View centerView = inflate.inflate(R.layout.nhl_box_score_titlebar_segmented, null);
		titlebar.setCenterView(centerView);
		titlebarButtonLeft = (TextView) centerView.findViewById(R.id.nhl_boxscore_activity_titlebar_segmented_left);
		titlebarButtonLeft.setText(getResources().getString(R.string.box_score));
		titlebarButtonLeft.setOnClickListener(this);
		titlebarButtonLeft.setEnabled(false);
		titlebarButtonRight = (TextView) centerView.findViewById(R.id.nhl_boxscore_activity_titlebar_segmented_right);
		titlebarButtonRight.setText(getResources().getString(R.string.play_by_play));
		titlebarButtonRight.setOnClickListener(this);
		titlebarButtonRight.setEnabled(false);
		setSegButtons(getType());
	}

	@Override
	protected void loadWithNode(Node fetchedNode) {
		// The parsed data must exist before super.loadWithNode runs, because populate returns
		// early while dataIcetracker is null.
		dataIcetracker = new IcetrackerData(fetchedNode, gameId);
		super.loadWithNode(fetchedNode);
	}
	
	@Override
	protected boolean loadRequired() {
		// A fetch is needed only until one node has been parsed; after that the stored data is
		// reused.
		return dataIcetracker==null;
	}

	@Override
	protected void populate() {
		super.populate();
		
		if (dataIcetracker == null)
			return;

		// Team labels use the mascot in upper case when one is present, otherwise the team name as
		// given.
		if (dataIcetracker.otherTeam.mascot != null)
			buttonAwayText.setText(dataIcetracker.otherTeam.mascot.toUpperCase());
		else
			buttonAwayText.setText(dataIcetracker.otherTeam.name);

		if (dataIcetracker.clientTeam.mascot != null)
			buttonHomeText.setText(dataIcetracker.clientTeam.mascot.toUpperCase());
		else
			buttonHomeText.setText(dataIcetracker.clientTeam.name);
		
		
		// Ensure that the rink is the same size as the court/rink image that is in the built layout
		rink.post(new Runnable() {
			
			// Posting delays the read until after layout, so the image's measured size is real and
			// not zero when it is copied to the rink.
			@Override
			public void run() {
				ImageView view = (ImageView) findViewById(R.id.st_shot_court_image);
				int viewWidth = view.getMeasuredWidth();
				int viewHeight = view.getMeasuredHeight();
				rink.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, viewHeight));
			}
		});

		// populateState must come before populateIcons: restrictIcons reads
		// buttonHome.isSelected() to decide which team's shot counters to add.
		populateState();
		populateIcons();
		enableTitlebarButtons();
	}
	
	/**
	 * Each call clears the rink and builds a new map, so repeated populates do not stack duplicate
	 * icons.
	 */
	private void populateIcons() {
		rink.clearIcons();
		icons = new HashMap<IceTrackerEvent, AbsoluteIconView.Icon>();
		for(IceTrackerEvent event : dataIcetracker.events) {
			int iconResource = (event.type == IceTrackerEvent.Type.GOAL) ? R.drawable.tracker_goal_mob : R.drawable.tracker_shot_mob;
			boolean isClientTeam = ((event.team == IceTrackerEvent.Team.CLIENT));
			// The event's y goes in as the first coordinate and x is doubled; for example x=10,
			// y=40 gives addIcon(resource, 40f, 20f).
			AbsoluteIconView.Icon icon = rink.addIcon(iconResource, (float)event.y, (float)event.x*2f);
			icons.put(event, icon);
		}
		restrictIcons();
	}
	
	private void restrictIcons() {
		if (icons == null)
			return;
		for (Map.Entry<IceTrackerEvent, AbsoluteIconView.Icon> entry : icons.entrySet()) {
			AbsoluteIconView.Icon icon = entry.getValue();
			// An icon shows only if its team and period are both selected and its type matches.
			// Choosing SHOT also shows goals, so with the default filter a goal in period two by
			// the client team is visible.
			icon.visible = (
				selectedTeams.contains(entry.getKey().team) && 
				selectedPeriods.contains(entry.getKey().period) &&
				( 
				  (selectedType == entry.getKey().type) || 
				  (selectedType == IceTrackerEvent.Type.SHOT && (entry.getKey().type == IceTrackerEvent.Type.GOAL))
				) 
			);
		}

		// The summary ignores selectedType and selectedTeams. It sums the per-period counters of
		// one team, chosen by whether buttonHome is selected, over the selected periods only.
		String shotStats;
		int numShots = 0;
		float distSum = 0;
		if (buttonHome.isSelected()) {
			if (selectedPeriods.contains(IceTrackerEvent.Period.ONE)) {
				numShots += dataIcetracker.shots1H;
				distSum += dataIcetracker.shotDist1H;
			}
			if (selectedPeriods.contains(IceTrackerEvent.Period.TWO)) {
				numShots += dataIcetracker.shots2H;
				distSum += dataIcetracker.shotDist2H;
			}
			if (selectedPeriods.contains(IceTrackerEvent.Period.THREE)) {
				numShots += dataIcetracker.shots3H;
				distSum += dataIcetracker.shotDist3H;
			}
			if (selectedPeriods.contains(IceTrackerEvent.Period.OT)) {
				numShots += dataIcetracker.shotsOH;
				distSum += dataIcetracker.shotDistOH;
			}
		} else {
			if (selectedPeriods.contains(IceTrackerEvent.Period.ONE)) {
				numShots += dataIcetracker.shots1A;
				distSum += dataIcetracker.shotDist1A;
			}
			if (selectedPeriods.contains(IceTrackerEvent.Period.TWO)) {
				numShots += dataIcetracker.shots2A;
				distSum += dataIcetracker.shotDist2A;
			}
			if (selectedPeriods.contains(IceTrackerEvent.Period.THREE)) {
				numShots += dataIcetracker.shots3A;
				distSum += dataIcetracker.shotDist3A;
			}
			if (selectedPeriods.contains(IceTrackerEvent.Period.OT)) {
				numShots += dataIcetracker.shotsOA;
				distSum += dataIcetracker.shotDistOA;
			}
		}
		
		// If no shots are counted the text stays empty, which also avoids dividing by zero.
		shotStats = "";
		if (numShots > 0) {
			shotStats = numShots + " SHOTS";
			// The distance totals are divided by the shot count. For example, 10 shots with a
			// total of 250 give 25.0 ft, or 25 × 0.3048 = 7.62, shown as 7.6 meters. A zero
			// average prints the count alone.
			float dist = distSum/numShots;
			if(Config.USE_METRIC) {
				dist = dist * (float)0.3048;
			}
			if (dist > 0) {
				shotStats += " - AVG DISTANCE " + String.format("%.01f", dist);
				if (Config.USE_METRIC)
					shotStats += " meters";
				else
					shotStats += " ft";
			}

		}
		
		format.formatTextView(this, R.id.icetracker_shot_stats, shotStats);
		
		// postInvalidate requests a redraw so the changed visible flags on the icons appear.
		rink.postInvalidate();
	}

	private void populateState() {
		buttonAway.setSelected(!homeSelected);
		buttonHome.setSelected(homeSelected);
		buttonFirst.setSelected(selectedPeriods.contains(IceTrackerEvent.Period.ONE));
		buttonSecond.setSelected(selectedPeriods.contains(IceTrackerEvent.Period.TWO));
		buttonThird.setSelected(selectedPeriods.contains(IceTrackerEvent.Period.THREE));
		// Without overtime the OT button is disabled and shown unselected.
		if (dataIcetracker.hasOT) {
			buttonOT.setEnabled(true);
			buttonOTText.setEnabled(true);
			buttonOT.setSelected(selectedPeriods.contains(IceTrackerEvent.Period.OT));
		} else {
			buttonOT.setEnabled(false);
			buttonOTText.setEnabled(false);
			buttonOT.setSelected(false);
		}
	}

	private boolean isRestrictButton(View view) {
		return view.equals(buttonAway) || view.equals(buttonHome) ||
			view.equals(buttonFirst) || view.equals(buttonSecond) || view.equals(buttonThird) || view.equals(buttonOT);
	}

	/**
	 * Picking a team makes it the only selected team, and clicking the already selected home
	 * button changes nothing. Period buttons toggle on their own, so any mix of periods, including
	 * none, is allowed.
	 */
	private void toggleButtonClicked(View view) {
		if (view.equals(buttonHome) && !buttonHome.isSelected()) {
			homeSelected = true;
			buttonHome.setSelected(true);
			buttonAway.setSelected(false);
		} else if (view.equals(buttonAway)) {
			homeSelected = false;
			buttonHome.setSelected(false);
			buttonAway.setSelected(true);
		} else if (view.equals(buttonFirst) || view.equals(buttonSecond) || view.equals(buttonThird) || view.equals(buttonOT)) {
			view.setSelected(!view.isSelected());
		}
		updateSelections();
	}

	/**
	 * The sets are rebuilt from button states, not edited in place, so they always mirror the
	 * buttons exactly.
	 */
	private void updateSelections() {
		selectedTeams = new HashSet<IceTrackerEvent.Team>();
		if (buttonAway.isSelected())
			selectedTeams.add(IceTrackerEvent.Team.OTHER);
		if (buttonHome.isSelected())
			selectedTeams.add(IceTrackerEvent.Team.CLIENT);

		selectedPeriods = new HashSet<IceTrackerEvent.Period>();
		if (buttonFirst.isSelected())
			selectedPeriods.add(IceTrackerEvent.Period.ONE);
		if (buttonSecond.isSelected())
			selectedPeriods.add(IceTrackerEvent.Period.TWO);
		if (buttonThird.isSelected())
			selectedPeriods.add(IceTrackerEvent.Period.THREE);
		if (buttonOT.isSelected())
			selectedPeriods.add(IceTrackerEvent.Period.OT);
		restrictIcons();
	}

	@Override
	public void onClick(View v) {
		// Filter clicks are handled first. Titlebar clicks then only navigate when the target
		// screen differs from this activity's type.
		if (isRestrictButton(v)) {
			toggleButtonClicked(v);
		}
		
		GameStatsActivityType type = getType();
		if (v.equals(titlebarButtonLeft) && type != GameStatsActivityType.BOX) {
			setSegButtons(GameStatsActivityType.BOX);
			Intent intent = new Intent(this, NHLBoxScoreActivity.class);
			// The current game state is written into the intent, and the new screen replaces this
			// one on top of the stack instead of stacking above it.
			writeState(intent);
			NavigationManager.replaceTopActivity(this, intent);
		} else if (v.equals(titlebarButtonRight) && type != GameStatsActivityType.TRACKER) {
			setSegButtons(GameStatsActivityType.TRACKER);
			Intent intent = new Intent(this, IcetrackerActivity.class);
			writeState(intent);
			NavigationManager.replaceTopActivity(this, intent);
		}		
	}

	@Override
	protected GameStatsActivityType getType() {
		// Fixed to TRACKER, which also selects the matching titlebar segment in populateTitlebar.
		return GameStatsActivityType.TRACKER;
	}

	@Override
	public boolean shouldAutoupdate() {
		return true;
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_GAMETRACKER_ICETRACKER;
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_gt_ice;
	}

	@Override
	public String getAnalyticsMinorString() {
		// The game id serves as the minor analytics value, so tracker views are reported per game.
		return gameId;
	}

}

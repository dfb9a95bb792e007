/*
 * Renders two sections of box score data, scoring plays and penalty plays, each grouped by period
 * under a two-label header row. The root view is hidden when created and is shown only after
 * populate finds usable data. It stays hidden in the PREVIEW state or when both period lists are
 * empty. After each populate of its own type, the fragment notifies a parent that implements
 * LoadingCompleteListener. Populates of other types return early without notifying.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPeriod;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPlay;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

public class ScoringPlaysFragment extends GameLoadingFragment<BoxScoreData> {
    public static final String TAG = "ScoringPlaysFragment";
	/**
	 * Compared in both loadWithNode and populate; any other type is ignored.
	 */
	private static final int TYPE = 2;
	
	/** Should be the primary view for this fragment */
	private View root;
	/**
	 * Bound in onCreateView; both frames are cleared and refilled on every populate of this type.
	 */
	private LinearLayout scoringPlaysFrame;
	private LinearLayout penaltyPlaysFrame;

    public static ScoringPlaysFragment newInstance(String game_id) {
		ScoringPlaysFragment fragment = new ScoringPlaysFragment();

		// Supply game id as an argument
		Bundle args = new Bundle();
		// The game id is stored as a plain string under the same key that ScoringFragment uses.
		args.putString("ARG_GAME_ID", game_id);
		fragment.setArguments(args);
		return fragment;
	}

    public ScoringPlaysFragment() {
		super(TYPE);
	}

	@Override
	protected void loadWithNode(int type, Node node) {
		// Only this fragment's type is parsed; other loads leave the current data untouched.
		if(type == TYPE) {
            BoxScoreData ea = new BoxScoreData(node);
            setData(ea);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate root and keep it hidden until data is populated
		root = inflater.inflate(R.layout.scoring_plays_view, container, false);
		// Hidden until populate decides whether there is anything to show.
		root.setVisibility(View.GONE);

		scoringPlaysFrame = root.findViewById(R.id.scoring_plays_frame);
		penaltyPlaysFrame = root.findViewById(R.id.penalty_plays_frame);
		
		return root;
	}

	@Override
	protected void populate(int type) {
		super.populate(type);
		
		// Other types return here before the parent notification below.
		if(type != TYPE) return;

		// For example, a game with one penalty period and no scoring periods is still shown,
		// because only both lists being empty hides it.
		BoxScoreData data = getData();

		// Just don't show this fragment if the data was invalid
		if(data.box_state == BoxScoreData.BoxState.PREVIEW ||
				(data.scoringPeriods.isEmpty() && data.penaltyPeriods.isEmpty())) {
			root.setVisibility(View.GONE);
		} else {
			populateScoringPlays(data);
			root.setVisibility(View.VISIBLE);
		}

		// The parent is notified whether the root was shown or hidden.
		Fragment f = getParentFragment();

		// Must be in a detail fragment
		if(f == null || !(f instanceof LoadingCompleteListener)) return;

		// Notify parent that we're done loading
		((LoadingCompleteListener) f).onLoadingComplete(TAG);
	}

	private void populateScoringPlays(BoxScoreData data) {
		// add scoring plays
		scoringPlaysFrame.removeAllViews();
		// The scoring frame was cleared just above; each period adds a label row with mainHeading
		// on the away label and subHeading on the home label.
		for(BoxScoreScoringPeriod period : data.scoringPeriods) {
			RelativeLayout labels = (RelativeLayout) inflate.inflate(R.layout.box_graph_labels, null);
			TextView awayView = labels.findViewById(R.id.box_score_graph_away_team);
			awayView.setText(period.mainHeading);
			TextView homeView = labels.findViewById(R.id.box_score_graph_home_team);
			homeView.setText(period.subHeading);
			// Screen readers announce the full heading in place of the home label's visible
			// subHeading.
			homeView.setContentDescription(period.heading);
			scoringPlaysFrame.addView(labels);
			// Marks the away label as an accessibility heading so readers can jump between
			// periods.
			awayView.setAccessibilityHeading(true);

			// A period supports indexed size() and get() as well as the for-each iteration used
			// below.
			for(int j = 0; j < period.size(); j++) {
				View v = inflate.inflate(R.layout.box_score_scoring_play, null);
				BoxScoreScoringPlay play = period.get(j);
				((TextView) v.findViewById(R.id.scoring_play_time)).setText(play.time);
				((TextView) v.findViewById(R.id.scoring_play_scorer)).setText(play.title);
				((TextView) v.findViewById(R.id.scoring_play_assists)).setText(play.description);
				// As in the scoring list in ScoringFragment, the URL is passed to Picasso here
				// only when it is not empty.
				String playLogoUrl = LogoFactory.logoUrl(play.team, LogoFactory.BackgroundType.LIGHT);
				// A missing or empty logo URL skips the image load, but the logo's content
				// description is still set on the next line.
				if(!TextUtils.isEmpty(playLogoUrl)) {
					Picasso.get().load(playLogoUrl).into((ImageView) v.findViewById(R.id.scoring_play_team_logo));
				}
				v.findViewById(R.id.scoring_play_team_logo).setContentDescription(getString(R.string.acc_team_logo_name_tricode,play.team));
				scoringPlaysFrame.addView(v);
			}
		}

		// add penalty plays
		penaltyPlaysFrame.removeAllViews();
		// Penalty periods use the same row layout as ScoringFragment, but here the title is filled
		// instead of hidden.
		for(BoxScoreScoringPeriod period : data.penaltyPeriods) {
			View labels = inflate.inflate(R.layout.box_graph_labels, null);
			// Padding values are raw pixels, not dp.
			labels.setPadding(5, 0, 5, 0);
			format.formatTextView(labels, R.id.box_score_graph_away_team, period.mainHeading);

			// Looked up only so it can be marked as a heading once it is added.
			TextView awayView = labels.findViewById(R.id.box_score_graph_away_team);
			format.formatTextView(labels, R.id.box_score_graph_home_team, period.subHeading);

			penaltyPlaysFrame.addView(labels);
			awayView.setAccessibilityHeading(true);
			for(BoxScoreScoringPlay pp : period) {
				View v = inflate.inflate(R.layout.box_score_row_scoring_play, null);
				DLog.v(pp.time + " : " + pp.title + ", " + pp.description);
				format.formatTextView(v, R.id.box_score_row_play_time, pp.time);
				format.formatTextView(v, R.id.box_score_row_play_title, pp.title);
				format.formatTextView(v, R.id.box_score_row_play_description, pp.description);
				String logoUrl = LogoFactory.logoUrl(pp.team, LogoFactory.BackgroundType.LIGHT);
				ImageView teamLogoView = v.findViewById(R.id.box_score_row_play_team_logo);
				if(!TextUtils.isEmpty(logoUrl)) {
					Picasso.get().load(logoUrl).into(teamLogoView);
				}
				// As in the scoring section, the description is set even when no logo was loaded.
				teamLogoView.setContentDescription(getString(R.string.acc_team_logo_name_tricode,pp.team));
				penaltyPlaysFrame.addView(v);
			}
		}
	}

	@Override
	protected int getLoadingPath() {
		// Shares the box score loading path with ScoringFragment.
		return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
	}
}

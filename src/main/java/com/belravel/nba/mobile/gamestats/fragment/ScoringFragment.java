/*
 * Builds a vertical list of scoring plays grouped by period from box score data parsed out of an
 * XML node. The base class is given TYPE at construction and then drives the two-step flow:
 * loadWithNode parses the node and stores the data, and populate(type) renders it. populate clears
 * mScoringTable, adds one heading per period followed by one row per play, and then tells a parent
 * LoadingCompleteListener that loading is done. onCreateView must have run before populate,
 * because the table is bound there.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Fragment to hold the scoring view
 */
public class ScoringFragment extends GameLoadingFragment<BoxScoreData> {
    public static final String TAG = "ScoringFragment";
    /**
     * Type code passed to the base constructor; populate compares against it to tell this
     * fragment's own load from others.
     */
    private static final int TYPE = 234;

    /**
     * Bound in onCreateView and filled by populate, so it is null until the view exists.
     */
    LinearLayout mScoringTable;

    /**
     * The game id goes into the arguments bundle under "ARG_GAME_ID", which the framework keeps
     * when it recreates the fragment.
     */
    public static Fragment newInstance(String gameId) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_GAME_ID", gameId);
        ScoringFragment fragment = new ScoringFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public ScoringFragment() {
        super(TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.games_stats_scoring, container, false);

        bind(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void bind(View root) {
        mScoringTable = root.findViewById(R.id.scoring_table);
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        // Every node is parsed as box score data, whatever its type.
        setData(new BoxScoreData(node));
    }

    @Override
    protected void populate(int type) {
        super.populate(type);
        // A load of another type still notifies the parent, so the parent hears from this fragment
        // either way.
        if(type != TYPE) {
            onDoneLoading();
            return;
        }

        // Clearing first means that repeated populate calls rebuild the list instead of appending
        // duplicate rows.
        mScoringTable.removeAllViews();

        // quarter
        for(BoxScoreScoringPeriod interval : getData().scoringPeriods) {
            TextView header = (TextView) inflate.inflate(R.layout.score_heading, mScoringTable, false);
            header.setText(interval.heading);
            mScoringTable.addView(header);
            // plays in this period
            for(BoxScoreScoringPlay play : interval) {
                View v = inflate.inflate(R.layout.box_score_row_scoring_play, mScoringTable, false);
                DLog.v(play.time + " : " + play.type + ", " + play.text);
                format.formatTextView(v, R.id.box_score_row_play_time, play.time);
                // The shared row layout has a title view, but this list shows only time and
                // description.
                format.setViewVisibility(v, R.id.box_score_row_play_title, View.GONE);
                format.formatTextView(v, R.id.box_score_row_play_description, play.text);
                String logoUrl = LogoFactory.logoUrl(play.team, LogoFactory.BackgroundType.LIGHT);
                ImageView teamLogoView = v.findViewById(R.id.box_score_row_play_team_logo);
                // TextUtils.isEmpty is true for both null and "", so a team with no logo URL gets
                // no image load and its logo view is hidden from accessibility services.
                if (!TextUtils.isEmpty(logoUrl)) {
                    Picasso.get().load(logoUrl).into(teamLogoView);
                    teamLogoView.setContentDescription(getString(R.string.acc_team_logo_name_tricode, play.team));
                } else {
                    teamLogoView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
                mScoringTable.addView(v);
            }
        }
        onDoneLoading();
    }

    /**
     * Notifies the parent fragment that we have completed loading
     */
    private void onDoneLoading() {
        // A null parent, or one that is not a LoadingCompleteListener, ends the notification
        // silently.
        Fragment f = getParentFragment();

        // Must be in a detail fragment
        if(f == null || !(f instanceof LoadingCompleteListener)) return;

        // Notify parent that we're done loading
        ((LoadingCompleteListener) f).onLoadingComplete(TAG);
    }

    @Override
    protected int getLoadingPath() {
        // Uses the same box score loading path as ScoringPlaysFragment.
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    public boolean shouldAutoupdate() {
        return true;
    }
}

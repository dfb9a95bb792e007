/*
 * Shows a game's box-score summary, either as a schedule card with logos, team labels, records and
 * start time, or as a table of scores by period with one row per team, chosen by app config and
 * game state. The base loading fragment calls loadWithNode to parse an XML node into BoxScoreData,
 * then calls populate, which reads it back through getData and hands it to populateScheduleView,
 * populateScoreGrid and, for some apps, populateNFLInfoView. Views are looked up once in
 * onCreateView through bind and the two ScoreHolder rows, so populate relies on onCreateView
 * having run first. After each render of this type, a parent that implements
 * LoadingCompleteListener is told with TAG.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreBoxData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreBoxPeriod;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;

public class ScoreGridFragment extends GameLoadingFragment<BoxScoreData> {

    public static final String TAG = "ScoreGridFragment";

    /**
     * Data type key passed to the base constructor and compared in populate and loadWithNode, so
     * only loads of this type parse data and fill the views.
     */
    private final static int TYPE = 2;

    /**
     * Home and away rows of the score table, created and bound in onCreateView and null before it.
     */
    private ScoreHolder mHomeScoreHolder, mAwayScoreHolder;
    View mScheduleItemView, mAwayScores, mHomeScores;
    FontTextView mGameState;
    FontTextView mHeader1, mHeader2, mHeader3, mHeader4, mHeaderOverTime, mHeaderFinal;
    ImageView mScheduleItemLogoLeft, mScheduleItemLogoRight;

    TableLayout mScoreGridView;

    /**
     * Card and text for the broadcast or possession line; populateNFLInfoView returns early when
     * either is null, which covers layouts without these IDs.
     */
    FontTextView gameStatsNFLInfo;
    CardView gameStatsNFLInfoCard;

    /**
     * Looks up each view field from the inflated root; findViewById gives null for an ID that is
     * not in this layout.
     */
    private void bind(View v){
        mScheduleItemView = v.findViewById(R.id.box_score_schedule_item_view);
        mHomeScores = v.findViewById(R.id.home_scores);
        mAwayScores = v.findViewById(R.id.away_scores);

        mGameState = (FontTextView)v.findViewById(R.id.game_state);
        mHeader1 = (FontTextView)v.findViewById(R.id.header_one);
        mHeader2 = (FontTextView)v.findViewById(R.id.header_two);
        mHeader3 = (FontTextView)v.findViewById(R.id.header_three);
        mHeader4 = (FontTextView)v.findViewById(R.id.header_four);
        mHeaderOverTime = (FontTextView)v.findViewById(R.id.header_overtime);
        mScoreGridView = (TableLayout)v.findViewById(R.id.game_stats_scores_table);
        mHeaderFinal = v.findViewById(R.id.header_final);

        mScheduleItemLogoLeft = (ImageView)v.findViewById(R.id.schedule_item_logo_left);
        mScheduleItemLogoRight = (ImageView)v.findViewById(R.id.schedule_item_logo_right);

        gameStatsNFLInfo = v.findViewById(R.id.game_stats_nfl_info);
        gameStatsNFLInfoCard = v.findViewById(R.id.game_stats_nfl_info_card);
    }

    public ScoreGridFragment() {
        super(TYPE);
    }

    /**
     * The game id goes into the arguments bundle under ARG_GAME_ID, so the framework keeps it when
     * the fragment is recreated.
     */
    public static Fragment newInstance(String gameId) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_GAME_ID", gameId);

        ScoreGridFragment fragment = new ScoreGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.games_stats_scores, container, false);
        bind(rootView);

        // New holders are made for each created view, so their fields point at cells of the
        // current layout.
        mHomeScoreHolder = new ScoreHolder();
        mAwayScoreHolder = new ScoreHolder();

        mHomeScoreHolder.bind(mHomeScores);
        mAwayScoreHolder.bind(mAwayScores);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void populate(int type) {
        super.populate(type);
        // Only loads of this fragment's type are rendered; other types reach the base class only.
        if (type == TYPE) {
            BoxScoreData data = getData();
            // For NRL, Big East and MLS, both the schedule card and the grid are filled and their
            // visibility is not set here; populateScoreGrid hides the grid itself for MLS or when
            // there is no box data.
            if (Config.isNRLApp() || Config.isBigEastApp() || Config.isMLSApp()) {
                populateScheduleView();
                populateScoreGrid(mScoreGridView, data);
            } else {
                // Other apps show exactly one of the two views, the schedule card before the game
                // and the grid once it is live or final.
                if (data.box_state == BoxScoreData.BoxState.PREVIEW) {
                    populateScheduleView();
                    mScheduleItemView.setVisibility(View.VISIBLE);
                    mScoreGridView.setVisibility(View.GONE);
                } else {
                    populateScoreGrid(mScoreGridView, data);
                    mScheduleItemView.setVisibility(View.GONE);
                    mScoreGridView.setVisibility(View.VISIBLE);
                }
                // Config.APP_ID has equals called on it, so it must be non-null when the app is
                // not an NFL app.
                if (Config.isNFLApp() || Config.APP_ID.equals("NBA_CLE")) {
                    populateNFLInfoView(data);
                }
            }

            // The parent is notified after every populate of this type, including auto-updates, so
            // it can get the callback more than once.
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof LoadingCompleteListener) {
                LoadingCompleteListener loadingCompleteListener = (LoadingCompleteListener) parentFragment;
                loadingCompleteListener.onLoadingComplete(TAG);
            }
        }
    }

    /**
     * Fills the period headers, both team rows, the logos and the overtime column from
     * data.boxData. populate chooses preview or grid by data.box_state, while the branch here is
     * chosen by box.box_state.
     */
    private void populateScoreGrid(View rootView, BoxScoreData data){
        if(data == null)
            return;
        BoxScoreBoxData box = data.boxData;
        // MLS never shows the grid, and a missing box hides it as well.
        if(box == null || Config.isMLSApp()) {
            rootView.setVisibility(View.GONE);
            return;
        }

        switch(box.box_state){
            case PREVIEW:
                // Preview puts the formatted date and time into the state cell, joined by a comma
                // and a space.
                format.formatTextView(rootView, R.id.box_score_row_score_state, data.date_formatted+", "+data.time_formatted);

                // NRL and Big East label only the third and fourth header cells and leave the
                // first two as they are; the other apps label four numbered periods and a total.
                if (Config.isNRLApp() || Config.isBigEastApp()) {
                    if (Config.isAFLApp()) {
                        format.formatTextView(mHeader1, "Q1");
                        format.formatTextView(mHeader2, "Q2");
                        format.formatTextView(mHeader3, "Q3");
                        format.formatTextView(mHeader4, "Q4");
                        format.formatTextView(mHeaderFinal, "FT");
                    } else {
                        format.formatTextView(mHeader3, "1");
                        format.formatTextView(mHeader4, "2");
                        format.formatTextView(mHeaderFinal, "T");
                    }
                }
                else {
                    format.formatTextView(mHeader1, "1");
                    format.formatTextView(mHeader2, "2");
                    format.formatTextView(mHeader3, "3");
                    format.formatTextView(mHeader4, "4");
                    format.formatTextView(mHeaderFinal, "T");
                }

                // NRL and NBL show full team names in the preview rows, with the away name in the
                // home holder; the other apps show tricodes in the matching holders.
                if(Config.isNRLApp() || Config.isNBLApp()){
                    format.formatTextView(mHomeScoreHolder.mTeamName, box.awayTeam);
                    format.formatTextView(mAwayScoreHolder.mTeamName, box.homeTeam);
                }
                else{
                    format.formatTextView(mAwayScoreHolder.mTeamName, box.awayTricode);
                    format.formatTextView(mHomeScoreHolder.mTeamName, box.homeTricode);
                }

                // Empties the period cells and shows -- as the total, so scores from an earlier
                // load are not left on screen.
                clearScores(mHomeScoreHolder);
                clearScores(mAwayScoreHolder);

                // Column 5 stays collapsed in preview; the live and final branch opens it only
                // when there is overtime.
                mScoreGridView.setColumnCollapsed(5, true);
                mScoreGridView.forceLayout();

                break;

            case CURRENT:
            case FINAL:
                { // For the above switch case scoping
                    // AFL keys its periods Q1 to Q4 and FT, and the other apps use ONE to FOUR and
                    // TOTAL. Each get returns null when the map has no entry for that key.
                    HashMap<BoxScoreBoxPeriod.Column, BoxScoreBoxPeriod> periods = box.periods;
                    BoxScoreBoxPeriod period1, period2, period3, period4, totalPeriod;
                    if (Config.isAFLApp()) {
                        period1 = periods.get(BoxScoreBoxPeriod.Column.Q1);
                        period2 = periods.get(BoxScoreBoxPeriod.Column.Q2);
                        period3 = periods.get(BoxScoreBoxPeriod.Column.Q3);
                        period4 = periods.get(BoxScoreBoxPeriod.Column.Q4);
                        totalPeriod = periods.get(BoxScoreBoxPeriod.Column.FT);
                    } else {
                        period1 = periods.get(BoxScoreBoxPeriod.Column.ONE);
                        period2 = periods.get(BoxScoreBoxPeriod.Column.TWO);
                        period3 = periods.get(BoxScoreBoxPeriod.Column.THREE);
                        period4 = periods.get(BoxScoreBoxPeriod.Column.FOUR);
                        totalPeriod = periods.get(BoxScoreBoxPeriod.Column.TOTAL);
                    }

                    // Without a first period the grid is hidden and the method returns before any
                    // header, score or logo is written.
                    if (period1 == null) {
                        rootView.setVisibility(View.GONE);
                        return;
                    }

                    format.formatTextView(mGameState, box.state);
                    // AFL headers show the enum constant names, while the other branches show each
                    // period's name field.
                    if (Config.isAFLApp()) {
                        format.formatTextView(mHeader1, period1.column.toString());
                        format.formatTextView(mHeader2, period2.column.toString());
                        format.formatTextView(mHeader3, period3.column.toString());
                        format.formatTextView(mHeader4, period4.column.toString());
                        format.formatTextView(mHeaderFinal, totalPeriod.column.toString());
                    } else if (Config.isNRLApp() || Config.isBigEastApp()) {
                        format.formatTextView(mHeader3, period1.name);
                        format.formatTextView(mHeader4, period2.name);
                        format.formatTextView(mHeaderFinal, totalPeriod.name);
                    }
                    else {
                        // Headers three and four are written only when those periods exist, so
                        // with fewer periods those cells keep their earlier text.
                        format.formatTextView(mHeader1, period1.name);
                        format.formatTextView(mHeader2, period2.name);
                        if (period3 != null) {
                            format.formatTextView(mHeader3, period3.name);
                        }
                        if (period4 != null) {
                            format.formatTextView(mHeader4, period4.name);
                        }
                        format.formatTextView(mHeaderFinal, totalPeriod.name);
                    }

                    // Each holder is passed its own side; populateScores applies the NRL and NBL
                    // row swaps itself.
                    populateScores(box, mHomeScoreHolder, BoxScoreBoxData.Team.HOME);
                    populateScores(box, mAwayScoreHolder, BoxScoreBoxData.Team.AWAY);
                    // Logo URLs and descriptions start empty and are set in one of the two
                    // branches below.
                    String homeLogoUrl = "";
                    String awayLogoUrl = "";
                    String homeContentDescription = "";
                    String awayContentDescription = "";
                    if (Config.isNBLApp()) {
                        // NBL shows the teams swapped in the grid rows
                        homeLogoUrl = LogoFactory.logoUrl(data.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
                        awayLogoUrl = LogoFactory.logoUrl(data.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
                        homeContentDescription = getString(R.string.acc_team_logo_name_tricode, data.awayTeam.name);
                        awayContentDescription = getString(R.string.acc_team_logo_name_tricode, data.homeTeam.name);
                    } else {
                        homeLogoUrl = LogoFactory.logoUrl(data.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
                        awayLogoUrl = LogoFactory.logoUrl(data.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
                        homeContentDescription = getString(R.string.acc_team_logo_name_tricode, data.homeTeam.name);
                        awayContentDescription = getString(R.string.acc_team_logo_name_tricode, data.awayTeam.name);
                    }
                    // Picasso loads each logo into the holder's image view asynchronously, so the
                    // images can show up after this method returns.
                    Picasso.get().load(homeLogoUrl).into(mHomeScoreHolder.mLogo);
                    Picasso.get().load(awayLogoUrl).into(mAwayScoreHolder.mLogo);
                    mHomeScoreHolder.mLogo.setContentDescription(homeContentDescription);
                    mAwayScoreHolder.mLogo.setContentDescription(awayContentDescription);

                    // periodOT is read without a null check, so a true hasOT is relied on to mean
                    // that periods holds an OT entry.
                    if (box.hasOT) {
                        BoxScoreBoxPeriod periodOT = periods.get(BoxScoreBoxPeriod.Column.OT);
                        format.formatTextView(mHeaderOverTime, periodOT.name);
                        // NBL rows show the other team, as in populateScores.
                        format.formatTextView(mAwayScoreHolder.mScoreOverTime, Config.isNBLApp() ? periodOT.home : periodOT.away);
                        format.formatTextView(mHomeScoreHolder.mScoreOverTime, Config.isNBLApp() ? periodOT.away : periodOT.home);

                        // Column 5 is opened only with overtime and collapsed otherwise, so a
                        // later update without overtime hides it again.
                        mScoreGridView.setColumnCollapsed(5, false);
                    }
                    else {
                        mScoreGridView.setColumnCollapsed(5, true);
                    }

                    // Both calls are made so the table measures and lays out again after a column
                    // collapse changes.
                    mScoreGridView.forceLayout();
                    mScoreGridView.requestLayout();
                    break;
                }
        }
    }

    /**
     * Resets one row for preview: period cells become empty and the total shows --. For NRL and
     * Big East only the first two period cells are cleared.
     */
    private void clearScores(ScoreHolder holder){
        format.formatTextView(holder.mScore1, "");
        format.formatTextView(holder.mScore2, "");
        if (!Config.isNRLApp() && !Config.isBigEastApp()) {
            format.formatTextView(holder.mScore3, "");
            format.formatTextView(holder.mScore4, "");
        }
        format.formatTextView(holder.mScoreFinal, "--");
    }

    /**
     * Writes one team's name and period scores into a holder. AFL fills four Q cells, NRL and Big
     * East put halves ONE and TWO into the third and fourth cells, and the other apps fill ONE to
     * FOUR with spoken descriptions. The total, and the overtime description when hasOT is set,
     * are written last and use team as it stands by then.
     */
    private void populateScores(BoxScoreBoxData boxData, ScoreHolder holder, BoxScoreBoxData.Team team){
        if (Config.isAFLApp()) {
            format.formatTextView(holder.mTeamName, boxData.getTeamTricode(team));
            format.formatTextView(holder.mScore1, boxData.getScore(BoxScoreBoxPeriod.Column.Q1, team));
            format.formatTextView(holder.mScore2, boxData.getScore(BoxScoreBoxPeriod.Column.Q2, team));
            format.formatTextView(holder.mScore3, boxData.getScore(BoxScoreBoxPeriod.Column.Q3, team));
            format.formatTextView(holder.mScore4, boxData.getScore(BoxScoreBoxPeriod.Column.Q4, team));

        } else if (Config.isNRLApp() || Config.isBigEastApp()) {
            if(Config.isNRLApp()) {
                // NRL fills the holder's name and both half scores from the opposite side, so the
                // home holder shows the away team.
                BoxScoreBoxData.Team otherTeam = team == BoxScoreBoxData.Team.HOME ? BoxScoreBoxData.Team.AWAY : BoxScoreBoxData.Team.HOME;
                format.formatTextView(holder.mTeamName, boxData.getTeamName(otherTeam));
                format.formatTextView(holder.mScore3, boxData.getScore(BoxScoreBoxPeriod.Column.ONE, otherTeam));
                format.formatTextView(holder.mScore4, boxData.getScore(BoxScoreBoxPeriod.Column.TWO, otherTeam));
            }
            else {
                format.formatTextView(holder.mTeamName, boxData.getTeamName(team));
                format.formatTextView(holder.mScore3, boxData.getScore(BoxScoreBoxPeriod.Column.ONE, team));
                format.formatTextView(holder.mScore4, boxData.getScore(BoxScoreBoxPeriod.Column.TWO, team));
            }
        }
        else{
            if(Config.isNBLApp()) {
                // NBL swaps the displayed tricode and the scores below to the other team, and the
                // logos are swapped separately in populateScoreGrid.
                BoxScoreBoxData.Team otherTeam = team.equals(BoxScoreBoxData.Team.HOME) ? BoxScoreBoxData.Team.AWAY : BoxScoreBoxData.Team.HOME;
                format.formatTextView(holder.mTeamName, boxData.getTeamTricode(otherTeam));
                // Because team is reassigned, every later score, description and total in this
                // call uses the other side.
                team = otherTeam;
            }
            else {
                format.formatTextView(holder.mTeamName, boxData.getTeamTricode(team));
                holder.mTeamName.setContentDescription(boxData.getTeamNameFullName(team));
            }
            format.formatTextView(holder.mScore1, boxData.getScore(BoxScoreBoxPeriod.Column.ONE, team));
            // Each period cell gets a spoken description built from the
            // acc_game_period_description format, the team's full name, the column constant and
            // that score.
            holder.mScore1.setContentDescription(getString(R.string.acc_game_period_description, boxData.getTeamNameFullName(team), BoxScoreBoxPeriod.Column.ONE, boxData.getScore(BoxScoreBoxPeriod.Column.ONE, team)));
            format.formatTextView(holder.mScore2, boxData.getScore(BoxScoreBoxPeriod.Column.TWO, team));
            holder.mScore2.setContentDescription(getString(R.string.acc_game_period_description, boxData.getTeamNameFullName(team), BoxScoreBoxPeriod.Column.TWO, boxData.getScore(BoxScoreBoxPeriod.Column.TWO, team)));
            format.formatTextView(holder.mScore3, boxData.getScore(BoxScoreBoxPeriod.Column.THREE, team));
            holder.mScore3.setContentDescription(getString(R.string.acc_game_period_description, boxData.getTeamNameFullName(team), BoxScoreBoxPeriod.Column.THREE, boxData.getScore(BoxScoreBoxPeriod.Column.THREE, team)));
            // The fourth period is written only when its key is present, so a game with three
            // periods keeps the earlier text in the fourth cell.
            if (boxData.periods.containsKey(BoxScoreBoxPeriod.Column.FOUR)) {
                format.formatTextView(holder.mScore4, boxData.getScore(BoxScoreBoxPeriod.Column.FOUR, team));
            }
        }
        if (Config.isAFLApp()) {
            format.formatTextView(holder.mScoreFinal, boxData.getScore(BoxScoreBoxPeriod.Column.FT, team));
        } else {
            format.formatTextView(holder.mScoreFinal, boxData.getScore(BoxScoreBoxPeriod.Column.TOTAL, team));
            holder.mScoreFinal.setContentDescription(getString(R.string.acc_game_score_description, boxData.getTeamNameFullName(team), BoxScoreBoxPeriod.Column.TOTAL, boxData.getScore(BoxScoreBoxPeriod.Column.TOTAL, team)));
        }

        if (boxData.hasOT) {
            // The overtime content description reads the OT score, matching the overtime value
            // shown in populateScoreGrid.
            holder.mScoreOverTime.setContentDescription(getString(R.string.acc_game_period_description, boxData.getTeamNameFullName(team), BoxScoreBoxPeriod.Column.OT, boxData.getScore(BoxScoreBoxPeriod.Column.OT, team)));
        }
    }

    /**
     * Fills the schedule card from getData with team labels, records, logos with their
     * descriptions, and the date and time; the app decides which team sits on which side.
     */
    private void populateScheduleView(){
        BoxScoreData data = getData();
        String leftLogoURL = "";
        String rightLogoURL = "";
        String leftContentDescription = "";
        String rightContentDescription = "";

        // NRL and AFL put the home team on the left, while other apps put the away team on the
        // left. The NRL/AFL right side shows the away tricode in the name field and the away
        // record in the record field.
        if (Config.isNRLApp() || Config.isAFLApp()) {

            format.formatTextView(mScheduleItemView, R.id.schedule_item_left_team, data.homeTeam.name);
            format.formatTextView(mScheduleItemView, R.id.schedule_item_left_team_record, data.homeTeam.record);

            format.formatTextView(mScheduleItemView, R.id.schedule_item_right_team, data.awayTeam.triCode);
            format.formatTextView(mScheduleItemView, R.id.schedule_item_right_team_record, data.awayTeam.record);

            leftLogoURL = LogoFactory.logoUrl(data.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
            rightLogoURL = LogoFactory.logoUrl(data.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);

            format.formatTextView(mScheduleItemView, R.id.schedule_item_logo_divider, "v");
            leftContentDescription = getString(R.string.acc_team_logo_name_tricode, data.homeTeam.name);
            rightContentDescription = getString(R.string.acc_team_logo_name_tricode, data.awayTeam.name);

        } else {
            format.formatTextView(mScheduleItemView, R.id.schedule_item_left_team, data.awayTeam.triCode);
            format.formatTextView(mScheduleItemView, R.id.schedule_item_right_team, data.homeTeam.triCode);

            // Big East takes logo URLs directly from the team data and writes no records; the
            // other apps build URLs through LogoFactory with the light background and write both
            // records.
            if (Config.isBigEastApp()) {
                leftLogoURL = data.awayTeam.logoUrl;
                rightLogoURL = data.homeTeam.logoUrl;
            }
            else {
                leftLogoURL = LogoFactory.logoUrl(data.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
                rightLogoURL = LogoFactory.logoUrl(data.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);

                format.formatTextView(mScheduleItemView, R.id.schedule_item_left_team_record, data.awayTeam.record);
                format.formatTextView(mScheduleItemView, R.id.schedule_item_right_team_record, data.homeTeam.record);
            }
            leftContentDescription = getString(R.string.acc_team_logo_name_tricode, data.awayTeam.name);
            rightContentDescription = getString(R.string.acc_team_logo_name_tricode, data.homeTeam.name);
        }

        // MLS also writes both scores but makes them visible only for a final game; nothing here
        // hides them for other states.
        if(Config.isMLSApp()){
            format.formatTextView(mScheduleItemView, R.id.schedule_item_left_team_score, data.awayTeam.score);
            format.formatTextView(mScheduleItemView, R.id.schedule_item_right_team_score, data.homeTeam.score);
            
            if (data.box_state == BoxScoreData.BoxState.FINAL) {
                mScheduleItemView.findViewById(R.id.schedule_item_right_team_score).setVisibility(View.VISIBLE);
                mScheduleItemView.findViewById(R.id.schedule_item_left_team_score).setVisibility(View.VISIBLE);
            }
        }

        // The TV label is always hidden, the left time cell gets the date with the weekday, and
        // the right time cell gets the time.
        format.formatTextView(mScheduleItemView, R.id.schedule_item_left_time, data.date_formatted_dow);
        mScheduleItemView.findViewById(R.id.schedule_item_left_tv).setVisibility(View.GONE);
        format.formatTextView(mScheduleItemView, R.id.schedule_item_right_time, data.time_formatted);

        mScheduleItemLogoLeft.setContentDescription(leftContentDescription);
        mScheduleItemLogoRight.setContentDescription(rightContentDescription);

        Picasso.get().load(leftLogoURL).into(mScheduleItemLogoLeft);
        Picasso.get().load(rightLogoURL).into(mScheduleItemLogoRight);
    }

    /**
     * Shows one info line: the broadcast listing before the game, the team with the ball and the
     * down while live, and nothing once final.
     */
    private void populateNFLInfoView(BoxScoreData data) {
        if (gameStatsNFLInfoCard == null || gameStatsNFLInfo == null) {
            return;
        }

        switch(data.box_state) {
            case PREVIEW: {
                // With no TV listing the card is hidden even if radio is set; with tv "X" and
                // radio "Y" the text becomes "X, Y".
                if (TextUtils.isEmpty(data.tv)) {
                    gameStatsNFLInfoCard.setVisibility(View.GONE);
                    break;
                }
                gameStatsNFLInfoCard.setVisibility(View.VISIBLE);
                // Removes any football icon left from an earlier live update before showing plain
                // text.
                gameStatsNFLInfo.setCompoundDrawables(null, null, null, null);
                String tv = data.tv;
                if (!TextUtils.isEmpty(data.radio)) {
                    tv = tv + ", " + data.radio;
                }
                gameStatsNFLInfo.setText(tv);
                break;
            }

            case FINAL: {
                gameStatsNFLInfoCard.setVisibility(View.GONE);
                break;
            }

            case CURRENT: {
                // The card is shown only while a team has the ball; if both flags are set, the
                // home team is used.
                if (data.homeTeam.hasPossession || data.awayTeam.hasPossession) {
                    gameStatsNFLInfoCard.setVisibility(View.VISIBLE);
                    final int iconTint = Color.parseColor("#666666");
                    Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.icon_football);
                    DrawableCompat.wrap(d);
                    // The tint goes on a mutated drawable, so drawables loaded elsewhere from the
                    // same resource keep their own tint.
                    DrawableCompat.setTint(d.mutate(), iconTint);
                    gameStatsNFLInfo.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                    gameStatsNFLInfo.setCompoundDrawablePadding(dpToPx(5));

                    BoxScoreTeam team = data.homeTeam.hasPossession ? data.homeTeam : data.awayTeam;
                    // Text is the tricode, a colon and the down string, for example "ABC: 1st &
                    // 10".
                    gameStatsNFLInfo.setText(String.format("%s: %s", team.triCode, data.down));
                } else {
                    gameStatsNFLInfoCard.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // This scales by the logical density; for example, at a density of 2.0, 5 dp becomes
        // round(5 * 2.0) = 10 px.
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * Parses the fetched XML node into BoxScoreData for this fragment's type and ignores any other
     * type; setData keeps it for getData in populate.
     */
    @Override
    protected void loadWithNode(int type, Node rootNode) {
        switch(type){
            case TYPE:
                setData(new BoxScoreData(rootNode));
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    public boolean shouldAutoupdate() {
        return true;
    }

    /**
     * Cells of one team row; being a static nested class, it holds no reference to the fragment.
     */
    public static class ScoreHolder {
        FontTextView mTeamName;
        FontTextView mScore1;
        FontTextView mScore2;
        FontTextView mScore3;
        FontTextView mScore4;
        FontTextView mScoreOverTime;
        FontTextView mScoreFinal;
        ImageView mLogo;

        /**
         * IDs are looked up inside the given row view, so the home and away rows can use the same
         * IDs.
         */
        private void bind(View scoreView){
            mLogo = (ImageView)scoreView.findViewById(R.id.team_logo);
            mTeamName = (FontTextView)scoreView.findViewById(R.id.team_name);
            mScore1 = (FontTextView)scoreView.findViewById(R.id.score_one);
            mScore2 = (FontTextView)scoreView.findViewById(R.id.score_two);
            mScore3 = (FontTextView)scoreView.findViewById(R.id.score_three);
            mScore4 = (FontTextView)scoreView.findViewById(R.id.score_four);
            mScoreOverTime = (FontTextView)scoreView.findViewById(R.id.score_overtime);
            mScoreFinal = (FontTextView)scoreView.findViewById(R.id.score_final);
        }
    }
}

/*
 * Turns a list of BoxScoreRow items into views for a game's box score, one layout per row type.
 * getView switches on the row's type to a builder that inflates its layout only when no recycled
 * view is given, then writes the row's data into it. getViewTypeCount and getItemViewType give
 * each Type its own recycling pool by ordinal. The score row has two layouts chosen by the game's
 * box state, and for live or final games it wires its two buttons back to the row, which forwards
 * clicks to its listener.
 */
package com.belravel.nba.mobile.gamestats.boxscore.list;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreBoxPeriod;
import com.belravel.nba.mobile.util.ImageCacheSetter;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class BoxScoreAdapter extends ArrayListAdapter<BoxScoreRow>
{
	/**
	 * Passed to LogoFactory with each preview logo request; no other row type uses it.
	 */
	private Handler handler;
	
	public BoxScoreAdapter(Context c, ArrayList<BoxScoreRow> data, Handler handler) {
		super(c, data);
		this.handler = handler;
	}

	@Override
	protected View getView(View convertView, BoxScoreRow row, int position) 
	{
		// Each branch reuses convertView only when it is not null; with the view types below, a
		// recycled view comes from a row of the same Type.
		switch (row.type) {
		case Score:
			return getScoreRow(convertView, row);
		case StatsHeader:
			return getStatsHeaderRow(convertView, row);
		case Stats:
			return getStatRow(convertView, row);
		case PlayHeader:
			return getHeaderRow(convertView, row);
		case Play:
			return getPlayRow(convertView, row);
		case Padding:
			return getPaddingRow(convertView);
		}
		
		// Reached only if Type gains a constant with no case here; the recycled view, possibly
		// null, is returned untouched.
		return convertView;
	}

    @Override
	public int getViewTypeCount() {
		// One pool per Type constant; with the ordinal below, every view type stays within 0 to
		// count minus one, e.g. six constants give types 0 to 5.
		return BoxScoreRow.Type.values().length;
	}

    @Override
	public int getItemViewType(BoxScoreRow row) {
		// The ordinal ties the type id to declaration order in Type, so reordering the enum
		// changes ids but never lets two types share one.
		return row.type.ordinal();
	}
	
	@Override
	public boolean isEnabled(int position) {
		// No row is selectable as a list item; the score row's buttons still receive clicks
		// through the listeners set in getScoreRow.
		return false;
	}

	/**
	 * Fills time, team, text and running score from the row's scoring play; row.play must be set,
	 * as the Play constructor does.
	 */
	private View getPlayRow(View convertView, BoxScoreRow row) {
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.box_score_row_play, null);
		}
		format.formatTextView(convertView, R.id.box_score_row_play_time, row.play.time);
		format.formatTextView(convertView, R.id.box_score_row_play_team, row.play.team);
		format.formatTextView(convertView, R.id.box_score_row_play_text, row.play.text);
		format.formatTextView(convertView, R.id.box_score_row_play_score, row.play.score);
		return convertView;
	}
	
	/**
	 * Uses the same layout as the stats header but a separate view type, so the right-hand text a
	 * stats header sets never shows on a recycled play header.
	 */
	private View getHeaderRow(View convertView, BoxScoreRow row) {
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.list_item_header_simple, null);
		}
		format.formatTextView(convertView, R.id.list_item_header_simple_header, row.heading);
		return convertView;
	}
	
	private View getStatRow(View convertView, BoxScoreRow row) {
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.box_score_row_stat, null);
		}
		// row.stat must be non-null, which only the TeamValue constructor of BoxScoreRow
		// guarantees.
		format.formatTextView(convertView, R.id.box_score_row_stat_away, row.stat.away);
		format.formatTextView(convertView, R.id.box_score_row_stat_home, row.stat.home);
		format.formatTextView(convertView, R.id.box_score_row_stat_name, row.stat.name);
		return convertView;
	}
	
	/**
	 * A spacer with no row data, so a recycled view is returned as is.
	 */
	private View getPaddingRow(View convertView) {
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.box_score_row_padding, null);
		}
		return convertView;
	}
	
	private View getStatsHeaderRow(View convertView, BoxScoreRow row) {
		if (convertView == null) {
			convertView = inflate.inflate(R.layout.list_item_header_simple, null);
		}
		format.formatTextView(convertView, R.id.list_item_header_simple_header, row.awayTeam);
		format.formatTextView(convertView, R.id.list_item_header_simple_header_right, row.homeTeam);
		return convertView;
	}
	
	private View getScoreRow(View convertView, BoxScoreRow row) {
		// A recycled view is checked against the box state; both states share the Score view
		// type, so a CURRENT view may come back for a PREVIEW row or the reverse, and is then
		// replaced by a fresh inflation.
		switch (row.data.box_state) {
		case FINAL:
		case CURRENT:
		{
			// The left button id marks the full score layout as opposed to the preview one.
			if (convertView == null || convertView.findViewById(R.id.box_score_row_score_button_left) == null) {
				convertView = inflate.inflate(R.layout.box_score_row_score, null);
			}
                format.formatTextView(convertView, R.id.box_score_row_score_state, row.data.boxData.state);
                // The four periods and the total are looked up unconditionally, so a box missing
                // any of these columns fails with NullPointerException at the first field read.
                BoxScoreBoxPeriod p1 = row.data.boxData.periods.get(BoxScoreBoxPeriod.Column.ONE);
                BoxScoreBoxPeriod p2 = row.data.boxData.periods.get(BoxScoreBoxPeriod.Column.TWO);
                BoxScoreBoxPeriod p3 = row.data.boxData.periods.get(BoxScoreBoxPeriod.Column.THREE);
                BoxScoreBoxPeriod p4 = row.data.boxData.periods.get(BoxScoreBoxPeriod.Column.FOUR);
                BoxScoreBoxPeriod t  = row.data.boxData.periods.get(BoxScoreBoxPeriod.Column.TOTAL);
                format.formatTextView(convertView, R.id.box_score_row_score_label_one, p1.name);
                format.formatTextView(convertView, R.id.box_score_row_score_label_two, p2.name);
                format.formatTextView(convertView, R.id.box_score_row_score_label_three, p3.name);
                format.formatTextView(convertView, R.id.box_score_row_score_label_four, p4.name);
                format.formatTextView(convertView, R.id.box_score_row_score_label_total, t.name);
                format.formatTextView(convertView, R.id.box_score_row_score_away_team, row.data.boxData.awayTeam);
                format.formatTextView(convertView, R.id.box_score_row_score_period_one_away, p1.away);
                format.formatTextView(convertView, R.id.box_score_row_score_period_two_away, p2.away);
                format.formatTextView(convertView, R.id.box_score_row_score_period_three_away, p3.away);
                format.formatTextView(convertView, R.id.box_score_row_score_period_four_away, p4.away);
                format.formatTextView(convertView, R.id.box_score_row_score_period_total_away, t.away);
                format.formatTextView(convertView, R.id.box_score_row_score_home_team, row.data.boxData.homeTeam);
                format.formatTextView(convertView, R.id.box_score_row_score_period_one_home, p1.home);
                format.formatTextView(convertView, R.id.box_score_row_score_period_two_home, p2.home);
                format.formatTextView(convertView, R.id.box_score_row_score_period_three_home, p3.home);
                format.formatTextView(convertView, R.id.box_score_row_score_period_four_home, p4.home);
                format.formatTextView(convertView, R.id.box_score_row_score_period_total_home, t.home);
                // OT is read only when the flag is set; both branches set the three OT frames
                // because a recycled view may still show them from a game that went to overtime.
                if (row.data.boxData.hasOT) {
                    BoxScoreBoxPeriod ot  = row.data.boxData.periods.get(BoxScoreBoxPeriod.Column.OT);
                    format.formatTextView(convertView, R.id.box_score_row_score_label_ot, ot.name);
                    format.formatTextView(convertView, R.id.box_score_row_score_period_ot_away, ot.away);
                    format.formatTextView(convertView, R.id.box_score_row_score_period_ot_home, ot.home);
                    format.setViewVisibility(convertView, R.id.box_score_row_score_label_ot_frame, View.VISIBLE);
                    format.setViewVisibility(convertView, R.id.box_score_row_score_period_ot_away_frame, View.VISIBLE);
                    format.setViewVisibility(convertView, R.id.box_score_row_score_period_ot_home_frame, View.VISIBLE);
                }
                else {
                    format.setViewVisibility(convertView, R.id.box_score_row_score_label_ot_frame, View.GONE);
                    format.setViewVisibility(convertView, R.id.box_score_row_score_period_ot_away_frame, View.GONE);
                    format.setViewVisibility(convertView, R.id.box_score_row_score_period_ot_home_frame, View.GONE);
                }

                Button leftButton = (Button)convertView.findViewById(R.id.box_score_row_score_button_left);
                // The row becomes the click listener and records which buttons are its left and
                // right ones, so its onClick can tell them apart; this is redone on every bind
                // because a recycled view's buttons may have been wired to another row.
                leftButton.setOnClickListener(row);
				row.addLeftButton(leftButton);

				Button rightButton = (Button)convertView.findViewById(R.id.box_score_row_score_button_right);
                rightButton.setOnClickListener(row);
				row.addRightButton(rightButton);
				
                format.setViewVisibility(convertView, R.id.box_score_row_score_button_left, View.VISIBLE);
                format.setViewVisibility(convertView, R.id.box_score_row_score_button_left_icon, View.VISIBLE);
                format.setViewVisibility(convertView, R.id.box_score_row_score_button_right, View.VISIBLE);
                format.setViewVisibility(convertView, R.id.box_score_row_score_button_right_icon, View.VISIBLE);

				break;
			}
		case PREVIEW:
		{
			// The away logo id marks the preview layout, mirroring the button check above.
			if (convertView == null || convertView.findViewById(R.id.box_activity_preview_away_logo) == null) {
				convertView = inflate.inflate(R.layout.box_score_row_score_preview, null);
			}
			// Logos are requested by tricode on a light background, and an ImageCacheSetter puts
			// each image into its logo view; the adapter's handler goes along with each request.
			LogoFactory.logoForTriCode(row.data.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT, handler,
                    new ImageCacheSetter((ImageView)convertView.findViewById(R.id.box_activity_preview_away_logo)), null);
			LogoFactory.logoForTriCode(row.data.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT, handler,
                    new ImageCacheSetter((ImageView)convertView.findViewById(R.id.box_activity_preview_home_logo)), null);
			// Names, records and schedule details come from row.data's team and preview objects;
			// this branch never reads boxData.
			format.formatTextView(convertView, R.id.box_activity_preview_away_team, row.data.awayTeam.full_name);
			format.formatTextView(convertView, R.id.box_activity_preview_home_team, row.data.homeTeam.full_name);
			format.formatTextView(convertView, R.id.box_activity_preview_away_record, row.data.awayTeam.record);
			format.formatTextView(convertView, R.id.box_activity_preview_home_record, row.data.homeTeam.record);
			format.formatTextView(convertView, R.id.box_activity_preview_date, row.data.preview.date);
			format.formatTextView(convertView, R.id.box_activity_preview_time, row.data.preview.time);
			format.formatTextView(convertView, R.id.box_activity_preview_network, row.data.preview.network);
			format.formatTextView(convertView, R.id.box_activity_preview_week, row.data.preview.week);
			format.formatTextView(convertView, R.id.box_activity_preview_location, row.data.preview.location);
			break;
		}
		}

        // For a box_state with no case above, convertView is returned unchanged and may be null.
        return convertView;
	}
}

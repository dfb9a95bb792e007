/*
 * Describes one line of the box score list: the constructor used decides the row type and which
 * payload field is set, and the adapter reads that field to fill the layout for the type. Score
 * rows also act as the click listener for the buttons the adapter registers on them, and forward
 * each click to their listener as left or right.
 */
package com.belravel.nba.mobile.gamestats.boxscore.list;

import android.view.View;
import android.widget.Button;

import com.belravel.common.android.util.TeamValue;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreScoringPlay;

import java.util.HashSet;
import java.util.Set;

public class BoxScoreRow implements View.OnClickListener
{
	public interface BoxScoreRowListener
	{
		void onLeftButtonClicked();
		void onRightButtonClicked();
	}
	
	/**
	 * Declaration order matters: the adapter uses each constant's ordinal as its view type.
	 */
	public enum Type {Score, StatsHeader, Stats, Padding, PlayHeader, Play}
	
	public String awayTeam;
	public String homeTeam;
	public String heading;
	public BoxScoreData data;
	public TeamValue stat;
	public BoxScoreScoringPlay play;
	public Type type;
	public BoxScoreRowListener listener;
	
	/**
	 * Created only by the Score constructor, so the add methods throw NullPointerException on any
	 * other row.
	 */
	private Set<Button> buttonsLeft;
	private Set<Button> buttonsRight;
	
	public BoxScoreRow(TeamValue stat) {
		this.stat = stat;
		this.type = Type.Stats;
	}
	
	public BoxScoreRow(Type type) {
		this.type = type;
	}
	
	public BoxScoreRow(BoxScoreScoringPlay p) {
		this.play = p;
		this.type = Type.Play;
	}
	
	public BoxScoreRow(BoxScoreData data, BoxScoreRowListener listener) {
		this.listener = listener;
		this.data = data;
		this.type = Type.Score;
		this.buttonsLeft = new HashSet<Button>();
		this.buttonsRight = new HashSet<Button>();
	}
	
	public BoxScoreRow(String homeTeam, String awayTeam) {
		this.homeTeam = homeTeam;
		this.awayTeam = awayTeam;
		this.type = Type.StatsHeader;
	}
	
	public BoxScoreRow(String header) {
		this.heading = header;
		this.type = Type.PlayHeader;
	}
	
	public void addLeftButton(Button b) {
		buttonsLeft.add(b);
	}
	
	public void addRightButton(Button b) {
		buttonsRight.add(b);
	}

	@Override
	public void onClick(View v) {
		// A view found in neither set is ignored, and with no listener no set is checked.
		if (listener != null) {
			if (buttonsLeft.contains(v)) {
				listener.onLeftButtonClicked();
			} else if (buttonsRight.contains(v)) {
				listener.onRightButtonClicked();
			}
		}
	}
}

/*
 * Holds one game's score box: team names and codes handed in by the caller, plus state, overtime
 * flag, title and per-period scores read from a parsed XML node. The main constructor reads the
 * node's attributes, then builds a BoxScoreBoxPeriod for each ScorePeriod child and indexes it by
 * that period's column, in document order. The shorter constructor sets no replays. The Team enum
 * picks the home or away side in each getter.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class BoxScoreBoxData implements Serializable
{
	private static final long serialVersionUID = 4851125019283494177L;
	
	private static final String NODE_PER = "ScorePeriod";
	private static final String ATTR_STATE = "State";
	private static final String ATTR_OT = "HasOT";
	private static final String ATTR_TITLE = "Title";
	
	public enum Team {HOME, AWAY}
	
	public String state;
	public boolean hasOT;
	public boolean hasSuperGoals;
	/**
	 * Keyed by each period's own column; if two children share a column, the later one replaces
	 * the value but keeps the earlier entry's place in iteration order.
	 */
	public LinkedHashMap<BoxScoreBoxPeriod.Column, BoxScoreBoxPeriod> periods;
	public String title;
	public String homeTeam, awayTeam;
	public String homeTeamFullName, awayTeamFullName;
	public String homeTricode, awayTricode;
	public BoxScoreData.BoxState box_state;
	public boolean hasReplays;
	public int numReplays;
	
	public enum Sport { BASEBALL, FOOTBALL, BASKETBALL;
		/**
		 * Matching is a case-sensitive substring test with Baseball checked first, so text naming
		 * neither sport, such as Hockey, yields FOOTBALL; a null argument throws
		 * NullPointerException.
		 */
		public static Sport fromString(String sport) {
			if (sport.contains("Baseball")) return BASEBALL;
			if (sport.contains("Basketball")) return BASKETBALL;
			return FOOTBALL;
		}
	}

	public BoxScoreBoxData(Node boxNode, String homeTeam, String awayTeam, boolean hasReplays, int numReplays, BoxScoreData.BoxState boxState, String mHomeTricode, String mAwayTriCode, String homeTeamFullName, String awayTeamFUllName)
	{
		this.homeTeam = homeTeam;
		this.awayTeam = awayTeam;
		this.hasReplays = hasReplays;
		this.numReplays = numReplays;
		this.homeTricode = mHomeTricode;
		this.awayTricode = mAwayTriCode;
		this.homeTeamFullName = homeTeamFullName;
		this.awayTeamFullName = awayTeamFUllName;
		this.box_state = boxState;

		state = boxNode.getAttributeWithName(ATTR_STATE);
		hasOT = boxNode.getBooleanAttributeWithName(ATTR_OT);
		title = boxNode.getAttributeWithName(ATTR_TITLE);
		periods = new LinkedHashMap<>();
		
		for (Node periodNode: boxNode.getChildrenWithName(NODE_PER)) {
			BoxScoreBoxPeriod period = new BoxScoreBoxPeriod(periodNode);
			// Only ever raises the flag: once one period reports super goals, later periods
			// without them leave it true.
			if(period.hasSuperGoals){
				this.hasSuperGoals = period.hasSuperGoals;
			}
			periods.put(period.column, period);
		}
	}
	
	public BoxScoreBoxData(Node boxNode, String homeTeam, String awayTeam, BoxScoreData.BoxState boxState, String mHomeTricode, String mAwayTriCode, String homeTeamFullName, String awayTeamFUllName)
	{
		this(boxNode, homeTeam, awayTeam, false, 0, boxState, mHomeTricode, mAwayTriCode, homeTeamFullName, awayTeamFUllName);
	}
	
	public String getScore(BoxScoreBoxPeriod.Column column, Team team)
	{
		switch (team) {
		case HOME:
			// Throws NullPointerException when no period was parsed for the requested column.
			return periods.get(column).home;
		case AWAY:
			return periods.get(column).away;
		}
		return periods.get(column).home;
	}
	
	public String getTeamName(Team team) {
		switch (team) {
			case HOME:
				return homeTeam;
			case AWAY:
				return awayTeam;
		}
		return null;
	}

	public String getTeamNameFullName(Team team) {
		switch (team) {
			case HOME:
				return homeTeamFullName;
			case AWAY:
				return awayTeamFullName;
		}
		return null;
	}

	public String getTeamTricode(Team team) {
		switch (team) {
			case HOME:
				return homeTricode;
			case AWAY:
				return awayTricode;
		}
		return homeTricode;
	}
}

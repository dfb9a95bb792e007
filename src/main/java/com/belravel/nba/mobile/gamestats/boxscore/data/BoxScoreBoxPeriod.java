package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** One column of the line score (a period, overtime or the total): its label and both scores. */
public class BoxScoreBoxPeriod implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Column {
        ONE, TWO, THREE, FOUR, Q1, Q2, Q3, Q4, OT, FT, TOTAL;

        /** From the Column attribute; an unknown value counts as the total. */
        public static Column fromString(String s) {
            try {
                return valueOf(s.trim().toUpperCase());
            } catch (Exception e) {
                return TOTAL;
            }
        }
    }

    public final Column column;
    public final String name;
    public final String home;
    public final String away;
    public final boolean hasSuperGoals;
    /** Whether this column is the game total (drawn emphasised). */
    public final boolean isTotal;

    /** From a ScorePeriod element: Column, Name, Home, Away, SuperGoals. */
    public BoxScoreBoxPeriod(Node periodNode) {
        column = Column.fromString(periodNode.getAttributeWithName("Column"));
        name = periodNode.getAttributeWithName("Name");
        home = periodNode.getAttributeWithName("Home");
        away = periodNode.getAttributeWithName("Away");
        hasSuperGoals = periodNode.getBooleanAttributeWithName("SuperGoals");
        isTotal = column == Column.TOTAL;
    }
}

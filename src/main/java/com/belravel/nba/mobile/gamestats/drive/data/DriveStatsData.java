/*
 * Parses a Drives element into the two teams and a list of quarters, each holding its drives in
 * feed order, each drive holding its plays. Parsing happens entirely in the constructors,
 * top-down: DriveStatsData builds each Quarter, which builds each Drive, which builds each Play.
 * String attributes go through attr() and read "" when missing.
 */
package com.belravel.nba.mobile.gamestats.drive.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.drive.play.Play;
import com.belravel.nba.mobile.schedule.data.Team;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A game's drives by quarter: &lt;Drives Id=""&gt;&lt;HomeTeam .../&gt;&lt;AwayTeam .../&gt;&lt;Quarter Number=""&gt;
 * &lt;Drive Id="" Team="" IsHome="" Result="" From="" Yards="" Duration="" HomeScore="" AwayScore=""&gt;
 * &lt;Play .../&gt;...&lt;/Drive&gt;...&lt;/Quarter&gt;...&lt;/Drives&gt;. The scores are the game's score after the drive.
 */
public class DriveStatsData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One drive: the team that had the ball, how it went and its plays. */
    public static class Drive implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String id;
        public final String team;
        public final boolean isHome;
        public final String result;
        public final String from;
        public final String yards;
        public final String duration;
        public final String homeScore;
        public final String awayScore;
        public final ArrayList<Play> plays = new ArrayList<>();

        /**
         * IsHome is read as a boolean; the remaining values, including yards and the scores, stay
         * as text.
         */
        public Drive(Node node) {
            id = attr(node, "Id");
            team = attr(node, "Team");
            isHome = node.getBooleanAttributeWithName("IsHome");
            result = attr(node, "Result");
            from = attr(node, "From");
            yards = attr(node, "Yards");
            duration = attr(node, "Duration");
            homeScore = attr(node, "HomeScore");
            awayScore = attr(node, "AwayScore");
            // Play children are kept in feed order; a drive without plays has an empty list.
            for (Node play : node.getChildrenWithName("Play")) {
                plays.add(new Play(play));
            }
        }
    }

    /** A quarter's drives in order. */
    public static class Quarter implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String number;
        public final ArrayList<Drive> drives = new ArrayList<>();

        public Quarter(Node node) {
            number = attr(node, "Number");
            // Only Drive children are read; other elements inside a Quarter are ignored.
            for (Node drive : node.getChildrenWithName("Drive")) {
                drives.add(new Drive(drive));
            }
        }
    }

    public final String gameId;
    public final Team homeTeam;
    public final Team awayTeam;
    public final ArrayList<Quarter> quarters = new ArrayList<>();

    /**
     * node must not be null, since it is dereferenced at once; a null gameId is stored as "", and
     * the id comes from the caller rather than the element's Id attribute.
     */
    public DriveStatsData(Node node, String gameId) {
        this.gameId = gameId == null ? "" : gameId;
        homeTeam = new Team(node.getChildWithName("HomeTeam"));
        awayTeam = new Team(node.getChildWithName("AwayTeam"));
        for (Node quarter : node.getChildrenWithName("Quarter")) {
            quarters.add(new Quarter(quarter));
        }
    }

    /**
     * Shared by the nested classes: maps a missing attribute to "".
     */
    private static String attr(Node node, String name) {
        String v = node.getAttributeWithName(name);
        return v == null ? "" : v;
    }
}

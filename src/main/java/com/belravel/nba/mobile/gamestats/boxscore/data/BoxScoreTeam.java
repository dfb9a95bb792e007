/*
 * Reads one team's attributes from a HomeTeam, AwayTeam or Opponent element into public fields,
 * with a no-argument form for an empty placeholder.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** One side of a game as the box score gives it: names, logo, record, standing, score and timeouts. */
public class BoxScoreTeam implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name = "";
    public String full_name = "";
    public String triCode = "";
    public String league = "";
    public String logoUrl = "";
    public String logoId = "";
    public String record = "";
    public String homeRecord = "";
    public String awayRecord = "";
    public String divison = "";
    public String divRank = "";
    public String rankDescription = "";
    public String ladderPosition = "";
    public String score = "";
    public String scoreDetail = "";
    public boolean hasPossession;
    public boolean showTimeOuts;
    public int timeouts;
    public int totalTimeouts;

    /**
     * Leaves every string "", both flags false and both timeout counts 0; BoxScoreData uses it as
     * the default when a team element is missing.
     */
    public BoxScoreTeam() {
    }

    /** From a HomeTeam/AwayTeam element's attributes. */
    public BoxScoreTeam(Node node) {
        // Each string goes through text(), so a missing attribute is stored as "" rather than
        // null.
        name = text(node, "Name");
        full_name = text(node, "FullName");
        triCode = text(node, "TriCode");
        league = text(node, "League");
        logoUrl = text(node, "LogoUrl");
        logoId = text(node, "LogoId");
        record = text(node, "Record");
        homeRecord = text(node, "HomeRecord");
        awayRecord = text(node, "AwayRecord");
        divison = text(node, "Division");
        divRank = text(node, "DivRank");
        rankDescription = text(node, "RankDescription");
        ladderPosition = text(node, "LadderPosition");
        score = text(node, "Score");
        scoreDetail = text(node, "ScoreDetail");
        hasPossession = node.getBooleanAttributeWithName("HasPossession");
        showTimeOuts = node.getBooleanAttributeWithName("ShowTimeouts");
        // 0 is passed as the default value for a missing Timeouts or TotalTimeouts.
        timeouts = node.getIntAttributeWithName("Timeouts", 0);
        totalTimeouts = node.getIntAttributeWithName("TotalTimeouts", 0);
    }

    /**
     * Same null-to-"" mapping as in BoxScoreData, kept private to this class.
     */
    private static String text(Node node, String attr) {
        String v = node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }
}

package com.belravel.nba.mobile.gamestats.icetracker.data;

import com.belravel.common.android.xml.Node;

import java.util.Locale;

/**
 * One event on the rink: its kind, the team (the app's club or the other one), the period, where
 * it happened (x and y as fractions of the rink) and, for shots, the distance in feet.
 */
public class IceTrackerEvent {

    public enum Type {SHOT, GOAL, HIT, PENALTY}

    public enum Team {CLIENT, OTHER}

    public enum Period {ONE, TWO, THREE, OT}

    public final Type type;
    public final Team team;
    public final Period period;
    public final double x;
    public final double y;
    public final float distance;

    public IceTrackerEvent(Node node, String clientTeamId) {
        type = type(node.getAttributeWithName("Type"));
        String teamId = node.getAttributeWithName("TeamId");
        team = teamId != null && teamId.equals(clientTeamId) ? Team.CLIENT : Team.OTHER;
        period = period(node.getAttributeWithName("Period"));
        x = number(node.getAttributeWithName("X"));
        y = number(node.getAttributeWithName("Y"));
        distance = (float) number(node.getAttributeWithName("Distance"));
    }

    /** Whether the event counts as a shot on goal (a goal is a shot too). */
    public boolean isShot() {
        return type == Type.SHOT || type == Type.GOAL;
    }

    private static Type type(String text) {
        try {
            return Type.valueOf(text.trim().toUpperCase(Locale.US));
        } catch (RuntimeException e) {
            return Type.SHOT;
        }
    }

    /** "1", "2", "3"; anything past the third period is overtime. */
    private static Period period(String text) {
        switch (text == null ? "" : text.trim()) {
            case "1": return Period.ONE;
            case "2": return Period.TWO;
            case "3": return Period.THREE;
            default: return Period.OT;
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

package com.belravel.nba.mobile.injury;

/** One row of the injury table: a team's header, a player, the "no injuries" line, or the update time. */
public class InjuryRow {

    public enum Type { TEAM, PLAYER, NO_PLAYERS, UPDATED }

    public final Type type;
    public InjuryTeam team;
    public InjuryPlayer player;
    public String updated;

    public InjuryRow(Type type) {
        this.type = type;
    }

    public InjuryRow(InjuryTeam team) {
        this(Type.TEAM);
        this.team = team;
    }

    public InjuryRow(InjuryPlayer player) {
        this(Type.PLAYER);
        this.player = player;
    }

    public InjuryRow(String updated) {
        this(Type.UPDATED);
        this.updated = updated;
    }
}

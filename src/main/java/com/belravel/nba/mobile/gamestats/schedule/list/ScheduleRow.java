package com.belravel.nba.mobile.gamestats.schedule.list;

import com.belravel.nba.mobile.gamestats.schedule.data.GameSection;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;

/**
 * One row of the schedule list: a section heading, or a game seen from the client team. Games
 * that are over (and bye weeks) show as final, the others as scheduled.
 */
public class ScheduleRow {

    public enum Type { SECTION, GAME_FINAL, GAME_SCHEDULED }

    public final Type type;
    public final GameSection section;
    public final ScheduleGameStats game;
    public final ScoresTeam team;

    public ScheduleRow(GameSection section) {
        this.type = Type.SECTION;
        this.section = section;
        this.game = null;
        this.team = null;
    }

    public ScheduleRow(ScheduleGameStats game, ScoresTeam team) {
        this.type = (game.type == ScheduleGameStats.Type.FINAL || game.type == ScheduleGameStats.Type.BYE)
                ? Type.GAME_FINAL : Type.GAME_SCHEDULED;
        this.section = null;
        this.game = game;
        this.team = team;
    }
}

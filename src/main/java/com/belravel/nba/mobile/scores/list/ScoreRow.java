package com.belravel.nba.mobile.scores.list;

import com.belravel.nba.mobile.scores.data.Day;
import com.belravel.nba.mobile.scores.data.Game;

/** A row of the scores list: a day's heading (game is null) or one game (day is null). */
public class ScoreRow {

    public final Day day;
    public final Game game;

    public ScoreRow(Day day) {
        this.day = day;
        this.game = null;
    }

    public ScoreRow(Game game) {
        this.day = null;
        this.game = game;
    }
}

package com.belravel.nba.mobile.gamestats.boxscore;

/** The box score of a college game: the same score and scoring plays as the pro box score. */
public class NCAABoxScoreActivity extends BoxScoreActivity {
}

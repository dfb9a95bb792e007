package com.belravel.nba.mobile.gamestats.boxscore;

/**
 * The box score of a college game (the NCAA apps' schedules and links open it): the same screen and data
 * as BoxScoreActivity.
 */
public class NCAABoxScoreActivity extends BoxScoreActivity {
}

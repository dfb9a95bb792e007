package com.belravel.nba.mobile.home.sources

import android.content.Context
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

/**
 * The game tracker's sources for one game: for each game content type, the source key a card's
 * SourceID names ([Source.keyForContentType]) and the game's feed url, under the league's path when
 * a league is given.
 */
class GTSourceCreator {

    fun constructSourcesFor(context: Context, league: String?, gameId: String): Map<String, String> {
        val prefix = if (league.isNullOrBlank()) "" else "/" + league.lowercase()
        val paths = mapOf(
            Card.ContentType.GameBox to R.string.LOADING_PATH_GAMESTATS_BOXSCORE,
            Card.ContentType.GameStats to R.string.LOADING_PATH_GAMESTATS_PLAYER,
            Card.ContentType.GameFlow to R.string.LOADING_PATH_GAMESTATS_FLOW,
            Card.ContentType.GameShots to R.string.LOADING_PATH_GAMESTATS_TRACKER,
            Card.ContentType.GameDrives to R.string.LOADING_PATH_GAMESTATS_DRIVE
        )
        return paths.entries.associate { (type, path) ->
            Source.keyForContentType(type) to Config.getBaseUrl() + prefix + context.getString(path) + gameId
        }
    }
}

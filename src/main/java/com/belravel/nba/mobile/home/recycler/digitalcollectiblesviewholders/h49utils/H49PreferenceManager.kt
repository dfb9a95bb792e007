package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils

import android.content.Context

/** The H49 card's stored settings. */
object H49PreferenceManager {
    private const val PREFS = "h49_preferences"
    private const val KEY_AUTO_PLAY = "auto_play"

    /** Whether H49 cards advance their content pages by themselves; on unless turned off. */
    fun getAutoPlay(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AUTO_PLAY, true)
}

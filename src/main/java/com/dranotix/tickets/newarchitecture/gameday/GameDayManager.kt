/*
 * Holds one shared game-day state that is filled from two sources and decides whether the game-day
 * view should appear. setApigeeGameDay stores one enabled flag and URL, and
 * retrieveGameDayFromHeaders stores a second pair read from response headers. shouldShowGameDay
 * needs both flags set, nothing already showing, and an event within 24 hours. getGameDayUrl
 * prefers the header URL, and clear resets both pairs.
 */
package com.dranotix.tickets.newarchitecture.gameday

import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.util.DateUtil

class GameDayManager private constructor() {

    companion object {
        /**
         * Built on first access; Kotlin's default lazy mode is synchronized, so every caller gets
         * the same instance.
         */
        private val lazyInstance: GameDayManager by lazy { GameDayManager() }
        fun getInstance(): GameDayManager = lazyInstance
        private const val HEADER_GAME_DAY_ENABLED = "X-GameDay-Enabled"
        private const val HEADER_GAME_DAY_URL = "X-GameDay-URL"
    }

    private var apigeeGameDayEnabled: Boolean = false
    private var tmxGameDayEnabled: Boolean = false
    private var apigeeGameDayUrl: String? = null
    private var tmxGameDayUrl: String? = null
    private var isShowingGameDay = false


    fun setApigeeGameDay(gameDayEnable: Boolean, gameDayUrl: String?) {
        apigeeGameDayEnabled = gameDayEnable
        apigeeGameDayUrl = gameDayUrl
    }

    fun retrieveGameDayFromHeaders(headers: Map<String, String>?) {
        headers?.let {
            // toBoolean is true only for "true" in any letter case, so any other value disables
            // the flag, while a missing header keeps the previous value.
            it[HEADER_GAME_DAY_ENABLED]?.toBoolean()?.let { enabled -> tmxGameDayEnabled = enabled }
            it[HEADER_GAME_DAY_URL]?.let { url -> tmxGameDayUrl = url }
        }
    }

    fun updateIsShowGameDay(isShowing: Boolean) {
        isShowingGameDay = isShowing
    }

    fun shouldShowGameDay(eventData: EventData): Boolean =
        apigeeGameDayEnabled && tmxGameDayEnabled && !isShowingGameDay &&
                validateIfEventIsToday(eventData)

    // True if any event starts within the next 24 hours.
    private fun validateIfEventIsToday(eventData: EventData): Boolean {
        val sortedEvents = eventData.events.sortedBy { DateUtil.getMillisToEventStart(it.mEventDate) }
        // 86400000 ms is 24 hours; an empty events list finds nothing and returns false.
        val eventToday = sortedEvents.firstOrNull { DateUtil.getMillisToEventStart(it.mEventDate) <= 86400000L }
        return eventToday != null
    }

    /**
     * The header URL wins: a null header URL with apigee "x" gives "x", and both null give an
     * empty string.
     */
    fun getGameDayUrl(): String = if(tmxGameDayUrl == null) apigeeGameDayUrl ?: "" else tmxGameDayUrl!!

    /**
     * isShowingGameDay is not reset here, so it keeps its last value after clear.
     */
    fun clear() {
        apigeeGameDayEnabled = false
        tmxGameDayEnabled = false
        apigeeGameDayUrl = null
        tmxGameDayUrl = null
    }

}

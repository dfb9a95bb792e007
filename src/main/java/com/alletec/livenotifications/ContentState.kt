/*
 * Gson fills each property from the capitalized JSON key in its SerializedName, so a Kotlin
 * property can be renamed but changing a key breaks parsing. Every property has an initial value,
 * so a key that a payload leaves out keeps 0, false or null.
 */
package com.alletec.livenotifications

import com.google.gson.annotations.SerializedName
import java.util.Date

/** The changing part of a live activity (score, clock, draft progress), sent in pushes and fetched with it. */
class ContentState {
    /**
     * Gson matches the enum by its name, so only "PRE", "LIVE" or "POST" set it, and any other
     * value gives null.
     */
    @SerializedName("GameState") var gameState: GameState? = null
    @SerializedName("StartTime") var startTime: Long = 0
    /**
     * Reads startTime as epoch milliseconds and makes a new Date on each call; with the default 0
     * it is the epoch itself.
     */
    val startTimeDate: Date get() = Date(startTime)
    @SerializedName("GameEnded") var gameEnded: Boolean = false
    @SerializedName("PlayClockRunning") var playClockRunning: Boolean = false
    @SerializedName("PlayPeriodTimeRemaining") var playPeriodTimeRemaining: Double = 0.0
    @SerializedName("PlayPeriod") var playPeriod: String? = null
    @SerializedName("Description") var description: String? = null
    /**
     * Scores and penalty shots are strings, so they are shown as sent and never parsed here.
     */
    @SerializedName("HomeTeamScore") var homeTeamScore: String? = null
    @SerializedName("AwayTeamScore") var awayTeamScore: String? = null
    @SerializedName("HomeAggregateScore") var homeAggregateScore: String? = null
    @SerializedName("AwayAggregateScore") var awayAggregateScore: String? = null
    @SerializedName("HomePenaltyShots") var homePenaltyShots: String? = null
    @SerializedName("AwayPenaltyShots") var awayPenaltyShots: String? = null
    @SerializedName("HomeNumberTimeOutsLeft") var homeNumberTimeOutsLeft: Int = 0
    @SerializedName("AwayNumberTimeOutsLeft") var awayNumberTimeOutsLeft: Int = 0
    @SerializedName("HomeHasPossession") var homeHasPossession: Boolean = false
    /**
     * Nullable, unlike tie, so a payload without the key leaves it null rather than false.
     */
    @SerializedName("HomeTeamWon") var homeTeamWon: Boolean? = null
    @SerializedName("Tie") var tie: Boolean = false
    @SerializedName("Overtime") var overtime: Boolean = false
    @SerializedName("LastPlayEventTimeStamp") var lastPlayEventTimeStamp: Double? = null
    @SerializedName("LastPlayEventWasHome") var lastPlayEventWasHome: Boolean? = null
    @SerializedName("LastPlayDescription") var lastPlayDescription: String? = null
    @SerializedName("Deeplink") var deeplink: String? = null
    @SerializedName("MiddleText") var middleText: String? = null
    @SerializedName("LowerText") var lowerText: String? = null
    @SerializedName("SubNoteText") var subNoteText: String? = null
    @SerializedName("TotalRounds") var totalRounds: Int = 0
    @SerializedName("RoundsComplete") var roundsComplete: Int = 0
    @SerializedName("SelectionsMade") var selectionsMade: Int = 0
}

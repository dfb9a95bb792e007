package com.alletec.livenotifications

import com.google.gson.annotations.SerializedName

/** The live activities of the app's config (Config/LiveActivities), with the time the data stops being current. */
class LiveActivitiesDataModel {
    @SerializedName("LiveActivities") var liveActivities: List<LiveActivity>? = null
    /** Epoch milliseconds after which the data should be fetched again; 0 when it does not expire. */
    @SerializedName("ExpiresAt") var expiresAt: Long = 0

    fun dataIsExpired(): Boolean = expiresAt > 0 && System.currentTimeMillis() > expiresAt

    /** Valid when there is a first activity with a content state to show. */
    fun isValid(): Boolean = liveActivities?.firstOrNull()?.contentState != null
}

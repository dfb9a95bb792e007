/*
 * Enumerates error kinds that Gson maps from JSON strings and that Java serialization can carry.
 */
package com.dranotix.tickets.eventlist.suspended_account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ErrorType : Serializable {
    /**
     * Gson reads and writes this constant as this exact JSON string.
     */
    @SerializedName("ACCOUNT_BLOCKED")
    ACCOUNT_BLOCKED;

    companion object {
        private const val serialVersionUID = 3788277473500848605L
    }
}

/*
 * Holds an alert message with a title, a body, trigger-point metadata and a list of titled, typed
 * actions, and fromJson parses it from JSON. Every class here is Serializable with a fixed
 * serialVersionUID, so Java serialization keeps matching these classes as long as those constants
 * stay the same. All properties are mutable and have defaults, so an instance can also be built
 * empty.
 */
package com.dranotix.tickets.common

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log
import java.io.Serializable

data class TmxAlertMessageResponseObject(@SerializedName("title")
                                         var title: String? = null,
                                         @SerializedName("body")
                                         var body: String? = null,
                                         @SerializedName("meta")
                                         var meta: Meta? = null,
                                         @SerializedName("actions")
                                         var actions: MutableList<Action> = mutableListOf()
) : Serializable {
    data class Meta(
            @SerializedName("trigger_point")
            var triggerPoint: String? = null

    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 613932842984381
        }
    }

    data class Action(
            @SerializedName("title")
            var actionTitle: String? = null,
            @SerializedName("type")
            var actionType: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 613932842904931
        }
    }

    companion object {

        private const val serialVersionUID: Long = 38512842938575
        private val TAG = TmxAlertMessageResponseObject::class.java.simpleName

        /**
         * Unlike ErrorResponse.errorFromJson, malformed JSON yields an empty default object
         * instead of null, because the prefilled instance is kept when parsing throws. Null input
         * still gives null, since Gson returns null for it.
         */
        fun fromJson(response: String?): TmxAlertMessageResponseObject? {
            val gson = GsonBuilder().create()
            var tmxAlertMessageResponseObject: TmxAlertMessageResponseObject? = TmxAlertMessageResponseObject()
            try {
                tmxAlertMessageResponseObject = gson.fromJson(response, TmxAlertMessageResponseObject::class.java)
            } catch (e: JsonSyntaxException) {
                Log.e(TAG, "fromJson: " + e.message)
            }
            return tmxAlertMessageResponseObject
        }
    }
}

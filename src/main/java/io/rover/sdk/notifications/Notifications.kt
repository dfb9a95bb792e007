/*
 * Keeps the device's push token, tags and location flag in a private preferences file, and sends
 * the whole set to the Rover API's device endpoint after every change. Each setter updates its
 * field, writes it to preferences, then calls postDevice, so what is sent matches what was just
 * stored. A random device identifier is made on first need and reused for device posts and read
 * receipts. The companion builds a Notifications or a CommHubRepository only when resolve returns
 * none, then registers it.
 */
package io.rover.sdk.notifications

import android.content.Context
import androidx.room.Room
import io.rover.sdk.core.Rover
import io.rover.sdk.notifications.communicationhub.data.database.CommunicationHubDatabase
import io.rover.sdk.notifications.communicationhub.data.repository.CommHubRepository
import io.rover.sdk.notifications.domain.Notification
import org.json.JSONArray
import org.json.JSONObject

/**
 * Rover's notification module: the device's push registration (token, tags, location access) sent to
 * the Rover API, and the read state of inbox notifications.
 */
class Notifications(private val rover: Rover) {
    /**
     * All four keys live in this file, and the fields below start from the values stored there.
     */
    private val prefs = rover.application.getSharedPreferences("io.rover.notifications", Context.MODE_PRIVATE)

    var pushToken: String? = prefs.getString(KEY_TOKEN, null)
        private set
    /**
     * A missing entry reads as an empty set.
     */
    var tags: Set<String> = prefs.getStringSet(KEY_TAGS, emptySet())!!
        private set
    /**
     * Once true it stays true: no code here sets it back to false.
     */
    var locationAuthorized: Boolean = prefs.getBoolean(KEY_LOCATION, false)
        private set

    fun setPushToken(token: String) {
        pushToken = token
        prefs.edit().putString(KEY_TOKEN, token).apply()
        postDevice()
    }

    fun setTags(newTags: Set<String>) {
        // toSet stores a copy, so later changes to the caller's set do not show up here.
        tags = newTags.toSet()
        prefs.edit().putStringSet(KEY_TAGS, tags).apply()
        postDevice()
    }

    fun setLocationAuthorized() {
        locationAuthorized = true
        prefs.edit().putBoolean(KEY_LOCATION, true).apply()
        postDevice()
    }

    /** Marks [notification] read on the Rover API and returns it with its read flag set. */
    fun markRead(notification: Notification): Notification {
        rover.post("notifications/${notification.id}/read", JSONObject().put("deviceIdentifier", deviceIdentifier()))
        return notification.copy(isRead = true)
    }

    private fun deviceIdentifier(): String {
        // The first call makes a random UUID and stores it; later calls read it back, so the
        // identifier survives restarts.
        return prefs.getString(KEY_DEVICE, null) ?: java.util.UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_DEVICE, it).apply()
        }
    }

    private fun postDevice() {
        // Sends the full state each time. A missing token goes as JSON null, and tags are sorted,
        // so the set {b, a} goes as [a, b].
        rover.post(
            "device",
            JSONObject()
                .put("deviceIdentifier", deviceIdentifier())
                .put("pushToken", pushToken ?: JSONObject.NULL)
                .put("tags", JSONArray(tags.sorted()))
                .put("locationAuthorized", locationAuthorized)
        )
    }

    companion object {
        private const val KEY_TOKEN = "push-token"
        private const val KEY_TAGS = "tags"
        private const val KEY_LOCATION = "location-authorized"
        private const val KEY_DEVICE = "device-identifier"

        /** The communication hub's posts, kept in their own database; made on first use. */
        @JvmStatic
        fun getCommunicationHubRepository(rover: Rover): CommHubRepository {
            return rover.resolve(CommHubRepository::class.java) ?: CommHubRepository(
                rover,
                Room.databaseBuilder(rover.application, CommunicationHubDatabase::class.java, "rover-communication-hub.db").build()
            ).also { rover.register(CommHubRepository::class.java, it) }
        }

        /** The module registered with [rover], made on first use. */
        @JvmStatic
        fun of(rover: Rover): Notifications {
            return rover.resolve(Notifications::class.java)
                ?: Notifications(rover).also { rover.register(Notifications::class.java, it) }
        }
    }
}

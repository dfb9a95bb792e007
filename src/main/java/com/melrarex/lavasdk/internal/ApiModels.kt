/*
 * Holds the data classes the SDK sends to and receives from its backend: device and token
 * requests, token, message, profile, tracking and dynamic-notification payloads, and a log level.
 * Most classes are plain holders with nullable, defaulted fields and no logic. The few conversions
 * sit on the classes themselves: toDeviceInfo fills device details from Build and Locale,
 * toUserToken turns a loose response into a token with no null fields, and UserProfileRaw maps to
 * and from the public UserProfile. Dynamic notifications nest from a list down through metadata,
 * app args and dependencies to ArgDataRaw.
 */
package com.melrarex.lavasdk.internal

import android.os.Build
import com.melrarex.lavasdk.UserProfile
import java.time.Instant
import java.util.Locale

internal object ApiModels {
    /**
     * Used as the default for DeviceInfo.platform.
     */
    const val PLATFORM_NAME = "android"

    // region Requests

    data class DeviceInfo(
        val application_version: String = "",
        val device_name: String = Build.MODEL,
        val device_model: String = Build.MANUFACTURER,
        val language: String = Locale.getDefault().language,
        val notification_token: String? = null,
        val operating_system_version: String = Build.VERSION.RELEASE,
        val platform: String = PLATFORM_NAME,
        val sdk_version: String = "2.0.31",
        val device_id: String? = null
    )

    /**
     * Only the app version, notification token and device id come from the caller. Every other
     * field takes its default, and those defaults are read from Build and the default Locale each
     * time a DeviceInfo is built.
     */
    fun toDeviceInfo(appVersion: String, notificationToken: String? = null, deviceId: String? = null) =
        DeviceInfo(application_version = appVersion, notification_token = notificationToken, device_id = deviceId)

    /**
     * device_id is the only field that must be given; device info and the external identity may be
     * null.
     */
    data class UserTokenRequest(
        val device_id: String,
        val device_info: DeviceInfo?,
        val external_id: String?,
        val external_system: String?
    )

    // endregion

    // region Responses

    data class UserTokenResponse(
        val token: String? = null,
        val user_id: String? = null,
        val expires_at: Instant? = null
    ) {
        /**
         * Returns null unless token and user_id are both non-empty and expires_at is set. For
         * example, token "abc", user_id "u1" and expires_at null gives null. Inside the branch,
         * token and user_id are smart-cast to non-null.
         */
        fun toUserToken(): UserToken? {
            return if (!token.isNullOrEmpty() && !user_id.isNullOrEmpty()) {
                // This return leaves toUserToken itself with null, not just this expression.
                val expiry = expires_at ?: return null
                UserToken(token, user_id, expiry)
            } else null
        }
    }

    /**
     * Every field is non-null, so code holding a UserToken needs no null checks.
     */
    data class UserToken(
        val token: String,
        val user_id: String,
        val expires_at: Instant
    )

    /**
     * read has no default, so it must always be given, while every other field may be absent.
     */
    data class Message(
        val created_at: Instant? = null,
        val expires_at: Instant? = null,
        val message_id: String? = null,
        val payload: String? = null,
        val read: Boolean
    )

    /**
     * messages is nullable, so an absent list and an empty list are separate cases.
     */
    data class MessageListResponse(val messages: List<Message>?)

    data class MessageIds(val ids: List<String>)

    /**
     * One read flag applies to every id in the list.
     */
    data class MessageReadUpdate(val ids: List<String>, val read: Boolean)

    // endregion

    // region UserProfile

    data class UserProfileRaw(
        val first_name: String? = null,
        val last_name: String? = null,
        val phone_number: String? = null
    ) {
        /**
         * Copies each field as it is, so null values pass through unchanged.
         */
        fun toProfile(): UserProfile = UserProfile(
            firstName = first_name,
            lastName = last_name,
            phoneNumber = phone_number
        )

        companion object {
            // Inverse of toProfile; a round trip keeps all three fields.
            fun fromProfile(p: UserProfile) = UserProfileRaw(
                first_name = p.firstName,
                last_name = p.lastName,
                phone_number = p.phoneNumber
            )
        }
    }

    // endregion

    // region Tracking events

    /**
     * Payload describing a tracked event.
     */
    data class TrackEvent(
        var action: String? = null,
        var category: String? = null,
        var meta_data: Map<String, String>? = null,
        var path: String? = null,
        var tags: List<String>? = null,
        var tracker_type: String? = null,
        var user_params: Map<String, String>? = null
    )

    /**
     * Wraps several TrackEvent entries so they can be sent as one batch.
     */
    data class TrackEvents(val events: List<TrackEvent>)

    // endregion

    // region Dynamic notifications

    data class DynamicNotificationListRaw(
        val list: List<DynamicNotificationRaw>? = null
    )

    /**
     * meta_data holds the version, constants, startup dependencies and app args.
     */
    data class DynamicNotificationRaw(
        val id: String? = null,
        val meta_data: MetaDataRaw? = null
    )

    /**
     * version is a var, so it can be changed after construction; the other fields are fixed.
     */
    data class MetaDataRaw(
        var version: Int? = null,
        val constant: Map<String, String>? = null,
        val startup_dependencies: List<ArgDependencyRaw>? = null,
        val app_args: List<AppArgRaw>? = null
    )

    data class AppArgRaw(
        val arg_name: String? = null,
        var arg_type: String? = null,
        val arg_type_field: String? = null,
        var arg_value: String? = null,
        val arg_value_field: String? = null,
        val arg_display_text: String? = null,
        var loading_msg: String? = null,
        val loading_msg_field: String? = null,
        val default_loading_msg: String? = null,
        val default_loading_msg_field: String? = null,
        val arg_dependencies: List<ArgDependencyRaw>? = null
    )

    /**
     * Used by both MetaDataRaw.startup_dependencies and AppArgRaw.arg_dependencies; arg_data nests
     * one ArgDataRaw.
     */
    data class ArgDependencyRaw(
        var arg_name: String? = null,
        val arg_name_field: String? = null,
        var arg_dep_value: String? = null,
        var arg_operation: String? = null,
        var arg_operation_field: String? = null,
        var arg_data: ArgDataRaw? = null
    )

    data class ArgDataRaw(
        val arg_name: String? = null,
        val arg_name_field: String? = null,
        var type: String? = null,
        var type_field: String? = null,
        var action: String? = null,
        var action_field: String? = null,
        var category: String? = null,
        var category_field: String? = null,
        var url: String? = null,
        var url_field: String? = null,
        var loading_msg: String? = null,
        var loading_msg_field: String? = null,
        var default_loading_msg: String? = null,
        var default_loading_msg_field: String? = null,
        var params: Map<String, String>? = null,
        var params_field: Map<String, String>? = null
    )

    /**
     * expiresInHours is typed Number, so it can hold either a whole or a fractional value.
     */
    data class LogLevelRaw(
        val level: String? = null,
        val expiresInHours: Number? = null
    )

    // endregion
}

/*
 * Holds one subscription as read from JSON. toEntity copies all five fields, unchanged, into a
 * SubscriptionEntity.
 */
package io.rover.sdk.notifications.communicationhub.data.dto

import com.squareup.moshi.JsonClass
import io.rover.sdk.notifications.communicationhub.data.database.entities.SubscriptionEntity

@JsonClass(generateAdapter = true)
internal data class SubscriptionItem(
    val id: String,
    val name: String,
    val description: String,
    val optIn: Boolean,
    val status: String
) {
    /**
     * Each field is passed by name without any conversion.
     */
    fun toEntity() = SubscriptionEntity(
        id = id,
        name = name,
        description = description,
        optIn = optIn,
        status = status
    )
}

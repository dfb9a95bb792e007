package io.rover.sdk.notifications.communicationhub.data.dto

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * One post as the posts sync endpoint sends it.
 */
@JsonClass(generateAdapter = true)
data class PostItem(
    val id: String,
    val subject: String,
    val isRead: Boolean,
    val previewText: String,
    val receivedAt: Date,
    val url: String?,
    val coverImageURL: String?,
    val subscriptionID: String?
)

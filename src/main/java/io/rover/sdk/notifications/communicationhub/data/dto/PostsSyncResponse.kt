/*
 * Holds a list of posts, an optional cursor string and a flag, all read from JSON through Moshi.
 */
package io.rover.sdk.notifications.communicationhub.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostsSyncResponse(
    val posts: List<PostItem>,
    val nextCursor: String?,
    val hasMore: Boolean
)

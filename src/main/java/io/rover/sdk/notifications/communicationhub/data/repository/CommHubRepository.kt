/*
 * Sync first upserts the full subscription list, then pages through posts and stores each page.
 * The cursor is saved after every page, so a failed run resumes from the last page it stored. The
 * UI reads posts only through the database flow, so local writes show without waiting for the
 * network. Marking a post read changes the local row before telling the server.
 */
package io.rover.sdk.notifications.communicationhub.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.rover.sdk.core.Rover
import io.rover.sdk.notifications.communicationhub.data.database.CommunicationHubDatabase
import io.rover.sdk.notifications.communicationhub.data.database.entities.CursorEntity
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostEntity
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostWithSubscription
import io.rover.sdk.notifications.communicationhub.data.dto.PostsSyncResponse
import io.rover.sdk.notifications.communicationhub.data.dto.SubscriptionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import java.time.OffsetDateTime
import java.util.Date

/**
 * The communication hub's posts: kept in the local database, synced from the Rover API (the
 * subscriptions, then the posts page by page from the last cursor), read flags sent back.
 */
class CommHubRepository(private val rover: Rover, private val database: CommunicationHubDatabase) {
    /**
     * nullSafe lets a JSON null date through as null instead of passing it to the parser.
     */
    private val syncResponseAdapter: JsonAdapter<PostsSyncResponse> = Moshi.Builder()
        .add(Date::class.java, IsoDateAdapter().nullSafe())
        .build()
        .adapter(PostsSyncResponse::class.java)

    /** All posts with their subscriptions, newest first, updated as the database changes. */
    fun posts(): Flow<List<PostWithSubscription>> = database.postsDao().observePostsWithSubscriptions()

    suspend fun markPostAsRead(postId: String) {
        database.postsDao().markPostAsRead(postId)
        // Marks the row locally first, so the flow shows it read before the request returns. The
        // id is URL-encoded into the path.
        rover.post("posts/${URLEncoder.encode(postId, "UTF-8")}/read", JSONObject())
    }

    /** Fetches what is new on the server into the database; returns false when a request fails. */
    suspend fun sync(): Boolean {
        // A null reply from get ends sync with nothing written.
        val subscriptionsJson = withContext(Dispatchers.IO) { rover.get("subscriptions") } ?: return false
        // org.json's getters throw when a field is missing or of the wrong type, so a malformed
        // list aborts sync.
        val subscriptions = JSONArray(subscriptionsJson).let { array ->
            (0 until array.length()).map { array.getJSONObject(it) }.map {
                SubscriptionItem(it.getString("id"), it.getString("name"), it.getString("description"), it.getBoolean("optIn"), it.getString("status")).toEntity()
            }
        }
        // Subscriptions are written before posts, so the posts' foreign keys find their rows.
        database.subscriptionsDao().upsertSubscriptions(subscriptions)
        val known = subscriptions.map { it.id }.toSet()
        // Null on the first sync, which starts from the plain posts path.
        var cursor = database.cursorsDao().getCursor(CURSOR_POSTS)
        do {
            // URLEncoder turns a cursor such as "a b" into "posts?cursor=a+b".
            val query = cursor?.let { "posts?cursor=" + URLEncoder.encode(it, "UTF-8") } ?: "posts"
            val body = withContext(Dispatchers.IO) { rover.get(query) } ?: return false
            // An unparsable page returns false; the pages stored before it stay.
            val page = syncResponseAdapter.fromJson(body) ?: return false
            database.postsDao().upsertPosts(page.posts.map {
                PostEntity(it.id, it.subject, it.previewText, it.receivedAt, it.url, it.isRead, it.coverImageURL,
                    it.subscriptionID?.takeIf(known::contains))
            })
            // A page without nextCursor keeps the previous cursor stored.
            if (page.nextCursor != null) {
                cursor = page.nextCursor
                database.cursorsDao().insertCursor(CursorEntity(CURSOR_POSTS, cursor))
            }
        } while (page.hasMore && page.nextCursor != null)
        return true
    }

    /** Dates as ISO-8601 text with an offset, such as 2026-12-14T18:00:00Z. */
    private class IsoDateAdapter : JsonAdapter<Date>() {
        /**
         * Text without an offset makes OffsetDateTime.parse throw.
         */
        override fun fromJson(reader: JsonReader): Date = Date.from(OffsetDateTime.parse(reader.nextString()).toInstant())

        override fun toJson(writer: JsonWriter, value: Date?) {
            // Writes the instant in UTC with a trailing Z; a null date writes JSON null.
            writer.value(value?.toInstant()?.toString())
        }
    }

    private companion object {
        const val CURSOR_POSTS = "posts"
    }
}

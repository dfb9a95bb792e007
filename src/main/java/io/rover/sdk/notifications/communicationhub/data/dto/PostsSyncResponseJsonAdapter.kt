/*
 * Reads and writes the paged sync result as JSON with Moshi. The posts list goes to a list adapter
 * that Moshi builds from the element type, and that adapter uses the PostItem adapter for each
 * entry. posts and hasMore are required, while nextCursor may be null or missing.
 */
package io.rover.sdk.notifications.communicationhub.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostsSyncResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostsSyncResponse>() {
    /**
     * The branches 0, 1 and 2 below depend on the index that selectName returns from this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("posts", "nextCursor", "hasMore")

    private val listOfPostItemAdapter: JsonAdapter<List<PostItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, PostItem::class.java), emptySet(), "posts")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nextCursor")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasMore")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PostsSyncResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PostsSyncResponse {
        var posts: List<PostItem>? = null
        var nextCursor: String? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for posts or hasMore fails at once with unexpectedNull. An
                // empty array is accepted as an empty list.
                0 -> posts = listOfPostItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posts", "posts", reader)
                1 -> nextCursor = nullableStringAdapter.fromJson(reader)
                2 -> hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
                -1 -> {
                    // Unknown keys such as "total":5 are skipped, first the name and then the
                    // value, so extra keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so a missing posts or hasMore fails
        // here with missingProperty. A missing nextCursor stays null.
        return PostsSyncResponse(
            posts = posts ?: throw Util.missingProperty("posts", "posts", reader),
            nextCursor = nextCursor,
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader)
        )
    }

    /**
     * A null response is rejected outright. The keys are always written in the order posts,
     * nextCursor, hasMore.
     */
    override fun toJson(writer: JsonWriter, value_: PostsSyncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("posts")
        listOfPostItemAdapter.toJson(writer, value_.posts)
        writer.name("nextCursor")
        nullableStringAdapter.toJson(writer, value_.nextCursor)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}

/*
 * Converts between a JSON object and a PostItem using Moshi. fromJson reads the object's keys
 * once, matches each against the options list by index and passes its value to the adapter for
 * that type. Every local starts as null, so a null after the loop means the key never appeared.
 * toJson writes all eight names in a fixed order, and the type adapters are looked up once in the
 * constructor and reused.
 */
package io.rover.sdk.notifications.communicationhub.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class PostItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostItem>() {
    /**
     * selectName returns a position in this list, so the branches 0 to 7 in fromJson must follow
     * this order; reordering the names without renumbering the branches would store values in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "subject", "isRead",
        "previewText", "receivedAt", "url", "coverImageURL", "subscriptionID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isRead")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "receivedAt")

    /**
     * Used for url, coverImageURL and subscriptionID. For these keys, a JSON null and a missing
     * key both leave the field null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PostItem").append(')')
    }

    override fun fromJson(reader: JsonReader): PostItem {
        var id: String? = null
        var subject: String? = null
        var isRead: Boolean? = null
        var previewText: String? = null
        var receivedAt: Date? = null
        var url: String? = null
        var coverImageURL: String? = null
        var subscriptionID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails here with unexpectedNull. A missing
                // key fails only after the loop, with missingProperty. If a key appears twice, the
                // later value overwrites the earlier one.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id"
                    , reader)

                1 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
                    "subject", reader)

                2 -> isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead",
                    "isRead", reader)

                3 -> previewText = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("previewText", "previewText", reader)

                4 -> receivedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "receivedAt", "receivedAt", reader)

                5 -> url = nullableStringAdapter.fromJson(reader)
                6 -> coverImageURL = nullableStringAdapter.fromJson(reader)
                7 -> subscriptionID = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it cannot match, so the name is skipped
                    // first. skipValue then discards the whole value, including any nested object
                    // or array, so an extra "tags":[1,2] is passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            isRead = isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
            previewText = previewText ?: throw Util.missingProperty("previewText", "previewText",
                reader),
            receivedAt = receivedAt ?: throw Util.missingProperty("receivedAt", "receivedAt",
                reader),
            url = url,
            coverImageURL = coverImageURL,
            subscriptionID = subscriptionID
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null url, coverImageURL or subscriptionID still gets its name written. Whether it then
        // appears as null in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.name("isRead")
        booleanAdapter.toJson(writer, value_.isRead)
        writer.name("previewText")
        stringAdapter.toJson(writer, value_.previewText)
        writer.name("receivedAt")
        dateAdapter.toJson(writer, value_.receivedAt)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("coverImageURL")
        nullableStringAdapter.toJson(writer, value_.coverImageURL)
        writer.name("subscriptionID")
        nullableStringAdapter.toJson(writer, value_.subscriptionID)
        writer.endObject()
    }
}

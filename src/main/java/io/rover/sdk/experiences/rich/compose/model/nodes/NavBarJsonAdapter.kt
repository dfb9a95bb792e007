/*
 * Converts a NavBar to and from a JSON object holding a single required string, title. Other names
 * are skipped, and a null or missing title throws, so fromJson only returns a NavBar whose title
 * is set.
 */
package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for the [NavBar] class.
 */
@Suppress(
    "unused",
    "DefaultLocale"
)
class NavBarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavBar>() {
    /**
     * Index 0 of this list is the only name selectName matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The capacity of 28 is "GeneratedJsonAdapter(" (21), "NavBar" (6) and ")" (1).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("NavBar").append(')')
    }

    override fun fromJson(reader: JsonReader): NavBar {
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null title fails here.
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        // An absent title fails here, after the whole object has been consumed.
        return NavBar(
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavBar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}

/*
 * Converts Action.PresentWebsite to and from a JSON object with the keys url and conversionTags.
 * url is required: a missing url throws missingProperty and an explicit null throws
 * unexpectedNull. conversionTags is optional, and bit 1 of mask0 records whether it was read. The
 * mask then chooses either the plain constructor or a cached reflected constructor that applies
 * the default. Writing emits both keys.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Action_PresentWebsiteJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Action.PresentWebsite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url","conversionTags")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "url")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "conversionTags")

    /**
     * Filled on the first object without conversionTags and reused afterwards. Volatile lets other
     * threads see the cached lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Action.PresentWebsite>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Action.PresentWebsite)"

    override fun fromJson(reader: JsonReader): Action.PresentWebsite {
        var url: String? = null
        var conversionTags: List<String>? = null
        // Bit 1 corresponds to conversionTags as the second parameter. url needs no bit because it
        // is checked directly.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order of names in options. -1 marks an unknown key, whose name
            // and value are skipped, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                }
                1 -> {
                    conversionTags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "conversionTags",
                        "conversionTags", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"url":"u","conversionTags":[]} the mask is 0xfffffffd and the positional
        // constructor is called. The cast holds because bit 1 is cleared only after assignment.
        if (mask0 == 0xfffffffd.toInt()) {
            return Action.PresentWebsite(url ?: throw Util.missingProperty("url", "url", reader),
                conversionTags as List<String>
            )
        }
        // Absent fields take their default values through the synthetic defaults constructor.
        val localConstructor: Constructor<Action.PresentWebsite> = this.constructorRef
            ?: Action.PresentWebsite::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // For {"url":"u"} the mask stays -1, and the set bit 1 tells the constructor to default
        // conversionTags. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            url ?: throw Util.missingProperty("url", "url", reader),
            conversionTags,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Action.PresentWebsite?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("conversionTags")
        listOfStringAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }
}

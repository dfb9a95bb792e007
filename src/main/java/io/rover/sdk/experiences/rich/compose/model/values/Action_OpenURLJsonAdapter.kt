/*
 * Converts Action.OpenURL to and from a JSON object with the keys url, dismissExperience and
 * conversionTags. url and dismissExperience must be present and non-null, otherwise
 * missingProperty or unexpectedNull is thrown. conversionTags may be absent, which bit 2 of mask0
 * records. After reading, the mask selects either the plain constructor or a cached reflected
 * constructor that supplies the missing default. Writing always emits all three keys in the same
 * order as options.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Action_OpenURLJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Action.OpenURL>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "dismissExperience", "conversionTags")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "url")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "dismissExperience")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "conversionTags")

    /**
     * Looked up once, on the first object that lacks conversionTags. Volatile publishes it to
     * other threads, and a racing duplicate lookup yields an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Action.OpenURL>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Action.OpenURL)"

    override fun fromJson(reader: JsonReader): Action.OpenURL {
        var url: String? = null
        var dismissExperience: Boolean? = null
        var conversionTags: List<String>? = null
        // Bit 2 stands for conversionTags, the third constructor parameter, so reading it turns -1
        // into 0xfffffffb.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                }
                1 -> {
                    dismissExperience = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dismissExperience",
                        "dismissExperience", reader)
                }
                2 -> {
                    conversionTags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "conversionTags",
                        "conversionTags", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means every defaultable argument was supplied, so the ordinary constructor is
        // used. The cast is sound because bit 2 is cleared only after a non-null list is assigned.
        if (mask0 == 0xfffffffb.toInt()) {
            return Action.OpenURL(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                dismissExperience = dismissExperience ?: throw Util.missingProperty(
                    "dismissExperience",
                    "dismissExperience", reader),
                conversionTags = conversionTags as List<String>
            )
        }
        // Absent fields take their default values through the synthetic defaults constructor.
        val localConstructor: Constructor<Action.OpenURL> = this.constructorRef
            ?: Action.OpenURL::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the parameter order, then the mask and a null marker. For
        // {"url":"u","dismissExperience":false} the mask stays -1, so conversionTags takes its
        // default.
        return localConstructor.newInstance(
            url ?: throw Util.missingProperty("url", "url", reader),
            dismissExperience ?: throw Util.missingProperty(
                "dismissExperience",
                "dismissExperience", reader),
            conversionTags,
            mask0,
            null
        )
    }

    /**
     * Every field is written, including conversionTags, so output read back by fromJson always
     * takes the plain constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: Action.OpenURL?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("dismissExperience")
        booleanAdapter.toJson(writer, value_.dismissExperience)
        writer.name("conversionTags")
        listOfStringAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }
}

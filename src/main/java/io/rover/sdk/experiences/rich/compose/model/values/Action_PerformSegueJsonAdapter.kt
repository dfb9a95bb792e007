/*
 * Converts Action.PerformSegue to and from a JSON object in which only conversionTags is
 * recognized, and every other key is skipped. Reading records in mask0 whether that list was
 * present. It then picks either the plain constructor or a cached reflected constructor that fills
 * the remaining arguments from their defaults. Writing emits conversionTags alone.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Action_PerformSegueJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Action.PerformSegue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conversionTags")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "conversionTags")

    @Volatile
    private var constructorRef: Constructor<Action.PerformSegue>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Action.PerformSegue)"

    override fun fromJson(reader: JsonReader): Action.PerformSegue {
        var conversionTags: List<String>? = null
        // conversionTags is the third constructor parameter, so reading it clears bit 2, giving
        // 0xfffffffb. Bits 0 and 1 are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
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
        // Once the list has been read, the mask is 0xfffffffb and the ordinary constructor
        // applies, with the other parameters left to their defaults.
        if (mask0 == 0xfffffffb.toInt()) {
            return Action.PerformSegue(
                conversionTags = conversionTags as List<String>
            )
        }
        // Absent fields take their default values through the synthetic defaults constructor.
        val localConstructor: Constructor<Action.PerformSegue> = this.constructorRef
            ?: Action.PerformSegue::class.java.getDeclaredConstructor(String::class.java,
                SegueStyle::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The String and SegueStyle slots get null while their mask bits stay set, so the
        // constructor is asked for their defaults. For {} the mask is -1, and conversionTags
        // defaults too.
        return localConstructor.newInstance(null, null, conversionTags, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Action.PerformSegue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversionTags")
        listOfStringAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }
}

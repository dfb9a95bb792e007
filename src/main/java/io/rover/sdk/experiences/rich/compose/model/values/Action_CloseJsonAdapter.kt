/*
 * Converts Action.Close to and from a JSON object whose only recognized key is conversionTags.
 * Reading walks the keys and records in mask0 whether the list was present. It then calls either
 * the ordinary constructor or a cached reflected constructor that fills in the default for an
 * absent list. Writing always emits conversionTags.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Action_CloseJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Action.Close>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conversionTags")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "conversionTags")

    /**
     * Caches the reflected defaults constructor. Volatile makes one thread's write visible to
     * others, and if two threads race, both look up the same constructor, so either result works.
     */
    @Volatile
    private var constructorRef: Constructor<Action.Close>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Action.Close)"

    override fun fromJson(reader: JsonReader): Action.Close {
        var conversionTags: List<String>? = null
        // Every bit starts set, and clearing bit 0 marks conversionTags as read. An empty object
        // therefore leaves -1 and takes the defaults path below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    conversionTags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "conversionTags",
                        "conversionTags", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Once the list has been read, the mask is exactly 0xfffffffe. The cast below holds
        // because bit 0 is cleared only after a non-null assignment.
        if (mask0 == 0xfffffffe.toInt()) {
            return Action.Close(conversionTags = conversionTags as List<String>)
        }
        // Absent fields take their default values through the synthetic defaults constructor.
        val localConstructor: Constructor<Action.Close> = this.constructorRef
            ?: Action.Close::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(conversionTags, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Action.Close?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversionTags")
        listOfStringAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }
}

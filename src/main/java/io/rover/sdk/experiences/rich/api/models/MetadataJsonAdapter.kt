/*
 * Converts Metadata to and from a JSON object holding a tags string set and a properties string
 * map, either of which may be absent. fromJson records which keys it saw in a bit mask. When both
 * appear it calls the ordinary constructor; otherwise it builds the object through Kotlin's
 * default-arguments constructor, so absent fields take their declared defaults. That constructor
 * is found by reflection on first need and cached in constructorRef.
 */
package io.rover.sdk.experiences.rich.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags",
        "properties")

    private val setOfStringAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
        emptySet(), "tags")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java),
        emptySet(), "properties")

    /**
     * Volatile so a constructor cached by one thread is seen by others; threads racing on the
     * first lookup each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Metadata>? = null

    override fun toString(): String {
        return StringBuilder(30).run {
            append("GeneratedJsonAdapter(")
            append("Metadata")
            append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): Metadata? {
        reader.beginObject()
        var tags: Set<String>? = null
        var properties: Map<String, String>? = null
        // Bit cleared for each property read; missing ones fall back to constructor defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for either key throws; only a key that is absent falls back
                    // to a default.
                    tags = this.setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    // Bit 0 stands for tags, the first constructor parameter; bit 1 below stands
                    // for properties.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    properties = this.mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, meaning both keys were read and no default is
        // needed. With only tags read the mask is -2, so properties is defaulted below.
        if (mask0 == -4) {
            return Metadata(
                tags = tags as Set<String>,
                properties = properties as Map<String, String>
            )
        }
        // Parameter types are the two fields, the int mask and the marker type, and the marker
        // argument is passed as null.
        val localConstructor: Constructor<Metadata> = this.constructorRef
            ?: Metadata::class.java.getDeclaredConstructor(Set::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(tags, properties, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        this.setOfStringAdapter.toJson(writer, value_.tags)
        writer.name("properties")
        this.mapOfStringStringAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}

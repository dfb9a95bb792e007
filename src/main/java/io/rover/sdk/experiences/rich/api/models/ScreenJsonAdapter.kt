/*
 * Converts a Screen to and from JSON, where id and childIDs are required and metadata and name are
 * nullable and may be omitted. fromJson collects values in locals and clears a mask bit for each
 * optional key it reads. If both optional keys were present it calls the constructor directly;
 * otherwise it passes the mask to a default-arguments constructor found by reflection and cached
 * in constructorRef. Metadata values go through the adapter Moshi provides for Metadata, and
 * toJson writes the four keys in fixed order.
 */
package io.rover.sdk.experiences.rich.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScreenJsonAdapter(moshi: Moshi) : JsonAdapter<Screen>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "metadata", "childIDs", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Nullable delegate: an explicit null for metadata is accepted and kept as null rather than
     * rejected.
     */
    private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java,
        emptySet(), "metadata")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "childIDs")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Volatile so the constructor found by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<Screen>? = null

    override fun toString(): String {
        return StringBuilder(28).run {
            append("GeneratedJsonAdapter(")
            append("Screen")
            append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): Screen? {
        reader.beginObject()
        var id: String? = null
        var metadata: Metadata? = null
        var childIDs: List<String>? = null
        var name: String? = null
        // Bit cleared for each defaulted property read; missing ones fall back to constructor defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id and childIDs get no mask bits because they have no defaults; a null for
                    // either throws immediately.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // Bit 1 is cleared even on an explicit null, so the Screen receives null
                    // instead of the declared default.
                    metadata = this.nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    childIDs = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childIDs", "childIDs", reader)
                }
                3 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    // Bit 3 matches name, the fourth constructor parameter.
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 3 cleared (values 2 and 8) is -11, so both optional keys were seen.
        // An object holding only id and childIDs leaves the mask at -1, and the defaults for
        // metadata and name apply.
        if (mask0 == -11) {
            return Screen(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                metadata = metadata,
                childIDs = childIDs ?: throw Util.missingProperty("childIDs", "childIDs", reader),
                name = name
            )
        }
        // Parameter types follow the Screen constructor's order, then the mask and the marker
        // type; once stored, later calls reuse the cached constructor.
        val localConstructor: Constructor<Screen> = this.constructorRef
            ?: Screen::class.java.getDeclaredConstructor(String::class.java, Metadata::class.java,
                List::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required fields are checked here as well, so a missing id throws on the default path
        // too.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            metadata,
            childIDs ?: throw Util.missingProperty("childIDs", "childIDs", reader),
            name,
            mask0,
            null
        )
    }

    /**
     * A null Screen throws, while null metadata or name values go through the nullable delegates.
     */
    override fun toJson(writer: JsonWriter, value_: Screen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("metadata")
        this.nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("childIDs")
        this.listOfStringAdapter.toJson(writer, value_.childIDs)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}

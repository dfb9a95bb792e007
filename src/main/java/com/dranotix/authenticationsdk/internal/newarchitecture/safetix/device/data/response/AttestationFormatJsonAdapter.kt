/*
 * Converts AttestationFormat to and from a JSON object with three required members. When reading,
 * each member name is matched against a fixed option table, and the value is parsed by a per-type
 * delegate taken from the Moshi instance at construction. The object is built only after the
 * closing brace. When writing, the three members are emitted in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttestationFormatJsonAdapter(moshi: Moshi) : JsonAdapter<AttestationFormat>() {
    /**
     * Indexes 0, 1 and 2 follow this order, so they must stay in step with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "remainingKeys", "existingKeysWillBeReplaced")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "remainingKeys")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "existingKeysWillBeReplaced")

    override fun toString(): String = "GeneratedJsonAdapter(AttestationFormat)"

    /**
     * An explicit JSON null for any member throws at once, and a member that never appears throws
     * after endObject. If a name appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AttestationFormat {
        var name: String? = null
        var remainingKeys: Int? = null
        var existingKeysWillBeReplaced: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> remainingKeys = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainingKeys", "remainingKeys", reader)
                2 -> existingKeysWillBeReplaced = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("existingKeysWillBeReplaced", "existingKeysWillBeReplaced", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"x","remainingKeys":3} parses without error up to here, then throws a
        // missing-property error for existingKeysWillBeReplaced.
        return AttestationFormat(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            remainingKeys = remainingKeys ?: throw Util.missingProperty("remainingKeys", "remainingKeys", reader),
            existingKeysWillBeReplaced = existingKeysWillBeReplaced ?: throw Util.missingProperty("existingKeysWillBeReplaced", "existingKeysWillBeReplaced", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need nullable output must
     * wrap this adapter with a null-safe one.
     */
    override fun toJson(writer: JsonWriter, value_: AttestationFormat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("remainingKeys")
        intAdapter.toJson(writer, value_.remainingKeys)
        writer.name("existingKeysWillBeReplaced")
        booleanAdapter.toJson(writer, value_.existingKeysWillBeReplaced)
        writer.endObject()
    }
}

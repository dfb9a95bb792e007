/*
 * Converts a DocumentGradient to and from a JSON object with six keys, where id, name and default
 * are required and darkMode, highContrast and darkModeHighContrast may be absent or null. fromJson
 * accepts keys in any order by matching each name against a fixed options table. It checks that
 * the required fields are present only after the whole object has been read. toJson writes all six
 * keys in a fixed order.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [DocumentGradient], in the form produced by moshi-kotlin-codegen.
 */
public class DocumentGradientJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentGradient>() {
    /**
     * The order of these names fixes the indices that selectName returns, and those indices are
     * what the when branches in fromJson match, so index 0 is "id" and index 5 is
     * "darkModeHighContrast".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "default", "darkMode", "highContrast", "darkModeHighContrast")

    /**
     * This one String adapter reads and writes both id and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val gradientValueAdapter: JsonAdapter<GradientValue> =
            moshi.adapter(GradientValue::class.java, emptySet(), "default")

    /**
     * It is declared nullable so that a JSON null for any of the three optional variants is stored
     * as null and does not throw.
     */
    private val nullableGradientValueAdapter: JsonAdapter<GradientValue?> =
            moshi.adapter(GradientValue::class.java, emptySet(), "darkMode")


    override fun toString(): String = "GeneratedJsonAdapter(DocumentGradient)"

    override fun fromJson(reader: JsonReader): DocumentGradient {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var default: GradientValue? = null
        var darkMode: GradientValue? = null
        var highContrast: GradientValue? = null
        var darkModeHighContrast: GradientValue? = null
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options, so both the name and its value are
            // skipped to keep the reader on the next key. If a key appears more than once, the
            // last value read wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, whereas a key that never appears
                    // is reported later by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> default = gradientValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default", "default", reader)
                3 -> darkMode = nullableGradientValueAdapter.fromJson(reader)
                4 -> highContrast = nullableGradientValueAdapter.fromJson(reader)
                5 -> darkModeHighContrast = nullableGradientValueAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The required fields are checked only after endObject. For example, {"id":"a","name":"b"}
        // parses fully and then throws missingProperty for default.
        return DocumentGradient(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                default = default ?: throw Util.missingProperty("default", "default", reader),
                darkMode = darkMode,
                highContrast = highContrast,
                darkModeHighContrast = darkModeHighContrast
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentGradient?) {
        // A null value is rejected here, so callers must use a nullSafe wrapper to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("default")
        gradientValueAdapter.toJson(writer, value_.default)
        writer.name("darkMode")
        // The optional variants are written even when they are null, so the output always carries
        // six keys.
        nullableGradientValueAdapter.toJson(writer, value_.darkMode)
        writer.name("highContrast")
        nullableGradientValueAdapter.toJson(writer, value_.highContrast)
        writer.name("darkModeHighContrast")
        nullableGradientValueAdapter.toJson(writer, value_.darkModeHighContrast)
        writer.endObject()
    }
}

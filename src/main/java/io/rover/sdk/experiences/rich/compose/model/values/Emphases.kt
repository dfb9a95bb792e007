/*
 * Emphases holds bold and italic flags that are read from a JSON array of strings, and its adapter
 * supports reading only.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal data class Emphases(val bold: Boolean, val italic: Boolean) {

    internal class EmphasesAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): Emphases {
            // The whole value is read at once, and anything other than an array throws
            // JsonDataException.
            val emphases = when (val json = reader.readJsonValue()) {
                is List<*> -> json as List<String>
                else -> throw JsonDataException()
            }

            var bold = false
            var italic = false
            // Elements other than "bold" and "italic" leave the flags unchanged. For example,
            // ["bold","underline"] gives bold=true and italic=false, and an empty array gives both
            // false.
            for (emphasis in emphases) {
                if (emphasis == "bold") {
                    bold = true
                } else if (emphasis == "italic") {
                    italic = true
                }
            }

            return Emphases(
                bold = bold,
                italic = italic
            )
        }

        @ToJson
        fun toJson(writer: JsonWriter, value: Emphases?): Unit {
            // Writing is not supported, so any attempt to serialize an Emphases throws.
            throw UnsupportedOperationException()
        }

    }
}

package com.melrarex.lavasdk.internal

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.Instant

/**
 * JSON helpers of the SDK: one Gson (instants as ISO-8601 text) for stored state, wire models and
 * push payloads.
 */
internal object JsonUtils {
    private object InstantAdapter : TypeAdapter<Instant>() {
        override fun write(out: JsonWriter, value: Instant?) {
            if (value == null) out.nullValue() else out.value(value.toString())
        }

        override fun read(reader: JsonReader): Instant? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return Instant.parse(reader.nextString())
        }
    }

    val gson: Gson = GsonBuilder().registerTypeAdapter(Instant::class.java, InstantAdapter.nullSafe()).create()

    fun toJson(value: Any?): String = gson.toJson(value)

    /** Null for null, empty or unparsable text. */
    fun <T> fromJsonOrNull(json: String?, cls: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The top-level values of a JSON object that are plain values (strings, numbers, booleans), as
     * text; nested objects and arrays are left out. Null when the text is no JSON object.
     */
    fun fromJsonSliceStringMap(json: String?): Map<String, String>? {
        if (json.isNullOrEmpty()) return null
        return try {
            val obj = JsonParser.parseString(json)
            if (!obj.isJsonObject) return null
            obj.asJsonObject.entrySet()
                .filter { it.value.isJsonPrimitive }
                .associate { it.key to it.value.asString }
        } catch (e: Exception) {
            null
        }
    }
}

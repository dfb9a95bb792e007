/*
 * Converts StartDeviceBindingRequest to and from JSON and applies the same deviceOs default as the
 * class. fromJson accepts fields in any order, skips unknown keys and requires only appId. toJson
 * writes both fields every time, so a defaulted deviceOs still appears in the output.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartDeviceBindingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StartDeviceBindingRequest>() {

    /**
     * Option indices 0 and 1 drive the when branches below, so reordering these names would swap
     * the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceOs", "appId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "deviceOs"
    )

    override fun toString(): String = "GeneratedJsonAdapter(StartDeviceBindingRequest)"

    override fun fromJson(reader: JsonReader): StartDeviceBindingRequest {
        // Falls back to the class default when the field is absent
        var deviceOs = "ANDROID"
        var appId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A deviceOs that is present but null is an error and does not fall back to the
                // default; only an absent key keeps ANDROID.
                0 -> deviceOs = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceOs", "deviceOs", reader)
                1 -> appId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appId", "appId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"appId":"x"} yields deviceOs ANDROID and appId x, while {"deviceOs":"IOS"}
        // throws because appId is missing.
        return StartDeviceBindingRequest(
            deviceOs = deviceOs,
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartDeviceBindingRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("deviceOs")
        stringAdapter.toJson(writer, value_.deviceOs)
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)
        writer.endObject()
    }
}

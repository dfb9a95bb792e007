/*
 * Converts CompleteDeviceBindingRequest to and from a two-field JSON object, using one Moshi
 * String adapter for both fields. fromJson reads the keys in any order into nullable locals and
 * builds the object only after the whole JSON object has been read. toJson writes the two fields
 * in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteDeviceBindingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CompleteDeviceBindingRequest>() {

    /**
     * selectName returns 0 for deviceKeyId and 1 for attestation, which is what the when branches
     * below rely on, so reordering these names would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceKeyId", "attestation")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "deviceKeyId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CompleteDeviceBindingRequest)"

    override fun fromJson(reader: JsonReader): CompleteDeviceBindingRequest {
        var deviceKeyId: String? = null
        var attestation: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here straight away, while an absent key fails later,
                // when the object is constructed.
                0 -> deviceKeyId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceKeyId", "deviceKeyId", reader)
                1 -> attestation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attestation", "attestation", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored rather than mapped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CompleteDeviceBindingRequest(
            deviceKeyId = deviceKeyId ?: throw Util.missingProperty("deviceKeyId", "deviceKeyId", reader),
            attestation = attestation ?: throw Util.missingProperty("attestation", "attestation", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompleteDeviceBindingRequest?) {
        // Null values are rejected here, so callers that need null output must wrap this adapter
        // with nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("deviceKeyId")
        stringAdapter.toJson(writer, value_.deviceKeyId)
        writer.name("attestation")
        stringAdapter.toJson(writer, value_.attestation)
        writer.endObject()
    }
}

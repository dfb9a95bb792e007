/*
 * Builds RetMetadata and converts it into protobuf messages. CreateRetMetadataUseCase only bundles
 * its three values. ConvertRetMetadataToProtobufUseCase copies the timestamp and payload key into
 * a PBRetMetadata and hands the key binding to ConvertDeviceKeyBindingToProtobufUseCase, which it
 * receives in its constructor.
 */
package com.dranotix.presence.metadata.domain

import com.dranotix.presence.protobuf.PBDeviceKeyBinding
import com.dranotix.presence.protobuf.PBRetMetadata
import com.google.protobuf.ByteString

/** What a rotating entry token states besides the secure token: when, for which event, by which device. */
class RetMetadata(
    val issuerTimestamp: Int,
    val payloadKey: String,
    val deviceKeyBinding: CreateRetMetadataUseCase.DeviceKeyBindingData
)

class CreateRetMetadataUseCase {
    /** The device's public key, its signature by the issuer, and (signed tokens only) the payload signature. */
    class DeviceKeyBindingData(
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray,
        val payloadSignature: ByteArray?
    )

    /**
     * No checks are made; the values are stored exactly as given.
     */
    operator fun invoke(
        issuerTimestamp: Int,
        payloadKey: String,
        deviceKeyBindingData: DeviceKeyBindingData
    ) = RetMetadata(issuerTimestamp, payloadKey, deviceKeyBindingData)
}

class ConvertDeviceKeyBindingToProtobufUseCase {
    /**
     * ByteString.copyFrom copies each array, so later changes to the byte arrays do not alter the
     * built message. The payload signature is set only when it is non-null; otherwise that field
     * stays unset.
     */
    operator fun invoke(data: CreateRetMetadataUseCase.DeviceKeyBindingData): PBDeviceKeyBinding =
        PBDeviceKeyBinding.newBuilder()
            .setDevicePublicKey(ByteString.copyFrom(data.devicePublicKey))
            .setDevicePublicKeySignature(ByteString.copyFrom(data.devicePublicKeySignature))
            .apply { data.payloadSignature?.let { setPayloadSignature(ByteString.copyFrom(it)) } }
            .build()
}

class ConvertRetMetadataToProtobufUseCase(
    private val convertDeviceKeyBindingToProtobufUseCase: ConvertDeviceKeyBindingToProtobufUseCase
) {
    /**
     * Converts the key binding afresh on each call; neither converter keeps any state between
     * calls.
     */
    operator fun invoke(metadata: RetMetadata): PBRetMetadata =
        PBRetMetadata.newBuilder()
            .setIssuerTimestamp(metadata.issuerTimestamp)
            .setPayloadKey(metadata.payloadKey)
            .setDeviceKeyBinding(convertDeviceKeyBindingToProtobufUseCase(metadata.deviceKeyBinding))
            .build()
}

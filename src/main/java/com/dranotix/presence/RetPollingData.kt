/*
 * Holds the inputs needed to poll for and render a rotating PDF417 barcode, in three forms that
 * differ in how much key material they carry. Each subclass passes its own fixed
 * BarcodeType.Pdf417.Rotating variant to the base, so callers pick the barcode type by picking the
 * subclass, not by setting a field. Default allows a null token and supplies the current time
 * through a function. Encrypted and Signed require a token and carry key bytes, and Signed also
 * holds a DeviceKey. Those two replace the generated equals and hashCode so that their byte arrays
 * compare by content.
 */
package com.dranotix.presence

import java.util.Date

/**
 * The three size and token fields are open so each subclass can redeclare them as constructor
 * properties, while barcodeType is never overridden and is set only through the superclass call.
 */
sealed class RetPollingData(
    open val token: String?,
    open val bitmapWidth: Int,
    open val bitmapHeight: Int,
    open val barcodeType: BarcodeType,
) {
    /**
     * Default keeps the generated equals, so two instances are equal only if they hold the same
     * getCurrentTime function object, since function values compare by reference.
     */
    data class Default(
        override val token: String?,
        val customerKey: String?,
        val eventKey: String?,
        override val bitmapWidth: Int,
        override val bitmapHeight: Int,
        val getCurrentTime: () -> Date,
    ) : RetPollingData(
        token = token,
        bitmapWidth = bitmapWidth,
        bitmapHeight = bitmapHeight,
        barcodeType = BarcodeType.Pdf417.Rotating.Default,
    )

    /**
     * Unlike Default, token and eventKey are non-null here.
     */
    data class Encrypted(
        override val token: String,
        val eventKey: String,
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray,
        override val bitmapWidth: Int,
        override val bitmapHeight: Int,
    ) : RetPollingData(
        token = token,
        bitmapWidth = bitmapWidth,
        bitmapHeight = bitmapHeight,
        barcodeType = BarcodeType.Pdf417.Rotating.Encrypted,
    ) {
        // Key arrays are compared by content, not by reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing runtime classes keeps an Encrypted from ever equaling a Signed, even
            // though the two share most field names.
            if (javaClass != other?.javaClass) return false

            other as Encrypted

            // The cheap primitive and string checks run before the array content scans.
            if (bitmapWidth != other.bitmapWidth) return false
            if (bitmapHeight != other.bitmapHeight) return false
            if (token != other.token) return false
            if (eventKey != other.eventKey) return false
            if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
            if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false

            return true
        }

        override fun hashCode(): Int {
            // Every field used in equals is folded in, and the arrays use contentHashCode, so
            // equal-content instances hash alike and work as map keys. For width 2 and height 3
            // the first step gives 31 * 2 + 3 = 65.
            var result = bitmapWidth
            result = 31 * result + bitmapHeight
            result = 31 * result + token.hashCode()
            result = 31 * result + eventKey.hashCode()
            result = 31 * result + devicePublicKey.contentHashCode()
            result = 31 * result + devicePublicKeySignature.contentHashCode()
            return result
        }
    }

    data class Signed(
        override val token: String,
        val eventKey: String,
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray,
        val deviceKey: DeviceKey,
        override val bitmapWidth: Int,
        override val bitmapHeight: Int,
    ) : RetPollingData(
        token = token,
        bitmapWidth = bitmapWidth,
        bitmapHeight = bitmapHeight,
        barcodeType = BarcodeType.Pdf417.Rotating.SignedAndEncrypted,
    ) {
        // Key arrays are compared by content, not by reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Signed

            if (bitmapWidth != other.bitmapWidth) return false
            if (bitmapHeight != other.bitmapHeight) return false
            if (token != other.token) return false
            if (eventKey != other.eventKey) return false
            if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
            if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
            // DeviceKey is compared with its own equals, after the arrays.
            if (deviceKey != other.deviceKey) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bitmapWidth
            result = 31 * result + bitmapHeight
            result = 31 * result + token.hashCode()
            result = 31 * result + eventKey.hashCode()
            result = 31 * result + devicePublicKey.contentHashCode()
            result = 31 * result + devicePublicKeySignature.contentHashCode()
            // deviceKey is folded in last to match the extra check in equals.
            result = 31 * result + deviceKey.hashCode()
            return result
        }
    }
}

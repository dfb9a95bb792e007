package com.dranotix.presence

/**
 * What a ticket's entry token holds: a static barcode, or the secure token and keys that a
 * rotating barcode is made from.
 */
data class EntryData(
    val barcode: String? = null,
    val token: String? = null,
    val customerKey: String? = null,
    val eventKey: String? = null,
    val devicePublicKey: String? = null,
    val devicePublicKeySignature: String? = null,
    val rotatingToken: String? = null,
) {
    /** Nothing to rotate: the barcode itself is shown as PDF417. */
    fun isStaticPdf417(): Boolean = token.isNullOrEmpty() && customerKey.isNullOrEmpty() && !barcode.isNullOrEmpty()

    /** A plain code that is not a numeric PDF417 barcode is shown as QR code. */
    fun isQRCode(): Boolean = isStaticPdf417() && barcode?.all { it.isDigit() } == false
}

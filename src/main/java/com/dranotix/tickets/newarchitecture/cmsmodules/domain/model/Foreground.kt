/*
 * Foreground content for a header; its only variant is a barcode value with its ZXing
 * BarcodeFormat.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.google.zxing.BarcodeFormat

sealed class Foreground {
    data class Barcode(
        val value: String,
        val type: BarcodeFormat
    ) : Foreground()

}

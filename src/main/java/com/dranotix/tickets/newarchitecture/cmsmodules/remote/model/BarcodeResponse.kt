/*
 * Maps a remote barcode to Foreground.Barcode and translates its type string into a ZXing
 * BarcodeFormat.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.google.zxing.BarcodeFormat
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground

data class BarcodeResponse(
    val value: String,
    val type: String
) {
    fun toBarcode() = Foreground.Barcode(
        value = value,
        type = when (type) {
            "pdf417" -> BarcodeFormat.PDF_417
            "qrcode" -> BarcodeFormat.QR_CODE
            "aztec" -> BarcodeFormat.AZTEC
            "code128" -> BarcodeFormat.CODE_128
            else -> throw IllegalArgumentException("Barcode type not supported. Type: $type")
        }
    )
}

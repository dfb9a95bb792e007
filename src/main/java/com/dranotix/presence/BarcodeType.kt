/*
 * Models the barcode formats as a sealed hierarchy of objects, each carrying width and height as
 * Android dimension resource IDs, not pixel sizes, so callers must resolve them through resources.
 */
package com.dranotix.presence

sealed class BarcodeType(open val width: Int, open val height: Int) {

    /**
     * The QR code reuses the minimum width resource for its height, making it square.
     */
    data object QrCode : BarcodeType(
        width = R.dimen.se_sdk_qr_code_min_width,
        height = R.dimen.se_sdk_qr_code_min_width,
    )

    sealed class Pdf417(override val width: Int, override val height: Int) : BarcodeType(width, height) {
        data object Static : Pdf417(
            width = R.dimen.se_sdk_pdf_417_min_width,
            height = R.dimen.se_sdk_pdf_417_min_height,
        )

        sealed class Rotating(override val width: Int, override val height: Int) : Pdf417(width, height) {
            data object Default : Rotating(
                width = R.dimen.se_sdk_pdf_417_min_width,
                height = R.dimen.se_sdk_pdf_417_min_height,
            )

            /**
             * The two encrypted rotating variants use a separate minimum height resource from the
             * static and default ones.
             */
            data object Encrypted : Rotating(
                width = R.dimen.se_sdk_pdf_417_min_width,
                height = R.dimen.se_sdk_pdf_417_min_height_ret,
            )

            data object SignedAndEncrypted : Rotating(
                width = R.dimen.se_sdk_pdf_417_min_width,
                height = R.dimen.se_sdk_pdf_417_min_height_ret,
            )
        }
    }
}

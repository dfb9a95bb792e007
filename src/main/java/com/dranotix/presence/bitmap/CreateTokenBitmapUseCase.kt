/*
 * Turns a text message into an Android bitmap of a PDF417 or QR barcode. The barcode type picks a
 * ZXing writer, a format and a hint map. The writer encodes the message into a bit matrix, which
 * is copied pixel by pixel into an opaque black-and-white ARGB bitmap. PDF417 output with a
 * customer key may come back mirrored top to bottom.
 */
package com.dranotix.presence.bitmap

import android.graphics.Bitmap
import android.graphics.Matrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.pdf417.encoder.Dimensions
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.dranotix.presence.BarcodeType
import org.koin.core.annotation.Factory

@Factory
class CreateTokenBitmapUseCase {

    /**
     * Built on first use and then reused by every later call on this instance.
     */
    private val pdF417Writer: PDF417Writer by lazy {
        PDF417Writer()
    }

    private val qrCodeWriter: QRCodeWriter by lazy {
        QRCodeWriter()
    }

    /**
     * Returns null when ZXing throws a WriterException or gives no matrix; the bitmap takes the
     * matrix's size, which may differ from the requested width and height.
     */
    operator fun invoke(
        messageToEncode: String,
        barcodeType: BarcodeType,
        bitmapWidth: Int,
        bitmapHeight: Int,
        customerKey: String?,
        imageFlipped: Boolean
    ): Bitmap? {
        try {
            val bitmapWriter: Writer = when (barcodeType) {
                is BarcodeType.Pdf417 -> pdF417Writer
                is BarcodeType.QrCode -> qrCodeWriter
            }

            val barcodeFormat: BarcodeFormat = when (barcodeType) {
                is BarcodeType.Pdf417 -> BarcodeFormat.PDF_417
                is BarcodeType.QrCode -> BarcodeFormat.QR_CODE
            }

            // Signed-and-encrypted rotating PDF417 gets fixed dimensions and a margin of 2; the
            // other PDF417 variants and QR get no margin.
            val hints: Map<EncodeHintType, Any> = when (barcodeType) {
                is BarcodeType.Pdf417.Rotating.SignedAndEncrypted -> SIGNED_PDF_HINTS
                BarcodeType.Pdf417.Rotating.Default,
                BarcodeType.Pdf417.Rotating.Encrypted,
                BarcodeType.Pdf417.Static -> PDF_HINTS
                BarcodeType.QrCode -> QR_HINTS
            }

            val bitMatrix: BitMatrix? = bitmapWriter.encode(
                messageToEncode,
                barcodeFormat,
                bitmapWidth,
                bitmapHeight,
                hints
            )

            return if (bitMatrix != null) {
                var width = bitMatrix.width
                var height = bitMatrix.height
                val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // Each set module becomes a black pixel and each clear one a white pixel.
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) BLACK else WHITE)
                    }
                }
                // The mirrored copy is returned only for PDF417 with a customer key and
                // imageFlipped false; in every other case the bitmap is returned unchanged.
                if (customerKey != null && bitmapWriter is PDF417Writer) {
                    val matrix = Matrix()

                    // apply the requested transformations
                    if (!imageFlipped) {
                        // A y-scale of -1 mirrors top to bottom, and the copy below has filtering
                        // on.
                        matrix.preScale(1f, -1f)

                        return Bitmap.createBitmap(
                            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                        )
                    }
                }
                bitmap
            } else null
        } catch (e: WriterException) {
            return null
        }
    }

    private companion object {
        /**
         * Both colours are opaque ARGB, with 0xFF in the alpha byte.
         */
        private const val WHITE: Int = 255 shl 24 or (0xFFFFFF)
        private const val BLACK: Int = 0xFF shl 24
        val QR_HINTS: Map<EncodeHintType, Any> = mapOf(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
            EncodeHintType.MARGIN to 0
        )

        val PDF_HINTS: Map<EncodeHintType, Int> = mapOf(
            EncodeHintType.MARGIN to 0
        )

        /**
         * Dimensions takes min and max columns, then min and max rows, so the signed code is held
         * at 6 columns and 36 rows.
         */
        const val SIGNED_RET_ROW_COUNT = 36;
        const val SIGNED_RET_COLUMN_COUNT = 6

        val SIGNED_PDF_HINTS: Map<EncodeHintType, Any> = mapOf(
            EncodeHintType.PDF417_DIMENSIONS to Dimensions(
                SIGNED_RET_COLUMN_COUNT,
                SIGNED_RET_COLUMN_COUNT,
                SIGNED_RET_ROW_COUNT,
                SIGNED_RET_ROW_COUNT
            ),
            EncodeHintType.MARGIN to 2
        )
    }
}

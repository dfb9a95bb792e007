/*
 * Turns a barcode model into an on-screen image. LoadBarcodeView passes the barcode's format and
 * value to createBarcodeBitmap and shows the result centered, full width and 160 dp tall.
 * createBarcodeBitmap picks a ZXing writer and a requested pixel size for the format, encodes the
 * message into a bit matrix, then paints each cell as one black or white pixel. Failures of the
 * two caught exception kinds become a null bitmap instead of a crash.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter
import com.google.zxing.pdf417.PDF417Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground

@Composable
internal fun LoadBarcodeView(barcode: Foreground.Barcode) {
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        // The bitmap itself is the image model, so Coil only displays what was already built; a
        // null result gives a null model.
        AsyncImage(
            model = createBarcodeBitmap(
                barcodeFormat = barcode.type,
                messageToEncode = barcode.value
            ),
            contentDescription = "Barcode",
            Modifier
                .fillMaxWidth()
                .height(160.dp)
        )
    }
}

/**
 * Returns null when the writer rejects the message (a null one is passed as empty) or format with
 * a WriterException or an IllegalArgumentException; other exceptions still propagate.
 */
fun createBarcodeBitmap(
    barcodeFormat: BarcodeFormat,
    messageToEncode: String?
): Bitmap? {
    try {
        // The map stays empty, so every writer runs with its default margins, error correction and
        // character set.
        val hints by lazy {
            mutableMapOf<EncodeHintType, Any>()
        }

        // Writer plus requested width and height in pixels for each format
        val (writer, width, height) = when (barcodeFormat) {
            // Aztec here and QR below both request a 50 by 50 square; content that needs more
            // modules still yields a bigger matrix.
            BarcodeFormat.AZTEC -> {
                Triple(AztecWriter(), 50, 50)
            }

            BarcodeFormat.CODABAR -> {
                Triple(CodaBarWriter(), 160, 100)
            }

            BarcodeFormat.CODE_39 -> {
                Triple(Code39Writer(), 160, 100)
            }

            BarcodeFormat.CODE_93 -> {
                Triple(Code93Writer(), 160, 100)
            }

            BarcodeFormat.CODE_128 -> {
                // Code 128 and PDF 417 both request a short, wide strip of 100 by 25.
                Triple(Code128Writer(), 100, 25)
            }

            BarcodeFormat.DATA_MATRIX -> {
                Triple(DataMatrixWriter(), 160, 100)
            }

            BarcodeFormat.EAN_8 -> {
                Triple(EAN8Writer(), 160, 100)
            }

            BarcodeFormat.EAN_13 -> {
                Triple(EAN13Writer(), 160, 100)
            }

            BarcodeFormat.ITF -> {
                Triple(ITFWriter(), 160, 100)
            }

            BarcodeFormat.PDF_417 -> {
                Triple(PDF417Writer(), 100, 25)
            }

            BarcodeFormat.QR_CODE -> {
                Triple(QRCodeWriter(), 50, 50)
            }

            BarcodeFormat.UPC_A -> {
                Triple(UPCAWriter(), 160, 100)
            }

            BarcodeFormat.UPC_E -> {
                Triple(UPCEWriter(), 160, 100)
            }

            else -> {
                // Formats not listed above use a QR writer sized 160 by 100, still passed the
                // original format.
                Triple(QRCodeWriter(), 160, 100)
            }
        }

        val bitMatrix = writer.encode(messageToEncode.orEmpty(), barcodeFormat, width, height, hints)

        // Sizes come from the matrix, not the request, because the writers treat the request as a
        // minimum and can return more columns or rows.
        val matrixWidth = bitMatrix.width
        val matrixHeight = bitMatrix.height
        val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)

        // Each cell maps to one pixel, with set cells black and unset cells white.
        for (xPixel in 0 until matrixWidth) {
            for (yPixel in 0 until matrixHeight) {
                bitmap.setPixel(
                    xPixel,
                    yPixel,
                    if (bitMatrix[xPixel, yPixel]) Color.BLACK else Color.WHITE
                )
            }
        }
        return bitmap

    } catch (e: WriterException) {
        return null
    } catch (e: IllegalArgumentException) {
        // A null message becomes empty text, which QRCodeWriter rejects with
        // IllegalArgumentException, so a QR barcode without a value ends here as null.
        return null
    }
}

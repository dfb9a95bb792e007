/*
 * Holds one promotion code read by Gson from snake_case JSON keys, and turns its ISO 8601 end time
 * into expiry state and display text. Each expiry method first parses endTime through getDate, and
 * an end time that fails with a ParseException yields empty text or no expiry. The code type
 * string selects how the code is shown.
 */
package com.belravel.nba.mobile.promotions.model.promotion

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobileapp.R
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

data class Code(
    @SerializedName("promotion_uuid")
    val promotionUuid: String? = null,

    @SerializedName("uuid")
    val uuid: String? = null,

    @SerializedName("user_uuid")
    val userUuid: String? = null,

    @SerializedName("assignment_time")
    val assignmentTime: String? = null,

    @SerializedName("sequence_number")
    val sequenceNumber: Int? = null,

    @SerializedName("start_time")
    val startTime: String = "",

    @SerializedName("end_time")
    val endTime: String = "",

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("text_code")
    val textCode: String? = null,

    // image, qr, text
    @SerializedName("code_type")
    val codeType: String = "",

    @SerializedName("qr_code")
    val qrCode: String? = null,

    @SerializedName("landing_subtitle")
    val landingSubtitle: String? = null,

    @SerializedName("image_code")
    var imageUrl: String = "",

    @SerializedName("discount_amount")
    val discountAmount: String? = null
): Serializable {

    /**
     * Matching ignores case, and any value other than image or qr, including the empty default,
     * falls back to TEXT.
     */
    fun getPromotionsCodeType(): CodeType {
        return when (codeType.lowercase()) {
            "image" -> CodeType.IMAGE
            "qr" -> CodeType.QR
            else -> CodeType.TEXT
        }
    }

    /**
     * Gives the expired text once now is past the end time. Otherwise it picks by whole days left:
     * under one day, up to 30 days, or a formatted date beyond that. Any exception while building
     * the text gives an empty string.
     */
    fun getOfferExpireText(context: Context): String {
        val now = Date()
        val expirationDate = getDate(endTime) ?: return ""
        return try {
            when {
                now.after(expirationDate) -> context.getString(R.string.offer_expired)
                else -> {
                    // Integer division truncates to whole days: 36 hours left is 129,600,000 ms /
                    // 86,400,000 = 1 day, while 20 hours gives 0 and takes the today text.
                    val days = (expirationDate.time - now.time) / (24 * 60 * 60 * 1000)
                    when {
                        days < 1 -> context.getString(R.string.expires_today)
                        days <= 30 -> context.getString(R.string.expires_in_days, days)
                        else -> context.getString(R.string.expires_on) + DateFormatter.formatDate(
                            expirationDate,
                            DateFormatter.DATE_FORMATTER_MONTH_SHORT
                        )
                    }
                }
            }
        } catch (e: Exception){ "" }
    }

    /**
     * The pattern goes straight into SimpleDateFormat, so an invalid pattern throws, and the catch
     * turns that into an empty string.
     */
    fun getOfferExpirationFormattedDate(dateFormat: String): String {
        val date = getDate(endTime) ?: return ""
        return try {
            DateFormatter.formatDate(
                date,
                SimpleDateFormat(dateFormat)
            )
        }catch (e: Exception) { "" }
    }

    /**
     * Only a ParseException is caught and turned into null; other exceptions from the parser reach
     * the caller.
     */
    fun getDate(dateString: String?): Date? {
        var date: Date? = null
        try {
            date = DateFormatter.parseIso8601(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Compares the current time with the parsed end time. If anything throws, the offer counts as
     * not expired.
     */
    fun isOfferExpired() = try {
        Date().after(getDate(endTime))
    } catch (e: Exception){ false }

    enum class CodeType {
        IMAGE, QR, TEXT
    }
}

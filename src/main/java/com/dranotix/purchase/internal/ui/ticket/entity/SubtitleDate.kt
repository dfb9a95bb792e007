/*
 * Builds a localized subtitle from an event start date or time and an optional venue name.
 * toString asks getDeviceFormat for a date pattern based on the device's day-order and 24-hour
 * settings, formats the date through formatDate, and inserts it with the venue into a string
 * resource. Any exception while formatting is logged and swallowed, yielding the bare venue name
 * or an empty string instead.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import android.content.Context
import com.dranotix.purchase.internal.util.DateTimeHelper
import com.dranotix.retail.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import timber.log.Timber

internal data class SubtitleDate(
    val dateType: DateType,
    val startDateTime: LocalDateTime?,
    val startDate: LocalDate?,
    val zoneIdString: String?,
    val venueName: String?,
    val localStartTime: String?
) {

    companion object {

        private const val SPACE = " "
    }

    fun toString(context: Context): String {

        val dateFormat = DateTimeFormatter.ofPattern(
            getDeviceFormat(context, dateType),
            Locale.getDefault()
        )

        // Falls back to the bare venue name if the date cannot be formatted
        return venueName?.let {
            try {
                val startDate = formatDate(dateFormat)
                context.getString(R.string.tm_purchase_subtitle, startDate, venueName)
            } catch (e: Exception) {
                Timber.e("$e")
                // Here it is venueName, returned alone when the date cannot be formatted.
                it
            }
        } ?: try {
            formatDate(dateFormat)
        } catch (e: Exception) {

            Timber.e("$e")
            ""
        }
    }

    private fun formatDate(dateFormat: DateTimeFormatter): String {
        // ZoneId.of throws on a null or malformed id; that exception reaches the catch blocks in
        // toString.
        val venueZoneId = ZoneId.of(zoneIdString)
        localStartTime.isNullOrEmpty().let {
            if (!it) {
                // Takes only the date part of startDateTime and pairs it with the separately
                // parsed time string, which must be ISO form such as 19:30; a null startDateTime
                // makes this call throw.
                val zonedDate = ZonedDateTime.of(
                    startDateTime?.toLocalDate(),
                    LocalTime.parse(localStartTime),
                    venueZoneId
                )
                return DateTimeHelper.formatToTitleCase(zonedDate.format(dateFormat))
            } else {
                // Without a local time only startDate is used, and a null startDate becomes an
                // empty string before title-casing.
                return DateTimeHelper.formatToTitleCase(startDate?.format(dateFormat) ?: "")
            }
        }
    }

    private fun getDeviceFormat(context: Context, type: DateType): String {
        val (isDayFirst, is24Hour) = DateTimeHelper.getDeviceDateTimeConfig(context)

        val dateString = when (type) {
            DateType.TIMED_ENTRY -> {
                context.getString(
                    if (isDayFirst) R.string.tm_timed_entry_format_day_first else R.string.tm_timed_entry_format_month_first
                )
            }
            DateType.START_DATE_WITH_TBA -> {
                context.getString(
                    if (isDayFirst) R.string.tm_purchase_start_date_with_tba_day_first else R.string.tm_purchase_start_date_with_tba_month_first
                )
            }
            DateType.DEFAULT_DATE -> {
                // DEFAULT_DATE joins a date pattern and a time pattern with a space, so a
                // day-first, 24-hour device gets the day-first date resource followed by the
                // 24-hour time resource.
                context.getString(if (isDayFirst) R.string.tm_purchase_default_date_day_first else R.string.tm_purchase_default_date_month_first) + SPACE + context.getString(
                    if (is24Hour) R.string.tm_purchase_default_date_24_hr else R.string.tm_purchase_default_date_12_hr
                )
            }
        }

        return dateString
    }
}

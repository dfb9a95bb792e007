package com.dranotix.tickets.util

import android.content.Context
import android.content.res.Resources
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Date and time helpers for event dates and ticket purchase dates. Parse failures give null or 0
 * rather than throwing, except in getFormattedPurchaseDate.
 */
object DateUtil {

    const val MILLIS_ONE_SECOND = 1_000
    const val MILLIS_ONE_MINUTE = MILLIS_ONE_SECOND * 60
    private const val MILLIS_ONE_HOUR = MILLIS_ONE_MINUTE * 60
    const val MILLIS_ONE_DAY = MILLIS_ONE_HOUR * 24

    private const val NOT_AVAILABLE = 0
    private const val TIMEZONE_UTC = "UTC"

    private const val SEPARATOR_DATE_TIME = ", "
    private const val SEPARATOR_START_END = " - "

    fun getMillisToEventStart(eventDate: EventDate?): Long {
        return getMillisToEvent(eventDate, true)
    }

    private fun getMillisToEventEnd(eventDate: EventDate?): Long {
        return getMillisToEvent(eventDate, false)
    }

    /**
     * Reads only the UTC fields, so the result never depends on the event's own time zone.
     */
    private fun getMillisToEvent(eventDate: EventDate?, isStartDate: Boolean): Long {
        val eventDateUTC = if (isStartDate) {
            eventDate?.mDateTimeUtc
        } else {
            eventDate?.mEndDatetimeUtc
        }

        // If the UTC event date is missing, return 0
        if (eventDateUTC.isNullOrEmpty()) {
            return NOT_AVAILABLE.toLong()
        }

        // Parse event date as UTC
        val zonedEventTime =
            parseToZonedDateTime(
                TmxConstants.DATE_TIME_FORMAT,
                eventDateUTC,
                ZoneId.of(TIMEZONE_UTC)
            )
                ?: return NOT_AVAILABLE.toLong()

        // A positive value means the event is still ahead. A past event gives a negative value,
        // and a missing or unparseable date gives 0.
        return zonedEventTime.toInstant().toEpochMilli() - Instant.now().toEpochMilli()
    }

    /**
     * Gets formatted date string for an event date taking into account date and or time overrides
     * @param eventDate
     * @return Date/Time string formatted for user's locale and time-zone
     */
    fun getFormattedDate(context: Context, eventDate: EventDate?): String? {
        eventDate?.let {
            val stringBuilder = StringBuilder()

            val zoneId = getZoneIdIfAvailable(it)
            val eventStartDateTime = getEventStartDate(it) // can be null sometimes

            val formattedDate = getFormattedTimeZoneDate(context, it, zoneId, eventStartDateTime)
            val formattedTime = getFormattedTimeZoneTime(it, zoneId, eventStartDateTime)

            // Append Date if returned
            if(!formattedDate.isNullOrEmpty())
                stringBuilder.append(formattedDate)

            // Append ", " if Date exists and Time Exists
            if(!formattedDate.isNullOrEmpty() && !formattedTime.isNullOrEmpty() && !eventDate.mIsMultiDayEvent) //Not Multi-day
            {
                stringBuilder.append(SEPARATOR_DATE_TIME)
            }

            // Append Time if returned
            if (!eventDate.mIsMultiDayEvent && !formattedTime.isNullOrEmpty()) //Not Multi-day
            {
                stringBuilder.append(formattedTime)
            }

            // If Date & Time not literal or based on fields, then try best of the rest...
            if (stringBuilder.isEmpty()) {
                stringBuilder.append(
                    tryGetFormattedDateFromAvailableDateTimes(
                        context,
                        eventDate.mDate,
                        eventDate.mDateTime,
                        eventDate.mDateTimeUtc,
                        eventDate.mTimeZone
                    ).orEmpty()
                )
            }

            // Only the date part of the end is appended for multi-day events. The time parts above
            // are skipped, giving a range like "start - end".
            if (eventDate.mIsMultiDayEvent && stringBuilder.isNotEmpty()) // Get End Date,
            {
               val endForStartDateFormatted =  getFormattedTimeZoneDate(
                    context,
                    eventDate,
                    zoneId,
                    getEventEndDate(eventDate)
                )

                // If the end date cannot be built from the event fields, this retries from the raw
                // end strings using the end date string as the date fallback.
                val finalDateFormatted = if(endForStartDateFormatted.isNullOrEmpty())
                    tryGetFormattedDateFromAvailableDateTimes(context, eventDate.mEndDate, eventDate.mEndDateTime, eventDate.mEndDatetimeUtc, eventDate.mTimeZone)
                else
                    endForStartDateFormatted

                // Append Date Range
                if (!finalDateFormatted.isNullOrEmpty())
                    stringBuilder.append(SEPARATOR_START_END + finalDateFormatted)
            }

            // An empty result is returned as null so callers can tell "nothing to show" apart from
            // text.
            return  stringBuilder.toString().ifEmpty {
                null
            }
        }
        return null
    }

    /**
     * Formats date and time string for use in the delayed list
     * @param pattern Date format per context's language requirements
     * @param datetime event date time in OffsetDate
     * @return formatted date/time
     */
    fun formatDateTimeForDelayedTicket(pattern:String, datetime:String?, locale:Locale):String?{
        return try {
            if(datetime!=null){
                // The input must carry a numeric offset such as +0000. A "Z" suffix or an offset
                // with a colon fails to parse, and the catch then returns null.
                val simpleFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                val formattedTime =
                    OffsetDateTime.parse(datetime, simpleFormatter)
                return DateTimeFormatter.ofPattern(pattern).withLocale(locale).format(formattedTime)
            }
            null
        }
        catch (exception:Exception) {
            null
        }
    }

    /**
     * Get formatted Time (in the event's time-zone)
     * @param eventDate
     * @return Time string formatted for user's locale in the event's time-zone
     */
    private fun getFormattedTimeZoneTime(
        eventDate: EventDate,
        zoneId: ZoneId?,
        startEventDate: ZonedDateTime?
    ): String? {
        // Override text that is not in TIME_FORMAT is shown verbatim, because a failed parse makes
        // fmtTime null.
        if (eventDate.mHasTimeOverride && !eventDate.mTimeOverrideText.isNullOrEmpty()) {
            val timeZonedDateTime:ZonedDateTime? = parseToZonedDateTime(TmxConstants.TIME_FORMAT,
                eventDate.mTimeOverrideText, zoneId)

            val fmtTime = getTimeString(timeZonedDateTime, zoneId)

            return if (fmtTime.isNullOrEmpty()) eventDate.mTimeOverrideText else fmtTime
        }

        if (hasStartTime(eventDate)) {
            val zonedDateTime = startEventDate
                ?: if (!eventDate.mTime.isNullOrEmpty())
                    parseToZonedDateTime(TmxConstants.TIME_FORMAT, eventDate.mTime, zoneId)
                else null
            return getTimeString(
                zonedDateTime,
                zoneId
            )
        }

        return null
    }

    /**
     * Get formatted Date (in the event's time-zone)
     * @param eventDate
     * @return Date string formatted for user's locale in the event's time-zone
     */
    private fun getFormattedTimeZoneDate(context:Context,
        eventDate: EventDate,
        zoneId: ZoneId?,
        startEventDate: ZonedDateTime?
    ): String? {
        // Override text that is not in DATE_FORMAT is shown verbatim, because a failed parse makes
        // fmtDate null.
        if (eventDate.mHasDateOverride && !eventDate.mDateOverrideText.isNullOrEmpty()) {

            val dateZonedDateTime = parseToZonedDateTime(TmxConstants.DATE_FORMAT,
                eventDate.mDateOverrideText, zoneId)

            val fmtDate = getDateString(context, dateZonedDateTime, zoneId)

            return if (fmtDate.isNullOrEmpty()) eventDate.mDateOverrideText else fmtDate
        }

        return getDateString(
            context,
            startEventDate,
            zoneId
        )
    }

    /** Gets the Start Date time as a ZonedDateTime
     * @param  eventDate Event returned from Events API
     * @return Zoned Date Time with timezone information or null
     */
    fun getEventStartDate(eventDate: EventDate?): ZonedDateTime? {
        return getEventDateTime(eventDate, true)
    }

    /** Gets the End Date time as a ZonedDateTime
     * @param  eventDate Event returned from Events API
     * @return Zoned Date Time with timezone information or null
     */
    fun getEventEndDate(eventDate: EventDate?): ZonedDateTime? {
        return getEventDateTime(eventDate, false)
    }

    private fun getEventDateTime(eventDate: EventDate?, isStartDate: Boolean): ZonedDateTime? {
        var returnDate: ZonedDateTime? = null

        if (eventDate != null) {
            val zoneId = getZoneIdIfAvailable(eventDate)
            val dateTime = if (isStartDate) eventDate.mDateTime else eventDate.mEndDateTime
            val dateTimeUTC = if (isStartDate) eventDate.mDateTimeUtc else eventDate.mEndDatetimeUtc
            val date = if (isStartDate) eventDate.mDate else eventDate.mEndDate
            val time = if (isStartDate) eventDate.mTime else eventDate.mEndTime

            // The order of precedence is UTC date-time, then local date-time, then separate date
            // and time. Only the first non-empty source is tried, so a failed parse returns null
            // without falling back to the next one.
            if (!dateTimeUTC.isNullOrEmpty()) {
                returnDate =
                    parseToZonedDateTime(
                        TmxConstants.DATE_TIME_FORMAT,
                        dateTimeUTC,
                        zoneId = ZoneId.of(TIMEZONE_UTC)
                    )
            } else if (!dateTime.isNullOrEmpty()) {
                // A trailing "Z" marks a UTC value, so it is parsed as UTC instead of in the event
                // zone.
                if(dateTime.endsWith("Z")){
                    returnDate =
                        parseToZonedDateTime(
                            TmxConstants.DATE_TIME_FORMAT,
                            dateTime,
                            zoneId = ZoneId.of(TIMEZONE_UTC)
                        )
                }
                else {
                    returnDate =
                        parseToZonedDateTime(
                            TmxConstants.DATE_TIME_FORMAT,
                            dateTime,
                            zoneId
                        )
                }
            } else if (!date.isNullOrEmpty()) {
                // With a null zoneId, parsing can fail unless DATE_FORMAT itself resolves a zone,
                // and then the result is null.
                returnDate = parseToZonedDateTime(TmxConstants.DATE_FORMAT, date, zoneId)
                if (returnDate != null && !time.isNullOrEmpty()) {
                    // get time only, set the hours/minutes for the current date
                    val zonedDateTimeTime = parseToZonedDateTime(
                        TmxConstants.TIME_FORMAT, time, zoneId
                    )
                    if (zonedDateTimeTime != null) {
                        // Update the date object with the hours/minutes
                        returnDate =
                            returnDate.withHour(zonedDateTimeTime.hour)
                                .withMinute(zonedDateTimeTime.minute)
                    }
                }
            }
        }

        return returnDate
    }

    /**
     * Determines if Time element exists in EventDate
     * @param eventDate to be checked for time information
     * @return 'true' if any fields exist containing Time value 'false' otherwise
     */
    private fun hasStartTime(eventDate: EventDate?): Boolean {
        // The date override or mDate alone do not count as a start time.
        return !(eventDate?.mDateTimeUtc.isNullOrEmpty() &&
                eventDate?.mDateTime.isNullOrEmpty() &&
                eventDate?.mTime.isNullOrEmpty())
    }


    /**
     * Gets the Date String of provided ZonedDateTime using place specific localization
     *
     * @param locale The Locale to format to
     * @param zoneId The ZoneId to return the Date in
     * @return Date formatted as localized string or null if no date is given
     */
    private fun getDateString(context:Context, 
        date: ZonedDateTime?,
        zoneId: ZoneId?,
        locale: Locale = Locale.getDefault()
    ): String? {
        val appropriateDatePattern = context.getString(R.string.tickets_date_format_pattern)
        val formatter = DateTimeFormatter.ofPattern(appropriateDatePattern).withLocale(locale)
        return when {
            date == null -> null
            // The value is converted to the given zone. Without a zone, the date keeps its own
            // zone.
            zoneId != null -> formatter.format(date.withZoneSameInstant(zoneId))
            else -> formatter.format(date)
        }
    }

    fun getFormattedPurchaseDate(context:Context,
        ticketDetail: EventTicket,
        shouldIncludeTime: Boolean = true,
        locale: Locale = Locale.getDefault() //use Device Locale
    ): String {
        // This throws on a missing or malformed purchase date, and that exception is not caught.
        val date = ZonedDateTime.parse(ticketDetail.mPurchaseDate, DateTimeFormatter.ISO_DATE_TIME)
        return listOf(
            getDateString(context, date, date.zone, locale),
            if (shouldIncludeTime) getTimeString(date, date.zone, locale) else null
        )
            .filterNot { it.isNullOrBlank() }
            .joinToString(", ")
    }

    /**
     * Gets the Time String of provided ZonedDateTime using place specific localization
     *
     * @param locale The Locale to format to
     * @param zoneId The ZoneId to return the Time in
     * @return Time formatted as localized string or null if date or zone is missing
     */
    private fun getTimeString(
        date: ZonedDateTime?,
        zoneId: ZoneId?,
        locale: Locale = Locale.getDefault()
    ): String? {
        // Unlike getDateString, this returns null when there is no zone.
        return if (date != null && zoneId != null) {
            DateTimeFormatter.ofPattern(
                if (uses24HourFormat(locale)) "HH:mm" else "h:mm a", locale
            ).format(date.withZoneSameInstant(zoneId))
        } else {
            null
        }
    }

    private fun uses24HourFormat(locale: Locale): Boolean {
        // Matches the country code, not the language. A "se" code never matches a standard region,
        // so Sweden ("SE" → "se") only hits if the code is "se".
        return when (locale.country.lowercase(Locale.getDefault())) {
            "de", "fr", "es", "it", "nl", "se" -> true
            else -> false
        }
    }

    private fun parseToZonedDateTime(dateFormat: DateTimeFormatter, date: String?, zoneId: ZoneId?): ZonedDateTime?{
        try{
            // Any parse error, including a null date, returns null.
            return ZonedDateTime.parse(date, dateFormat.withZone(zoneId))
        }
        catch(e:Exception){}
        return null
    }

    fun makeIntervalTimeText(resources: Resources, interval: Long): String {
        // A negative interval lands here, and a seconds count is formatted from it.
        val timeLeftTextFormat: String = if (interval < MILLIS_ONE_MINUTE) {
            resources.getQuantityString(
                R.plurals.tickets_seconds,
                (interval / MILLIS_ONE_SECOND).toInt(),
                (interval / MILLIS_ONE_SECOND).toInt()
            )
        } else if (interval < MILLIS_ONE_MINUTE * 2) {
            resources.getQuantityString(R.plurals.tickets_minutes, 1)
        } else if (interval < MILLIS_ONE_HOUR) {
            resources.getQuantityString(
                R.plurals.tickets_minutes,
                (interval / MILLIS_ONE_MINUTE).toInt(),
                (interval / MILLIS_ONE_MINUTE).toInt()
            )
        } else if (interval < MILLIS_ONE_HOUR * 2) {
            resources.getQuantityString(R.plurals.tickets_hours, 1)
        } else if (interval < MILLIS_ONE_DAY) {
            resources.getQuantityString(
                R.plurals.tickets_hours,
                (interval / MILLIS_ONE_HOUR).toInt(),
                (interval / MILLIS_ONE_HOUR).toInt()
            )
        } else if (interval < MILLIS_ONE_DAY * 2) {
            resources.getQuantityString(R.plurals.tickets_days, 1)
        } else {
            resources.getQuantityString(
                R.plurals.tickets_days,
                (interval / MILLIS_ONE_DAY).toInt(),
                (interval / MILLIS_ONE_DAY).toInt()
            )
        }

        return timeLeftTextFormat
    }

    fun isGameDay(eventDate: EventDate?, defaultOnEmptyDate: Boolean): Boolean {
        val millisToEventStart = getMillisToEventStart(eventDate)
        // 12 h = 43,200,000 ms. A start within ±12 h of now counts as game day.
        val millis12Hours = TimeUnit.HOURS.toMillis(12).toDouble()

        // An exact start time of now also gives 0 and is treated as unavailable.
        return if (eventDate == null || millisToEventStart == NOT_AVAILABLE.toLong()) {
            defaultOnEmptyDate
        } else if(eventDate.mIsMultiDayEvent && millisToEventStart < 0) {
            getMillisToEventEnd(eventDate) > 0
        }else {
            abs(millisToEventStart.toDouble()) < millis12Hours
        }
    }

    private fun getZoneIdIfAvailable(eventDate: EventDate?): ZoneId? {
        val availableZones = TimeZone.getAvailableIDs()
        // Unknown or null zone IDs give null instead of letting ZoneId.of throw.
        return if(eventDate != null && availableZones.contains(eventDate.mTimeZone))
            ZoneId.of(eventDate.mTimeZone)
        else
            null
    }

    private fun tryGetFormattedDateFromAvailableDateTimes(
        context: Context,
        date: String?,
        dateTime: String?,
        dateTimeUtc: String?,
        timeZone: String?
    ): String? {
        return try {
            // ZoneId.of can throw here on an unknown zone, and the catch then returns null.
            val timeZoneID = if (!timeZone.isNullOrEmpty()) ZoneId.of(timeZone) else
                ZoneId.systemDefault()
            val zonedDateTime = if(!dateTime.isNullOrEmpty() && dateTime.isNotEmpty()) {
                // The string is parsed as ISO with an offset. A value without an offset throws,
                // and the result is null.
                ZonedDateTime.parse(dateTime)
            }
            else if(!dateTimeUtc.isNullOrEmpty() && dateTimeUtc.isNotEmpty()) {
                ZonedDateTime.parse(dateTimeUtc)
            }
            else if(!date.isNullOrEmpty() && date.isNotEmpty()) {
                LocalDate.parse(date).atStartOfDay(timeZoneID)
            }
            else {
                null
            }
            if (zonedDateTime != null) {
                getDateString(context,zonedDateTime, timeZoneID)
            }
            else
                null
        }
        catch (e:Exception) {
            null
        }

    }
}

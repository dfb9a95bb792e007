/*
 * Turns a discovery event into subtitle data for the ticket screen. Depending on the event's date
 * state, it produces either a string resource with a venue or a structured date value.
 * setSubtitle(DiscoveryEvent) parses the dates up front and then posts one value to one of two
 * LiveData streams, so a screen must observe both. The string overload writes to a third stream.
 * Every write uses postValue, so callers may be on any thread.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.internal.extension.hasMultipleDatesAndTimes
import com.dranotix.purchase.internal.extension.isStartDateMissing
import com.dranotix.purchase.internal.extension.isTimedEntry
import com.dranotix.purchase.internal.ui.ticket.entity.DateType
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleVenue
import com.dranotix.retail.R

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import timber.log.Timber

internal class SubtitleDateFormatterImpl : SubtitleDateFormatter {
    private val subtitleTextMutableLiveData = MutableLiveData<SubtitleVenue>()
    private val subtitleDirectTextMutableLiveData = MutableLiveData<String>()
    private val subtitleDateMutableLiveData = MutableLiveData<SubtitleDate>()
    override val subtitleTextLiveData: LiveData<SubtitleVenue>
        get() = subtitleTextMutableLiveData
    override val subtitleDirectTextLiveData: LiveData<String>
        get() = subtitleDirectTextMutableLiveData
    override val subtitleDateLiveData: LiveData<SubtitleDate>
        get() = subtitleDateMutableLiveData

    override fun setSubtitle(discoveryEvent: DiscoveryEvent) {
        // Only the first venue supplies the timezone and, in each branch, the venue name. An event
        // with no venues gives null for both.
        val timezone = discoveryEvent.venues?.getOrNull(0)?.timeZone
        // These are parsed before branching, even for branches that never use them. A parse
        // failure only yields null.
        val dateTime = getDateTime(discoveryEvent.startDateTime, discoveryEvent.startLocalDate)
        val date = discoveryEvent.startLocalTime
        val localStartDate = getDate(discoveryEvent.startLocalDate)

        // Branches are checked in order and the first match wins, so an event with no start date
        // shows TBA even if it also has multiple dates.
        when {
            discoveryEvent.isStartDateMissing() -> {
                val venueName = discoveryEvent.venues?.getOrNull(0)?.name
                subtitleTextMutableLiveData.postValue(
                    SubtitleVenue(R.string.tm_purchase_date_tba, venueName)
                )
            }
            discoveryEvent.hasMultipleDatesAndTimes() -> {
                val venueName = discoveryEvent.venues?.getOrNull(0)?.name
                subtitleTextMutableLiveData.postValue(
                    SubtitleVenue(R.string.tm_purchase_multiple_dates, venueName)
                )
            }
            discoveryEvent.isTimedEntry() -> {
                val dateType = DateType.TIMED_ENTRY
                val venueName = discoveryEvent.venues?.getOrNull(0)?.name
                val subtitleDate = SubtitleDate(dateType, dateTime, localStartDate, timezone, venueName, date)
                subtitleDateMutableLiveData.postValue(subtitleDate)
            }
            else -> {
                val dateType = dateType(discoveryEvent)
                val venueName = discoveryEvent.venues?.getOrNull(0)?.name
                val subtitleDate = SubtitleDate(dateType, dateTime, localStartDate, timezone, venueName, date)
                subtitleDateMutableLiveData.postValue(subtitleDate)
            }
        }
    }

    private fun dateType(discoveryEvent: DiscoveryEvent): DateType {
        // timeTBA is nullable, so null is treated like false and gives DEFAULT_DATE.
        return if (discoveryEvent.timeTBA == true) {
            DateType.START_DATE_WITH_TBA
        } else {
            DateType.DEFAULT_DATE
        }
    }

    override fun setSubtitle(title: String) {
        subtitleDirectTextMutableLiveData.postValue(title)
    }

    /**
     * Takes the time of day as written in the zoned start string, with no zone conversion, and
     * pairs it with the separate local date. For example, a zoned value at 19:30 plus a local date
     * gives that local date at 19:30. A null or malformed string throws inside the try, is logged,
     * and the result is null.
     */
    private fun getDateTime(stringDate: String?, string: String?): LocalDateTime? {
        var dateAndTime: LocalDateTime? = null
        try {
            val dateTime: LocalDateTime = ZonedDateTime.parse(stringDate).toLocalDateTime()
            val date = LocalDate.parse(string, DateTimeFormatter.ISO_LOCAL_DATE)
            val time = dateTime.toLocalTime()
            dateAndTime = LocalDateTime.of(date, time)
        } catch (e: Exception) {
            Timber.e("81 $e")
        }
        Timber.i("Date getDate = $dateAndTime")
        return dateAndTime
    }

    /**
     * Parses strictly as yyyy-MM-dd. Null or malformed input is logged and returns null instead of
     * throwing.
     */
    private fun getDate(string: String?): LocalDate? {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        var date: LocalDate? = null
        try {
            date = LocalDate.parse(string, formatter)
            LocalDate.parse(string, formatter)

        } catch (e: Exception) {
            Timber.e("100 $e")
        }
        return date
    }
}

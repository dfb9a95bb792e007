package com.dranotix.purchase.internal.extension

import android.view.View
import com.dranotix.discoveryapi.models.DiscoveryEvent

/** Shows the view, or removes it from the layout. */
internal fun View.setVisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** No start date, or the date is still to be announced or decided. */
internal fun DiscoveryEvent.isStartDateMissing(): Boolean =
    (startDateTime.isNullOrEmpty() && startLocalDate.isNullOrEmpty()) || dataTBA == true || dateTBD == true

/** An event that runs over several days, with more than one date and time. */
internal fun DiscoveryEvent.hasMultipleDatesAndTimes(): Boolean = spanMultipleDays == true

/** An event entered at a booked time slot rather than at one start time. */
internal fun DiscoveryEvent.isTimedEntry(): Boolean = eventType.equals(TIMED_ENTRY, ignoreCase = true)

private const val TIMED_ENTRY = "timed_entry"

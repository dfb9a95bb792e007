/*
 * Holds the ticket list behind the barcode pager, decides which tickets can show a barcode, and
 * maps positions between the full list and that filtered list. The TOTP popup decision combines
 * ticket data with two SharedPreferences entries, a time-changed flag and the time the popup was
 * last shown, which the presenter updates after showing it.
 */
package com.dranotix.tickets.event_tickets

import android.content.SharedPreferences
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.util.DateUtil

class TmxTicketBarcodePagerModel(
    var availableTickets: List<EventTicket>,
    val startPosition: Int,
    private val sharedPreferences: SharedPreferences
) {

    fun swapTickets(allTickets: List<EventTicket>) {
        // Replaces only the list; startPosition stays the same, so later lookups apply the old
        // start to the new list.
        this.availableTickets = allTickets
    }

    val startPositionForBarcode: Int
        get() {
            val availableTickets = ticketsAvailableToRenderBarcode
            // Finds the filtered index of the ticket at startPosition, matched by ticket id; a
            // ticket that was filtered out gives -1, which becomes 0.
            return availableTickets.indexOfFirst { it.mTicketId == this.availableTickets[startPosition].mTicketId }.coerceAtLeast(
                0
            )
        }

    fun getCurrentTicketPosition(index: Int): Int {
        val availableTickets = ticketsAvailableToRenderBarcode
        // Returning early means availableTickets[index] is never read on an empty filtered list.
        if (availableTickets.isEmpty()) {
            return 0
        }
        return this.availableTickets.indexOfFirst { it.mTicketId == availableTickets[index].mTicketId }.coerceAtLeast(0)
    }

    val ticketsAvailableToRenderBarcode: List<EventTicket>
        get() {
            val availableTickets = mutableListOf<EventTicket>()
            // A ticket is kept, in original order, if it is delayed, has a service type other than
            // blank, NONE or UNKNOWN (ignoring case), has render status AVAILABLE, or has NOT
            // AVAILABLE plus a barcode or barcode URL. For example, a ticket that is not delayed,
            // has type "none", status "NOT AVAILABLE" and no barcode or URL is dropped.
            for (x in this.availableTickets) {
                val isDelivery = x.isInDelayedStatus

                val hasValidServiceType = !x.mDeliveryServiceType.isNullOrEmpty() &&
                    !x.mDeliveryServiceType.equals(SERVICE_TYPE_NONE, true) &&
                    !x.mDeliveryServiceType.equals(SERVICE_TYPE_UNKNOWN, true)

                val segmentStatusAvailable = if (x.mRenderStatus.equals(RENDER_STATUS_AVAILABLE, true)) {
                    true
                } else if (RENDER_STATUS_NOT_AVAILABLE.equals(
                        x.mRenderStatus,
                        true
                    )
                ) {
                    if (x.barcode.isNullOrEmpty()) {
                        !x.barcodeUrl.isNullOrEmpty()
                    } else {
                        true
                    }
                } else {
                    false
                }
                if (isDelivery || hasValidServiceType || segmentStatusAvailable) {
                    availableTickets.add(x)
                }
            }
            return availableTickets
        }

    val imageUrl: String
        get() = firstAvailableTicket?.mEventImageLink ?: ""

    // Returns vip color in case it specified, or null otherwise
    fun getVipColor(position: Int): Int? =
        try {
            // Indexes the full list; a bad position, or a null failure inside getVipColor, yields
            // null instead of throwing.
            availableTickets[position].getVipColor()
        } catch (e: NullPointerException) {
            null
        } catch (e: IndexOutOfBoundsException) {
            null
        }

    private val firstAvailableTicket: EventTicket?
        get() = availableTickets.firstOrNull()

    private val hasRETTickets: Boolean
        get() = availableTickets.any {
            val segmentType = it.delivery?.segmentType
            (segmentType == "ROTATING_SYMBOLOGY") || (segmentType == "NFC_ROTATING_SYMBOLOGY")
        }

    private val eventDate: TmxEventListResponseBody.EventDate?
        get() {
            // The event date is read from the first ticket only
            return availableTickets.firstOrNull()?.mEventDate
        }

    /**
     * All four must hold: some ticket uses a rotating segment type (exact upper-case match), the
     * first ticket's event date passes the game-day check, the time-changed flag is set, and the
     * popup was not shown recently.
     */
    fun needShowTOTPPopup(): Boolean =
        hasRETTickets && DateUtil.isGameDay(eventDate, false) && hasTimeBeenChanged && ntpPopupWasLongAgo

    fun clearTimeBeenChangedFlag() {
        sharedPreferences.edit().remove(TIME_CHANGED_PREF).apply()
    }

    private val hasTimeBeenChanged: Boolean
        get() = sharedPreferences.getBoolean(TIME_CHANGED_PREF, false)

    fun saveNtpPopupTime() {
        sharedPreferences.edit().putLong(NTP_POPUP_TIME_PREF, System.currentTimeMillis()).apply()
    }

    private val ntpPopupWasLongAgo: Boolean
        get() {
            // Never having shown the popup counts as long ago; otherwise more than 1,800,000 ms
            // (30 minutes) must have passed.
            if (!sharedPreferences.contains(NTP_POPUP_TIME_PREF)) {
                return true
            }
            val lastPopupTimeMillis = sharedPreferences.getLong(NTP_POPUP_TIME_PREF, 0)
            val diff = System.currentTimeMillis() - lastPopupTimeMillis
            return diff > POPUP_SKIP_TIME_MSEC
        }

    companion object {
        private const val SERVICE_TYPE_NONE = "NONE"
        private const val SERVICE_TYPE_UNKNOWN = "UNKNOWN"
        private const val RENDER_STATUS_AVAILABLE = "AVAILABLE"
        private const val RENDER_STATUS_NOT_AVAILABLE = "NOT AVAILABLE"
        private const val TIME_CHANGED_PREF = "time_changed_pref"
        private const val NTP_POPUP_TIME_PREF = "ntp_popup_time"
        private const val POPUP_SKIP_TIME_MSEC = 1_800_000L

    }
}

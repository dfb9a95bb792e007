/*
 * Declares the view side of the event-list screen: the calls a presenter makes to show progress,
 * event data, empty screens, error banners, expired-session and suspended-account prompts, and to
 * start polling for an invite.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.common.ErrorFragment
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.event_tickets.EventsScreenType

interface TmxEventListContract {
    interface View {
        fun loadInvites(isEventsEmpty: Boolean)
        fun reset()
        fun displayProgress(displayProgress: Boolean)
        /**
         * Two overloads: one takes a flat list of EventInfo and the other a grouped EventsData, so
         * an implementation must handle both.
         */
        fun displayData(eventInfos: List<TmxEventListModel.EventInfo>)
        fun displayData(eventsData: EventsData)
        fun showExpiredSession()
        fun displayErrorBanner(errorType : ErrorBannerHelper.ErrorType,statusCode : Int, repeated: Boolean, callback : () -> Unit)
        fun displayErrorBanner(
                line1: String?,
                line2: String?,
                codeError: Double,
                buttonType: TmxSnackbar.ButtonType,
                vShift: Int
        )
        fun displayEmptyScreen(
                screenType: EventsScreenType
        )
        fun reportError(error: ErrorFragment.Error)
        fun showSuspendedAccountDialog(phone: String?, email: String?, message: String?)
        /**
         * The polling key, rate and invite id come from the caller together with the event source
         * of the invite.
         */
        fun startPolling(pollingKey: String, pollingRate: Long, inviteId: String, source: EventSource)
    }
}

/*
 * Drives the ticket access screen from a TmxTicketAccessModel through an optional view, so every
 * call is skipped when no view is attached. start fills the title, the paging controls and the
 * ticket pages, then sends analytics and may show an alert once. Other methods turn paging, back,
 * help and background events into view calls, converting between available-list and full-list
 * indexes where needed.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil

class TmxTicketAccessPresenter(private val model: TmxTicketAccessModel) :
    BasePresenter<TmxTicketAccessContract.View>(), TmxTicketAccessContract.Presenter {
    override fun start(context: Context) {
        val formattedEventDate = DateUtil.getFormattedDate(context, model.eventDate)
        view?.displayEventTitle(model.eventName, formattedEventDate, model.eventVenue)
        // Paging controls appear only when more than one ticket is available.
        view?.displayPageNavigation(model.availableTickets.size > 1)
        val tabTitles = model.tabTitles

        val hasAddedValue = model.availableTickets.any {
            !it.addedValues.isNullOrEmpty()
        }

        // The tabbed layout needs both a ticket with added values and at least two tab titles;
        // otherwise the plain list is shown.
        if (hasAddedValue && tabTitles.size > 1) {
            view?.displayTicketsWithAddedValue(tabTitles, model.availableTickets, model.ticketPosition)
        } else {
            view?.displayTickets(model.availableTickets, model.ticketPosition)
        }
        view?.sendAnalytics(model.availableTickets.firstOrNull())
        checkIfAlertMessageRequested(context)
    }

    override fun updateTicketPosition(currentItemPosition: Int) {
        model.updateTicketPosition(currentItemPosition)
    }

    override fun onBackPressed(currentPosition: Int) {
        // This converts back to a full-list index. With tickets [A,B,C] and available [A,C],
        // position 1 gives C, which is index 2; an out-of-range position gives null, then -1.
        val allTicketsPosition =
            model.tickets.indexOf(model.availableTickets.getOrNull(currentPosition))
        view?.handleBackPressed(allTicketsPosition)
    }

    override fun swapTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        model.swapTickets(eventTickets)
        view?.refreshTickets(model.availableTickets)
    }

    override fun onBackgroundChanged(imageUrl: String?, vipColor: Int?) {
        // A VIP colour takes precedence; the image is used only when the colour is null and the
        // URL is non-empty.
        if(vipColor != null)  {
            view?.displayVipColor(vipColor)
        } else if (!imageUrl.isNullOrEmpty()) {
            view?.displayBackgroundImage(imageUrl)
        }
    }

    override fun onHelpPressed() {
        view?.openHelp(model.availableTickets.firstOrNull())
    }

    override fun onPageChanged() {
        val eventTitle: String? = model.eventName
        view?.updateEventTitle(eventTitle)
    }

    override fun checkVoucher() {
        // The stored position may be stale or -1; getOrNull then yields null, which hides the
        // voucher tab.
        val availableTicket = model.availableTickets.getOrNull(model.ticketPosition)
        view?.displayVoucherTab(!availableTicket?.addedValues.isNullOrEmpty())
    }

    override fun checkIfAlertMessageRequested(context: Context) {
        val alertMessage : TmxAlertMessageResponseObject? = model.alertMessages
        val barcodeOneOffTickShown = CommonUtils.getPreferenceValue(context, "alert_message_barcode_shown_before", false)
        // The preference flag is saved before the view call, so the alert is offered at most once,
        // even if no view is attached at that moment.
        if (alertMessage != null && !barcodeOneOffTickShown) {
            CommonUtils.savePreference(context, "alert_message_barcode_shown_before", true)
            view?.displayAlertMessage(alertMessage)
        }
    }

    override fun setTicketsBrandingColor(context: Context) {
        // The branding colour is applied only when ConfigManager reports isClippers.
        if(ConfigManager.getInstance().isClippers()) {
            view?.setTicketsBrandingColor()
        }
    }
}

package com.dranotix.tickets.event_tickets

/**
 * Shows, in its screen, the notification info of the third-party ticket whose extras the screen was
 * started with.
 */
class TmxThirdPartyTicketInfoPresenter(private val view: TmxThirdPartyTicketInfoView) {
    fun refreshView() {
        view.loadThirdPartyTicketInfoView(view.intent.extras, TAG)
    }

    private companion object {
        const val TAG = "TmxThirdPartyTicketInfo"
    }
}

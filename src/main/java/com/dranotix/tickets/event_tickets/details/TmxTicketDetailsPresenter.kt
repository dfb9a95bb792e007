/*
 * Reads the column count from the model once, on first request. On start it sends the screen-shown
 * analytics event only when the model yields an event ID and a view is attached.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.base.BasePresenter

class TmxTicketDetailsPresenter(
    private val model: TmxTicketDetailsModel
) : BasePresenter<TmxTicketDetailsContract.View>(), TmxTicketDetailsContract.Presenter {

    private val _columnCount: Int by lazy { model.columnCount }

    override fun start() {
        model.getTicketEventID()?.let {
            view?.sendTicketDetailsScreenShownAnalytics(it)
        }
    }

    override fun getColumnCount(): Int {
        return _columnCount
    }
}

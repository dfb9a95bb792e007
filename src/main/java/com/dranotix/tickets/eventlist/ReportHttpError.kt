/*
 * Reports an HTTP failure by posting an EventListState.ReportError that wraps the status code and
 * optional message on eventListBusManager.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.common.ErrorFragment
import com.dranotix.tickets.event_tickets.EventListState

/**
 * The message may be null and is passed through unchanged.
 */
private suspend fun EventsViewModel.reportHttpError(code: Int, error: String?){
    eventListBusManager.setState(
        EventListState.ReportError(
            ErrorFragment.Error.HttpError(
                statusCode = code,
                message = error
            )
        )
    )
}

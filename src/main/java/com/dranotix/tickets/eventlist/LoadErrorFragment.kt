/*
 * Wraps an HTTP status code and optional message in ErrorFragment.Error.HttpError and posts it as
 * an EventListState.ReportError on eventListBusManager.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.common.ErrorFragment
import com.dranotix.tickets.event_tickets.EventListState

/**
 * Private top-level, so it can only be called from this file.
 */
private suspend fun EventsViewModel.loadErrorFragment(code: Int, error: String?){
    eventListBusManager.setState(
        EventListState.ReportError(
            ErrorFragment.Error.HttpError(
                statusCode = code,
                message = error
            )
        )
    )
}

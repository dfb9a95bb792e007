/*
 * Handles network replies for the event list. On success it parses the body, posts alert messages
 * and a last-update state, gives the body to the model, then forwards the events and ends loading.
 * On error it branches on the status code: an error screen, an expired-session path or a
 * suspended-account dialog. Any other code shows alerts, a banner, and then cached events or an
 * error state.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.launch

private const val TAG = "EventsViewModel"

class EventsListener(
    private val viewModel: EventsViewModel,
    private val networkHelper: EventsViewModel.NetworkHelper
) : TmxNetworkRequestListener {

    override fun onResponse(response: String?) {
        Log.d(TAG, "onResponse() called with: response = [$response]")
        val responseBody = TmxEventListResponseBody.fromJson(response.orEmpty())

        // setState runs in a launched coroutine, so when it finishes is not tied to the
        // synchronous steps that follow.
        viewModel.viewModelScope.launch { viewModel.eventListBusManager.setState(EventListState.ProcessTMXAlertMessages(responseBody?.alertMessages?.toMutableList())) }
        responseBody?.let { viewModel.model.handleResponse(it) }
        viewModel.viewModelScope.launch { viewModel.eventListBusManager.setState(EventListState.LogLastUpdate) }
        networkHelper.run {
            sendEventsToPresenceOrderDelegate(getEventsByResponse(response!!))
            onFinishedLoading(viewModel.model.eventInfoList)
        }
    }

    override fun onError(
        statusCode: Int,
        error: String?
    ) {
        Log.d(TAG, "onError() called with: statusCode = [$statusCode], error = [$error]")
        // Status codes -2, -1 and 504 go straight to the error fragment and stop handling there.
        when (statusCode) {
            -2,
            -1,
            504 -> {
                networkHelper.loadErrorFragment(statusCode, error)
                return
            }

            401 -> {
                networkHelper.onExpiredSession()
                return
            }

            403 -> {
                networkHelper.showSuspendedAccountDialog(error)
                return
            }

            else -> {
                // display alert then display local storage if available
                try {
                    // If the error body is not valid JSON, Gson throws and the catch shows the
                    // error fragment, skipping the banner and cache. A null body yields null,
                    // which skips the alerts.
                    val errorResponse = Gson().fromJson(error, TmxEventListErrorResponseBody::class.java)
                    errorResponse?.let {
                        val alertMessages = it.alertMessages
                        viewModel.viewModelScope.launch { viewModel.processErrorAlertMessages(alertMessages) }
                    }
                } catch (e: Exception) {
                    networkHelper.loadErrorFragment(statusCode, error)
                    return
                }
                viewModel.displayErrorBanner(
                    ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_EVENTS_FAILED,
                    statusCode,
                    error
                )
                // When cached events are found, they fill the model and go to the delegate.
                // Otherwise an error state is posted.
                viewModel.dataStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)?.let {
                    viewModel.model.populateEventInfoList(it)
                    networkHelper.sendEventsToPresenceOrderDelegate(it)
                } ?: viewModel.viewModelScope.launch {
                    viewModel.processErrorState(statusCode, error)
                }
                // Loading ends after either cache outcome, using whatever list the model now
                // holds.
                networkHelper.onFinishedLoading(viewModel.model.eventInfoList)
            }
        }
    }
}

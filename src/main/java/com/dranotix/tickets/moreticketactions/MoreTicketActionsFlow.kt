/*
 * Turns page events into states on one shared flow and passes SMS requests on a second. The
 * JavaScript interface and other callers only call dispatch or sendSms, and listeners collect the
 * two flows. Each flow buffers up to 16 items for slow collectors. Emission uses tryEmit, which
 * never suspends, so both functions can be called from any thread without a coroutine.
 */
package com.dranotix.tickets.moreticketactions

import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface.SmsData
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState.WebViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The bus between the more-ticket-actions web pages and the screens that opened them. States are
 * not replayed: a screen that starts listening hears only what happens after.
 */
object MoreTicketActionsFlow {
    private val _moreTicketActionsState = MutableSharedFlow<MoreTicketActionsState>(extraBufferCapacity = 16)
    val moreTicketActionsState: SharedFlow<MoreTicketActionsState> = _moreTicketActionsState.asSharedFlow()

    private val _smsDataState = MutableSharedFlow<SmsData>(extraBufferCapacity = 16)
    val smsDataState: SharedFlow<SmsData> = _smsDataState.asSharedFlow()

    fun dispatch(event: MoreTicketActionsEvent) {
        _moreTicketActionsState.tryEmit(
            when (event) {
                // The when is exhaustive over the sealed event class, so a new event type must be
                // given a state here.
                MoreTicketActionsEvent.OnMoreTicketActionsPageStarted -> MoreTicketActionsState(WebViewState.Start)
                MoreTicketActionsEvent.OnTransferSellStarted -> MoreTicketActionsState(WebViewState.StartTransferSell)
                MoreTicketActionsEvent.OnClose -> MoreTicketActionsState(WebViewState.Close)
                is MoreTicketActionsEvent.OnCloseWithDeeplink ->
                    MoreTicketActionsState(WebViewState.CloseWithDeeplink(event.deeplink))
                is MoreTicketActionsEvent.OnSeatsSelected ->
                    MoreTicketActionsState(WebViewState.Close, event.groupId, event.tickets)
            }
        )
    }

    fun sendSms(smsData: SmsData) {
        _smsDataState.tryEmit(smsData)
    }
}

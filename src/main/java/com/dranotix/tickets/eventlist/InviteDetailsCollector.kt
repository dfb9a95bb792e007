/*
 * Collects a flow of invite detail results and publishes each one as an InvitesState on the view
 * model's invites bus. An error becomes an error state, loading becomes a loading state, and
 * success is mapped to a UI model. The sender and invite data used for that mapping come from the
 * InvitesEvents given at construction, not from the result itself. When the events redesign flag
 * is on, the mapped model is also emitted to the view model's invite details flow before the state
 * is published.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.details.domain.interactors.EventDetailsResult
import com.dranotix.tickets.transfer.inapp.details.ui.mapper.mapToUI
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects EventDetailsResult and delivers it to the invites bus
 */
internal class InviteDetailsCollector(private val viewModel: EventsViewModel,
                                      private val events: InvitesEvents)
    : FlowCollector<EventDetailsResult> {

    override suspend fun emit(value: EventDetailsResult) {
        viewModel.invitesBusManager.setState(
            when (value) {
                is EventDetailsResult.Error -> {
                    InvitesState(
                        errorInviteType = InvitesState.ErrorInviteType.InviteDetails(value.errorMsg)
                    )
                }

                EventDetailsResult.Loading -> {
                    InvitesState(
                        loadingType = InvitesState.LoadingType.InviteDetails
                    )
                }

                is EventDetailsResult.Success -> {
                    // Success requires events to be an InvitesEvents.ViewInviteDetails. After this
                    // cast, Kotlin smart-casts events, so the following fields are read from it
                    // without another cast.
                    val inviteDetailUiModel = value.data.mapToUI(
                        senderName = (events as InvitesEvents.ViewInviteDetails).senderName,
                        senderLastName = events.senderLastName,
                        senderEmail = events.senderEmail,
                        note = events.note,
                        eventId = events.eventId,
                        inviteId = events.inviteId,
                        orderId = events.orderId,
                        source = events.source
                    )
                    if (viewModel.configManager.isEventsRedesignEnabled) {
                        viewModel._inviteDetails.emit(inviteDetailUiModel)
                    }
                    InvitesState(
                        inviteDetailsUI = inviteDetailUiModel
                    )
                }
            }
        )
    }
}

/*
 * Turns each InvitesEvents into use-case calls and publishes the outcome as InvitesState values on
 * invitesBusManager. Loading invites posts a loading state first, then one result state built from
 * the InviteResult, which maps each Invite into an InviteItem for the list. Accepting an invite
 * and viewing its details pass flow emissions to AcceptTicketResultHandler and
 * InviteDetailsCollector, each built with this view model and the event. Every branch returns
 * early except dismissal, which falls through to the final partner-ticket check.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.InviteResult
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EventsViewModel.handleInvitesEvents(event: InvitesEvents) {
    when (event) {
        is InvitesEvents.LoadInvites -> {
            // Posted before the suspending fetch so the list shows a loading state while
            // getInvites runs.
            invitesBusManager.setState(InvitesState(loadingType = InvitesState.LoadingType.Invites))
            // Exactly one of the three InviteResult cases builds the state posted below.
            val state = when (val result = getInvites.invoke(event.forceRefresh)) {
                is InviteResult.Error -> {
                    InvitesState(errorInviteType = InvitesState.ErrorInviteType.InvitesList(result.errorMsg))
                }
                is InviteResult.Success -> {
                    // The empty view needs both lists empty: zero invites with events present
                    // still yields an InvitesState whose invites list is empty.
                    if (result.data.isEmpty() && event.isEventsEmpty) {
                        InvitesState(showEmptyView = true)
                    } else {
                        InvitesState(
                            invites = result.data.map { invite ->
                                InviteItem(
                                    invite.senderName,
                                    invite.senderLastName,
                                    invite.senderEmail,
                                    invite.note,
                                    invite.inviteId,
                                    invite.eventId,
                                    invite.orderId,
                                    invite.source,
                                    invite.showTransferInviteDetails,
                                    invite.eventName,
                                    invite.eventImage,
                                    invite.eventDate,
                                    invite.eventPlace,
                                    invite.eventCity,
                                    when (invite.acceptedStatus) {
                                        // The when is used as an argument, so it must be
                                        // exhaustive and a new AcceptedStatus value will not
                                        // compile until it is mapped here.
                                        Invite.AcceptedStatus.IDLE -> InviteItem.State.NORMAL
                                        Invite.AcceptedStatus.LOADING -> InviteItem.State.ACCEPTING
                                        Invite.AcceptedStatus.DONE -> InviteItem.State.ACCEPTED
                                    }
                                )
                            }
                        )
                    }
                }
                // With no invite data, only isEventsEmpty decides between the empty view and a
                // default state.
                InviteResult.Ignore -> {
                    if (event.isEventsEmpty) InvitesState(showEmptyView = true) else InvitesState()
                }
            }
            invitesBusManager.setState(state)
            return
        }
        is InvitesEvents.AcceptInvite -> {
            // collectLatest cancels the handler of an earlier emission that is still running when
            // a new one arrives, and each emission gets a fresh AcceptTicketResultHandler.
            acceptTicket.invoke(event.inviteId, event.eventId, event.orderId.orEmpty(), event.source).collectLatest {
                AcceptTicketResultHandler(this, event).handle(it)
            }
            return
        }
        is InvitesEvents.ViewInviteDetails -> {
            // Suspends until the details flow completes, so this handler does not return while the
            // collector is still receiving.
            getEventDetails.invoke(event.eventId, event.inviteId, event.source).collect(InviteDetailsCollector(this, event))
            return
        }
        is InvitesEvents.DismissInvite -> {
            // The invite is removed before dismissId is posted, so the UI drops the row only after
            // removal returns.
            removeInvite.invoke(event.id)
            invitesBusManager.setState(InvitesState(dismissId = event.id))
        }
        // Not a class match like the other branches, because LoadEvents is compared as a single
        // object.
        InvitesEvents.LoadEvents -> {
            invitesBusManager.setState(InvitesState(showEvents = true))
            return
        }
    }

    // Reached only after dismissing an invite
    if (!areInvitesBeingAccepted.invoke() && configManager.isTransferEnabled) {
        invitesBusManager.setState(InvitesState(showPartnerTicketLoading = true))
    }
}

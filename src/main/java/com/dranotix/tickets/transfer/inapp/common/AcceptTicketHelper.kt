/*
 * Carries invite acceptance progress to the screens that show it: each setter turns an invite id
 * and a stage into a model and pushes it into one shared flow that all subscribers read.
 */
package com.dranotix.tickets.transfer.inapp.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Where the acceptance of a transfer invite stands.
 */
data class AcceptTicketHelperModel(val inviteId: String, val loadingType: LoadingType) {
    enum class LoadingType { LOADING, DONE, LOADING_COMPLETE, FAILED }
}

/**
 * Broadcasts the progress of accepting transfer invites to every subscriber (the event list).
 */
object AcceptTicketHelper {
    /**
     * No replay, so a subscriber sees only the stages emitted after it starts collecting; up to 16
     * values wait for slow collectors.
     */
    private val _inviteBeingAccepted = MutableSharedFlow<AcceptTicketHelperModel>(extraBufferCapacity = 16)
    val inviteBeingAccepted: SharedFlow<AcceptTicketHelperModel> = _inviteBeingAccepted.asSharedFlow()

    fun setInviteBeingAccepted(inviteId: String) = emit(inviteId, AcceptTicketHelperModel.LoadingType.LOADING)

    fun setInviteAcceptingDone(inviteId: String) = emit(inviteId, AcceptTicketHelperModel.LoadingType.DONE)

    fun setInviteLoadingComplete(inviteId: String) = emit(inviteId, AcceptTicketHelperModel.LoadingType.LOADING_COMPLETE)

    fun setInviteFailed(inviteId: String) = emit(inviteId, AcceptTicketHelperModel.LoadingType.FAILED)

    private fun emit(inviteId: String, loadingType: AcceptTicketHelperModel.LoadingType) {
        // tryEmit never suspends, so the setters work from non-coroutine code; with no subscriber
        // the value is simply not delivered.
        _inviteBeingAccepted.tryEmit(AcceptTicketHelperModel(inviteId, loadingType))
    }
}

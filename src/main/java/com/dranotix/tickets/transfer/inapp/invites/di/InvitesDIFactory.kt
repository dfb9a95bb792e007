package com.dranotix.tickets.transfer.inapp.invites.di

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.eventlist.TmxEventListViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import java.util.WeakHashMap
import kotlinx.coroutines.launch

/**
 * Builds the invite parts of one events list screen: the controller that applies the invites bus's
 * states to the list rows, and the store of the events shown beside the invites (one per view
 * model, so it outlives the factory).
 */
internal class InvitesDIFactory(
    private val view: TmxEventListView,
    private val viewModel: TmxEventListViewModel
) {
    fun getScreenController(): InvitesScreenController = InvitesScreenController(view)

    /**
     * Invites are shown on the upcoming screen only, so the past screen has no store.
     */
    fun getStateStore(): InvitesStateStore? =
        if (view.screenType == EventsScreenType.UPCOMING) {
            synchronized(stores) { stores.getOrPut(viewModel) { InvitesStateStore() } }
        } else {
            null
        }

    private companion object {
        val stores = WeakHashMap<TmxEventListViewModel, InvitesStateStore>()
    }
}

/**
 * The events listed beside the invites.
 */
internal class InvitesStateStore {
    var eventList: List<TmxEventListModel.EventInfo> = emptyList()
        private set

    fun setEventList(events: List<TmxEventListModel.EventInfo>) {
        eventList = events
    }
}

/**
 * Applies the per-invite states (accepting, accepted, failed, dismissed) to the invite rows while
 * the screen's view lives; the list-wide states reach the screen through its view model.
 */
internal class InvitesScreenController(private val view: TmxEventListView) {

    fun listenEvents() {
        val bus = TicketsSDKSingleton.getInvitesBusManager() ?: return
        view.viewLifecycleOwner.lifecycleScope.launch {
            bus.state.collect { apply(it) }
        }
    }

    internal fun apply(state: InvitesState) {
        val adapter = view.adapter
        state.dismissId?.let { id -> adapter.getInviteAtPosition(id)?.let { adapter.removeInvite(it) } }
        (state.loadingType as? InvitesState.LoadingType.AcceptInvite)?.let {
            setAcceptingState(it.inviteId, InviteItem.State.ACCEPTING)
        }
        state.acceptedInviteId?.let { setAcceptingState(it, InviteItem.State.ACCEPTED) }
        (state.errorInviteType as? InvitesState.ErrorInviteType.AcceptInvite)?.let {
            setAcceptingState(it.inviteId, InviteItem.State.NORMAL)
            it.errorMsg?.let { msg -> Toast.makeText(view.requireContext(), msg, Toast.LENGTH_LONG).show() }
        }
    }

    private fun setAcceptingState(inviteId: String, acceptingState: InviteItem.State) {
        val invite = view.adapter.getInviteAtPosition(inviteId) ?: return
        invite.acceptingState = acceptingState
        view.adapter.updateInviteStatus(invite)
    }
}

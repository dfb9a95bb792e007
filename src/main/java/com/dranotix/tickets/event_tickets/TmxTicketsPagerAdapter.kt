package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

/**
 * One single-ticket page per ticket of the event. The pager is made once the tickets have loaded
 * ([ticketsLoaded]); the pages learn that the tickets are (re)loading through the "is_loading_action"
 * broadcast they listen to.
 */
internal class TmxTicketsPagerAdapter(
    fm: FragmentManager,
    private var tickets: List<EventTicket>,
    private val eventInfo: EventInfo,
    ticketsLoaded: Boolean,
    private val didDeviceBindingFailDueToTooManyBindings: Boolean
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var isLoading = !ticketsLoaded

    fun count() = tickets.size

    override fun getCount() = count()

    override fun getItem(position: Int): Fragment = TmxSingleTicketView.newInstance(Bundle().apply {
        putInt("page_position", position)
        putBoolean("is_loading", isLoading)
        putSerializable("ticket_info_object_key", tickets[position])
        putParcelable("selected_event", eventInfo)
        putBoolean(TmxSingleTicketView.DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY, didDeviceBindingFailDueToTooManyBindings)
    })

    /** New tickets rebuild every page. */
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    fun swapData(tickets: List<EventTicket>) {
        this.tickets = tickets
        notifyDataSetChanged()
    }

    fun setTicketsLoading(isLoading: Boolean, context: Context) {
        this.isLoading = isLoading
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("is_loading_action").putExtra("is_loading", isLoading))
    }
}

/*
 * Supplies ViewPager2 with two event-list pages: position 0 builds the upcoming list, and position
 * 1 builds the past list after resetting invites in the SDK singleton.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

internal class EventsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TmxEventListView.newInstance(EventsScreenType.UPCOMING)
            1 -> {
                // This runs whenever the past page fragment is created, which can happen more than
                // once, not only on first display.
                TicketsSDKSingleton.resetInvites()
                TmxEventListView.newInstance(EventsScreenType.PAST)
            }
            else -> {
                EventsFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}

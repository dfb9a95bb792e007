/*
 * Gives a ViewPager2 two pages, the ticket list at position 0 and the add-ons view at position 1,
 * and falls back to the list for any other position.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class EventTicketsPagerAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                EventTicketsListView()
            }
            1 -> {
                EventTicketsAddOnsView()
            }
            else -> EventTicketsListView()
        }
    }
}

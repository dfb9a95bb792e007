/*
 * A list row shown when a screen has no events. Its view type depends on whether the upcoming or
 * the past screen is empty, and binding hands the work to the adapter's NoEventsViewHolder.
 */
package com.dranotix.tickets.eventlist

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.EventListItemUI

data class NoEventsItem(val screenType: EventsScreenType) : EventListItemUI {

    // 5: no upcoming events row, 6: no past events row
    override val viewType: Int get() =
            when (screenType) {
                EventsScreenType.UPCOMING -> 5
                EventsScreenType.PAST -> 6
            }

    /**
     * The adapter must create a NoEventsViewHolder for view types 5 and 6; any other holder makes
     * this cast throw.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?) {
        (viewHolder as TmxEventListAdapter.NoEventsViewHolder).bindItems()
    }

}

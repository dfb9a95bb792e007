/*
 * A list row for the hero event, which binds through the hero holder when the events redesign is
 * on.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager

class HeroItemUI (
    private val heroEventInfo: TmxEventListModel.EventInfo
) : EventListItemUI{
    override val viewType: Int = 2

    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager?
    ) {
        val isEventRedesign = configManager?.isEventsRedesignEnabled == true

        // If the holder is not a HeroViewHolder or the item is not a HeroItemUI, the as? casts end
        // the call without binding anything.
        if(isEventRedesign) {
            (viewHolder as? TmxEventListAdapter.HeroViewHolder)?.bindHeroItems((item as? HeroItemUI)?.heroEventInfo ?: return)
        }
        else {
            (viewHolder as TmxEventListAdapter.ViewHolder).bindItems((item as EventItemUI).eventInfo)
        }
    }
}

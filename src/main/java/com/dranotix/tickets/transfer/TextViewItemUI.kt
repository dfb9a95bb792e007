/*
 * Event-list item for view type 3 that only calls setTextColor() on a
 * TmxEventListAdapter.TextViewHolder.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.login.ConfigManager

class TextViewItemUI : EventListItemUI {
    override val viewType: Int = 3

    /**
     * The safe cast turns bind into a no-op for any other holder type instead of throwing a
     * ClassCastException.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?) {
        (viewHolder as? TmxEventListAdapter.TextViewHolder)?.setTextColor()
    }
}

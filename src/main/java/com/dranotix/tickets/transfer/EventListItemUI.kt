/*
 * A row in the event list, with its view type number and a way to bind itself to a RecyclerView
 * holder.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.login.ConfigManager

interface EventListItemUI{
    val viewType: Int
    fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager? = null
    )
}

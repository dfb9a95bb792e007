/*
 * Error row for the event list that carries a message, a last-update time and optional retry and
 * logout callbacks into the adapter's ErrorViewHolder.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.login.ConfigManager

class ErrorItemUI(
    val error:String?,
    val lastUpdatedMillis: Long,
    val onRetry: (() -> Unit)?,
    val onLogout: (() -> Unit)?
) : EventListItemUI {
    /**
     * Fixed type id that picks this row's holder.
     */
    override val viewType: Int
        get() = 4

    /**
     * Binds only for an ErrorItemUI in an ErrorViewHolder, using this instance's fields, with null
     * text as empty and null callbacks as no-ops.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?) {
        val errorItem = if (item is ErrorItemUI) item else null
        if (errorItem != null) {
            (viewHolder as? TmxEventListAdapter.ErrorViewHolder)?.bindItems(
                error.orEmpty(), lastUpdatedMillis, onRetry ?: {}, onLogout ?: {})
        }
    }
}

/*
 * Shows ticket groups as a vertical list in which each row holds a horizontal list of that group's
 * seats, drawn by a nested TmxSpecificSeatAdapter. The adapter owns the group-id-to-tickets map
 * and the key order, which updateTicketsMap replaces together; it keeps the selection only if the
 * selected id is still a key. selectGroup stores the chosen group and rebinds every row, dimming
 * rows outside it. A seat tap inside a row reports that row's current key, the tapped ticket and
 * the stored selection through onSeatGroupSelected. Only position 0 may use the layout with an
 * info message.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsPodSeatingInfoMessageBinding
import com.dranotix.tickets.databinding.TicketsViewGroupSeatSelectionRowBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.util.extensions.verifyUpsell

internal class TmxSpecificSeatGroupAdapter(
    private val mContext: Context,
    private val onSeatGroupSelected: (String, TmxEventTicketsResponseBody.EventTicket?, selectedGroupId: String?, selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?) -> Unit
) :
    RecyclerView.Adapter<TmxSpecificSeatGroupAdapter.GroupHolder>() {

    // Default group selection state is without selection
    private val groupIdToTicketsMap = mutableMapOf<String, List<TmxEventTicketsResponseBody.EventTicket>>()
    /**
     * Row order: position N shows the tickets of groupIds[N], in the iteration order of the last
     * map passed to updateTicketsMap.
     */
    private val groupIds = mutableListOf<String>()
    /**
     * Null means no group is chosen, and then every row is drawn at full alpha.
     */
    var selectedGroupId: String? = null
    var selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null
    /**
     * Read when a holder is created, so row 0 gets the message layout only if this is non-empty at
     * that moment.
     */
    var mInfoText: String? = null

    fun selectGroup(
        selectedGroupId: String?,
        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
    ) {
        this.selectedGroupId = selectedGroupId
        this.selectedTickets = selectedTickets
        // Rebinding all rows refreshes each row's alpha and its child adapter's selected tickets.
        this.notifyDataSetChanged()
    }

    /**
     * Replaces the seat group map, keeping the selected group if it still exists in the new map.
     */
    fun updateTicketsMap(newMap: Map<String, List<TmxEventTicketsResponseBody.EventTicket>>) {
        groupIdToTicketsMap.clear()
        groupIdToTicketsMap.putAll(newMap)

        groupIds.clear()
        groupIds.addAll(newMap.keys)

        // Keeps the old id only if it is still a key; e.g. selected "B" with new keys "A" and "C"
        // gives null, and then selectedTickets becomes null as well.
        selectedGroupId = newMap.keys.firstOrNull { it == selectedGroupId }
        selectedTickets = newMap[selectedGroupId]

        this.notifyDataSetChanged()
    }

    /**
     * For each group, returns the group's tickets found in selectedTickets (by equals), leaving
     * out groups with no match. Example: A=[t1,t2], B=[t3], selected [t2] gives {A=[t2]}. Keys are
     * unique, so getOrElse always falls back to the group's own list.
     */
    fun getSelectedTicketsForTransferBySeatGroup(selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>): Map<String, List<TmxEventTicketsResponseBody.EventTicket>> {
        val allSelectedTickets = hashMapOf<String, List<TmxEventTicketsResponseBody.EventTicket>>()
        groupIdToTicketsMap.forEach { (id, map) ->
            val selectedForTransfer = allSelectedTickets.getOrElse(id) { map }
                .filter { selectedTickets.contains(it) }.takeIf { it.isNotEmpty() }
            selectedForTransfer?.let {
                allSelectedTickets[id] = it
            }
        }
        return allSelectedTickets
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GroupHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both checks are needed: view type 0 is only produced for position 0, and an empty
        // message falls back to the plain row layout.
        return if (viewType == GROUP_HOLDER_WITH_MESSAGE && !mInfoText.isNullOrEmpty()) {
            val binding = TicketsPodSeatingInfoMessageBinding.inflate(inflater, parent, false)
            GroupHolder.WithMessage(binding)
        } else {
            val binding = TicketsViewGroupSeatSelectionRowBinding.inflate(inflater, parent, false)
            GroupHolder.Default(binding)
        }
    }

    override fun onBindViewHolder(
        holder: GroupHolder,
        position: Int
    ) {
        // Position indexes groupIds, which holds the same keys as the map, so it stays within
        // getItemCount.
        val groupKey = groupIds[position]
        val tickets = groupIdToTicketsMap[groupKey]

        // With no list for the key, the holder keeps whatever a recycled row last showed.
        if (tickets != null) {
            val adapter = TmxSpecificSeatAdapter(mContext, tickets) {
                // The position is read at tap time, not captured at bind time, so the key follows
                // the row if it has moved; getOrNull returns null when the holder has no position
                // (-1).
                groupIds.getOrNull(holder.bindingAdapterPosition)?.let { currentKey ->
                    onSeatGroupSelected(currentKey, it, selectedGroupId, selectedTickets)
                }
            }
            val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            // A row looks selected when nothing is selected or when it is the selected group.
            val isGroupSelected = selectedGroupId == null || groupKey == selectedGroupId
            holder.bind(adapter, layoutManager, isGroupSelected, tickets, selectedTickets)
            if (holder is GroupHolder.WithMessage) holder.setText(mInfoText)
        }
    }

    override fun getItemCount(): Int {
        return groupIdToTicketsMap.size
    }

    override fun getItemViewType(position: Int): Int {
        // Compares the position with the constant 0, so only the first row asks for the message
        // layout.
        return if (position == GROUP_HOLDER_WITH_MESSAGE)
            GROUP_HOLDER_WITH_MESSAGE
        else
            GROUP_HOLDER
    }

    sealed class GroupHolder private constructor(
        itemView: View,
        private val seatSelectionRecyclerView: RecyclerView,
        val groupNameTextView: AppCompatTextView,
        val groupTotalTicketsTextView: AppCompatTextView
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Resolved on first use from the row view's context.
         */
        private val resources: Resources by lazy { itemView.resources }

        /**
         * Set on first bind only; later binds reuse this and ignore the freshly built one passed
         * in.
         */
        private var layoutManager: RecyclerView.LayoutManager? = null
        private var adapter: TmxSpecificSeatAdapter? = null

        internal data class Default(val binding: TicketsViewGroupSeatSelectionRowBinding) : GroupHolder(
            binding.root,
            binding.ticketsSeatSelectionRv,
            binding.ticketsGroupTitleTv,
            binding.ticketsTicketsCountTv
        )

        internal data class WithMessage(val binding: TicketsPodSeatingInfoMessageBinding) : GroupHolder(
            binding.root,
            binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsSeatSelectionRv,
            binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsGroupTitleTv,
            binding.ticketsPodSeatingInfoMessageSelectionRow.ticketsTicketsCountTv
        ) {

            fun setText(text: String?) {
                binding.ticketsTvMessage.text = text
            }

        }

        internal fun bind(
            adapter: TmxSpecificSeatAdapter,
            layoutManager: RecyclerView.LayoutManager,
            isGroupSelected: Boolean,
            tickets: List<TmxEventTicketsResponseBody.EventTicket>,
            selectedData: List<TmxEventTicketsResponseBody.EventTicket>?
        ) {
            assignSeatGroupInfo(tickets)

            // A RecyclerView's layout manager can belong to only one RecyclerView, so the first
            // one is attached once and kept.
            if (this.layoutManager == null) {
                this.layoutManager = layoutManager
                seatSelectionRecyclerView.layoutManager = layoutManager
            }

            if (this.adapter == null) {
                this.adapter = adapter
                seatSelectionRecyclerView.adapter = adapter
            } else {
                val currentAdapter = this.adapter!!
                // List equality, not identity; new data is swapped into the existing child
                // adapter, and the selection set here is then replaced on the next step.
                if (currentAdapter.tickets != tickets) {
                    currentAdapter.swapTicketData(tickets)
                    currentAdapter.setSelectedTickets(tickets)
                }
            }

            // A null selection clears the child's highlights by passing an empty list.
            this.adapter?.setSelectedTickets(selectedData ?: listOf())
            this.adapter?.notifyDataSetChanged()

            // Rows outside the selected group are dimmed to 0.3 but still drawn.
            seatSelectionRecyclerView.alpha = if (isGroupSelected) ALPHA_ENABLED else ALPHA_DISABLED
        }

        private fun assignSeatGroupInfo(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
            // An empty group leaves the title and count from the row's previous binding.
            if (tickets.isEmpty()) {
                return
            }

            val firstTicket = tickets.first()
            val title = buildString {
                append(
                    resources.getString(
                        R.string.tickets_section_title_label,
                        firstTicket.mSectionLabel
                    )
                )
                // The row part is appended after ", " only for seats that are not general
                // admission and have a row label.
                if (firstTicket.seatType != TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission &&
                    !firstTicket.mRowLabel.isNullOrEmpty()
                ) {
                    append(", ")
                    append(
                        resources.getString(
                            R.string.tickets_row_title_label,
                            firstTicket.mRowLabel
                        )
                    )
                }
            }
            // The plural form is chosen by the group size, which is also the formatted number.
            val ticketCount = resources.getQuantityString(
                R.plurals.tickets_resale_ticket_group_count,
                tickets.size,
                tickets.size
            )

            // An upsell ticket type replaces the section and row title with a fixed label.
            groupNameTextView.text =
                if (firstTicket.ticketTypeString.verifyUpsell()) {
                    resources.getString(R.string.tickets_type_upsell_group)
                } else {
                    title
                }
            groupTotalTicketsTextView.text = ticketCount
        }

    }

    companion object {
        /**
         * Serves both as a view type and as the position that may show the message.
         */
        private const val GROUP_HOLDER_WITH_MESSAGE = 0
        private const val GROUP_HOLDER = 1
        private const val ALPHA_DISABLED = 0.3f
        private const val ALPHA_ENABLED = 1.0f
    }
}

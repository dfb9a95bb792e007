/*
 * Shows the user's event tickets grouped by seat group and lets them pick seats for a transfer or
 * a resale. The fragment arguments carry a stored ticket file name, the operation, optional
 * preselected ticket ids with their group key, and a bulk-transfer flag, and lazy properties read
 * them on first use. When the view is created, the fragment registers itself with the presenter
 * and starts it with either the preselected seats or the adapter's current selection. The
 * presenter then calls back through showSeats, showTitle, selectSeats and the dialog methods. Each
 * non-null selection is also forwarded to the parent fragment when that parent is a
 * TmxTransferDialogView.
 */
package com.dranotix.tickets.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSpecificSeatSelectionBinding
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.moreticketactions.getEventTicketsFromTicketIds
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.util.PresenceSdkFileUtils

class TmxSpecificSeatSelectionView : Fragment(), TmxSeatSelectionContract.View {
    enum class TicketOperation {
        TRANSFER, RESELL
    }

    companion object {
        private const val TICKET_OPERATION = "ticket_operation"
        private const val SELECTED_TICKETS = "selected_tickets"
        private const val SELECTED_GROUP_KEYS = "selected_group_keys"

        /**
         * The "event_tickets" and "bulk_transfer_enabled" keys are string literals here and in the
         * readers below, so both places must spell them the same. onViewCreated uses the
         * preselection only when both the id list and the group key are non-empty.
         */
        fun newInstanceWithPreselectedSeats(
            eventTicketFileName: String?,
            ticketOperation: TicketOperation?,
            selectedTickets: ArrayList<String>?,
            selectedGroupKey: String?,
            isBulkTransferEnabled: Boolean
        ): TmxSpecificSeatSelectionView =
            newInstance(
                Bundle().apply {
                    putString("event_tickets", eventTicketFileName)
                    putSerializable(TICKET_OPERATION, ticketOperation)
                    putStringArrayList(SELECTED_TICKETS, selectedTickets)
                    putString(SELECTED_GROUP_KEYS, selectedGroupKey)
                    putBoolean("bulk_transfer_enabled", isBulkTransferEnabled)
                })

        /**
         * SELECTED_TICKETS and SELECTED_GROUP_KEYS stay unset, so onViewCreated falls back to
         * whatever the adapter has selected.
         */
        fun newInstanceWithoutPreselectedSeats(
            eventTicketFileName: String?,
            ticketOperation: TicketOperation?,
            isBulkTransferEnabled: Boolean
        ): TmxSpecificSeatSelectionView =
            newInstance(
                Bundle().apply {
                    putString("event_tickets", eventTicketFileName)
                    putSerializable(TICKET_OPERATION, ticketOperation)
                    putBoolean("bulk_transfer_enabled", isBulkTransferEnabled)
                }
            )

        private fun newInstance(arguments: Bundle): TmxSpecificSeatSelectionView =
            TmxSpecificSeatSelectionView().apply {
                setArguments(arguments)
            }
    }

    /**
     * This is lazy because requireContext throws before the fragment is attached. The seat-group
     * taps in the adapter arrive through the onSeatGroupSelected reference.
     */
    private val adapter: TmxSpecificSeatGroupAdapter by lazy {
        TmxSpecificSeatGroupAdapter(
            requireContext(), ::onSeatGroupSelected
        )
    }

    private val ticketOperation: TicketOperation? by lazy {
        // The safe cast yields null for a missing or differently typed value instead of throwing.
        arguments?.getSerializable(TICKET_OPERATION) as? TicketOperation
    }

    private val isBulkTransferEnabled: Boolean? by lazy {
        // getBoolean returns false for a missing key, so this is null only when the arguments
        // bundle itself is null.
        arguments?.getBoolean("bulk_transfer_enabled")
    }

    /**
     * A missing or empty file name gives null. Otherwise the list is read from the stored file
     * once and reused by every later start call.
     */
    private val eventTickets: List<EventTicket>? by lazy {
        arguments?.getString("event_tickets")?.let {
            if (it.isNotEmpty())
                return@lazy PresenceSdkFileUtils.retrieveTicketList(context, it)
        }
        null
    }

    /**
     * The model is built from the ConfigManager singleton and the app resources. It is created
     * lazily so that requireContext runs only after the fragment is attached.
     */
    private val presenter: TmxSeatSelectionPresenter by lazy {
        val model = TmxSeatSelectionModel(
            ConfigManager.getInstance(), requireContext().resources
        )
        TmxSeatSelectionPresenter(model)
    }

    private var _binding: TicketsFragmentSpecificSeatSelectionBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Outside that window the !! throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * This is null when the fragment is not nested in a TmxTransferDialogView. In that case
     * selections only update the adapter.
     */
    private var transferParentFragment: TmxTransferDialogView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding =
            TicketsFragmentSpecificSeatSelectionBinding.inflate(inflater, container, false)

        transferParentFragment = parentFragment as? TmxTransferDialogView

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view must be registered before start, so that the presenter's callbacks during start
        // reach this fragment.
        presenter.setView(this)

        val selectedIds = arguments?.getStringArrayList(SELECTED_TICKETS)
        val selectedGroupKey = arguments?.getString(SELECTED_GROUP_KEYS)
        val bulkTransferEnabled = arguments?.getBoolean("bulk_transfer_enabled")

        // Seats preselected through the arguments win over the adapter's current selection
        val currentSelectedGroupKey: String?
        val currentSelectedTickets =
            if (!selectedIds.isNullOrEmpty() && !selectedGroupKey.isNullOrEmpty()) {
                currentSelectedGroupKey = selectedGroupKey
                // Ids are matched against the loaded ticket list. If eventTickets is null, the
                // tickets become null while the group key stays set.
                eventTickets?.let {getEventTicketsFromTicketIds(it, selectedIds)}
            } else {
                // On a fresh view the adapter may not have a selection yet, which gives a null key
                // and an empty list.
                currentSelectedGroupKey = getSelectedGroupId()
                getSelectedTickets()
            }

        presenter.start(
            eventTickets, ticketOperation, currentSelectedGroupKey, currentSelectedTickets, bulkTransferEnabled
        )

        // This runs after the first presenter start, so the seat data has already been requested
        // when the more-ticket-actions subscription begins.
        subscribeMoreTicketActions(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // lives on.
        _binding = null
    }

    internal fun onSeatGroupSelected(
        groupKey: String,
        lastSelectedItem: EventTicket?,
        currentSelectedGroupKey: String?,
        currentSelectedTickets: List<EventTicket>?
    ) {
        // A null lastSelectedItem returns early and the presenter is never called. The true flag
        // marks a direct tap, while the different-groups dialog resubmits with false.
        presenter.onSeatGroupSelected(groupKey, lastSelectedItem ?: return, true, currentSelectedGroupKey, currentSelectedTickets)
    }

    override fun showSeats(
        hashMap: Map<String, List<EventTicket>>, seatingMessage: String?
    ) {
        // If the divider drawable below cannot be loaded, DividerItemDecoration keeps its default
        // divider.
        binding.ticketsGroupSeatSelectionRv.layoutManager =
            LinearLayoutManager(requireContext())

        adapter.updateTicketsMap(hashMap)
        adapter.mInfoText = seatingMessage

        binding.ticketsGroupSeatSelectionRv.adapter = adapter

        val mDividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.tickets_seat_selection_divider)
            ?.let {
                mDividerItemDecoration.setDrawable(it)
            }
        binding.ticketsGroupSeatSelectionRv.addItemDecoration(mDividerItemDecoration)
    }

    override fun showTitle(stringId: Int) {
        binding.ticketsSeatSelectionTitle.setText(stringId)
    }

    override fun selectSeats(groupId: String?, tickets: List<EventTicket>?) {
        // The adapter is updated even for null tickets, but the parent transfer dialog is told
        // only about a non-null list.
        adapter.selectGroup(groupId, tickets)
        if (tickets != null) {
            transferParentFragment?.setSelectedTickets(tickets, groupId)
        }
    }

    override fun showDialogContiguousSeatsError() {
        AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setMessage(R.string.tickets_contigious_seats_warning)
            .setCancelable(false).setPositiveButton(R.string.tickets_okay) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Choosing Yes resubmits the pending tap with the flag set to false. Choosing No discards the
     * tap and restarts the presenter with the adapter's existing selection.
     */
    override fun showDialogDifferentGroupsWarning(
        groupKey: String,
        ticket: EventTicket,
        currentSelectedGroupKey: String?,
        currentSelectedTickets: List<EventTicket>?
    ) {
        AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_seats_different_group_title)
            .setMessage(R.string.tickets_seats_different_group_message)
            .setCancelable(false).setPositiveButton(R.string.tickets_yes) { _, _ ->
                presenter.onSeatGroupSelected(groupKey, ticket, false, currentSelectedGroupKey, currentSelectedTickets)
            }.setNegativeButton(R.string.tickets_no) { dialog, _ ->
                presenter.start(
                    eventTickets, ticketOperation, getSelectedGroupId(), getSelectedTickets(), isBulkTransferEnabled
                )
                dialog.dismiss()
            }.show()
    }

    override fun showBulkTransferBanner() {
        binding.apply {
            ticketsBulkTransferBanner.visibility = View.VISIBLE
            // A tap opens the bulk-transfer web page for the ARCHTICS source with cookies, wrapped
            // in the isDeviceConnected check on the context.
            ticketsBulkTransferSelectionTitle.setOnClickListener {

                // If the fragment is detached when the title is tapped, context is null and the
                // tap does nothing.
                context?.let { currentContext ->
                    currentContext.isDeviceConnected {
                        currentContext.startActivity(
                            NAMWebPageSettings(
                                currentContext,
                                EventSource.ARCHTICS,
                                resources.getString(R.string.tickets_bulk_transfer_title),
                                true
                            ).openWebWithCookie(
                                null,
                                null,
                                NAMWebPageSettings.NAMFlow.BULK_TRANSFER
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * This restarts the presenter the same way onViewCreated does, but uses the caller's group and
     * tickets instead of the arguments or the adapter.
     */
    fun selectSeatsFromMoreTicketActionsFlow(groupId: String?, tickets: List<EventTicket>?) {
        presenter.start(
            eventTickets, ticketOperation, groupId, tickets, isBulkTransferEnabled
        )
    }

    /**
     * orEmpty turns a missing adapter selection into an empty list, so the presenter receives an
     * empty list rather than null.
     */
    private fun getSelectedTickets(): List<EventTicket> = adapter.selectedTickets.orEmpty()

    private fun getSelectedGroupId(): String? = adapter.selectedGroupId

    /**
     * Grouping the given tickets by seat group is delegated entirely to the adapter.
     */
    fun getTransferableSelectedSeatsForMoreTicketActionsFlow(selectedTickets: List<EventTicket>): Map<String, List<EventTicket>> =
        adapter.getSelectedTicketsForTransferBySeatGroup(selectedTickets)
}

/*
 * Shows one event ticket's details in a full-screen dialog fragment: a toolbar with a close button
 * and an optional help action sits above a list of detail rows. newInstance stores the ticket and
 * a column count in the fragment arguments. Lazy properties read those arguments on first use to
 * build the model, presenter and adapter. onCreateView inflates the binding and sets up the
 * toolbar, then attaches this view to the presenter and starts it before it chooses a linear or
 * grid layout. The binding is valid only from onCreateView until onDestroyView clears it.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentTicketdetailsitemListBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsTheme
import com.dranotix.tickets.util.TMTicketsThemeUtil

import java.lang.ref.WeakReference

class TmxTicketDetailsView : DialogFragment(),
    TmxTicketDetailsContract.View {

    private var _binding: TicketsFragmentTicketdetailsitemListBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Held weakly so this dialog does not keep the listener reachable. It is copied from the SDK
     * singleton in onCreate, so it is null before then, and the help action does nothing once the
     * referent is gone.
     */
    private var contextMenuListener: WeakReference<ContextMenuListener>? = null

    /**
     * The cast throws if the key is missing or holds another type, so the fragment must be created
     * with arguments like those newInstance writes.
     */
    private val initialTicketDetails by lazy {
        requireArguments().getSerializable(TICKET_DETAILS_INFO_KEY) as EventTicket
    }

    /**
     * Built on first access in setTicketLayout. A missing column count reads as 0, which
     * setTicketLayout handles the same way as 1.
     */
    private val presenter: TmxTicketDetailsPresenter by lazy {
        val columnCount = requireArguments().getInt(ARG_COLUMN_COUNT)
        val model = TmxTicketDetailsModel(
            initialTicketDetails,
            columnCount
        )
        TmxTicketDetailsPresenter(model)
    }

    /**
     * Gets the same ticket the model receives, so the rows and the presenter describe one ticket.
     */
    private val adapter: TmxTicketDetailsAdapter by lazy {
        TmxTicketDetailsAdapter(
            requireContext(),
            initialTicketDetails
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.TMTicketsAppTheme_Dialog)
        contextMenuListener = TicketsSDKSingleton.contextMenuListener
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog window exists. The animation and status bar
        // steps are skipped when there is no dialog or no attached activity.
        dialog?.window?.also { window ->
            window.setWindowAnimations(R.style.TMTicketsAppTheme_Dialog_WindowAnimations)
            activity?.also { it ->
                CommonUtils.changeStatusBarColor(window, it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            TicketsFragmentTicketdetailsitemListBinding.inflate(inflater, container, false)

        // Keep the content below the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top inset becomes padding. Left, right and bottom padding are set back to 0
            // each time insets are applied.
            v.setPadding(0, systemBars.top, 0, 0)
            // Returning the insets without consuming them lets child views still receive them.
            insets
        }

        // Both helpers read binding, so they must run after _binding is assigned above.
        initToolbar()
        setTicketLayout(binding)
        return binding.root
    }

    private fun setTicketLayout(binding: TicketsFragmentTicketdetailsitemListBinding) {
        // The view is attached before start so that any call start makes back to the view has a
        // target.
        presenter.setView(this)
        presenter.start()
        // For example, a count of 0 or 1 gives a single-column list, while 3 gives a grid with
        // three spans per row.
        if (presenter.getColumnCount() <= 1) {
            binding.ticketsTicketDetailsList.layoutManager = LinearLayoutManager(requireContext())
        } else {
            binding.ticketsTicketDetailsList.layoutManager =
                GridLayoutManager(requireContext(), presenter.getColumnCount())
        }
        binding.ticketsTicketDetailsList.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            LinearLayoutManager.VERTICAL
        )
        // The custom divider replaces the default drawable only when the resource resolves.
        // Otherwise the decoration keeps its default.
        ContextCompat.getDrawable(requireContext(), R.drawable.tickets_ticket_details_divider)
            ?.let {
                dividerItemDecoration.setDrawable(it)
            }
        binding.ticketsTicketDetailsList.addItemDecoration(dividerItemDecoration)
        // Tells RecyclerView that adapter content changes do not alter the list's own size.
        binding.ticketsTicketDetailsList.setHasFixedSize(true)
    }

    private fun initToolbar() {
        val toolbar = binding.ticketsTbTicketDetails

        binding.root.setBackgroundColor(
            TMTicketsBrandingColor.getHeaderColor(
                context
            )
        )

        toolbar.setBackgroundColor(
            TMTicketsBrandingColor.getHeaderColor(
                context
            )
        )

        toolbar.setTitleTextColor(
            TMTicketsThemeUtil.getTheme(requireContext()).color
        )
        toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // Uses an identity check against the enum constant. The dark theme gets the black cancel
        // icon, and every other theme gets the white one.
        toolbar.navigationIcon = if (TMTicketsThemeUtil.getTheme(requireContext()) ===
            TMTicketsTheme.DARK
        ) ContextCompat.getDrawable(requireContext(), R.drawable.tickets_ic_cancel_black) else {
            ContextCompat.getDrawable(requireContext(), R.drawable.tickets_ic_cancel_white)
        }
        val menu = toolbar.menu
        setHelpVisibility(menu)
    }

    private fun setHelpVisibility(menu: Menu) {
        val menuItem = menu.findItem(R.id.action_help)
        if (menuItem != null) {
            // All three checks must pass to show help: checkIfTmApp true, isFrench false and
            // canShowHelp true. Otherwise the item is hidden and no click listener is set.
            if (!CommonUtils.checkIfTmApp(requireContext())
                || DeviceIdUtils.isFrench()
                || !TicketsSDKSingleton.canShowHelp
            ) {
                menuItem.setVisible(false)
                return
            }
            menuItem.setVisible(true)
            // The event id is re-read from the arguments on each tap. Help opens only with a live
            // listener and a non-null mEventId, but the analytics event is sent whenever the
            // listener is live.
            menuItem.setOnMenuItemClickListener { item: MenuItem? ->
                contextMenuListener?.get()?.let {contextMenu ->
                    ((requireArguments().getSerializable(TICKET_DETAILS_INFO_KEY)) as EventTicket).mEventId
                        ?.let { contextMenu.openHelp(requireContext(),
                            it
                        ) }

                    /*Analytics - My Tickets Tapping the Help button*/
                    UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                        UserAnalyticsDelegate.AnalyticsData(
                            UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.getActionName()
                        ))
                }
                // Returning false reports the click as not consumed.
                false
            }
        }
    }

    override fun sendTicketDetailsScreenShownAnalytics(eventId: String) {
        val intent = Intent()
        val bundle = Bundle()
        // The event id travels in the analytics bundle under the EVENT_ID data name.
        bundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.getActionDataName(), eventId)
        intent.putExtras(bundle)
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TICKETDETAILSSCREENSHOWED.getActionName(),
                bundle
            ))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until onCreateView runs again.
        _binding = null
    }

    companion object {

        private const val ARG_COLUMN_COUNT = "column-count"
        const val TICKET_DETAILS_INFO_KEY = "ticket_details_info_key"

        /**
         * Packs both values the lazy properties require, so instances made here can build their
         * presenter and adapter.
         */
        fun newInstance(columnCount: Int, ticketInfo: EventTicket) =
            TmxTicketDetailsView().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                    putSerializable(TICKET_DETAILS_INFO_KEY, ticketInfo)
                }
            }

    }
}

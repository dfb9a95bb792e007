/*
 * Shows the event's tickets as a swipeable pager of barcode pages. On first use, the lazy model
 * reads a ticket list from the file named in the arguments, drops tickets on an installment plan,
 * orders the rest and finds the selected ticket's index. The presenter drives the view by calling
 * back displayTickets, displayBackgroundImage and showTOTPModal. The binding and the presenter's
 * view are set in onCreateView, before onViewCreated starts the presenter. While the fragment is
 * resumed, a local broadcast can replace the list through the presenter, which is given the
 * pager's current item.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBarcodesBinding
import com.dranotix.tickets.util.PresenceSdkFileUtils

/** Allows swipe within ticket view for other tickets and scanning of barcode */
internal class TmxTicketBarcodePagerView : Fragment(), TmxTicketBarcodePagerContract.View,
    TmxTicketAccessPagerView.PagerFragment, ViewPager.OnPageChangeListener {
    private var _binding: TicketsActivityEventTicketsBarcodesBinding? = null
    private val binding get() = _binding!!

    /**
     * Built on the presenter's first use; requireArguments throws if newInstance set no arguments.
     * The selected ticket is looked up by equality in the filtered, ordered list, so its pager
     * index can differ from ticket_position.
     */
    private val model: TmxTicketBarcodePagerModel by lazy {
        val eventTicketsKey = requireArguments().getString("event_tickets", "")
        val allTickets = PresenceSdkFileUtils.retrieveTicketList(context, eventTicketsKey)
        // ticket_position indexes the full list as read from the file, before filtering, so an
        // out-of-range position throws here.
        val currentTicket = allTickets[requireArguments().getInt("ticket_position")]
        val timeChangePref = requireContext().getSharedPreferences(TIME_CHANGED_FILENAME, Context.MODE_PRIVATE)
        // Tickets on an installment plan are not shown in the barcode pager
        val eventTicketsFiltered = allTickets.filter { it.installmentPlan == null }
        val orderedTickets = eventTicketsFiltered.sort()
        val currentIndex = orderedTickets.indexOf(currentTicket)
        TmxTicketBarcodePagerModel(orderedTickets, currentIndex, timeChangePref)
    }
    private val presenter: TmxTicketBarcodePagerPresenter by lazy {
        TmxTicketBarcodePagerPresenter(model)
    }
    private var backgroundChangeListener: TmxTicketBarcodePagerContract.BackgroundChangeListener? = null
    /**
     * Acts only on the update action, and ignores a missing extras bundle, a null or empty file
     * path, and an empty list read from that file.
     */
    private val ticketsUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS" -> {
                    intent.getBundleExtra("extras")?.let {
                        val filePath = it.getString("event_tickets")
                        if (!filePath.isNullOrEmpty()) {
                            val retrievedTickets = PresenceSdkFileUtils.retrieveTicketList(this@TmxTicketBarcodePagerView.context, filePath)
                            // The pager's current item goes with the new list so the presenter can
                            // decide which page to show after the swap.
                            if (retrievedTickets.isNotEmpty()) presenter.swapTickets(retrievedTickets, binding.ticketsVpEventTicketsBarcode.currentItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * The host activity supplies background changes only if it implements the listener; otherwise
     * the failed cast leaves it null and displayBackgroundImage does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            backgroundChangeListener = context as TmxTicketBarcodePagerContract.BackgroundChangeListener
        } catch (e: ClassCastException) {
            // Allow for null listener as it is optional
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = TicketsActivityEventTicketsBarcodesBinding.inflate(inflater, container, false)
        // The view is registered here, so it is in place before start is called in onViewCreated.
        presenter.setView(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page listener is added before start, so selections made after the presenter begins
        // reach pageChanged.
        binding.ticketsVpEventTicketsBarcode.addOnPageChangeListener(this)
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")
        // Registered only between onResume and onPause, so onReceive runs while the binding it
        // reads is set.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(ticketsUpdateReceiver, filter)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(ticketsUpdateReceiver)
    }

    override fun displayTickets(availableTickets: List<TmxEventTicketsResponseBody.EventTicket>, currentPosition: Int) {
        // A new adapter is built for each list, and the position is set after it so that it
        // indexes the new pages.
        binding.ticketsVpEventTicketsBarcode.adapter = BarcodeTicketPager(childFragmentManager, availableTickets)
        binding.ticketsVpEventTicketsBarcode.currentItem = currentPosition
    }

    override fun displayBackgroundImage(imageUrl: String?, vipColor: Int?) {
        // The pager's current item goes with the image so the listener knows which page the
        // background belongs to.
        backgroundChangeListener?.onBackgroundChanged(imageUrl, vipColor, viewPager.currentItem)
    }

    override fun getCurrentPagerIndexPosition(): Int {
        // Maps the pager's position to the presenter's ticket index rather than returning the raw
        // page number.
        return presenter.getCurrentTicketIndex(viewPager.currentItem)
    }

    override fun showTOTPModal() {
        context?.let {
            AuroraDialog(it).apply {
                setTitle(R.string.tickets_update_time_title)
                setText(it.resources.getString(R.string.tickets_update_time_message))
                addButton(it.resources.getString(R.string.tickets_okay), AuroraDialog.ButtonStyle.COLOR)
                show()
            }
        }
    }

    override val viewPager: ViewPager
        get() = binding.ticketsVpEventTicketsBarcode

    override fun onPageScrollStateChanged(state: Int) {
        // nothing to do here
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // nothing to do here
    }

    override fun onPageSelected(pos: Int) {
        // Announces the page change to accessibility services before the presenter reacts to the
        // new page.
        binding.ticketsVpEventTicketsBarcode.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        presenter.pageChanged(pos)
    }

    private inner class BarcodeTicketPager(
        fm: FragmentManager,
        private val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>
    ) : FragmentStatePagerAdapter(fm) {
        override fun getItem(i: Int): Fragment {
            val bundle = Bundle()
            bundle.putSerializable("ticket_info_object_key", availableTickets[i])
            return TmxTicketBarcodeView.newInstance(bundle)
        }

        override fun getCount(): Int {
            return availableTickets.size
        }

        /**
         * Called for each live page when the adapter's data set changes; it refreshes that page's
         * fragment with the ticket at the pager's current item.
         */
        override fun getItemPosition(`object`: Any): Int {
            (`object` as TmxTicketBarcodeView).updateTickets(availableTickets[binding.ticketsVpEventTicketsBarcode.currentItem])
            // The default result is POSITION_UNCHANGED, so existing page fragments are kept, not
            // recreated.
            return super.getItemPosition(`object`)
        }
    }

    companion object {
        internal const val TIME_CHANGED_FILENAME = "time_changed"
        internal const val NTP_POPUP_DELAY: Long = 1800000
        internal const val NTP_POPUP_TIME = "ntp_popup_time"
        internal const val TIME_CHANGED_PREF = "time_changed_pref"

        /**
         * When the file name is null or empty, no arguments are set, and the model's
         * requireArguments then throws on first use.
         */
        fun newInstance(eventTicketsFile: String?, ticketPosition: Int): TmxTicketBarcodePagerView {
            val fragment = TmxTicketBarcodePagerView()
            if (!eventTicketsFile.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("event_tickets", eventTicketsFile)
                bundle.putInt("ticket_position", ticketPosition)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}

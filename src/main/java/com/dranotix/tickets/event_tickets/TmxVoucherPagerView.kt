/*
 * Shows a ticket's vouchers in a swipeable pager fragment. The fragment reads tickets from local
 * storage under the file name passed to newInstance and builds a TmxVoucherModel and a presenter
 * from them; the presenter then calls displayVouchers to install a fresh adapter. While the
 * fragment is resumed, a local broadcast carrying a new file path reloads the tickets and passes
 * them to the presenter along with the current page. Each page is a TmxVoucherView built from one
 * AddedValue.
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

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentVoucherPagerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.util.PresenceSdkFileUtils

import org.koin.core.component.inject

class TmxVoucherPagerView : Fragment(), TmxTicketAccessPagerView.PagerFragment, TmxVoucherPagerContract.View, TicketsSdkKoinComponent {
    companion object {
        /**
         * The file name travels in the arguments under the same "event_tickets" key that the model
         * reads back.
         */
        fun newInstance(voucherStoreFileName: String): TmxVoucherPagerView {
            return TmxVoucherPagerView().apply {
                val arg = Bundle()
                arg.putString("event_tickets", voucherStoreFileName)
                arguments = arg
            }
        }
    }

    private val dataFile: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> by inject()

    /**
     * Built on first use, once the arguments exist. A missing key reads as an empty string and
     * missing stored data as an empty list, so the result is an empty pager rather than an error.
     */
    private val model: TmxVoucherModel by lazy {
        val eventTicketId = requireArguments().getString("event_tickets", "")
        val eventTickets = dataFile.getLatestKnownDataFromLocalFile(eventTicketId) ?: emptyList()
        TmxVoucherModel(eventTickets)
    }

    private val mPresenter: TmxVoucherPagerPresenter by lazy { TmxVoucherPagerPresenter(model) }

    private var _binding: TicketsFragmentVoucherPagerBinding? = null
    /**
     * Throws if it is read before onCreateView has set the binding.
     */
    private val binding: TicketsFragmentVoucherPagerBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TicketsFragmentVoucherPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches this fragment to the presenter before starting it, so presenter callbacks have
        // a view to reach.
        mPresenter.setView(this)
        mPresenter.start()
    }

    /**
     * Updates arrive only between onResume and onPause; broadcasts sent while the fragment is
     * paused are not seen.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                voucherUpdatesReceiver,
                IntentFilter().apply {
                    addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")
                }
            )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(voucherUpdatesReceiver)
    }

//region presenter callbacks

    override fun displayVouchers(vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>, currentPosition: Int) {
        // Every call replaces the old adapter with a new one. The saved position is applied only
        // if that page exists: position 2 is kept with three vouchers, but with two it is left to
        // the pager.
        with(VoucherAdapter(requireContext(), vouchers, childFragmentManager)) {
            binding.viewpagerVouchers.adapter = this
            if (currentPosition < count) {
                binding.viewpagerVouchers.currentItem = currentPosition
            }
        }
    }

//endregion

    private val voucherUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS") {
                val extras = intent.getBundleExtra("extras")
                val path = extras?.getString("event_tickets")
                // A missing bundle, a missing path or an empty path causes the broadcast to be
                // dropped.
                if (path != null && path.isNotEmpty()) {
                    val tickets = PresenceSdkFileUtils.retrieveTicketList(this@TmxVoucherPagerView.context, path)
                    // An empty reload is ignored, so the pages already on screen stay as they are.
                    if (tickets.isNotEmpty()) {
                        mPresenter.swapVouchers(tickets, binding.viewpagerVouchers.currentItem)
                    }
                }
            }
        }
    }

    /**
     * Exposes the voucher pager through the PagerFragment contract.
     */
    override val viewPager get() = binding.viewpagerVouchers

    private class VoucherAdapter(
        private val context: Context,
        private val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>,
        private val fragmentManager: FragmentManager
    ) : PagerAdapter() {

        override fun getCount() = vouchers.size

        /**
         * instantiateItem returns the page view itself as its key, so comparing the two for
         * equality is enough.
         */
        override fun isViewFromObject(view: View, item: Any) = view == item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = TmxVoucherView(context)
            vouchers[position].run {
                label?.let {
                    view.setTitle(it)
                }
                barcode?.let {
                    view.setBarcode(fragmentManager, it)
                }
                view.addDescriptionOrGone(description)
                // The amount line appears only when both symbol and amount are present, and it is
                // formatted through a string resource.
                if (!symbol.isNullOrEmpty() && !amount.isNullOrEmpty()) {
                    view.addAmountOrGone(context.getString(R.string.tickets_vouchers_added_value, symbol, amount))
                }
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // Removes the view that instantiateItem added, which is also its key.
            container.removeView(item as View)
        }
    }
}

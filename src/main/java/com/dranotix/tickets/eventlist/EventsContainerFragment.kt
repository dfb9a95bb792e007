package com.dranotix.tickets.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.entrance.TermsOfUseDialogFragment
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The events screen the host app shows (TicketsSDKSingleton.getEventsFragment): the member's
 * upcoming and past events, each tab a TmxEventListView. A list asks for a reset
 * ("reset_user_fragment") after an account switch, and a login started here does the same when it
 * returns. The events view model loads the member's events, once the member's details are in, for
 * the lists to show; a member whose details ask for the terms of use is shown them.
 */
class EventsContainerFragment : Fragment(), TicketsSdkKoinComponent {

    private val eventsViewModel: EventsViewModel by viewModel()

    val startForResult: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resetPages() }

    private var pager: ViewPager2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.setFragmentResultListener(RESET_USER_FRAGMENT, this) { _, _ -> resetPages() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val tabs = TabLayout(context)
        val viewPager = ViewPager2(context).apply {
            id = R.id.tickets_vp_events
            adapter = EventsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        }
        pager = viewPager
        TabLayoutMediator(tabs, viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.tickets_upcoming_events_tab else R.string.tickets_past_events_tab)
        }.attach()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(viewPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val member = loadMemberDetails()
            // Built once the member is known: its events model keeps the member it shows events of.
            eventsViewModel
            TicketsSDKSingleton.getEventListBusManager()?.setState(EventListState.RequestNetwork)
            // A member who must accept the terms of use is asked once, over the events.
            val userInfo = UserInfoManager.getInstance()
            if (member?.archticsMember?.isTouAcceptanceRequired == true && !userInfo.isTermOfUseRequested) {
                userInfo.requestTermsOfUse()
                TermsOfUseDialogFragment.newInstance().show(parentFragmentManager, TERMS_OF_USE)
            }
        }
    }

    override fun onDestroyView() {
        pager = null
        super.onDestroyView()
    }

    private fun resetPages() {
        val viewPager = pager ?: return
        viewPager.adapter = EventsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    }

    companion object {
        private const val RESET_USER_FRAGMENT = "reset_user_fragment"
        private const val TERMS_OF_USE = "terms_of_use"
        const val MEMBER_INFO_KEY = "member_info"

        fun newInstance(memberInfo: TMMemberInfo? = null): EventsContainerFragment =
            EventsContainerFragment().apply {
                arguments = bundleOf(MEMBER_INFO_KEY to memberInfo)
            }
    }
}

/*
 * Hosts one tab of the ticket event list, upcoming or past, chosen by the screen type in the
 * fragment arguments, and renders it through a single RecyclerView adapter. The fragment sends
 * refresh requests and invite actions to TmxEventListViewModel, then collects its EventListState
 * stream and turns each state into adapter calls, progress changes, dialogs or error cards. Taps
 * on rows come back through one listener that picks between adding the event to a calendar,
 * opening an external-event sheet and opening the tickets activity. A second view model polls
 * accepted transfers and passes each final result to the SDK's invites bus manager. Account
 * switching and invite handling are wired in onCreateView, and the setup there depends on config
 * flags.
 */
package com.dranotix.tickets.eventlist

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.ErrorFragment
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.databinding.TicketsFragmentEventsListBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.composables.ExternalEventBottomSheet
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountViewModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.util.setErrorResult
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.invites.di.InvitesDIFactory
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.TMTicketsBrandingColor
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the contract's View side. Most contract callbacks forward straight to the adapter,
 * and the rest show dialogs or send work to a view model.
 */
class TmxEventListView : Fragment(), TmxEventListContract.View,
    TicketsSdkKoinComponent {
    /**
     * Runs on every start, so a return from an account switch is noticed even when the view was
     * not recreated.
     */
    override fun onStart() {
        super.onStart()
        // Posts an empty "reset_user_fragment" result for the host to act on, then clears the flag
        // so the reset fires only once per switch.
        if (TMLoginApi.instance.isFromAccountSwitch()) {
            setFragmentResult("reset_user_fragment", bundleOf())
            TMLoginApi.instance.clearFromAccountSwitchFlag()
        }
    }

    companion object {
        /**
         * Broadcast action and extra-key names are exposed as static fields so Java code can read
         * them directly.
         */
        @JvmField
        val UPDATE_EVENT_BROADCAST = "com.dranotix.presencesdk.eventupdate"

        @JvmField
        val UPDATE_ALLEVENTS_BROADCAST = "com.dranotix.presencesdk.alleventsupdate"

        @JvmField
        val STATUS_CODE_NOTIFICATION_VIEW = "statusCode"

        @JvmField
        val ERROR_NOTIFICATION_VIEW = "description"

        /**
         * Create a new instance of the fragment
         *
         * @param screenType The type of screen (upcoming or past events)
         * @return new instance of the fragment
         */
        fun newInstance(screenType: EventsScreenType) =
            TmxEventListView().apply {
                // The screen type travels as a Serializable in the arguments. screenType reads it
                // back with requireArguments, so an instance not built here throws when screenType
                // is first read.
                arguments = Bundle()
                arguments?.putSerializable(SCREEN_TYPE_KEY, screenType)
            }

        private const val SCREEN_TYPE_KEY = "screen_type"
        /**
         * MIME type of the calendar insert intent and the fallback event length in hours, used
         * when no end date can be derived.
         */
        private const val ADD_TO_CALENDAR_TYPE = "vnd.android.cursor.dir/event"
        private const val DEFAULT_EVENT_DURATION = 6L
    }

    /**
     * Assigned in onCreateView. The lazy view properties below read from it, so none of them may
     * be touched before inflation.
     */
    private lateinit var binding: TicketsFragmentEventsListBinding
    private var statusCode: Int? = null
    private var error: String? = null

    private val eventListLayout: SwipeRefreshLayout by lazy { binding.ticketsSwEventList }
    private val eventListRecyclerView: RecyclerView by lazy { binding.ticketsRvEventList }
    private val composeView: ComposeView by lazy { binding.suspendedAccountDlg }

    private val brandingColor: Int by lazy {
        TMTicketsBrandingColor.getBackgroundColor(
            requireContext()
        )
    }

    private val inviteToast: ComposeView by lazy {
        binding.inviteToast
    }

    fun interface OnListFragmentInteractionListener {
        /**
         * Respond to event list fragment interaction
         *
         * @param item the invoked event
         * @param addToCalendar true if the user requested to add the event to his calendar
         */
        fun onListFragmentInteraction(item: EventInfo, addToCalendar: Boolean)
    }

    /**
     * A calendar request takes priority over everything else. Among normal taps, an event with an
     * external link opens the bottom sheet instead of the tickets screen.
     */
    private val listener = OnListFragmentInteractionListener { item, addToCalendar ->
        when {
            addToCalendar -> {
                launchAddEventToCalendar(item)
            }

            item.externalLink != null -> {
                launchExternalEventBottomSheet(item)
            }

            else -> {
                launchEventTicketsScreen(item)
            }
        }
    }

    /**
     * Adapter used to bind data to UI.
     */
    val adapter: TmxEventListAdapter by lazy {
        // Built on first use with an empty list. The retry callback runs a non-forced refresh, and
        // invite actions from rows go straight to the view model.
        TmxEventListAdapter(
            emptyList(),
            listener,
            { refreshEventList(false) },
            object : InviteViewCallback {
                override fun onInviteEvent(event: InvitesEvents) {
                    viewModel.dispatchInviteEvent(event)
                }
            },
            requireContext()
        )
    }

    private val accountSwitchPresenter: AccountSwitchPresenter by inject()
    internal val screenType by lazy {
        // Throws when the arguments are missing or hold no value for this key.
        requireArguments().getSerializable(SCREEN_TYPE_KEY) as EventsScreenType
    }

    fun getInviteAtPosition(inviteId: String) = adapter.getInviteAtPosition(inviteId)

    /**
     * Replaces the adapter's event rows with the given list as-is; an empty list does not switch
     * to the empty screen.
     */
    override fun displayData(eventInfos: List<EventInfo>) {
        adapter.swapList(eventInfos)
    }

    private val viewModel: TmxEventListViewModel by viewModels {
        // Both bus managers are unwrapped with !!, so the first access to viewModel throws
        // NullPointerException if the SDK singleton has not supplied them yet.
        TmxEventListViewModel.Factory(
            TmxEventListViewModel(
                eventListBusManager = TicketsSDKSingleton.getEventListBusManager()!!,
                invitesBusManager = TicketsSDKSingleton.getInvitesBusManager()!!,
                screenType = screenType,
            )
        )
    }

    internal val suspendedAccountViewModel: SuspendedAccountViewModel by viewModels()

    private val acceptTransferPollingViewModel: AcceptTransferPollingViewModel by viewModel()
    private val configManager by lazy { ConfigManager.instance }
    override fun displayData(eventsData: EventsData) {
        // Picks the list that matches this tab. A null list or one with no events shows the empty
        // screen, and any other list replaces the rows.
        when (screenType) {
            EventsScreenType.UPCOMING -> eventsData.upcomingEvents
            EventsScreenType.PAST -> eventsData.pastEvents
        }.let { eventList ->
            val events = eventList?.events
            if (events.isNullOrEmpty()) {
                displayEmptyScreen(screenType)
            } else {
                adapter.swapList(events)
            }
        }
    }

    override fun displayProgress(displayProgress: Boolean) {
        eventListLayout.isRefreshing = displayProgress
    }

    override fun reportError(error: ErrorFragment.Error) {
        parentFragmentManager.setErrorResult(error)
    }

    /**
     * Adds a full-screen ComposeView on top of the activity content. It is disposed when its view
     * tree lifecycle is destroyed, not when the sheet content closes.
     */
    private fun launchExternalEventBottomSheet(thumbnailResponse: EventInfo) {
        val bottomSheetView = ComposeView(requireContext())
        bottomSheetView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        bottomSheetView.setContent {
            ExternalEventBottomSheet(item = thumbnailResponse)
        }
        requireActivity().addContentView(
            bottomSheetView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Any exception while building or starting the activity is swallowed, so a failed launch
     * leaves the list unchanged and shows nothing to the user.
     */
    private fun launchEventTicketsScreen(selectedEvent: EventInfo) {
        try {
            val intent = Intent(requireContext(), EventTicketsView::class.java).apply {
                val bundle = Bundle()
                bundle.putParcelable("selected_event", selectedEvent)
                putExtras(bundle)
            }
            selectedEvent.showTicketsCount = true
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            // no-op
        }
    }

    /**
     * Add event using external calendar application to user calendar
     *
     * @param event The event that will be added to user calendar
     */
    private fun launchAddEventToCalendar(event: EventInfo) {
        val intent = Intent(Intent.ACTION_EDIT)
        // Either date may be null. When startDate is null the begin-time extra is null, and so is
        // the fallback end time.
        val startDate: ZonedDateTime? =
            DateUtil.getEventStartDate(event.mEventDate)
        val endDate: ZonedDateTime? = DateUtil.getEventEndDate(event.mEventDate)
        intent.type = ADD_TO_CALENDAR_TYPE
        intent.putExtra(
            CalendarContract.EXTRA_EVENT_BEGIN_TIME,
            startDate?.toInstant()?.toEpochMilli()
        )
        intent.putExtra(
            CalendarContract.Events.EVENT_LOCATION,
            event.mEventVenue
        )
        // Intent.putExtra returns the intent itself, so the second test is never true. The default
        // end is used only when endDate is null, for example a 19:00 start gets an end of 01:00
        // the next day.
        if (endDate == null || intent.putExtra(
                CalendarContract.EXTRA_EVENT_END_TIME,
                endDate.toInstant().toEpochMilli()
            ) == null
        ) {
            intent.putExtra(
                CalendarContract.EXTRA_EVENT_END_TIME,
                startDate?.toInstant()?.plus(
                    DEFAULT_EVENT_DURATION,
                    ChronoUnit.HOURS
                )?.toEpochMilli()
            )
        }
        intent.putExtra(
            CalendarContract.Events.TITLE,
            event.mEventName
        )
        // Without a calendar app the launch throws ActivityNotFoundException, and a long toast is
        // shown only while the fragment is still attached.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            if (this@TmxEventListView.activity != null) {
                Toast.makeText(
                    this@TmxEventListView.activity,
                    getString(R.string.tickets_operation_failure_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES.
        val isThemeDark =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        val finalBinding: View
        // A non-white branding color always wins. Only white falls back to the theme, so white
        // branding in dark mode gives a black list background.
        val mBackgroundColor: Int = when {
            brandingColor != Color.WHITE -> brandingColor
            isThemeDark -> ContextCompat.getColor(requireContext(), R.color.black)
            else -> ContextCompat.getColor(requireContext(), R.color.white)
        }
        //  Inflate the layout for this fragment
        binding = TicketsFragmentEventsListBinding.inflate(inflater, container, false)
        finalBinding = binding.root
        // The refresh spinner and swipe listener are set up after inflation because
        // eventListLayout lazily reads the binding.
        eventListLayout.setColorSchemeResources(R.color.tickets_tm_brand_blue)
        eventListLayout.setOnRefreshListener(mEventListRefreshListener)
        eventListRecyclerView.setLayoutManager(LinearLayoutManager(eventListRecyclerView.context))
        eventListRecyclerView.setBackgroundColor(mBackgroundColor)
        // Item animations are turned off, so swapping lists and adding or removing cards redraws
        // without transitions.
        eventListRecyclerView.itemAnimator = null
        eventListRecyclerView.adapter = adapter
        // The switcher is hidden first. The branches below show it again only when the redesign is
        // off and account switching is on.
        accountSwitchPresenter.hideView(binding.ticketsWidgetSwitcher, binding.ticketsSwEventList)
        when {
            configManager.isEventsRedesignEnabled.not() -> {
                when {
                    configManager.isAccountSwitchEnabled
                        .not() -> accountSwitchPresenter.hideView(
                        binding.ticketsWidgetSwitcher,
                        binding.ticketsSwEventList
                    )

                    else -> {
                        accountSwitchPresenter.takeView(
                            requireContext(),
                            binding.ticketsWidgetSwitcher,
                            binding.ticketsSwEventList
                        )
                        // Any touch on the list collapses the switcher. Returning false leaves the
                        // touch unconsumed, so scrolling and taps still reach the RecyclerView.
                        eventListRecyclerView.setOnTouchListener { _, _ ->
                            accountSwitchPresenter.collapse()
                            false
                        }
                    }
                }
                // Invite event listening is started only on the pre-redesign path. Each
                // invitesDIFactory access builds a new factory around this fragment and its view
                // model.
                invitesDIFactory.getScreenController().listenEvents()
            }
        }
        // Both observers use viewLifecycleOwner, so they must be started after the view exists,
        // which is why they sit at the end of onCreateView.
        observeViewModel()
        observePolling()
        return finalBinding
    }

    /**
     * Display empty screen for when the user does not have any tickets
     * for this screen type (Upcoming or Past events tickets / invites)
     *
     * @param screenType The type of screen (upcoming or past events)
     */
    override fun displayEmptyScreen(screenType: EventsScreenType) {
        adapter.setNoEventsState(screenType)
    }

    override fun displayErrorBanner(
        errorType: ErrorBannerHelper.ErrorType,
        statusCode: Int,
        repeated: Boolean,
        callback: () -> Unit
    ) {
        // The card shows the banner text for errorType, with the check-later note when the load
        // was already retried; like the long banner, the card has no line for the status code.
        adapter.addErrorCard(ErrorBannerHelper.makeErrorBannerText(errorType, requireContext(), repeated), 0, callback, null)
    }

    override fun displayErrorBanner(
        line1: String?,
        line2: String?,
        codeError: Double,
        buttonType: TmxSnackbar.ButtonType,
        vShift: Int
    ) {
        // Only line1 is passed to the adapter, with no retry callback, so this card offers no
        // refresh action.
        adapter.addErrorCard(line1, 0, null, null)
    }

    /**
     * Invoke presenter to load invites for the first time
     */
    override fun loadInvites(isEventsEmpty: Boolean) {
        // Invites are requested only when transfers are enabled. The first argument is false, and
        // the second tells the view model whether the event list was empty.
        if (configManager.isTransferEnabled) {
            viewModel.dispatchInviteEvent(InvitesEvents.LoadInvites(false, isEventsEmpty))
        }
    }

    /**
     * Clear the previous invites and set the new ones to the adapter
     *
     * @param data The new invites that will replace the previous ones
     */
    fun swapInvitesList(data: List<InviteItem>) {
        // With the redesign enabled the invite rows are not listed. A toast view with a fixed
        // message is shown instead, and the data argument is not used.
        if (configManager.isEventsRedesignEnabled) {
            inviteToast.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            inviteToast.setContent {
                ThemeProvider(useDarkTheme = false) {
                    InviteToastView(message = "View accepted invitations on Upcoming screen")
                }
            }
            inviteToast.visibility = View.VISIBLE
        } else {
            adapter.swapInviteList(data)
        }
    }

    /**
     * Refresh event list from API and show an updated list of upcoming or past events
     */
    fun refreshEventList(forceRefresh: Boolean) {
        // Both branches build the same EventRefreshParams and differ only in the view model method
        // they call. The values are read at call time: connectivity, the member-info refresh
        // result and the stored "events_last_updated" time.
        if (forceRefresh) {
            viewModel.forceEventsRefresh(
                EventRefreshParams(
                    isDeviceConnected = TmxNetworkUtil.isDeviceConnected(),
                    regetMemberInfoIfDirty = UserInfoManager.instance.refreshMemberInfoIfDirty(),
                    lastUpdated = ErrorBannerHelper.getLastUpdate(
                        requireContext(),
                        "events_last_updated"
                    ),
                    makeIntervalTimeText = { DateUtil.makeIntervalTimeText(requireContext().resources, it) },
                    bannerLine1 = {
                        requireContext().getString(
                            R.string.tickets_refresh_quota_line_1,
                            it
                        )
                    },
                    bannerLine2 = requireContext().getString(R.string.tickets_refresh_quota_line_2)
                )
            )
        } else {
            viewModel.refreshEventsList(
                EventRefreshParams(
                    isDeviceConnected = TmxNetworkUtil.isDeviceConnected(),
                    regetMemberInfoIfDirty = UserInfoManager.instance.refreshMemberInfoIfDirty(),
                    lastUpdated = ErrorBannerHelper.getLastUpdate(
                        requireContext(),
                        "events_last_updated"
                    ),
                    makeIntervalTimeText = { DateUtil.makeIntervalTimeText(requireContext().resources, it) },
                    bannerLine1 = {
                        requireContext().getString(
                            R.string.tickets_refresh_quota_line_1,
                            it
                        )
                    },
                    bannerLine2 = requireContext().getString(R.string.tickets_refresh_quota_line_2)
                )
            )
        }
    }

    /**
     * This method handles the event of an expired session.
     * It uses the Android AlertDialog.Builder class to create a dialog that informs the user of the
     * expired session and ask them to sign in again.
     * The dialog has a positive button that, when clicked, will perform no action.
     * When the dialog is dismissed, the code inside the setOnDismissListener will be executed
     * in the lifecycle scope.
     */
    override fun showExpiredSession() {
        // The dialog cannot be cancelled, so the OK button is the only way to dismiss it.
        // Dismissing it always logs the user out in the fragment's lifecycle scope.
        AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(getString(R.string.tickets_session_expired))
            .setMessage(getString(R.string.tickets_please_signed_in_again))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.tickets_session_expired_ok_button)) { _, _ -> }
            .setOnDismissListener {
                lifecycleScope.launch {
                    TicketsSDKSingleton.logout()
                }
            }
            .create()
            .show()
    }

    override fun showSuspendedAccountDialog(phone: String?, email: String?, message: String?) {
        // Content is set only after the view model has flagged the dialog as shown. Callers must
        // set that flag first, and the message argument is not passed to the dialog.
        if (suspendedAccountViewModel.isDialogShown) {
            composeView.setContent {
                SuspendedAccountDialogContent(phone = phone, email = email, view = this@TmxEventListView)
            }
        }
    }

    /**
     * Clears both invites and events by swapping in empty lists.
     */
    override fun reset() {
        adapter.swapInviteList(ArrayList())
        adapter.swapList(ArrayList())
    }

    override fun startPolling(
        pollingKey: String,
        pollingRate: Long,
        inviteId: String,
        source: EventSource
    ) {
        // Starts polling for an accepted invite. Results come back through observePolling.
        acceptTransferPollingViewModel.startPolling(pollingKey, pollingRate, inviteId, source)
    }

    /**
     * A pull-to-refresh runs a non-forced refresh, the same path as the adapter's retry callback.
     */
    private val mEventListRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            refreshEventList(false)
        }

    /**
     * A getter rather than a stored value, so every read builds a fresh factory.
     */
    private val invitesDIFactory: InvitesDIFactory
        get() = InvitesDIFactory(this, viewModel)

    private fun observeViewModel() {
        // The coroutine is launched in the view lifecycle scope, so collection stops when the view
        // is destroyed even if the fragment stays alive.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an earlier state when a newer one arrives; the
            // collection follows the view lifecycle, not the fragment lifecycle.
            viewModel.state.collectLatest { event ->
                when (event) {
                    is EventListState.DefaultState -> Unit
                    is EventListState.DisplayRefreshButton -> {
                        // This state reports the HTTP error to the parent fragment manager, using
                        // the message or else the error text, and also raises the expired-session
                        // dialog that ends in logout.
                        reportError(
                            ErrorFragment.Error.HttpError(
                                statusCode = event.statusCode,
                                message = event.message ?: event.error
                            )
                        )
                        showExpiredSession()
                    }

                    is EventListState.StopProgress -> {
                        displayProgress(false)
                        // The flag is set before showSuspendedAccountDialog because that method
                        // draws nothing unless the flag is already true.
                        if (event.showAccountDialog) {
                            suspendedAccountViewModel.setDialogShown(true)
                            showSuspendedAccountDialog(
                                phone = event.getPhoneOrDefault(),
                                email = event.getEmailOrDefault(),
                                message = event.message
                            )
                        }
                    }

                    is EventListState.ShowExpiredSession -> showExpiredSession()
                    is EventListState.UpcomingEvents -> displayUpcomingEvents(event)
                    is EventListState.PastEvents -> displayPastEvents(event)
                    is EventListState.DisplayErrorBanner -> displayErrorBanner(event)
                    is EventListState.DisplayLongErrorBanner -> displayErrorBanner(event)
                    is EventListState.ShowProgress -> displayProgress(true)
                    is EventListState.DisplayEmptyState -> displayEmptyScreen(event.screenType)
                    is EventListState.ProcessTMXAlertMessages -> processAlertMessages(event)
                    is EventListState.LoadInvites -> loadInvites(event.isEventsEmpty)
                    is EventListState.DisplayInvites -> {
                        // Invite lists are ignored when transfers are disabled, which matches the
                        // gate in loadInvites.
                        if (configManager.isTransferEnabled) {
                            swapInvitesList(event.invitesList)
                        }
                    }

                    is EventListState.DisplayEvents -> {
                        // The event rows are shown together with the stored last-update time, and
                        // the same list is passed to the invites state store when one exists.
                        val lastUpdated = ErrorBannerHelper.getLastUpdate(
                            requireContext(),
                            "events_last_updated"
                        )
                        adapter.displayEvents(event.eventsList, lastUpdated)
                        invitesDIFactory.getStateStore()?.setEventList(event.eventsList)
                    }

                    is EventListState.RemoveProgressPlaceHolderItem -> adapter.removeProgressItem()
                    is EventListState.DisplayNoEventsNoInvitesState -> {
                        adapter.setNoEventsNoInvitesState(event.screenType)
                    }

                    is EventListState.DisplaySuspendedAccountDialog -> {
                        // This only sets the shown flag, and only when an email is present.
                        // Drawing waits for a later StopProgress carrying showAccountDialog.
                        if (!event.getEmailOrDefault().isNullOrEmpty()) {
                            suspendedAccountViewModel.setDialogShown(true)
                        }
                    }

                    is EventListState.CheckInviteStateToBreakLoop -> {
                        // When the state asks to break the loop, the view model's current invite
                        // event is cancelled.
                        if (event.shouldBreak) {
                            viewModel.cancelInviteEvent()
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun observePolling() {
        // Observed with the view lifecycle owner, so responses that arrive while the view is gone
        // are not handled.
        acceptTransferPollingViewModel.response.observe(viewLifecycleOwner) { response ->
            when (response.acceptTransferStatus) {
                // ACCEPTED is not final, so polling is started again with the key, rate, invite
                // and source from the response.
                PollingTransferStatus.ACCEPTED -> {
                    acceptTransferPollingViewModel.startPolling(
                        response.pollingKey,
                        response.pollingRate,
                        response.inviteId,
                        response.source
                    )
                }

                PollingTransferStatus.COMPLETED -> {
                    // Final results are passed to the invites bus manager in the fragment scope,
                    // not the view scope. If the manager is null, the result is dropped.
                    lifecycleScope.launch {
                        TicketsSDKSingleton.getInvitesBusManager()?.onAcceptTransferCompleted(response)
                    }
                }

                PollingTransferStatus.FAILED -> {
                    lifecycleScope.launch {
                        TicketsSDKSingleton.getInvitesBusManager()?.onAcceptTransferFailed(response)
                    }
                }

                null -> Unit
            }
        }
    }

    private fun displayUpcomingEvents(event: EventListState.UpcomingEvents) {
        // The state can carry either list, so each tab shows only the one matching its screen type
        // and ignores the other.
        if (screenType == EventsScreenType.UPCOMING) {
            displayData(event.events)
        }
    }

    private fun displayPastEvents(event: EventListState.PastEvents) {
        if (screenType == EventsScreenType.PAST) {
            displayData(event.events)
        }
    }

    private fun processAlertMessages(event: EventListState.ProcessTMXAlertMessages) {
        CommonUtils.processTmxAlertMessages(requireContext(), event.messages, "")
    }

    private fun getLastUpdate() {
        ErrorBannerHelper.getLastUpdate(
            requireContext(),
            "events_last_updated"
        )
    }

    private fun displayErrorBanner(event: EventListState.DisplayLongErrorBanner) {
        displayErrorBanner(
            line1 = event.line1,
            line2 = event.line2,
            codeError = event.codeError,
            buttonType = event.buttonType,
            vShift = event.vShift,
        )
    }

    private fun removeErrorBanner() {
        adapter.removeErrorCard()
    }

    /**
     * The retry callback removes the error card before forcing a refresh, so the card is gone
     * while the new load runs and is not stacked with any card the reload adds.
     */
    private fun displayErrorBanner(event: EventListState.DisplayErrorBanner) {
        displayErrorBanner(
            errorType = event.errorType,
            statusCode = event.statusCode,
            repeated = event.repeated,
            callback = {
                removeErrorBanner()
                refreshEventList(true)
            }
        )
    }


}

/*
 * Shows the tickets for one event by watching the shared view model's UI state and swapping a
 * loading view, an error view or a ticket pager into one child container. Each distinct non-null
 * event info triggers a ticket fetch and starts a collector for the response. A response writes
 * the ticket lists to files, builds the pager, may show a save-to-phone banner, sends a local
 * broadcast and reports the result to the jump-to-order handler. Transfer-cancel polling, posting
 * cancels, ticket changes, refreshes and the error view's retry all reload the same way:
 * showLoadingView, then fetchTickets. An upgrade event sets a flag that is consumed the next time
 * the pager is laid out.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.tickets.R
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsListBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.AppTransactionJSInterfaceFlow
import com.dranotix.tickets.util.CustomSnackbar
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.persistTicketId
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.inject
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements the pager, wallet and tickets-interface callbacks so that child views can ask this
 * fragment to reload, measure the keyboard or start Google sign-in.
 */
class EventTicketsListView : Fragment(), TmxTicketsPagerView.RequestTickets,
    TmxSingleTicketView.GoogleWalletCallback,
    EventTicketsInterface, TicketsSdkKoinComponent {

    /**
     * Inflated once, on first access, and reused by every later onCreateView call on this fragment
     * instance.
     */
    private val binding: TicketsActivityEventTicketsListBinding by lazy {
        TicketsActivityEventTicketsListBinding.inflate(layoutInflater)
    }

    /**
     * Set in onCreateView through initSharedPreferences; displayAddToPhoneBanner reads it, so it
     * must be set before any tickets arrive.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Null until the first non-null event info arrives; isAddToPhoneBannerDisplayed and the banner
     * display call both treat null as no banner.
     */
    private var addToPhoneBanner: AddToPhoneBanner? = null
    private var errorBanner: TmxSnackbar? = null
    /**
     * Compared against each ticket's mOrderId in loadTicketDetails.
     */
    private var eventId: String? = null
    /**
     * Kept so that the next call can cancel the previous collector rather than stack another one.
     */
    private var fetchTicketsJob: Job? = null
    private var observeTicketsJob: Job? = null
    /**
     * Set to true by observeUpgrade and cleared by showUpgradesMessage once the snackbar has been
     * shown.
     */
    private var showUpgradesMessage = false
    /**
     * The pager that was last committed; onActivityResult navigates within it.
     */
    private var tmxTicketsPagerView: TmxTicketsPagerView? = null
    /**
     * Scoped to the host activity, so its uiState is shared with anything else in that activity
     * that uses the same view model.
     */
    private val viewModel: EventTicketsViewModel by activityViewModel()
    private val requestQueue: TmxNetworkRequestQueue by lazy { TmxNetworkRequestQueue.getInstance() }
    private val userInfoManager: UserInfoManager by inject()
    private val tokenManager: TokenManager by inject()
    /**
     * Falls back to "view" when the intent carries no action type.
     */
    private var jumpToEventActionType: String = "view"
    /**
     * Built on first use as an api, then a repository, then a factory; ViewModelProvider(this)
     * scopes it to this fragment, not the activity.
     */
    private val cancelTransferPollingViewModel: CancelTransferPollingViewModel by lazy {
        val cancelTransferPollingViewModelFactory =
            CancelTransferPollingViewModel.Factory(
                TransferPollingRepository(
                    TransferPollingApiImpl(
                        requestQueue,
                        userInfoManager,
                        tokenManager
                    )
                )
            )
        ViewModelProvider(this, cancelTransferPollingViewModelFactory).get(
            CancelTransferPollingViewModel::class.java
        )
    }
    private val roktWidgetAddOnViewModel : RoktWidgetAddOnViewModel by activityViewModel()

    /**
     * Bound in onStart and unbound in onStop, so it is bound only while the fragment is started.
     */
    private val googleSignInClient = GoogleSignInClient()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)
        // Must run before any tickets response can reach displayAddToPhoneBanner.
        initSharedPreferences()
        // The loading view occupies the container until a response or an error replaces it.
        showLoadingView()

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search string is read here, before the observers are started below.
        // Ticket matching in loadTicketDetails reads eventId when results arrive.
        eventId = requireActivity().intent.getStringExtra("JUMPTOEVENT_search_string")
        jumpToEventActionType = requireActivity().intent.getStringExtra("JUMPTOEVENT_action_type") ?: "view"
        observeEventInfo()
        observeCancelTransferPolling()
        observeWebViewState()
        observeUpgrade()
    }

    private fun observeWebViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of a state that is still running when a newer one
            // arrives.
            WebViewStateFlow.webViewState.collectLatest {
                handleWebViewState(this@EventTicketsListView, it)
            }
        }
    }

    private fun observeCancelTransferPolling() {
        // This observes with the view lifecycle as owner, so the observer is removed when
        // the view is destroyed.
        cancelTransferPollingViewModel.response.observe(viewLifecycleOwner) {
            // Only COMPLETED reloads the tickets; ACCEPTED, FAILED and a null status leave the
            // current view as it is.
            when (it.transferStatus) {
                PollingTransferStatus.ACCEPTED -> {}
                PollingTransferStatus.COMPLETED -> {
                    showLoadingView()
                    fetchTickets()
                }
                PollingTransferStatus.FAILED, null -> {}
            }
        }
    }

    private fun observeEventInfo() {
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged keeps repeated states that carry the same eventInfo from
            // reloading; the Rokt script is also rebuilt for a null value.
            viewModel.uiState.map { it.eventInfo }
                .distinctUntilChanged()
                .collect {
                    loadData(it)
                    setRoktWidgetDataResult(it)
                }
        }
    }

    /**
     * A null eventInfo does nothing. Each non-null value creates a new banner and replaces any
     * earlier tickets collector.
     */
    private fun loadData(eventInfo: TmxEventListModel.EventInfo?) {
        eventInfo?.let {
            addToPhoneBanner = AddToPhoneBanner(binding.ticketsClActivityTicketsRoot)
            fetchTickets()
            observeTickets()
        }
    }

    private fun setRoktWidgetDataResult(eventInfo: TmxEventListModel.EventInfo?) {
        val entityBridgeInfo =  eventInfo
        // Uses "en_US" when the fragment is not attached to a context.
        val locale  = context?.let { LocaleHelper.getLocale(it) } ?: "en_US"
        roktWidgetAddOnViewModel.invoke(RoktWidgetAddOnViewModel.Intent.BuildJSScript(entityBridgeInfo, locale))

    }

    override fun onStart() {
        super.onStart()
        googleSignInClient.bind(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        googleSignInClient.unbind(requireActivity())
    }

    /**
     * Each call cancels the previous collector on uiState and starts a new one, so a retry or
     * refresh replaces it. distinctUntilChanged still
     * replays the current eventInfo at once, so a fetch is issued immediately on each call.
     */
    private fun fetchTickets() {
        fetchTicketsJob?.cancel()
        // Runs in the fragment's own lifecycleScope, unlike the view-scoped observers, so it lasts
        // until cancelled here or until the fragment is destroyed.
        fetchTicketsJob = lifecycleScope.launch {
            viewModel.uiState.map { it.eventInfo }
                .distinctUntilChanged()
                .collect { eventInfo ->
                    val isSpectrumFeatureEnable = isNfcSupported(requireContext())
                    viewModel.invoke(EventTicketsViewModel.Intent.FetchTickets(isSpectrumFeatureEnable))
                }
        }
    }

    private fun observeTickets(){
        observeTicketsJob?.cancel()
        observeTicketsJob = viewLifecycleOwner.lifecycleScope.launch {
            // States whose ticketsResponse is null are skipped, so only a completed fetch reaches
            // wrap.
            viewModel.uiState.mapNotNull { it.ticketsResponse }.collect{ response ->
                response.wrap(
                    {
                        // Failure branch: observing errors lets the shared error response swap in
                        // the error view, and the handler is told that a network error occurred.
                        observeErrors()
                        JumpToOrderEventDelegate.handler.sendResponseMessage(
                            JumpToOrderOrEventResult(JumpToOrderOrEventResultType.NETWORK_ERROR,
                                "Something went wrong.")
                        )
                    }, {
                        // Success branch, in this order: build the pager, maybe show the banner,
                        // broadcast the updated event, then report SUCCESS.
                        loadTicketDetails(
                            it.eventInfo,
                            it.ticketInfoList,
                            it.resealableTickets,
                            it.transferableTickets,
                            it.ticketToSelect,
                            it.didDeviceBindingFailDueToTooManyBindings
                        )

                        displayAddToPhoneBanner(getString(R.string.tickets_save_to_phone_banner_message), it.ticketInfoList)
                        updateTicketCountOnEventList(it.eventInfo)
                        JumpToOrderEventDelegate.handler.sendResponseMessage(
                            JumpToOrderOrEventResult(JumpToOrderOrEventResultType.SUCCESS,
                                "Completed")
                        )
                    }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to the barcode request returning RESULT_OK, and only while the pager is
        // still added; the index defaults to 0 when data or the "ticket_infos" extra is missing.
        if (requestCode == REQUEST_VIEW_BARCODES && resultCode == Activity.RESULT_OK) {
            if (tmxTicketsPagerView != null) {
                if (tmxTicketsPagerView?.isAdded == true) {
                    var ticketIntexToNavigate = 0

                    if (data != null) {
                        ticketIntexToNavigate = data.getIntExtra("ticket_infos", 0)
                    }
                    tmxTicketsPagerView?.navigateTo(ticketIntexToNavigate)
                }
            }
        }
    }

    private fun showLoadingView() {
        // Replaces whatever child is in the container; commitAllowingStateLoss lets this run even
        // after the state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.tickets_fl_ticket_content, TmxTicketsLoadingView.newInstance(), "LoadingView")
            .commitAllowingStateLoss()
    }

    private fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        ticketInfoList: List<TmxEventTicketsResponseBody.EventTicket>?,
        resellableTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        ticketToSelect: TmxEventTicketsResponseBody.EventTicket?,
        didDeviceBindingFailDueToTooManyBindings: Boolean
    ) {
        // Each of the three lists is handed to storeTicketList under its own file name before the
        // pager is built.
        PresenceSdkFileUtils.storeTicketList(
            ticketInfoList,
            "presence_sdk_tickets_for_barcode_view.ser"
        );
        PresenceSdkFileUtils.storeTicketList(
            resellableTickets,
            "presence_sdk_tickets_store_for_resell_flow.ser"
        );
        PresenceSdkFileUtils.storeTicketList(
            transferableTickets,
            "presence_sdk_tickets_store_for_send_flow.ser"
        );
        // Picks the first ticket whose mOrderId equals eventId, and stays null when eventId or the
        // list is null or nothing matches. Example: with eventId "A1" and order ids ["B2", "A1",
        // "A1"], the ticket at index 1 is chosen.
        var ticket: TmxEventTicketsResponseBody.EventTicket? = null
        if (eventId != null) {
            if (ticketInfoList != null) {
                for (tic in ticketInfoList) {
                    if (eventId == tic.mOrderId) {
                        ticket = tic
                        break
                    }
                }
            }
        }
        // A ticketToSelect from the response takes precedence over the ticket matched by order id.
        tmxTicketsPagerView = TmxTicketsPagerView.newInstance(
            eventInfo,
            didDeviceBindingFailDueToTooManyBindings,
            ticketToSelect ?: ticket,
            jumpToEventActionType
        )
        if (tmxTicketsPagerView != null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.tickets_fl_ticket_content, tmxTicketsPagerView!!, "TicketView")
                .commitAllowingStateLoss()
        }
        // An upgrade flagged before this response is shown once, on top of the new pager.
        if(showUpgradesMessage) showUpgradesMessage()
    }

    private fun showUpgradesMessage(){
        CustomSnackbar(
            layoutInflater, binding.ticketsClActivityTicketsRoot
        ).showSnackbar(getString(R.string.tickets_seat_upgrades_message))
        // Clears the local flag and also sets the shared flow to false, so the same upgrade does
        // not show the message again.
        showUpgradesMessage = false
        lifecycleScope.launch {
            AppTransactionJSInterfaceFlow.orderUpgraded(false)
        }
    }

    private fun observeUpgrade(){
        viewLifecycleOwner.lifecycleScope.launch {
            AppTransactionJSInterfaceFlow.transactionEventState.collect{
                // Only true is copied in; a false emission does not clear the flag, which only
                // showUpgradesMessage resets.
                if(it) showUpgradesMessage = it
            }
        }
    }

    private fun observeErrors(){
        // Any earlier observer is removed before this one is registered with the view lifecycle
        // as owner. A missing status code becomes 0 and a missing
        // description becomes empty.
        HandlerErrorResponse.handlerError.errorResponse.removeObservers(viewLifecycleOwner)
        HandlerErrorResponse.handlerError.errorResponse.observe(
            viewLifecycleOwner, Observer {
                it?.let { error ->
                    callFragmentError(error.statusCode?.toInt() ?: 0, error.description ?: "")
                    // Logs under TAG, with an empty message when there is no description.
                    Log.e(TAG, error.description ?: "")
                }
            })
    }

    private fun callFragmentError(statusCode: Int = 0, description: String = "") {
        val bundle = Bundle()
        // These keys are read by TmxNotificationInfoView to choose the generic error layout and to
        // show the code and description.
        bundle.putString("error_type_key", "tickets_list_error")
        bundle.putSerializable("notification_info_state_key",
            TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR)
        bundle.putInt("statusCode",statusCode)
        bundle.putString("description",description)
        val errorView = TmxNotificationInfoView.newInstance(bundle)
        // Retry swaps the loading view back in, refetches, and returns NONE as the after-action.
        errorView.retryCallback = {
            showLoadingView()
            fetchTickets()
            TmxNotificationInfoView.AfterAction.NONE
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.tickets_fl_ticket_content, errorView, "ErrorView")
            .commitAllowingStateLoss()
    }

    private fun updateTicketCountOnEventList(eventInfo: TmxEventListModel.EventInfo?){
        if(eventInfo == null)
            return
        val intent = Intent()
        intent.action = "com.dranotix.presencesdk.eventupdate"
        // The event info is cast to Parcelable so that it can travel as an extra; the cast throws
        // if the object does not implement Parcelable.
        intent.putExtra("selected_event", eventInfo as Parcelable)

        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun initSharedPreferences() {
        // MODE_PRIVATE keeps this preferences file to the app; the file holds only the banner
        // timestamp.
        sharedPreferences = requireActivity().getSharedPreferences("EventTicketsView", Context.MODE_PRIVATE)
    }

    override fun onCancelTransferStarted(
        responseBody: TmxCancelTransferResponseBody?,
        eventSource: EventSource
    ) {
        // HOST and MICROFLEX reload for every polling status, null included, ARCHTICS always
        // reloads, and any other source does nothing.
        when (eventSource) {
            EventSource.HOST,
            EventSource.MICROFLEX -> when (responseBody?.pollingStatus) {
                    PollingTransferStatus.ACCEPTED,
                    PollingTransferStatus.COMPLETED,
                    PollingTransferStatus.FAILED,
                    null -> {
                        showLoadingView()
                        fetchTickets()
                    }
                }
            EventSource.ARCHTICS -> {
                showLoadingView()
                fetchTickets()
            }
            else -> {}
        }
    }

    /**
     * Reloads the same way as a cancelled transfer.
     */
    override fun onCancelPostingStarted(mPostingId: String?) {
        showLoadingView()
        fetchTickets()
    }

    override fun refreshTicketsView() {
        showLoadingView()
        fetchTickets()
    }

    /**
     * Reloads no matter which position or load state is reported.
     */
    override fun onTicketsChanged(curPostion: Int, hasLoaded: Boolean) {
        showLoadingView()
        fetchTickets()
    }

    private fun displayAddToPhoneBanner(
        bannerText: String,
        ticketInfoList: List<TmxEventTicketsResponseBody.EventTicket>?
    ) {
        if (errorBanner != null && errorBanner!!.isShown()) {
            //Banner is being displayed, let's not double up
            return
        }

        // Only the first ticket is checked: it needs a barcode and a source other than MICROFLEX,
        // and the Clippers config suppresses the banner altogether.
        if (!ticketInfoList.isNullOrEmpty() && ticketInfoList[0].barcode != null && ticketInfoList[0].source != EventSource.MICROFLEX && !ConfigManager.getInstance().isClippers()) {
            val dateMilis = sharedPreferences.getLong(
                "addToPhoneBannerDisplayedDate",
                0
            )
            // 24 * 60 * 60 * 1000 is 86,400,000 ms. Example: if the banner was last shown at
            // 1,000,000, it is shown again only once the current time exceeds 87,400,000. The new
            // time is saved before the banner is displayed.
            if (dateMilis == 0L || Date().time > dateMilis + 24 * 60 * 60 * 1000) {
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putLong(
                    "addToPhoneBannerDisplayedDate",
                    Date().time
                )
                editor.apply()

                addToPhoneBanner?.display(bannerText, true)
            }
        }
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean {
        // Reports false when no banner has been created yet.
        return addToPhoneBanner?.isDisplayed?:false
    }

    override fun calcSoftKeyboardSize(): Int {
        val r = Rect()
        val activityRoot: View = requireActivity().window.decorView
        activityRoot.getWindowVisibleDisplayFrame(r)
        // Example: root height 2000, visible frame 1200 and status bar 60 give a keyboard size of
        // 2000 - 1200 - 60 = 740.
        val visibleHeight: Int = r.bottom - r.top
        val contentViewTop = binding.ticketsClActivityTicketsRoot.height
        val resourceId: Int = resources
            .getIdentifier("status_bar_height", "dimen", "android")
        // Determine the height of the statusbar
        var statusBarHeight = 0
        // getIdentifier returns 0 when the resource is not found, and the status bar height then
        // stays 0.
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }

        return contentViewTop - visibleHeight - statusBarHeight
    }

    override fun launchSignInWithGoogle(
        androidWalletJwt: String,
        ticketId: String
    ) {
        // The ticket id is stored on the activity before the sign-in tab is opened.
        requireActivity().persistTicketId(ticketId)
        googleSignInClient.openTab(requireActivity())
    }

    companion object {
        /**
         * The companion class name, used as the log tag in observeErrors.
         */
        val TAG: String = EventTicketsListView.Companion::class.java.name

        /**
         * Compared in onActivityResult to recognise the barcode view's result.
         */
        const val REQUEST_VIEW_BARCODES = 2001
    }
}

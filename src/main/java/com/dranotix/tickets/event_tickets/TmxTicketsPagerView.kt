/*
 * Shows the tickets of one event in a swipeable ViewPager and builds the action modules around it:
 * send, sell and orders buttons chosen per region, CMS header views, and custom modules from the
 * SDK's module delegate. An injected presenter, built from a model that is itself built from the
 * "selected_event" argument, holds the ticket logic. It calls back into the View contract methods
 * here, and user taps are forwarded back to the presenter. onCreate reads the jump-to action type,
 * and onViewCreated must first attach the view to the presenter and start it before initUI adds
 * the modules and the observers, receiver and transfer-polling listener are wired. onDestroyView
 * undoes the handler, popup and receiver work, and every change of the ticket set is reported
 * upward through the parent fragment's RequestTickets callbacks.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.provider.Telephony
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import com.squareup.picasso.Picasso
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.databinding.TicketsActionButtonsEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsRefundActionsBinding
import com.dranotix.tickets.databinding.TicketsHealthCheckRowBinding
import com.dranotix.tickets.databinding.TicketsPopupWindowBinding
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.databinding.TicketsViewVenueBannerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.TicketAction
import com.dranotix.tickets.event_tickets.modules.PromoModule
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HealthCheck
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.resale.TmxSeriesSaleDialog
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.InitiateTransferPostBody
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.TmxInitiateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.transfer.TmxTransferError
import com.dranotix.tickets.transfer.TransferRecipientType
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.SimpleWebView
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.dpToPx
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.getWebLocale
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Besides the presenter's View contract, the fragment receives transfer, cancel-transfer and
 * cancel-resale results directly and acts as ModuleBaseDelegate, so modules it builds and attaches
 * report action-button presses back through userDidPressActionButton.
 */
class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View, TmxCancelTransferListener, TmxCancelResaleListener,
    TmxInitiateTransferListener, ModuleBaseDelegate, TicketsSdkKoinComponent {
    /**
     * Becomes true once the send tooltip has been displayed, or at initUI when the stored
     * preference says it no longer needs to be shown; setTransferButtonState schedules the tooltip
     * only while this is false.
     */
    private var isSendPopupShown = false
    /**
     * The handler holds the fragment only through a WeakReference, so a delayed tooltip message
     * does not keep the fragment reachable; onDestroyView sets it to null and onViewCreated
     * creates a fresh one.
     */
    private var handler: Handler? = PopupHandler(WeakReference(this))
    /**
     * Resolved lazily by Koin with the model as parameter, so the first read also injects the
     * model, which needs the fragment arguments; nothing may read presenter before arguments are
     * set.
     */
    internal val presenter: TmxTicketsPagerContract.Presenter by inject { parametersOf(model) }

    /**
     * Both views exist only after showMoreOptionsButtonBar has run; until then showTicketActions,
     * hideTicketActions and setResaleActionButtonProgress do nothing.
     */
    private var sellActionProgressBar: ProgressBar? = null
    private var dynamicActionsLayout: LinearLayout? = null
    /**
     * The three action-button bindings are inflated once on first use and reused for every dialog,
     * which is why the show methods detach their root from any previous parent first.
     */
    private val eventsActionButtonsBinding: TicketsActionButtonsEventsBinding by lazy { TicketsActionButtonsEventsBinding.inflate(layoutInflater) }
    private val experienceEventsActionButtonsBinding: TicketsActionButtonsExperienceEventsBinding by lazy { TicketsActionButtonsExperienceEventsBinding.inflate(layoutInflater) }
    private val refundActionButtonsBinding: TicketsActionButtonsRefundActionsBinding by lazy { TicketsActionButtonsRefundActionsBinding.inflate(layoutInflater) }
    /**
     * The event-source flags are computed on first read from presenter.eventSource and then kept,
     * so a later change of the presenter's source is not seen here.
     */
    private val isMicroflexEvent: Boolean by lazy { presenter.eventSource == EventSource.MICROFLEX }
    private val isArchticEvent: Boolean by lazy { presenter.eventSource == EventSource.ARCHTICS }
    private val isHostEvent: Boolean by lazy { presenter.eventSource == EventSource.HOST }
    private val configManager: ConfigManager by lazy { ConfigManager.getInstance() }
    /**
     * Assigned only by setSendSellButtonsModule; when a region builds a
     * TransferSellOrderButtonsModule instead, this stays null and all display, state and NAM
     * methods that go through it become no-ops.
     */
    private var sendSellButtonsModule: ModuleSendSellButtons? = null

    private val internalModuleContainer: LinearLayout by lazy {
        ticketsScreenBinding.ticketsTicketsInternalModuleContainer
    }
    /**
     * Built only when presenter.isManageTicketsEnabled; the URL and cookie name are read when the
     * lazy value is first created, not at click time.
     */
    private val sportsXRModule: ModuleBase by lazy {
        ModuleBase(requireContext()).apply {
            val manageTicketsUrl = presenter.manageTicketsUrl
            setListener(this@TmxTicketsPagerView)
            setLeftButtonText(getString(R.string.manage_tickets))
            val cookieResolver = CookieResolver()
            val domain = configManager.sportsXRServiceSettings?.cookieName
            val manageTicketsUri = Uri.parse(manageTicketsUrl)
            setLeftClickListener {
                requireContext().isDeviceConnected {
                    intentActivityResultLauncher.launch(
                        cookieResolver.openWebWithCookie(
                            requireContext(),
                            "${manageTicketsUri.scheme}://${manageTicketsUri.host}/",
                            manageTicketsUrl,
                            domain ?: "",
                            presenter.eventSource,
                            configManager.sportsXRServiceSettings?.cookieDomains,
                            shouldPassIdTokenAsCookie = true
                        )
                    )
                }
            }
        }
    }
    /**
     * @return intent activity launcher for start Activity flow result.
     */
    internal val intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            // Both a cancelled and a successful activity result ask the presenter to refresh the
            // tickets; any other result code is ignored.
            Activity.RESULT_CANCELED -> {
                presenter.handleRefreshTicketsView()
            }
            Activity.RESULT_OK -> {
                presenter.handleRefreshTicketsView()
            }
            else -> {
            }
        }
    }
    /**
     * An empty token from the MFA result is treated as a Generic MFA error; a non-empty one
     * reports success so the presenter can continue the pending transfer.
     */
    private val transferMFALauncher = MFAActivityResultLauncher(
        this,
        { dvt -> if (dvt.isEmpty()) presenter.onMfaForTransferError(MFAErrorType.Generic) else presenter.onMfaForTransferSuccess() },
        { mfaError -> presenter.onMfaForTransferError(mfaError) }
    )
    /**
     * Recreated on each showExperienceButtonBar call; hideExperienceButtonBar dismisses whichever
     * dialog was created last.
     */
    private var experienceAlertDialog: AlertDialog? = null
    /**
     * Set in onCreateOptionsMenu; until the menu is inflated it is null and
     * displayExperienceMenuItem has no visible effect.
     */
    private var experienceButton: MenuItem? = null
    private val healthCheckRow: TicketsHealthCheckRowBinding by lazy { ticketsScreenBinding.ticketsHealthCheckRow }
    private val healthCheckMoreInfoTextView: TextView by lazy { healthCheckRow.healthCheckMoreInfo }
    private val popupWindowBinding: TicketsPopupWindowBinding by lazy { TicketsPopupWindowBinding.inflate(layoutInflater) }
    /**
     * The fourth constructor argument makes the tooltip window focusable, so it takes input while
     * shown.
     */
    private val popupWindow: PopupWindow by lazy { PopupWindow(popupWindowBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) }
    /**
     * Created from the fragment context on first use and shown around resale-posting deletion by
     * the resale listener callbacks.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(context) }
    private var refundAlertDialog: AlertDialog? = null
    /**
     * Looked up once; if the parent fragment does not implement RequestTickets, the error is
     * logged and every parent notification in this class is skipped through the null-safe calls.
     */
    private val requestTicketsCallback: RequestTickets? by lazy {
        when (parentFragment) {
            is RequestTickets -> {
                parentFragment as RequestTickets
            }
            else -> {
                Log.e("TmxTicketsPagerView ClassCastException", "Failed to implement the interface RequestTickets in parent fragment")
                null
            }
        }
    }
    /**
     * Captured when the more-options dialog is built; setResaleActionButtonProgress swaps its
     * label for the progress bar.
     */
    private var refundBarSellButton: Button? = null

    /**
     * ViewPager which contains the pages of the tickets adapter.
     */
    private val ticketsViewPager: ViewPager by lazy { ticketsScreenBinding.ticketsVpEventTickets }

    /**
     * Indicator which displays the quantity of the tickets adapter's pages.
     */
    private val ticketsPageIndicator: PageIndicatorView by lazy { ticketsScreenBinding.ticketsCpiTickets }
    private val ticketsTransferResaleDisabledTextView: TextView by lazy { ticketsScreenBinding.ticketsTransferResaleDisabled }
    private val upgradeTicketsButton: Button by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionUpgradeTickets }
    private val sitWithFriendsButton: Button by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionSitwithfriendsTickets }
    private val notGoingButton: Button by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionNotgoingTickets }
    private val actionCancelButton: Button by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionCancel }
    private val venueBanner: TicketsViewVenueBannerBinding by lazy { ticketsScreenBinding.ticketsViewVenueBanner }

    /**
     * The page adapter of the tickets ViewPager.
     */
    private val adapter: TmxTicketsPagerAdapter by lazy { TmxTicketsPagerAdapter(childFragmentManager, emptyList(), presenter.eventInfo, true, requireArguments().getBoolean(DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY)) }
    /**
     * The event comes from the "selected_event" argument that newInstance sets; requireNotNull
     * throws IllegalArgumentException if it is missing.
     */
    private val model: TmxTicketsPagerModel by inject { parametersOf(requireNotNull(requireArguments().getParcelable<Parcelable>("selected_event"))) }
    /**
     * Holds the action the screen was opened for; when it is transfer or sell, the first time that
     * button becomes enabled the action starts by itself and the value is set to view, so it
     * happens only once.
     */
    private var actionType: TicketsSDKSingleton.ActionType? = null
    /**
     * The weak reference lets the help menu item skip opening help when the listener has been
     * collected.
     */
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy { TicketsSDKSingleton.contextMenuListener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // valueOf throws IllegalArgumentException if the argument is not the exact name of an
        // ActionType constant, and requireNotNull throws if the argument is absent.
        actionType = TicketsSDKSingleton.ActionType.valueOf(requireNotNull(requireArguments().getString(
            "JUMPTOEVENT_action_type")))
        val orderDelegate = TicketsSDKSingleton.orderDelegate
        val presenceEventOrder = presenter.presenceEventOrder
        // The order delegate hears about the current order only when both the delegate and the
        // presenter's order exist.
        if (presenceEventOrder != null && orderDelegate != null) {
            orderDelegate.didUpdateTickets(presenceEventOrder)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is a lazy fragment field, so if the view is created again the same inflated
        // root is returned.
        return ticketsScreenBinding.root
    }

    private val ticketsScreenBinding: TicketsTicketsScreenBinding by lazy { TicketsTicketsScreenBinding.inflate(layoutInflater) }
    private val requestQueue by lazy { TmxNetworkRequestQueue.getInstance() }
    private val userInfoManager by inject<UserInfoManager>()
    private val tokenManager by inject<TokenManager>()
    /**
     * The polling view model is scoped to this fragment through ViewModelProvider, so later reads
     * return the same instance; its factory wires the repository to an API client built from the
     * shared request queue and the user and token managers.
     */
    private val createTransferPollingViewModel: CreateTransferPollingViewModel by lazy {
        val createTransferPollingViewModelFactory = CreateTransferPollingViewModel.Factory(
            TransferPollingRepository(TransferPollingApiImpl(requestQueue, userInfoManager, tokenManager))
        )
        ViewModelProvider(
            this,
            createTransferPollingViewModelFactory
        )[CreateTransferPollingViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new handler is needed because onDestroyView cleared the previous one.
        handler = PopupHandler(WeakReference(this))
        // The view is attached before start so callbacks the presenter makes while starting have a
        // target; start runs in the view's lifecycle scope and the ticket to select may be null.
        presenter.setView(this)
        presenter.start(viewLifecycleOwner.lifecycleScope, requireArguments().getSerializable("ticket_to_select") as EventTicket?)
        presenter.calculateTicketCardHeight()
        // initUI must run before setupObservers, because loading the CMS modules is requested in
        // initUI and setupObservers collects the resulting state.
        initUI()
        setupObservers()
        // Listens to the legacy connectivity-change broadcast; onDestroyView unregisters it.
        requireContext().registerReceiver(connectionChangeReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        subscribeMoreTicketActions()
        // COMPLETED finishes the transfer remembered for host polling, FAILED forgets it, and any
        // other status leaves it pending; with nothing remembered, COMPLETED does nothing.
        createTransferPollingViewModel.getResponse().observe(viewLifecycleOwner) { createTransferPollingResponse ->
            when(createTransferPollingResponse.transferStatus) {
                PollingTransferStatus.COMPLETED -> {
                    currentlyTransferringTicketsAndData?.let {
                        onTransferCompleted(it.first, it.second)
                    }
                }
                PollingTransferStatus.FAILED -> {
                    currentlyTransferringTicketsAndData = null
                }
                else -> {
                    // Accepted transfers need no handling here
                }
            }
        }
        // Consumes a transfer request left by refreshTicketsAndStartTransfer when a view is
        // created.
        initiateTransferOnReloadIfNeeded()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tickets_menu_experience, menu)
        experienceButton = menu.findItem(R.id.tickets_experience_action)
        val helpMenu = menu.findItem(R.id.action_help)
        // Help is shown only when all three conditions hold: the check against the host app, a
        // non-French device locale, and the SDK flag.
        helpMenu.isVisible = CommonUtils.checkIfTmApp(requireContext()) && !DeviceIdUtils.isFrench() && TicketsSDKSingleton.canShowHelp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Both handled items return true so the menu stops dispatching; other ids fall back to the
        // default handling.
        return if (id == R.id.tickets_experience_action) {
            showExperienceButtonBar()
            true
        } else if (id == R.id.action_help) {
            // Help opens only when a listener reference and an event id exist; the analytics event
            // is sent whenever the event id exists, even if the weak reference has already been
            // cleared.
            contextMenuListener?.let {
                presenter.eventInfo?.mEventId?.let { eventId ->
                    it.get()?.openHelp(requireContext(), eventId)
                    UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                        UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName)
                    )
                }
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing all callbacks and messages drops a pending tooltip message, and the null
        // handler makes later post calls in this class no-ops.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        popupWindow.dismiss()
        // Cancels Picasso requests tagged with this tag so their results are not delivered after
        // the view is gone.
        Picasso.get().cancelTag("BRANDING_EVENT_IMAGE_TAG")
        // Uses the nullable context so teardown does not throw when the fragment is already
        // detached.
        context?.unregisterReceiver(connectionChangeReceiver)
    }

    private fun initUI() {
        eventsActionButtonsBinding.ticketsBtnMoreOptions.setOnClickListener {
            presenter.onMoreOptionsTapped()
        }

        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener {
            hideMoreOptionsButtonBar()
        }
        healthCheckMoreInfoTextView.setOnClickListener {
            presenter.onHealthCheckMoreInfoTapped()
        }
        ticketsViewPager.clipToPadding = false
        // PAGER_VIEW_PAGE_MARGIN goes through DeviceDimensionHelper.convertPixelsToDp and is
        // truncated to whole pixels; clipToPadding false lets neighbouring pages show inside the
        // padding.
        ticketsViewPager.pageMargin = DeviceDimensionHelper.convertPixelsToDp(PAGER_VIEW_PAGE_MARGIN, context).toInt()
        ticketsViewPager.adapter = adapter
        // The indicator is bound after the adapter is set so it reads the adapter's pages.
        ticketsPageIndicator.setViewPager(ticketsViewPager)
        ticketsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val pageCount = adapter.count()
                // Builds the accessibility text from the zero-based position, e.g. position 0 of 3
                // pages reads "page 1 of 3", before telling the presenter.
                ticketsPageIndicator.contentDescription = "page " + (position + 1) + " of " + pageCount
                presenter.onPageChanged(position)
            }
        })
        ticketsTransferResaleDisabledTextView.setOnClickListener { presenter.onTransferResaleDisabledLabelClicked() }

        // The preference defaults to true ("needs to show"), so on first launch isSendPopupShown
        // is false; displayPopup stores false, which makes it true on later launches.
        isSendPopupShown = !CommonUtils.getPreferenceValue(requireContext(), "psdk_shared_transfer_popup_need_to_show", true)
        if (presenter.isManageTicketsEnabled) {
            // Added before the region buttons, so the manage-tickets module comes first in the
            // internal container.
            internalModuleContainer.addView(sportsXRModule)
        }
        handleDifferentRegions()
        setupModuleVisibilityAnalytics()
        // Custom CMS modules are requested only when the device is connected right now; the source
        // is sent as its lowercase name, e.g. EventSource.HOST gives "host", or an empty string
        // when unknown.
        if (TmxNetworkUtil.isDeviceConnected()) {
            val eventId = presenter.eventId
            val venueId = presenter.venueId
            val artistId = presenter.artistId
            val eventSource = presenter.eventSource
            viewModel.invoke(
                TicketsPagerViewModel.Intent.LoadCustomModules(
                    eventId,
                    venueId,
                    artistId,
                    eventSource?.name?.lowercase()
                        ?: ""
                )
            )
        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each state emission rebuilds the CMS header and calls
            // addCustomModulesLocallyImplemented again.
            viewModel.uiState.collect { uiState ->
                loadCMSHeaderView(uiState.cmsModules.orEmpty())
                addCustomModulesLocallyImplemented()
            }
        }
    }

    internal fun loadCMSHeaderView(cmsModules: List<CMSModule>) {
        // The order is computed before the context check, so the presenter is read even when the
        // method then returns because the fragment is detached.
        val orderDataList = presenter.orderDataList
        val order = getPresenceOrder(orderDataList)
        val context = context ?: return
        ticketsScreenBinding.cmsHeaderViewContainer.let { container ->
            container.visibility = View.VISIBLE
            // Clearing first lets repeated state emissions replace the header views instead of
            // stacking them.
            container.removeAllViews()

            cmsModules.forEach { module ->
                val composeView = ComposeView(context).apply {
                    // The composition is disposed when the view tree's lifecycle owner is
                    // destroyed, tying each header to the fragment view.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        CmsHeaderContent(module, context, order, this@TmxTicketsPagerView)
                    }
                }
                container.addView(composeView)
                // Promotional prebuilt modules also get one classic PromoModule view per promo,
                // placed right after that module's ComposeView.
                if (module is CMSModule.Prebuilt && module.type == PrebuiltType.PROMOTIONAL && module.promos.isNotEmpty()) {
                    module.promos.forEach { promoModuleEntity ->
                        val promoModule = PromoModule(promoModuleEntity)
                        val promoView = promoModule.build(context)
                        container.addView(promoView)
                    }
                }
            }
        }
    }

    /**
     * Send/Sell/More Options buttons implementation relative to region.
     */
    private fun handleDifferentRegions() {
        // US and Canada get only the send/sell module with US URLs and cookies; every other region
        // builds button states first and ends with the Microflex handling.
        if (configManager.isUS() || configManager.isCanada()) {
            val url = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.US)
            setSendSellButtonsModule(internalModuleContainer, url, getBaseCookie(WebLocaleType.US))
        } else {
            // The presenter flags are negated, so a false transfer-enabled flag gives a DISABLED
            // send button.
            val sendDisabledButtonState = makeTransferDisabledButtonState(!presenter.isTransferEnabledForTickets)
            val sellDisabledButtonState = makeSellDisabledButtonState(!presenter.isSellEnabledForTickets, configManager.isSellButtonHidden)
            // Forcing the host web transfer applies only to HOST events; other sources fall
            // through to the send/sell module paths.
            val forceHostWebTransfer = isHostEvent && configManager.isForceHostWebTransfer
            // The IE and UK branches are skipped for SportsXR events, while the Australia, New
            // Zealand and Mexico checks below run either way.
            if (!presenter.isSportsXR) {
                if (configManager.isIE()) {
                    if (forceHostWebTransfer) { // if force is on
                        // With force on, IE gets a TransferSellOrderButtonsModule, so
                        // sendSellButtonsModule stays null; without it, the send/sell module is
                        // used.
                        setIEButtons(internalModuleContainer, sendDisabledButtonState, sellDisabledButtonState)
                    } else {
                        val baseUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.IE)
                        val baseCookieUrl = getBaseCookie(WebLocaleType.IE)
                        setSendSellButtonsModule(internalModuleContainer, baseUrl, baseCookieUrl)
                    }
                } else if (configManager.isUK()) {
                    if (forceHostWebTransfer) { // if force is on
                        setUKButtons(internalModuleContainer, sendDisabledButtonState, sellDisabledButtonState)
                    } else {
                        val baseUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.UK)
                        val baseCookieUrl = getBaseCookie(WebLocaleType.UK)
                        setSendSellButtonsModule(internalModuleContainer, baseUrl, baseCookieUrl)
                    }
                }
            }
            // Each region check is independent; only one region is expected to match, and a
            // matching branch adds its own module to the same container.
            if (configManager.isAustralia()) {
                if (forceHostWebTransfer) { // if force is on
                    setAustraliaButtons(internalModuleContainer, sendDisabledButtonState, sellDisabledButtonState)
                } else {
                    val baseUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.AU)
                    val baseCookieUrl = getBaseCookie(WebLocaleType.AU)
                    setSendSellButtonsModule(internalModuleContainer, baseUrl, baseCookieUrl)
                }
            }
            if (configManager.isNewZealand() && forceHostWebTransfer) {
                setNewZealandButtons(internalModuleContainer, sendDisabledButtonState, sellDisabledButtonState)
            } else if (configManager.isNewZealand()) {
                val baseUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.NZ)
                val baseCookieUrl = getBaseCookie(WebLocaleType.NZ)
                setSendSellButtonsModule(internalModuleContainer, baseUrl, baseCookieUrl)
            }
            // For forced host transfer in Mexico the sell and order buttons are passed as HIDDEN,
            // leaving only the send button with its computed state.
            if (configManager.isMx() && forceHostWebTransfer) {
                setMXButtons(internalModuleContainer, sendDisabledButtonState,
                    ButtonsState(
                        ButtonsState.ButtonType.SELL,
                        ButtonsState.VisibilityType.HIDDEN
                    ),
                    ButtonsState(
                        ButtonsState.ButtonType.ORDER,
                        ButtonsState.VisibilityType.HIDDEN
                    )
                )
            } else if (configManager.isMx()) {
                val baseUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.MX)
                val baseCookieUrl = getBaseCookie(WebLocaleType.MX)
                setSendSellButtonsModule(internalModuleContainer, baseUrl, baseCookieUrl)
            }
            // The visible order state is used only by the forced Microflex module.
            val orderState = ButtonsState(
                ButtonsState.ButtonType.ORDER,
                ButtonsState.VisibilityType.VISIBLE
            )
            // Runs for every non-US, non-Canada region, after any region module has been added.
            handleMicroFlexRegions(sendDisabledButtonState, sellDisabledButtonState, orderState)
        }
    }

    /*
    * Handle Microflex regions & event source MicroFlex
    * When force is on for a Microflex event, the buttons module is built with the URL & cookie of the configured locale
    * In case of no Send & Sell buttons, when event comes from Archtics or Microflex sources: we create them
    * */
    private fun handleMicroFlexRegions(sendDisabledButtonState: ButtonsState, sellDisabledButtonState: ButtonsState, orderState: ButtonsState) {
        // Returns when detached, since the host URL needs a context; URL and cookie come from the
        // configured locale rather than a fixed region.
        val context = context ?: return
        val micrLocale = configManager.getLocale().getWebLocale()
        val micrUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, micrLocale)
        val micrCookie = getBaseCookie(micrLocale)
        // A forced Microflex event adds a buttons module even when a region module already exists;
        // otherwise a send/sell module is added for Microflex or Archtics events only when no
        // region branch created one, e.g. a UK host event without force already set it and nothing
        // more is added.
        if (isMicroflexEvent && configManager.isForceMicroflexWebTransfer) {
            buildButtonsModule(micrUrl, micrCookie, sendDisabledButtonState, sellDisabledButtonState, orderState)?.let {
                internalModuleContainer.addView(it)
            }
        } else if ((isMicroflexEvent || isArchticEvent) && sendSellButtonsModule == null) {
            setSendSellButtonsModule(internalModuleContainer, micrUrl, micrCookie)
        }
    }

    // region ModuleSendSellButtons implementations
    private fun setSendSellButtonsModule(internalModuleContainer: LinearLayout, baseHostUrl: String, baseCookieUrl: String) {
        // The new module replaces any earlier reference, and every later display and state call
        // from the presenter goes to it.
        val module = ModuleSendSellButtons(requireContext())
        sendSellButtonsModule = module
        module.setViews(presenter, {
            // Send maps every ticket of the model to its UI form and hands the list to
            // presenter.handleTransfer; the orders click uses the URL and cookie captured here.
            presenter.handleTransfer(model.getAllTickets().map { it.mapToUI(resources) })
        }, {
            handleOrdersButtonClick(baseHostUrl, baseCookieUrl)
        })
        internalModuleContainer.addView(module)
    }

    private fun setIEButtons(
        moduleContainer: LinearLayout,
        sendButtonsState: ButtonsState,
        sellButtonsState: ButtonsState
    ) {
        // Nothing is added when buildButtonsModule returns null because the presenter has no event
        // source.
        val hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.IE)
        val hostCookie = getBaseCookie(WebLocaleType.IE)
        val buttonsModule = buildButtonsModule(hostUrl, hostCookie, sendButtonsState, sellButtonsState)
        buttonsModule?.let {
            moduleContainer.addView(it)
        }
    }

    private fun setUKButtons(
        moduleContainer: LinearLayout,
        sendButtonsState: ButtonsState,
        sellButtonsState: ButtonsState
    ) {
        val hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.UK)
        val hostCookie = getBaseCookie(WebLocaleType.UK)
        val buttonsModule = buildButtonsModule(hostUrl, hostCookie, sendButtonsState, sellButtonsState)
        buttonsModule?.let {
            moduleContainer.addView(it)
        }
    }

    /**
     * Unlike the other wrappers, Mexico also passes an order-button state, which
     * buildButtonsModule appends after the send and sell states.
     */
    private fun setMXButtons(
        moduleContainer: LinearLayout,
        sendButtonsState: ButtonsState,
        sellButtonsState: ButtonsState,
        orderButtonsState: ButtonsState
    ) {
        val hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.MX)
        val hostCookie = getBaseCookie(WebLocaleType.MX)
        val buttonsModule = buildButtonsModule(hostUrl, hostCookie, sendButtonsState, sellButtonsState, orderButtonsState)
        buttonsModule?.let {
            moduleContainer.addView(it)
        }
    }

    private fun setAustraliaButtons(
        moduleContainer: LinearLayout,
        sendButtonsState: ButtonsState,
        sellButtonsState: ButtonsState
    ) {
        // Switches the global web environment to Production before building; this happens even if
        // the event source check below then returns without adding a module.
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        val eventSource = presenter.eventSource ?: return
        moduleContainer.addView(
            TransferSellOrderButtonsModule(
                requireContext(),
                childFragmentManager,
                presenter.globalEventId,
                presenter.uniqueId,
                presenter.orderDataList,
                TransferSellOrderHandlerImpl(
                    getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.AU),
                    getBaseCookie(WebLocaleType.AU),
                    eventSource
                ),
                intentActivityResultLauncher,
                presenter.isGlobal,
                configManager,
                *arrayOf(sendButtonsState, sellButtonsState)
            ).build()
        )
    }

    private fun setNewZealandButtons(
        moduleContainer: LinearLayout,
        sendButtonsState: ButtonsState,
        sellButtonsState: ButtonsState
    ) {
        // Same as the Australia path with New Zealand URLs and cookies, including the global
        // Production switch that runs before the event source check.
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        val eventSource = presenter.eventSource ?: return
        moduleContainer.addView(
            TransferSellOrderButtonsModule(
                requireContext(),
                childFragmentManager,
                presenter.globalEventId,
                presenter.uniqueId,
                presenter.orderDataList,
                TransferSellOrderHandlerImpl(
                    getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.NZ),
                    getBaseCookie(WebLocaleType.NZ),
                    eventSource
                ),
                intentActivityResultLauncher,
                presenter.isGlobal,
                configManager,
                *arrayOf(sendButtonsState, sellButtonsState)
            ).build()
        )
    }

    private fun buildButtonsModule(
        hostUrl: String,
        hostCookieUrl: String,
        sendButtonsState: ButtonsState,
        sellButtonsState: ButtonsState,
        vararg extraButtonsState: ButtonsState
    ): ModuleBase? {
        // Without an event source no handler can be built, so null is returned and the callers add
        // nothing.
        val eventSource = presenter.eventSource ?: return null
        val buttonModule = TransferSellOrderButtonsModule(
            requireContext(),
            childFragmentManager,
            presenter.globalEventId,
            presenter.uniqueId,
            presenter.orderDataList,
            TransferSellOrderHandlerImpl(hostUrl, hostCookieUrl, eventSource),
            intentActivityResultLauncher,
            presenter.isGlobal,
            configManager,
            *arrayOf(sendButtonsState, sellButtonsState, *extraButtonsState)
        ).build()
        return buttonModule
    }

    private fun makeSellDisabledButtonState(disabled: Boolean, sellButtonHidden: Boolean): ButtonsState {
        // Hidden wins over disabled: sellButtonHidden true gives HIDDEN even when disabled is also
        // true; disabled alone gives DISABLED.
        val visibilityType: ButtonsState.VisibilityType = when {
            sellButtonHidden    -> ButtonsState.VisibilityType.HIDDEN
            disabled            -> ButtonsState.VisibilityType.DISABLED
            else                -> ButtonsState.VisibilityType.VISIBLE
        }
        return ButtonsState(
            ButtonsState.ButtonType.SELL,
            visibilityType
        )
    }

    private fun makeTransferDisabledButtonState(disabled: Boolean): ButtonsState {
        // The transfer button is never hidden here; it is either DISABLED or VISIBLE.
        val visibilityType = when {
            disabled -> ButtonsState.VisibilityType.DISABLED
            else    -> ButtonsState.VisibilityType.VISIBLE
        }
        return ButtonsState(
            ButtonsState.ButtonType.TRANSFER,
            visibilityType
        )
    }
// endregion

    /**
     * Adds the custom modules provided by the module delegate to the external module container.
     */
    internal fun addCustomModulesLocallyImplemented() {
        val customModulesContainer: LinearLayout = ticketsScreenBinding.ticketsTicketsExternalModuleContainer
        val orders = presenter.orderDataList
        val order = getPresenceOrder(orders)

        // Nothing is shown without a module delegate; with one, the container becomes visible
        // before any module arrives.
        TicketsSDKSingleton.moduleDelegate?.let {
            customModulesContainer.visibility = View.VISIBLE
            // Observed with the view lifecycle; every emission clears the container and rebuilds
            // all modules, skipping those the mapping returns null for.
            it.getCustomModulesLiveData(order).observe(viewLifecycleOwner) { modules ->
                customModulesContainer.removeAllViews()
                modules.forEach { tsdkModule ->
                    tmxTicketsSDKModuleToModuleBase(tsdkModule)?.apply {
                        setListener(this@TmxTicketsPagerView)
                        // Only host seat-upgrade modules narrow the orders; when more than one
                        // order remains, the module's clicks are wrapped with an order picker,
                        // otherwise it is added unchanged.
                        val moduleOrders = filterOrders(tsdkModule, orders)
                        if (moduleOrders.size > 1) {
                            setListeners(this, moduleOrders)
                            customModulesContainer.addView(this)
                        } else {
                            customModulesContainer.addView(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps SDK modules to views, returning null to hide one; any type not listed is cast to
     * ModuleBase directly and throws ClassCastException if it is not one.
     */
    private fun tmxTicketsSDKModuleToModuleBase(tsdkModule: TicketsSDKModule): ModuleBase? = when {
        tsdkModule is MoreTicketActionsModule -> {
            if (canShowMoreTicketActionsModules()) {
                // Kept so subscribeMoreTicketActions can push flow states into it; its first
                // button is disabled when the presenter marks the module disabled.
                moreTicketActionsModule = tsdkModule
                tsdkModule
                    .build(this@TmxTicketsPagerView, intentActivityResultLauncher)
                    .apply {
                        if (presenter.isMoreTicketActionsModuleDisabled) {
                            CommonUtils.setDisabled(firstButton)
                        }
                    }
            } else {
                null
            }
        }
        tsdkModule is SeatUpgradesModule -> {
            // The seat upgrades view is built before the disabled check; when built, its first
            // button is disabled when presenter.hasTicketsAvailableForSeatUpgrades is true.
            val seatUpgradesModule = context?.let { tsdkModule.build(it) }
            if (presenter.isSeatUpgradesModuleDisabled) {
                null
            } else {
                if (presenter.hasTicketsAvailableForSeatUpgrades && seatUpgradesModule != null) {
                    CommonUtils.setDisabled(seatUpgradesModule.firstButton)
                }
                seatUpgradesModule
            }
        }
        tsdkModule is HostSeatUpgradesModule -> {
            if (presenter.isHostSeatUpgradesModuleDisabled) {
                null
            } else {
                // Returns null when the fragment is detached or the presenter disables host seat
                // upgrades.
                context?.let { tsdkModule.build(it) }
            }
        }
        tsdkModule is InvoiceModule -> {
            val eventSource = presenter.eventSource
            // Invoices share the gating of the more-ticket-actions module: hidden for HOST and
            // SportsXR events.
            if (canShowMoreTicketActionsModules()) tsdkModule.build(this, intentActivityResultLauncher, eventSource) else null
        }
        else -> tsdkModule as ModuleBase
    }

    private fun filterOrders(tsdkModule: TicketsSDKModule, orders: List<OrderData>): List<OrderData> {
        // Only HostSeatUpgradesModule filters orders itself; every other module sees all orders.
        return if (tsdkModule is HostSeatUpgradesModule) {
            tsdkModule.filterOrders(orders)
        } else {
            orders
        }
    }

    private fun setListeners(customModule: ModuleBase, orders: List<OrderData>) {
        // Each of the three positions is wrapped only if the module exposes an order-selector
        // listener for it; the wrapper checks connectivity and then asks the user for an order
        // before running the original listener.
        customModule.getLeftClickListenerForOrderSelector()?.let { listener ->
            customModule.setLeftClickListenerWithOrderSelector {
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orders, listener, it)
                }
            }
        }

        customModule.getMiddleClickListenerForOrderSelector()?.let { listener ->
            customModule.setMiddleClickListenerWithOrderSelector {
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orders, listener, it)
                }
            }
        }

        customModule.getRightClickListenerForOrderSelector()?.let { listener ->
            customModule.setRightClickListenerWithOrderSelector {
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orders, listener, it)
                }
            }
        }
    }

    private fun showSelectOrdersDialogView(orders: List<OrderData>, listener: (ModuleBase.ExtraData) -> Unit, extraData: ModuleBase.ExtraData) {
        val selectOrdersDialog = SelectOrdersDialogView.newInstance(requireContext(), orders)
        // The dialog is shown before its listener is set, and the listener is set in the same
        // call, so it is in place before the user can pick.
        selectOrdersDialog.show(childFragmentManager, "SelectOrdersDialogView")
        selectOrdersDialog.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
            override fun select(orderData: OrderData) {
                // Hijack the click by providing the presenceOrder into the extra data
                listener(extraData.apply {
                    this.presenceOrder = TicketsModuleDelegate.Order(
                        presenter.eventId, presenter.venueId, orderData.toOrderInfo(), orderData.toPresenceTickets()
                    )
                })
            }
        })
    }

    private fun canShowMoreTicketActionsModules(): Boolean {
        // False for HOST events and for SportsXR events; used for both the more-ticket-actions and
        // invoice modules.
        return !(isHostEvent || presenter.isSportsXR)
    }

    private fun getPresenceOrder(orders: List<OrderData>): TicketsModuleDelegate.Order {
        // Without orders, an OrderData is created from all tickets.
        val order = if (orders.isNotEmpty()) orders.firstOrNull { it.tickets.isNotEmpty() } ?: orders[0]
        else {
            val info = presenter.eventInfo
            val lat = info?.latitude?.toDouble()
            val lng = info?.longitude?.toDouble()
            // A location is attached only when both coordinates exist; without event info, the
            // synthesized order has no Order at all.
            val location = if (lat != null && lng != null) TicketsModuleDelegate.LatLng(lat, lng) else null
            OrderData(
                if (info != null) {
                    Order(null, null, null, null, location)
                } else null,
                presenter.allTickets
            )
        }

        // The chosen or synthesized order is wrapped with the event and venue ids for the delegate
        // and CMS APIs.
        return TicketsModuleDelegate.Order(
            presenter.eventId,
            presenter.venueId,
            order.toOrderInfo(),
            order.toPresenceTickets()
        )
    }

    /**
     * Null until a MoreTicketActionsModule is built, so states emitted before that are dropped by
     * the null-safe call.
     */
    private var moreTicketActionsModule: MoreTicketActionsModule? = null

    // region exposure modules analytics implementation
    private fun setupModuleVisibilityAnalytics() {
        val errorActionHandler = ModuleVisibilityActionHandler()
        // Watches the scroll view and the external module container within the view lifecycle
        // scope and reports module exposure through the shared analytics handler.
        ModuleAnalytics(
            UserAnalyticsDelegate.handler,
            errorActionHandler,
            viewLifecycleOwner.lifecycleScope,
            ticketsScreenBinding.ticketsScrollview,
            ticketsScreenBinding.ticketsTicketsExternalModuleContainer
        ).invoke()
    }
// endregion

    /**
     * Invoked when cancelling a transfer fails; reloads the tickets.
     */
    override fun onTransferCancelError() {
        // A failed cancel makes the parent reload at the current page.
        requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
    }

    /**
     * Passes a started transfer cancellation on to the parent fragment.
     */
    override fun onTransferCancelResponse(tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?, eventSource: EventSource) {
        // The parent receives the possibly null cancel response together with the event source.
        requestTicketsCallback?.onCancelTransferStarted(tmxCancelTransferResponseBody, eventSource)
    }

    override fun onTransferDismissed() {
        presenter.onTransferDismissed()
    }

    /**
     * Handles an initiated transfer depending on the source of the transferred tickets.
     */
    override fun onTransferInitiateResponse(tickets: List<EventTicket>?, transferResponseBody: TmxInitiateTransferResponseBody?) {
        // A null response or null ticket list ends here; an empty ticket list has no source and
        // falls to the no-op branch.
        if (transferResponseBody == null) {
            return
        }
        val transferTickets = tickets ?: return

        when (val source = transferTickets.firstOrNull()?.source) {
            EventSource.HOST -> {
                // An ACCEPTED host transfer is remembered and polled only when both rate and key
                // are present; the polling observer in onViewCreated completes or drops it later,
                // while the parent reloads now.
                if(transferResponseBody.pollingStatus == PollingTransferStatus.ACCEPTED) {
                    currentlyTransferringTicketsAndData = Pair(transferTickets, transferResponseBody)
                    val pollingRate = transferResponseBody.pollingRate
                    val pollingKey = transferResponseBody.pollingKey
                    if (pollingRate != null && pollingKey != null) {
                        createTransferPollingViewModel.startPolling(pollingKey, pollingRate, source)
                    }
                    requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
                } else {
                    // A FAILED host transfer does nothing; any other non-accepted status completes
                    // right away when a transfer URL is present and reloads the parent either way.
                    if (transferResponseBody.pollingStatus != PollingTransferStatus.FAILED) {
                        transferResponseBody.transferUrl?.let {
                            onTransferCompleted(transferTickets, transferResponseBody)
                        }
                        requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
                    }
                }
            }
            // Microflex and Archtics transfers complete immediately without polling.
            EventSource.MICROFLEX, EventSource.ARCHTICS -> onTransferCompleted(transferTickets, transferResponseBody)
            else -> { /* no-op (i.e. TM_SportsXR and THIRD_PARTY) */ }
        }
    }

    private fun onTransferCompleted(transferTickets: List<EventTicket>, tmxInitiateTransferResponseBody: TmxInitiateTransferResponseBody) {
        val phoneNumber = tmxInitiateTransferResponseBody.recipient?.phone
        // The SMS composer opens only for SMS transfers that carry a phone number; when a default
        // SMS app is known, the intent is limited to it.
        if (tmxInitiateTransferResponseBody.transferType == TransferRecipientType.RECIPIENT_TYPE_SMS && phoneNumber != null) {
            val defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context)
            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
            if (defaultSmsApp != null) {
                smsIntent.setPackage(defaultSmsApp)
            }
            // The body is event name, transfer URL and note joined by spaces; with event name
            // "Gala", URL u and no note it becomes "Gala u " with a trailing space.
            val body = "${presenter.eventName} ${tmxInitiateTransferResponseBody.transferUrl} ${tmxInitiateTransferResponseBody.note ?: ""}"
            smsIntent.putExtra("sms_body", body)
            smsIntent.putExtra(Intent.EXTRA_TEXT, body)
            // Checking resolveActivity first avoids ActivityNotFoundException when no app handles
            // the smsto URI.
            if (smsIntent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(smsIntent)
            } else {
                Log.e(TAG, "Failed to launch SMS application: no Intent handler.")
            }
        }

        requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
        sendTransferInitiateAnalyticEvent(transferTickets, requireContext())
        // Clearing the remembered transfer makes a later COMPLETED polling result do nothing.
        currentlyTransferringTicketsAndData = null
    }

    override fun onTransferInitiateError(error: TmxTransferError) {
        Log.d(TAG, "onTransferInitiateError() called with: transferError = [$error]")
        // Only an invalid device token is acted on, so the presenter can start MFA again; other
        // errors are just logged.
        if (error == TmxTransferError.INVALID_DVT) presenter.onMfaTransferInvalidDvtError()
    }

    override fun onResaleDeleteFailed() {
        progressDialog.dismiss()
    }

    override fun onResaleDeleteStarted() {
        // The dialog is shown before its window is styled, because the window and content view are
        // set after show; the window gets a transparent background and a progress-bar layout.
        progressDialog.show()
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.window?.run {
            setBackgroundDrawable(ColorDrawable(0))
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setContentView(R.layout.tickets_progress_bar)
        }
    }

    override fun onResaleDeleteSuccess(postingId: String?) {
        progressDialog.dismiss()
        // On success the parent is told to cancel the posting by its id, which may be null.
        requestTicketsCallback?.onCancelPostingStarted(postingId)
    }

    private fun subscribeMoreTicketActions() {
        // collectLatest in the view scope pushes each state to the current module and stops with
        // the view.
        viewLifecycleOwner.lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState
                .collectLatest { state ->
                    moreTicketActionsModule?.setState(state)
                }
        }
    }

    override fun showCannotTransferResaleLabel(includeF2FTicket: Boolean, transferEnabled: Boolean, resaleEnabled: Boolean) {
        // The label appears only when an F2F ticket is present; both restrictions take priority,
        // then transfer alone, then resale alone, and with none it is hidden.
        if (includeF2FTicket) {
            when {
                !transferEnabled && !resaleEnabled -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_transfer_resale_label)
                }
                !transferEnabled -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_transfer_label)
                }
                !resaleEnabled -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_resale_label)
                }
                else -> ticketsTransferResaleDisabledTextView.visibility = View.GONE
            }
        } else {
            ticketsTransferResaleDisabledTextView.visibility = View.GONE
        }
    }

    override fun setSellButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSellButtonState(enabled)
        // Resale starts only the first time the sell button is enabled for a sell jump action,
        // because actionType is then reset to view.
        if (enabled && actionType == TicketsSDKSingleton.ActionType.sell) {
            presenter.startResale()
            actionType = TicketsSDKSingleton.ActionType.view
        }
    }

    override fun setupSeatGeekSellButton(url: String?) {
        // The sell action opens the given URL in SimpleWebView through the activity launcher, so
        // returning refreshes the tickets.
        sendSellButtonsModule?.setupSellForSeatgeek {
            val intent = Intent(context, SimpleWebView::class.java).apply {
                putExtra("simple_webView_URL", url)
            }
            intentActivityResultLauncher.launch(intent)
        }
    }

    /**
     * These display and state setters forward to the send/sell module and do nothing when a region
     * built a different buttons module.
     */
    override fun displaySendActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySendActionButton(display)
    }

    override fun displaySellActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySellActionButton(display)
    }

    override fun displayExperienceActionButton(display: Boolean) {
        sendSellButtonsModule?.displayExperienceActionButton(display)
    }

    override fun setExperienceButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setExperienceButtonState(enabled)
    }

    override fun displayMoreOptionsButton(display: Boolean) {
        sendSellButtonsModule?.displayMoreOptionsButton(display)
    }

    override fun displayOrdersActionButton(display: Boolean) {
        sendSellButtonsModule?.displayOrdersButton(display)
    }

    override fun setMoreOptionsButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setMoreOptionsButtonState(enabled)
    }

    override fun setOrdersButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setOrdersButtonState(enabled)
    }

    override fun showTicketActions(actions: List<TicketAction>) {
        // Needs the layout captured by showMoreOptionsButtonBar; each action becomes a colored
        // button tagged with its action, and old buttons are removed first.
        dynamicActionsLayout?.run {
            removeAllViews()
            actions.forEach { ticketAction ->
                val buttonDynamic: Button = layoutInflater.inflate(R.layout.tickets_view_colored_button, null) as Button
                buttonDynamic.run {
                    text = ticketAction.buttonLabel
                    tag = ticketAction
                    setOnClickListener { presenter.onDynamicActionTapped(ticketAction) }
                }
                addView(buttonDynamic)
            }
        }
    }

    override fun hideTicketActions() {
        dynamicActionsLayout?.removeAllViews()
    }

    @Deprecated("Deprecated in Java")
    override fun showExperienceButtonBar() {
        val dialogView = experienceEventsActionButtonsBinding.root
        // The layout may still be attached to a previously shown dialog
        (dialogView.parent as? ViewGroup)?.removeView(dialogView)
        experienceAlertDialog = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setView(dialogView)
            .create()
        // A new dialog is created on each call, and the button listeners are set after it is
        // shown.
        experienceAlertDialog?.show()
        upgradeTicketsButton.setOnClickListener { presenter.doUpgradeTickets() }
        sitWithFriendsButton.setOnClickListener { presenter.doSitWithFriendsTickets() }
        notGoingButton.setOnClickListener { presenter.doNotGoingTickets() }
        actionCancelButton.setOnClickListener { hideExperienceButtonBar() }
    }

    @Deprecated("Deprecated in Java")
    override fun hideExperienceButtonBar() {
        experienceAlertDialog?.dismiss()
    }

    override fun displayExperienceMenuItem(isVisible: Boolean) {
        // Posted through the handler, so it runs on a later main-loop pass and is dropped once
        // onDestroyView has cleared the handler.
        handler?.post { experienceButton?.isVisible = isVisible }
    }

    override fun showMoreOptionsButtonBar() {
        val dialogView = refundActionButtonsBinding.root
        // The layout may still be attached to a previously shown dialog
        (dialogView.parent as? ViewGroup)?.removeView(dialogView)
        refundAlertDialog = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setView(dialogView)
            .create()
        refundAlertDialog?.show()
        refundBarSellButton = refundActionButtonsBinding.ticketsBtnSellAction
        refundBarSellButton?.setOnClickListener { presenter.startResale() }
        // The sell button in this dialog is enabled only when the presenter has saleable tickets.
        refundBarSellButton?.isEnabled = presenter.hasSaleableTickets()
        sellActionProgressBar = refundActionButtonsBinding.ticketsBtnSellActionProgress
        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener { hideMoreOptionsButtonBar() }
        // From here on, showTicketActions fills this dialog's dynamic layout.
        dynamicActionsLayout = refundActionButtonsBinding.ticketsLlDynamicActions
    }

    fun handleOrdersButtonClick(baseHostUrl: String, baseCookie: String) {
        val eventSource = presenter.eventSource
        // Without an event source no handler can be built and the click is ignored.
        if (eventSource != null) {
            val handler = TransferSellOrderHandlerImpl(baseHostUrl, baseCookie, eventSource)
            val ordersButtonListener = ordersButtonHandler.getOrdersClickListener(
                handler,
                presenter.orderDataList,
                presenter.globalEventId,
                presenter.isGlobal
            )
            // The orders listener is invoked at once with a throwaway View, because the click came
            // from the send/sell module rather than a real orders button.
            ordersButtonListener.invoke(View(requireContext()))
        }
    }

    /**
     * Created on first orders click and reused, sharing the child fragment manager and the result
     * launcher that refreshes tickets.
     */
    private val ordersButtonHandler by lazy {
        OrdersButtonHandler(
            requireContext(),
            childFragmentManager,
            configManager,
            intentActivityResultLauncher
        )
    }


    override fun hideMoreOptionsButtonBar() {
        refundAlertDialog?.dismiss()
    }

    override fun showHealthCheckDialog(healthCheck: HealthCheck) {
        DialogUtils.showHealthCheckDialog(requireContext(), healthCheck) { dialog, which ->
            val learnMoreUrl = healthCheck.mLearnMoreUrl
            // Button index 0 opens the learn-more URL externally only when one exists; every other
            // case, including index 0 without a URL, just dismisses.
            if (which == 0 && !learnMoreUrl.isNullOrEmpty()) {
                TmxWebUriHelper.openWebUriExternal(dialog.context, learnMoreUrl)
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK.actionName)
                )
            } else {
                dialog.dismiss()
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_GOT_IT_CLICK.actionName)
                )
            }
        }
        // The more-info analytics event is sent when the dialog is shown, independent of which
        // button is pressed later.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK.actionName)
        )
    }

    override fun displayHealthCheckRow(display: Boolean, healthCheck: HealthCheck?) {
        if (!display) {
            healthCheckRow.root.visibility = View.GONE
            return
        }
        healthCheckRow.root.visibility = View.VISIBLE
        if (healthCheck != null) {
            val summary = healthCheck.mSummary
            // A missing summary or icon keeps whatever the row already shows; a failed icon load
            // falls back to the bundled health-check drawable.
            if (!summary.isNullOrEmpty()) {
                healthCheckRow.healthCheckRequired.text = summary
            }
            val smallIcon = healthCheck.mSmallIcon
            if (!smallIcon.isNullOrEmpty()) {
                Picasso.get().load(smallIcon)
                    .error(R.drawable.health_check_small)
                    .into(healthCheckRow.redCross)
            }
        }
    }

    override fun swapAdapterData(
        tickets: List<EventTicket>,
        saleableTickets: List<EventTicket>,
        transferableTickets: List<EventTicket>,
        ticketToSelect: EventTicket
    ) {
        // The saleable and transferable lists are stored before updating the adapter, so the
        // presenter has them when it rebuilds the pages.
        presenter.setSaleableTickets(saleableTickets)
        presenter.setTransferableTickets(transferableTickets)

        // The current page is passed so the presenter can keep or restore the selection while the
        // data changes.
        val currentPage = ticketsViewPager.currentItem
        presenter.updateAdapter(tickets, currentPage, ticketToSelect)
    }

    override fun setTicketsLoading(isLoading: Boolean) {
        presenter.setTicketsLoading(isLoading)
        // Both the presenter and the adapter track loading, and the adapter needs a context for
        // it.
        adapter.setTicketsLoading(isLoading, requireContext())
    }

    override fun displayVenueBanner(showBanner: Boolean) {
        // The banner is hidden first, so calling with false always leaves it gone.
        venueBanner.root.visibility = View.GONE
        if (showBanner) {
            val message = getString(R.string.tickets_view_venue_separate_tickets_notice)
            venueBanner.ticketsViewVenueBannerText.text = message
            venueBanner.root.visibility = View.VISIBLE
        }
    }

    override fun navigateTo(index: Int) {
        ticketsViewPager.setCurrentItem(index, false)
    }

    override fun setCurrentPageItem(position: Int) {
        // Position -1 means no page to select and is ignored; the jump is not animated.
        if (position != -1) {
            ticketsViewPager.setCurrentItem(position, false)
            ticketsPageIndicator.setSelection(position)
        }
    }

    override fun populateEventList(ticketsInfo: List<EventTicket>) {
        val sortedTickets = ticketsInfo.sort()
        adapter.swapData(sortedTickets)
        ticketsPageIndicator.setCount(sortedTickets.size)
        // With exactly one page the indicator is INVISIBLE, keeping its space in the layout rather
        // than collapsing it.
        ticketsPageIndicator.visibility = if (adapter.count() == 1) View.INVISIBLE else View.VISIBLE
    }

    override fun barcodeSelected(position: Int, superBowlOnly: Boolean, eventTicket: EventTicket) {
        val allTickets = presenter.allTickets

        // Write ticket data to file for barcode view
        val tickets = presenter.allTickets
        // Barcode URL and printability come from presenter.allTickets at the given position, while
        // the third-party checks below read the passed eventTicket.
        val ticket = tickets[position]
        val barcodeUrl = ticket.delivery?.mBarcodeUrl
        val isPrintable = ticket.mDeliveryServiceType == "PRINTER"
        val filename = "presence_sdk_tickets_for_barcode_view.ser"
        // All tickets are written to a file before any navigation, and a failed write stops the
        // method before any of the branches below.
        val result = dataFile.storeLatestDataToLocalFile(allTickets, filename)
        if (!result) {
            Log.e(TAG, "Failure to write ticket list to serialized file to deliver them to barcode view")
            return
        }

        // Directing to contact site for 3P
        if (presenter.eventSource == EventSource.THIRD_PARTY && eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty()) {
            requireContext().startActivity(
                TmxWebUriHelper.openWebUriWebView(
                    requireContext(),
                    "https://help.dranotix.com/hc/en-us/articles/9605825450129-How-to-Contact-Us"
                )
            )
            return
        }

        // Direct to API deliverable
        if (eventTicket.delivery?.mType == "thirdPartyPrimaryUrl" && !eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty()) {
            eventTicket.delivery?.mBarcodeUrl?.let { url ->
                requireContext().startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), url))
            }
            return
        }

        // Printer deliveries with a barcode URL are downloaded as a PDF, with the SOTC cookie for
        // the ticket's source passed as a token.
        if (!barcodeUrl.isNullOrEmpty() && isPrintable) {
            val sotcCookie = ticket.source?.let { TokenManager.getInstance().getCookieByToken("SOTC", it) }
            downloadAndOpenPDF(requireContext(), barcodeUrl, sotcCookie ?: "")
            return
        }

        // Every other ticket opens the barcode pager, which reads the tickets back from the stored
        // file name; the result with request code 2001 goes to the activity, not this fragment.
        val intent = Intent(context, TmxTicketAccessPagerView::class.java).apply {
            putExtra("ticket_position", position)
            putExtra("filter_for_superbowl_only", superBowlOnly)
            putExtra("event_tickets", filename)
        }
        activity?.startActivityForResult(intent, 2001)
    }

    private fun downloadAndOpenPDF(context: Context, barcodeUrl: String, sotcToken: String) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = presenter.getPDFRequestFromDownloadManager(barcodeUrl, sotcToken)
        // The returned id identifies this download, so broadcasts for other downloads are ignored
        // by the receiver below.
        val downloadReference = downloadManager.enqueue(request)
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    // On completion the file URI is opened if available, and the receiver
                    // unregisters itself, so it handles only one completion.
                    if (downloadId == downloadReference) {
                        downloadManager.getUriForDownloadedFile(downloadReference)?.let { pdfUri ->
                            openPDFWithExternalApp(context, pdfUri)
                        }
                        context.unregisterReceiver(this)
                    }
                }
            },
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    internal fun openPDFWithExternalApp(context: Context, pdfUri: Uri) {
        try {
            // Any exception from starting the viewer, such as no app handling PDF, is logged
            // instead of thrown.
            context.startActivity(presenter.getPDFIntent(pdfUri))
        } catch (e: Exception) {
            Log.e(TAG, "No PDF application installed on the device: ${e.message}")
        }
    }

    override fun setTicketCardHeight(size: Float) {
        val layoutParams = ticketsViewPager.layoutParams
        // The pager height is the screen height minus dpToPx(size), rounded; e.g. on a 2000-pixel
        // screen, if dpToPx returns 600 the pager is 1400 pixels high.
        layoutParams.height = (resources.displayMetrics.heightPixels - requireContext().dpToPx(size)).roundToInt()
        ticketsViewPager.layoutParams = layoutParams
    }

    override fun showError(exceptionMessage: String) {
        Log.e(TAG, "Experience event info ERROR comes: $exceptionMessage")
    }

    override fun displayPopup() {
        // Runs only with a send/sell module; the stored preference becomes false so initUI sets
        // isSendPopupShown to true on later launches.
        sendSellButtonsModule?.let {
            isSendPopupShown = true
            CommonUtils.savePreference(requireContext(), "psdk_shared_transfer_popup_need_to_show", false)
            // Set views
            popupWindow.isOutsideTouchable = false
            popupWindow.animationStyle = R.style.TMTicketsToolTipAnimation
            popupWindowBinding.ticketsBtnClose.setOnClickListener { popupWindow.dismiss() }
            // Get send button relative coordinates
            val location = IntArray(2)
            it.getSendBtnLocationOnScreen(location)
            val sendBtn = it.getSendTicketsButton()
            // The anchor rectangle is the send button's on-screen bounds, taken from its location
            // plus its width and height.
            val anchorRec = Rect(location[0], location[1], location[0] + sendBtn.width, location[1] + sendBtn.height)
            // Calculate popup position
            val positionX = sendBtn.x.toInt() + sendBtn.paddingLeft + DeviceDimensionHelper.convertDpToPixel(POPUP_WINDOW_POSITION_X_OFFSET, context).toInt()
            // The popup is placed above the button: e.g. top 1000, height 120, paddings 10 and 10,
            // offset 8 pixels give y = 1000 - 148 = 852.
            val positionY = anchorRec.top - (anchorRec.height() + sendBtn.paddingBottom + sendBtn.paddingTop + DeviceDimensionHelper.convertDpToPixel(POPUP_WINDOW_POSITION_Y_OFFSET, context).toInt())
            // Show popup
            popupWindow.contentView = popupWindowBinding.root
            popupWindow.showAtLocation(sendBtn, Gravity.NO_GRAVITY, positionX, positionY)
            // Title and description are announced so screen-reader users hear the tooltip that
            // just appeared.
            popupWindowBinding.ticketsTvPopupTitle.announceForAccessibility(popupWindowBinding.ticketsTvPopupTitle.text)
            popupWindowBinding.ticketsTvPopupDescription.announceForAccessibility(popupWindowBinding.ticketsTvPopupDescription.text)
        }
    }

    override fun sendTickets(isBulkTransferEnabled: Boolean) {
        val tickets = presenter.transferableTickets
        // With no transferable tickets nothing happens; otherwise the tickets are written to a
        // file and the dialog receives only the file name and the bulk flag.
        if (tickets.isNotEmpty()) {
            val intentExtras = Bundle()
            val filename = "presence_sdk_tickets_store_for_send_flow.ser"
            val isTicketListStored = PresenceSdkFileUtils.storeTicketList(presenter.transferableTickets, filename)
            if (isTicketListStored) {
                intentExtras.putString("event_tickets", filename)
                intentExtras.putBoolean("bulk_transfer_enabled", isBulkTransferEnabled)
                val transferDialogView = TmxTransferDialogView.getInstance(intentExtras)
                transferDialogView.show(childFragmentManager, transferDialogView.tag)
            } else {
                Log.e(TAG, "Failed to pass transferable tickets to transfer flow.")
            }
        }
    }

    override fun displayMfaForTransfer() {
        // Uses the fragment's lifecycle scope rather than the view's, since MFA launching is
        // suspending.
        lifecycleScope.launch { launchMFAIntent(transferMFALauncher) }
    }

    private suspend fun launchMFAIntent(launcher: MFAActivityResultLauncher) {
        // Returns silently when detached, when no authentication is available, or when the intent
        // builder gives null; user info is refreshed before the member id is read.
        val activity = activity ?: return
        val ticketsSDKSingleton = TicketsSDKSingleton
        val tmAuthentication = ticketsSDKSingleton.getTMAuthentication() ?: return
        UserInfoManager.getInstance().updateUserInfo(tmAuthentication)
        val memberId = UserInfoManager.getInstance().memberId
        val mfaIntentBuilder = MFAIntentBuilder(activity, memberId)
        val mfaIntent = mfaIntentBuilder.build() ?: return
        launcher.launch(mfaIntent)
    }

    override fun sendTransferInitiateAnalyticEvent(mSelectedTickets: List<EventTicket>, context: Context) {
        val intent = Intent()
        val bundle = Bundle()
        // Only the first selected ticket fills the bundle; an empty selection still sends the
        // event with an empty bundle.
        if (mSelectedTickets.isNotEmpty()) {
            bundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, mSelectedTickets.first().mEventId)
            bundle.putString(UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName, mSelectedTickets.first().mEventName)
            bundle.putString(UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName, mSelectedTickets.first().mEventDescription)
            bundle.putFloat(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName, mSelectedTickets.first().ticketPrice)
            bundle.putSerializable(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_SERIALIZABLE.actionDataName, mSelectedTickets.first())
        }
        intent.putExtras(bundle)
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName, bundle)
        )
        // The proxy transfer count is tracked only while the fragment is attached.
        if (context.applicationContext != null && this.context != null) {
            TmxProxyAnalyticsApi.getInstance().trackTransferInit(mSelectedTickets.size)
        }
    }

    override fun displayTransferResaleDisabledPopup(canTransfer: Boolean, canResale: Boolean) {
        val dialog = AuroraDialog(requireContext())
        // Both restrictions give the combined title and message; transfer alone also turns on the
        // disclaimer; with both allowed the pair is null and no dialog is shown.
        val (title, text) = when {
            !canTransfer && !canResale ->
                getString(R.string.tickets_tickets_cannot_transfer_resale_title) to
                        getString(R.string.tickets_tickets_cannot_transfer_resale_message)
            !canTransfer -> {
                dialog.setShowDisclaimer(true)
                getString(R.string.tickets_tickets_cannot_transfer_title) to getString(R.string.tickets_tickets_cannot_transfer_message)
            }
            !canResale ->
                getString(R.string.tickets_tickets_cannot_resale_title) to
                        getString(R.string.tickets_tickets_cannot_resale_message)
            else -> null to null
        }
        if (title != null && text !=null) {
            dialog.setTitle(title)
            // The message is parsed as HTML before being set.
            dialog.setText(Html.fromHtml(text))
            dialog.addButton(requireContext().resources.getString(R.string.tickets_tickets_cannot_transfer_resale_button_label), AuroraDialog.ButtonStyle.COLOR)
            dialog.show()
        }
    }

    override fun displaySeriesDialog() {
        val seriesSaleDialog = TmxSeriesSaleDialog.newInstance()
        // Confirming the series dialog lets the presenter continue the transfer for series
        // tickets.
        seriesSaleDialog.setListener {
            presenter.onTransferForSeriesOkay()
        }
        seriesSaleDialog.show(childFragmentManager, seriesSaleDialog.tag)
    }

    override fun displayTicketActionActivity(url: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun launchResaleWebView(eventId: String, eventSource: EventSource?, tickets: List<EventTicket>, forcedHostEvent: Boolean, isGlobal: Boolean) {
        // Without an event source no resale page is opened.
        eventSource?.let {
            val webCheckout = ResellUSModuleManager(
                requireContext(),
                childFragmentManager,
                presenter.orderDataList,
                configManager,
                LocaleHelper.getLocaleForWeb(requireContext()),
                eventId,
                intentActivityResultLauncher,
                it,
                tickets,
                forcedHostEvent,
                isGlobal,
            )
            webCheckout.invoke()
        }
    }

    override fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?) {
        val moduleDelegate= TicketsSDKSingleton.moduleDelegate
        // Forwards the module button press to the SDK delegate with the presenter's current order.
        moduleDelegate?.userDidPressActionButton(buttonTitle, callbackValue, presenter.presenceEventOrder)
    }

    override fun startNAMTransfer(eventId: String, eventSource: EventSource) {
        // NAM transfer and resale need the send/sell module; the returned intent is launched
        // through the shared launcher so the result refreshes tickets.
        sendSellButtonsModule?.let {
            val webPageSettings = NAMWebPageSettings(requireContext(), eventSource)
            intentActivityResultLauncher.launch(
                it.startTransfer(eventId, TransferSellNAMHandler(webPageSettings))
            )
        }
    }

    override fun startNAMResale(eventId: String, eventSource: EventSource) {
        sendSellButtonsModule?.let {
            val webPageSettings = NAMWebPageSettings(requireContext(), eventSource)
            intentActivityResultLauncher.launch(
                it.startResale(eventId, TransferSellNAMHandler(webPageSettings))
            )
        }
    }

    override fun refreshTicketsView() {
        requestTicketsCallback?.refreshTicketsView()
    }

    override fun setTransferButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setTransferButtonProgress(isLoading)
    }

    override fun setResaleButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setResaleButtonProgress(isLoading)
    }

    override fun setResaleActionButtonProgress(isLoading: Boolean) {
        // Acts only after the more-options dialog has set both views; while loading, the label is
        // cleared and the bar shown, and afterwards the label is restored.
        refundBarSellButton?.let {
            sellActionProgressBar?.let { progressBar ->
                if (isLoading) {
                    it.text = ""
                } else {
                    it.setText(R.string.tickets_refund_action_sell_tickets)
                }

                progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    override fun hideSellButton() {
        sendSellButtonsModule?.setSellButtonVisibility(false)
    }

    override fun hideSendButton() {
        sendSellButtonsModule?.setSendButtonVisibility(false)
    }

    override fun updateExperienceActionSheet(canUpgrade: Boolean, canSitWithFriends: Boolean, canNotGoing: Boolean) {
        // Posted through the handler so the enablement applies on a later main-loop pass and is
        // dropped after onDestroyView.
        handler?.post {
            upgradeTicketsButton.isEnabled = canUpgrade
            sitWithFriendsButton.isEnabled = canSitWithFriends
            notGoingButton.isEnabled = canNotGoing
        }
    }

    override fun setTransferButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSendTicketsState(enabled)
//          check if we need to initiate transfer automatically
        if (enabled && actionType == TicketsSDKSingleton.ActionType.transfer) {
            presenter.startTransfer()
            actionType = TicketsSDKSingleton.ActionType.view
        }

//          schedule sending popup display
        val eti = activity as? EventTicketsInterface
        var displayed = false
        if (eti != null) {
            displayed = eti.isAddToPhoneBannerDisplayed
        }
        handler?.let { handler ->
            if(enabled && adapter.count() > 1 && !isSendPopupShown && !displayed) {
                handler.removeMessages(SHOW_SEND_POPUP)
                handler.sendMessageDelayed(Message.obtain(handler, SHOW_SEND_POPUP), SHOW_POPUP_THRESHOLD.toLong())
            } else {
                handler.removeMessages(SHOW_SEND_POPUP)
            }
        }
    }

    override fun startAssign(event: EventUI) {
        // Starts the assign sender flow for a new assignment of the given event.
        startActivity(AssignSenderActivity.newAssign(requireContext(), event))
    }

    override fun editAssign(event: EventUI, tickets: List<EventTicket>) {
        startActivity(
            AssignSenderActivity.editAssign(
                requireContext(), event,
                tickets.toAssignInProgress(psdkBridge, requireContext().resources)
            )
        )
    }

    override fun showCancelWebPage(eventId: String, eventSource: EventSource, forcedHostEvent: Boolean, isGlobal: Boolean) {
        // Host events open the resale page with an empty ticket list; Archtics events open the NAM
        // transfer page; other sources do nothing.
        when (eventSource) {
            EventSource.HOST -> {
                ResellUSModuleManager(
                    requireContext(),
                    childFragmentManager,
                    presenter.orderDataList,
                    configManager,
                    LocaleHelper.getLocaleForWeb(requireContext()),
                    eventId,
                    intentActivityResultLauncher,
                    eventSource,
                    listOf(),
                    forcedHostEvent,
                    isGlobal
                ).invoke()
            }
            EventSource.ARCHTICS -> {
                startNAMTransfer(eventId, eventSource)
            }
            else -> { /* no-op (i.e. TM_SportsXR and THIRD_PARTY) */
            }
        }
    }

    private val viewModel: TicketsPagerViewModel by viewModel()
    private val dataFile: TmxListDataStorage<EventTicket> by inject()
    private val psdkBridge: PSDKBridge by inject()

    /**
     * Receiver handling connectivity changes.
     */
    private val connectionChangeReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // isInitialStickyBroadcast is true for the broadcast delivered at registration, so
                // registering does not trigger a refresh; only later changes to a connected state
                // do.
                if (!isInitialStickyBroadcast && TmxNetworkUtil.isDeviceConnected()) {
                    presenter.handleRefreshTicketsView()
                }
            }
        }
    }

    /**
     * Set only for ACCEPTED host transfers while polling runs; cleared when the transfer completes
     * or polling reports FAILED.
     */
    private var currentlyTransferringTicketsAndData: Pair<List<EventTicket>, TmxInitiateTransferResponseBody>? = null

    // Callbacks to the parent fragment about changes of the tickets
    interface RequestTickets {
        /**
         * curPage is the pager's current item; every call in this class passes true for hasLoaded.
         */
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)
        /**
         * Called when a transfer cancellation has started, with the response that may be null.
         */
        fun onCancelTransferStarted(responseBody: TmxCancelTransferResponseBody?, eventSource: EventSource)
        /**
         * Called after a resale posting was deleted, with its possibly null id.
         */
        fun onCancelPostingStarted(mPostingId: String?)
        /**
         * Asks the parent to reload this view's tickets.
         */
        fun refreshTicketsView()
    }

    private fun initiateTransferOnReloadIfNeeded() {
        val transferRequestManager = transferRequestManager
        // The request is cleared right after starting, so one request leads to at most one
        // automatic transfer.
        if (transferRequestManager.hasPendingTransferRequest()) {
            presenter.startTransfer()
            transferRequestManager.clearTransferRequest()
        }
    }

    /**
     * Handles navigation from the sender flow.
     */
    private fun observeAssignNavigation() {
        val manager = senderNavigationManager
        // Reads the destination left by the assign sender flow each time the fragment resumes.
        when (manager.getCurrentNavigationType()) {
            NavigationType.MY_TICKETS -> {
                presenter.handleRefreshTicketsView()
            }
            NavigationType.ASSIGN -> {
                val tickets = model.getAllTickets().map { it.mapToUI(resources) }
                presenter.handleTransfer(tickets)
            }
            NavigationType.TRANSFER -> {
                refreshTicketsAndStartTransfer()
            }
            NavigationType.FAQ -> {
                // The bridge's learn-more URL is preferred, with the string resource as fallback.
                val faqUrl = psdkBridge.assignFlowLearnMoreURL ?: getString(R.string.tickets_assign_faq_url)
                startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), faqUrl))
            }
            NavigationType.IDLE -> {
                // no-op
            }
        }
        // Resetting afterwards keeps the same navigation from being handled again on the next
        // resume.
        manager.resetNavigation()
    }

    private fun refreshTicketsAndStartTransfer() {
        // The request is stored before refreshing so initiateTransferOnReloadIfNeeded can start
        // the transfer when a view is next created.
        transferRequestManager.initiateTransferRequest()
        presenter.handleRefreshTicketsView()
    }

    private val transferRequestManager: TransferRequestManager by inject()
    private val senderNavigationManager: AssignSenderNavigationManager by inject()

    override fun onResume() {
        super.onResume()
        observeAssignNavigation()
    }

    /**
     * Nothing is needed when a transfer starts; only its response and errors are handled.
     */
    override fun onTransferInitiateStarted(postBody: InitiateTransferPostBody) {}

    companion object {
        const val DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY = "did_device_binding_fail_due_to_too_many_device_bindings"
        /**
         * These height constants are public so other classes can use them for card-height
         * calculations.
         */
        const val HEALTH_VIEW_HEIGHT = 24.0f
        const val IS_ATTENDED_VIEW_HEIGHT = 86.0f
        const val MANAGE_TICKET_VIEW_HEIGHT = 36.0f
        const val OTHER_VIEWS_HEIGHT = 224.0f
        private const val PAGER_VIEW_PAGE_MARGIN = 8.0f
        private const val POPUP_WINDOW_POSITION_X_OFFSET = 6.0f
        private const val POPUP_WINDOW_POSITION_Y_OFFSET = 4.0f
        /**
         * SHOW_SEND_POPUP is the message code the handler looks for, and SHOW_POPUP_THRESHOLD is
         * its delay in milliseconds.
         */
        private const val SHOW_SEND_POPUP = 1
        private const val SHOW_POPUP_THRESHOLD = 300
        private const val TAG = "TmxTicketsPagerView"
        const val TICKETS_VIEW_PAGER_HEIGHT = 24.0f
        const val BARCODE_DEFAULT_HEIGHT = 100
        const val BARCODE_DEFAULT_WIDTH = 160
        const val PDF417_DEFAULT_HEIGHT = 25
        const val PDF417_DEFAULT_WIDTH = 100
        const val QR_DEFAULT_HEIGHT = 50
        const val QR_DEFAULT_WIDTH = 50

        const val PAGE_POSITION = "page_position"
        const val SELL_AND_TRANSFER_BUTTONS_HEIGHT = 24.0f
        const val PEEK_HEIGHT = 24.0f
        const val ATTENDEE_BANNER_VIEW_HEIGHT = 86.0f

        fun newInstance(
            eventInfo: EventInfo,
            didDeviceBindingFailDueToTooManyBindings: Boolean,
            ticketToSelect: EventTicket?,
            jumpToEventActionType: String
        ): TmxTicketsPagerView {
            val tmxEventTicketsPagerView = TmxTicketsPagerView()
            // The options menu is also enabled again in onCreate.
            tmxEventTicketsPagerView.setHasOptionsMenu(true)
            val bundle = Bundle()
            bundle.putParcelable("selected_event", eventInfo)
            bundle.putBoolean(DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY, didDeviceBindingFailDueToTooManyBindings)
            // The ticket to select may be null; onViewCreated reads it back and passes it to
            // presenter.start.
            bundle.putSerializable("ticket_to_select", ticketToSelect)
            bundle.putString("JUMPTOEVENT_action_type", jumpToEventActionType)
            tmxEventTicketsPagerView.arguments = bundle
            return tmxEventTicketsPagerView
        }

        /**
         * The no-argument Handler constructor binds to the current thread's Looper, which is the
         * main thread when the fragment creates it.
         */
        class PopupHandler(private val mFragmentReference: WeakReference<TmxTicketsPagerView>) : Handler() {
            override fun handleMessage(msg: Message) {
                val thisFragment = mFragmentReference.get()
                // Only tooltip messages for a fragment that still exists are handled; posting to
                // the send button runs displayPopup through the button's message queue.
                if (msg.what == SHOW_SEND_POPUP && thisFragment != null) {
                    val sendBtn = thisFragment.sendSellButtonsModule?.getSendTicketsButton()
                    sendBtn?.post {
                        thisFragment.displayPopup()
                    }
                }
            }
        }
    }
}

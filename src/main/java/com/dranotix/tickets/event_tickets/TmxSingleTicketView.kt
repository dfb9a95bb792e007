/*
 * Shows one ticket as a page inside a ticket pager, acting as the view half of a presenter
 * contract. The model is built lazily from the fragment arguments. The presenter is built lazily
 * from the model, the config, the variant view, the seat label strings and the device binding
 * flag. In onViewCreated the presenter gets this view and is started, and two receivers are
 * registered to forward loading and connectivity changes to it. The presenter then calls the
 * display, toggle and launch methods here, which write into the binding, delegate to the variant
 * view, or start activities, dialogs and web flows whose results can refresh the ticket list
 * through a parent listener. Callbacks are looked up on the parent and grandparent fragments, and
 * any view work is only valid between onCreateView and onDestroyView, while the binding exists.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsFragmentTicketBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsView
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewActivity
import com.dranotix.tickets.eventanalytic.AnalyticsConstants
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.network.TmxNetworkUtil.isDeviceConnected
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.resale.TmxCancelResaleView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.CancelTransferView
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil
import com.dranotix.tickets.util.TmxToast
import com.dranotix.tickets.util.getCookieByToken

import java.io.File
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Also listens for countdown expiry, which reloads the available ticket in the same way that
 * onResume does once isAvailableTicket is set.
 */
class TmxSingleTicketView : Fragment(), TmxSingleTicketContract.View, CountdownTimerView.CountDownExpiredListener {

    /**
     * Holds the inflated layout only while the view exists. It is set in onCreateView and cleared
     * in onDestroyView, so the fragment keeps no views after they are destroyed.
     */
    private var _binding: TicketsFragmentTicketBinding? = null

    /**
     * Created on first use, which happens in onCreateView through getPosition. The anonymous
     * labels object evaluates its property initializers once, at construction, so the label
     * strings are fixed for the life of the presenter.
     */
    val mPresenter: TmxSingleTicketPresenter by lazy {
        TmxSingleTicketPresenter(
            model, configManager, viewVariant,
            object : SeatSupressionLabels {
                override val displaySeatLabel = model.ticketInfo.seatInfoLabel
                override val displayRowLabel = getDisplayTextForLabel(model.ticketInfo.mRowLabel)
                override val displaySectionLabel = getDisplayTextForLabel(model.ticketInfo.mSectionLabel)
                override val defaultSeatLabel: String = getString(R.string.tickets_seat_label)
                override val defaultRowLabel: String = getString(R.string.tickets_row_label)
                override val generalAdmission: String = getString(R.string.tickets_general_admission_label)
                override val defaultSectionLabel: String = getString(R.string.tickets_section_label)
            },
            didDeviceBindingFailDueToTooManyBindings
        )
    }
     /**
      * Needs the arguments page_position, is_loading, ticket_info_object_key and selected_event. A
      * missing int or boolean defaults to zero or false, but a missing or wrongly typed ticket or
      * event makes the non-null cast throw on first access.
      */
     val model: TmxSingleTicketModel by lazy {
        TmxSingleTicketModel(
            requireContext().filesDir,
            TmxNetworkUtil.initializeRequestQueue(requireContext()),
            requireArguments().getInt("page_position"),
            requireArguments().getBoolean("is_loading"),
            requireArguments().getSerializable("ticket_info_object_key") as TmxEventTicketsResponseBody.EventTicket,
            userInfoManager,
            requireArguments().getParcelable("selected_event") as TmxEventListModel.EventInfo
        )
    }

    /**
     * Each accessor reads through binding on every call, so it works only while the view exists.
     * After onDestroyView the non-null assertion in binding throws.
     */
    private val mTvTicketType: TextView get() = binding.ticketsTvGate
    private val mIvTicketmasterVerifiedLogo: ImageView get() = binding.ticketsIvTicketmasterVerifiedLogo
    private val mFlBottomView: FrameLayout get() = binding.ticketsViewBottomSmall
    private val mClSeatInfo: ConstraintLayout get() = binding.ticketsRlSeatInfo
    private val mTvSectionTitle: TextView get() = binding.ticketsLayoutSectionRowSeat.ticketsTitleLeftBar
    private val mTvSection: TextView get() = binding.ticketsLayoutSectionRowSeat.ticketsDescRightBarSection
    private val mTvRowTitle: TextView get() = binding.ticketsLayoutSectionRowSeat.ticketsTitleCenterBar
    private val mTvRow: TextView get() = binding.ticketsLayoutSectionRowSeat.ticketsDescCenterBarRow
    private val mTvSeatTitle: TextView get() = binding.ticketsLayoutSectionRowSeat.ticketsTitleRightBar
    private val mTvSeat: TextView get() = binding.ticketsLayoutSectionRowSeat.ticketsDescLeftBarSeat
    private val mTvSeatType: TextView get() = binding.ticketsLayoutSectionRowSeat.ticketsSeatType
    private val mIbThirdPartyTicketInfo: ImageButton get() = binding.ticketsLayoutSectionRowSeat.ticketsIbInfoIcon
    private val mTvGeneralAdmission: TextView get() = binding.ticketsLayoutSectionRowSeat.ticketsGeneralAdmissionLabel

    /**
     * Chooses what displayTicketInfo opens: the third-party info screen while true, and the seat
     * range screen once displayInfoIcon(false) has run. It starts as true.
     */
    private var showThirdPartyInfo = true
    /**
     * Set by setAvailableTicket and never cleared in this class. While it is true, every onResume
     * asks the presenter to reload the available ticket.
     */
    private var isAvailableTicket: Boolean = false

    /**
     * Checks the parent and then the grandparent fragment and takes the first one that implements
     * the callback. The result is null if neither does, and it is resolved once, on first use, so
     * later parent changes are not seen.
     */
    private val s2ApCallback: AndroidPayCallback? by lazy {
        listOf(
            parentFragment,
            parentFragment?.parentFragment
        ).filterIsInstance<AndroidPayCallback>().firstOrNull()
    }

    /**
     * Found in the same way as s2ApCallback. When it is null, launchAddToGoogleWallet does
     * nothing.
     */
    private val mGoogleWalletCallback: GoogleWalletCallback? by lazy {
        listOf(
            parentFragment,
            parentFragment?.parentFragment
        ).filterIsInstance<GoogleWalletCallback>().firstOrNull()
    }

    /**
     * Found in the same way. When it is null, the activity results that would refresh the ticket
     * list are dropped.
     */
    private val ticketsListener: TmxTicketsPagerView.RequestTickets? by lazy {
        listOf(
            parentFragment,
            parentFragment?.parentFragment
        ).filterIsInstance<TmxTicketsPagerView.RequestTickets>().firstOrNull()
    }

    /**
     * Reads the ticket state layout from the current binding on each use, so it must not draw
     * before onCreateView or after onDestroyView, when _binding is null.
     */
    private val viewVariant: TmxSingleTicketVariantView by lazy {
        TmxSingleTicketVariantView(this) { binding.ticketsFlTicketState }
    }

    /**
     * Read from the arguments under the companion key. An absent key gives false.
     */
    private val didDeviceBindingFailDueToTooManyBindings: Boolean by lazy {
        requireArguments().getBoolean(DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY)
    }

    /**
     * Manager singletons are fetched once, on first use.
     */
    private val tokenManager: TokenManager by lazy { TokenManager.getInstance() }
    private val userInfoManager: UserInfoManager by lazy { UserInfoManager.getInstance() }

    private val configManager: ConfigManager by lazy { ConfigManager.getInstance() }

    private val analyticsApi: TmxProxyAnalyticsApi by lazy { TmxProxyAnalyticsApi.getInstance() }

    /**
     * After the MFA flow, the barcode is shown only when the result carries a non-empty ticket
     * value. A null or empty value, and the second handler, do nothing.
     */
    private val showBarcodeMFALauncher = MFAActivityResultLauncher(
        this,
        { mfaTicket ->
            if (!mfaTicket.isNullOrEmpty()) {
                mPresenter.onMFASuccessForBarcode()
            }
        },
        { }
    )

    /**
     * Same handling as the barcode launcher, but a non-empty result continues the save-to-phone
     * flow.
     */
    private val saveToPhoneMFALauncher = MFAActivityResultLauncher(
        this,
        { mfaTicket ->
            if (!mfaTicket.isNullOrEmpty()) {
                mPresenter.onMFASuccessForSaveToPhone()
            }
        },
        { }
    )

    /**
     * Handles the local is_loading_action broadcast. A missing extra counts as not loading, and
     * the current connectivity is passed along in the same call.
     */
    private val onLoadingChangedListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mPresenter.onLoadingChanged(
                intent.getBooleanExtra("is_loading", false), isDeviceConnected()
            )
        }
    }

    /**
     * The action check drops any other intent. The connection state is read from the device at
     * that moment, not from the intent extras.
     */
    private val connectionChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                mPresenter.onConnectionChanged(isDeviceConnected())
            }
        }
    }

    /**
     * OK and cancelled results both refresh the ticket list through the parent listener. Any other
     * result code does nothing.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> ticketsListener?.refreshTicketsView()
                Activity.RESULT_CANCELED -> ticketsListener?.refreshTicketsView()
            }
        }

    /**
     * Refreshes tickets only when the returned data asks for it, and shows a snackbar only when a
     * non-empty message comes back. Missing data means neither happens.
     */
    private val installmentsWebViewActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val shouldUpdateTickets = result.data
                        ?.getBooleanExtra("should_update_tickets_extra_key", false) ?: false
                    val toastMessage = result.data?.getStringExtra("toast_message_extra_key")

                    if (shouldUpdateTickets) ticketsListener?.refreshTicketsView()
                    if (!toastMessage.isNullOrEmpty()) viewVariant.showSnackbar(toastMessage)
                }

                Activity.RESULT_CANCELED -> {
                    // Do nothing
                }
            }
        }

    /**
     * Non-null access to _binding. It throws if used before onCreateView or after onDestroyView.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = TicketsFragmentTicketBinding.inflate(inflater, container, false)
        return binding.root.apply {
            // Reading the position here creates the presenter and therefore the model, so the
            // fragment arguments are first read at this point.
            tag = mPresenter.getPosition()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters from the same activity and managers used in onViewCreated. If the activity
        // is already gone, nothing is unregistered.
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(onLoadingChangedListener)
            it.unregisterReceiver(connectionChangeReceiver)
        }
        // Cleared last, so nothing earlier in this method loses access to the views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setView comes before start so that the presenter has a view to call when it starts.
        mPresenter.setView(this)

        mPresenter.start(isDeviceConnected())

        // Receivers are registered after start, so a broadcast sent before this point is not
        // received.
        activity?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                onLoadingChangedListener,
                IntentFilter("is_loading_action")
            )

            it.registerReceiver(
                connectionChangeReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }

        // The button is nullable in the binding, which means some layout variants lack it. The
        // listener is set only when the button is present.
        binding.ticketsBtnInfo?.setOnClickListener {
            mPresenter.ticketDetailsTapped()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume once the ticket is marked available. Button states are refreshed
        // on every resume regardless.
        if (isAvailableTicket) {
            mPresenter.loadAvailableTicket(isDeviceConnected())
        }
        mPresenter.manageButtonStates()
    }

    /**
     * Uses the connection state at expiry, the same input that onResume passes.
     */
    override fun onCountDownExpired() {
        mPresenter.loadAvailableTicket(isDeviceConnected())
    }

    /**
     * Uses the theme color for the header label and for the three title and value pairs, and tints
     * both icons with a multiply filter.
     */
    private fun setBrandingColors() {
        val brandingColor = TMTicketsThemeUtil.getTheme(context).color
        mTvTicketType.setTextColor(brandingColor)
        mTvSectionTitle.setTextColor(brandingColor)
        mTvRowTitle.setTextColor(brandingColor)
        mTvSeatTitle.setTextColor(brandingColor)
        mTvSection.setTextColor(brandingColor)
        mTvRow.setTextColor(brandingColor)
        mTvSeat.setTextColor(brandingColor)
        mIvTicketmasterVerifiedLogo.setColorFilter(brandingColor, PorterDuff.Mode.MULTIPLY)
        mIbThirdPartyTicketInfo.setColorFilter(brandingColor, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * The header and footer get the base color with the overlay color composited over it, while
     * the seat band keeps the plain base color. The drawables are fetched from resources on each
     * call, and a drawable of any other type than GradientDrawable is left uncolored.
     */
    private fun changeHeaderAndFooterColor(baseColor: Int) {
        val topDrawable = ResourcesCompat.getDrawable(resources, R.drawable.tickets_bg_ticket_top, null) as? GradientDrawable
        val bottomDrawable = ResourcesCompat.getDrawable(resources, R.drawable.tickets_bg_ticket_bottom, null) as? GradientDrawable
        val ticketOverlay = ContextCompat.getColor(requireContext(), R.color.tickets_ticket_overlay)
        // compositeColors draws ticketOverlay on top of baseColor, so the overlay's alpha decides
        // how much it tints the base.
        val requiredColor = ColorUtils.compositeColors(ticketOverlay, baseColor)

        topDrawable?.setColor(requiredColor)
        bottomDrawable?.setColor(requiredColor)

        binding.ticketsHeaderContainer.background = topDrawable
        mClSeatInfo.setBackgroundColor(baseColor)
        mFlBottomView.background = bottomDrawable
    }

    /**
     * Works in four steps: compute the ticket color, optionally apply theme text colors, recolor
     * the header and footer, then choose the header text.
     */
    override fun applyBranding(ticketInfo: EventTicket) {
        // Only AVAILABLE or NOT_AVAILABLE counts as changeable. Any other posting or transfer
        // status blocks the VIP text and the VIP or theme color choices.
        val isTicketAvailableOrUnavailableForPosting =
            ticketInfo.postingStatus == EventTicket.PostingStatus.AVAILABLE ||
                    ticketInfo.postingStatus == EventTicket.PostingStatus.NOT_AVAILABLE

        val isTicketAvailableOrUnavailableForTransfer =
            ticketInfo.transferStatus == EventTicket.TransferStatus.AVAILABLE ||
                    ticketInfo.transferStatus == EventTicket.TransferStatus.NOT_AVAILABLE

        val requiredColor: Int = makeBrandingColor(
            ticketInfo,
            isTicketAvailableOrUnavailableForPosting,
            isTicketAvailableOrUnavailableForTransfer
        )

        // Theme text colors apply only to third-party resale or completed orders. Other tickets
        // keep the text colors from the layout.
        if (ticketInfo.mThirdPartyResale ||
            ticketInfo.mOrderStatus.equals("COMPLETED", ignoreCase = true)
        ) {
            setBrandingColors()
        }

        changeHeaderAndFooterColor(requiredColor)

        // The header text is chosen in this order: the third-party seat count when not voided,
        // then the VIP text when both statuses are changeable, then the type description, then the
        // type. For example, a third-party ticket with mThirdPartySeatQty 3 gets the plural form
        // chosen for 3, with 3 inserted.
        if (ticketInfo.mThirdPartyResale && !ticketInfo.isVoidedOrder) {
            mTvTicketType.text = resources.getQuantityString(
                R.plurals.tickets_third_part_ticket_count,
                ticketInfo.mThirdPartySeatQty,
                ticketInfo.mThirdPartySeatQty
            )
        } else if (!ticketInfo.vipText.isNullOrEmpty() && isTicketAvailableOrUnavailableForPosting && isTicketAvailableOrUnavailableForTransfer) {
            mTvTicketType.text = ticketInfo.vipText
        } else {
            val ticketType = ticketInfo.mTicketType
            val ticketTypeDescription: String? = ticketInfo.mTicketTypeDescription
            // When both the description and the type are absent, headerText is null and the label
            // is cleared.
            val headerText = if (!ticketTypeDescription.isNullOrEmpty()) {
                getString(R.string.tickets_ticket_type, ticketInfo.mTicketTypeDescription)
            } else ticketType?.let { getString(R.string.tickets_ticket_type, it.toText(resources)) }
            mTvTicketType.text = headerText
        }
    }

    /**
     * The branches are checked in order and the first match wins. Pending installments force the
     * default color. Next comes a streaming event's promoter color, then the VIP color of a
     * changeable ticket. After that, a changeable ticket that is neither a confirmed nor a
     * completed third-party resale gets the configured ticket color. For example, a changeable
     * third-party ticket with status CONFIRMED and no VIP color gets the default color.
     */
    private fun makeBrandingColor(
        eventTicket: EventTicket,
        isTicketAvailableOrUnavailableForPosting: Boolean,
        isTicketAvailableOrUnavailableForTransfer: Boolean
    ): Int {
        val branding = eventTicket.mPromoterBranding
        val defaultColor = ContextCompat.getColor(requireContext(), R.color.tickets_ticket_top_default_color)
        val vipColor = eventTicket.getVipColor()
        val isTicketChangeAllowed = isTicketAvailableOrUnavailableForPosting && isTicketAvailableOrUnavailableForTransfer
        // A voided order never counts as confirmed here, but the completed check below does not
        // look at voiding.
        val isThirdPartyAndConfirmed = eventTicket.mThirdPartyResale &&
                !eventTicket.isVoidedOrder &&
                eventTicket.mOrderStatus.equals("CONFIRMED", ignoreCase = true)
        val isThirdPartyAndCompleted = eventTicket.mThirdPartyResale &&
                eventTicket.mOrderStatus.equals("COMPLETED", ignoreCase = true)

        return when {
            model.hasPendingInstallments -> defaultColor
            eventTicket.mStreamingEvent && branding?.color != null -> {
                // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
                // a string it cannot parse.
                Color.parseColor(branding.color!!)
            }
            isTicketChangeAllowed && vipColor != null -> vipColor
            isTicketChangeAllowed && !isThirdPartyAndConfirmed && !isThirdPartyAndCompleted -> {
                TMTicketsBrandingColor.getTicketColor(context)
            }
            else -> defaultColor
        }
    }

    /**
     * Uses the branded image view when the data asks for it, otherwise the plain one. Old children
     * are removed first, so repeated calls leave exactly one image.
     */
    override fun displayTicketImageData(ticketImageData: TicketImageData) {
        val ticketImage =  if (ticketImageData.isBrandingTicket()) {
            BrandingTicketImage(requireContext()).apply {
                init(ticketImageData)
            }
        } else {
            TicketImage(requireContext(), ticketImageData)
        }
        val ticketsIncludeTicketImage = binding.ticketsIncludeTicketImage
        ticketsIncludeTicketImage.removeAllViews()
        ticketsIncludeTicketImage.addView(ticketImage)

        // For a streaming event that has a promoter logo, the logo is loaded into the verified
        // logo view. Whether that view is visible is still decided by showTMVerifiedLogo below.
        if (ticketImageData.isStreamingEvent() == true && ticketImageData.getPromoterBrandingLogo() != null) {
            Picasso.get().load(ticketImageData.getPromoterBrandingLogo()).into(mIvTicketmasterVerifiedLogo)
        }
        // Only true shows the logo. False or null hides it.
        ticketImageData.showTMVerifiedLogo.let { showTMVerifiedLogo ->
            mIvTicketmasterVerifiedLogo.visibility = if (showTMVerifiedLogo == true) View.VISIBLE else View.GONE
        }
    }

    override fun displaySectionAndRow(sectionInfo: String, rowInfo: String) {
        mTvSection.text = sectionInfo
        mTvRow.text = rowInfo
    }

    override fun displaySeatInfo(seatInfo: String) {
        mTvSeat.text = seatInfo
        mTvSeat.tag = seatInfo
    }

    /**
     * Each banner flag controls one general admission label. Each title and value then goes
     * through setupView.
     */
    override fun displaySeatSupressionViews(data: SeatSupression) {
        mTvSeatType.visibility = if (data.specialCase.showGAFullWidthBanner) View.VISIBLE else View.GONE
        mTvGeneralAdmission.visibility = if (data.specialCase.showGASideBanner) View.VISIBLE else View.GONE
        setupView(mTvSectionTitle, data.section.title)
        setupView(mTvSection, data.section.value)
        setupView(mTvRowTitle, data.row.title)
        setupView(mTvRow, data.row.value)
        setupView(mTvSeatTitle, data.seat.title)
        setupView(mTvSeat, data.seat.value)
    }

    /**
     * A null value hides the view and frees its space. An empty value hides it but keeps its space
     * in the layout. Any other value only sets the text, and the visibility is left as it is.
     */
    private fun setupView(tv: TextView, value: String?) {
        when {
            value == null -> {
                tv.visibility = View.GONE
            }
            value.isEmpty() -> {
                tv.visibility = View.INVISIBLE
            }
            else -> {
                tv.text = value
            }
        }
    }

    /**
     * The ellipsis count exists only after layout, so the check waits for the next layout pass. It
     * looks only at the first line and removes itself after one run.
     */
    override fun checkIfSeatRangeFits() {
        val observer = mTvSeat.viewTreeObserver
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A truncated seat range falls back to showing the seat text instead of the info icon
                if (mTvSeat.layout != null && mTvSeat.layout.getEllipsisCount(0) > 0) {
                    displayInfoIcon(false)
                }
                observer.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Switches between the seat text and the info button, and records the choice for
     * displayTicketInfo.
     */
    override fun displayInfoIcon(seatInfo: Boolean) {
        showThirdPartyInfo = seatInfo
        if (seatInfo) {
            mTvSeat.visibility = View.GONE
            mIbThirdPartyTicketInfo.visibility = View.VISIBLE
            mIbThirdPartyTicketInfo.setOnClickListener {
                mPresenter.ticketInfoIconTapped()
            }
        } else {
            mTvSeat.visibility = View.VISIBLE
            mIbThirdPartyTicketInfo.visibility = View.GONE
            // The listener is cleared so that the hidden button keeps no click handler.
            mIbThirdPartyTicketInfo.setOnClickListener(null)
        }
    }

    /**
     * Only sets the flag. The reload happens on the next onResume.
     */
    override fun setAvailableTicket() {
        isAvailableTicket = true
    }

    override fun displayNoInfoTicketHeader() {
        mTvTicketType.setText(R.string.tickets_no_info)
    }

    override fun displayVerifiedLogo(thirdPartyResale: Boolean) {
        mIvTicketmasterVerifiedLogo.visibility = if (thirdPartyResale) View.VISIBLE else View.GONE
    }

    /**
     * The message is chosen by connectivity at the moment the error is shown, with a separate one
     * for offline.
     */
    override fun displayDownloadError() {
        TmxToast.showLong(
            context,
            if (!isDeviceConnected()) R.string.tickets_download_error_offline else R.string.tickets_download_error
        )
    }

    override fun showDownloadingProgress(enable: Boolean) {
        viewVariant.showPdfDownloadingProgress(enable)
    }

    override fun displayTmxToast() {
        TmxToast.showLong(context, R.string.tickets_error_invalid_url)
    }

    /**
     * Shows the snackbar first, then lets the variant view update its own controls.
     */
    override fun onAndroidPayPresenceError() {
        Snackbar.make(requireView(), R.string.tickets_error_android_pay_failed, Snackbar.LENGTH_LONG).show()
        viewVariant.onAndroidPayPresenceError()
    }

    override fun showNoInternetDialog() {
        // When the fragment is detached, no dialog is shown.
        activity?.let { activity ->
            AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
                .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
                .setNeutralButton(R.string.tickets_okay) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun showUrl(eventTicket: EventTicket, url: String) {
        // Dropped when no parent or grandparent implements the callback.
        s2ApCallback?.onSaveToPhoneTapped(eventTicket, url)
    }

    /**
     * The content URI joins the package name, the provider suffix and the absolute path of the
     * file under filesDir. Nothing opens if the fragment is detached.
     */
    override fun displayIntentChooser(fileName: String) {
        context?.let { context ->
            val intent = Intent(Intent.ACTION_VIEW)
            val uriPath = String.format(
                Locale.getDefault(),
                "content://%s.%s/%s",
                context.packageName,
                "TmxProvider",
                File(context.filesDir.absolutePath, fileName).toString()
            )

            intent.setDataAndType(Uri.parse(uriPath), "application/pdf")
            startActivity(Intent.createChooser(intent, getString(R.string.tickets_title_choose_application)))
        }
    }

    /**
     * Any dialog already under the same tag is removed in the same transaction, so only one
     * details dialog remains. The back stack entry lets the back button pop it. Analytics runs
     * only when an event id exists and a context is attached.
     */
    override fun displayTicketDetails(ticketInfo: EventTicket) {
        activity?.let { activity ->
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            val fragment = activity.supportFragmentManager.findFragmentByTag("ticket_details_dialog")
            fragment?.let {
                fragmentTransaction.remove(it)
            }

            fragmentTransaction.addToBackStack(null)

            TmxTicketDetailsView.newInstance(1, ticketInfo).show(fragmentTransaction, "ticket_details_dialog")

            ticketInfo.mEventId?.let {
                context?.let { _ ->
                    analyticsApi.trackTicketDetails(it)
                }
            }
        }
    }

    /**
     * The parent becomes the listener only if it implements the resale listener. The dialog is
     * shown on the child fragment manager, which ties it to this fragment.
     */
    override fun displayCancelPostedTicket(ticketInfo: EventTicket) {
        val tmxCancelView = TmxCancelResaleView.newInstance(ticketInfo)
        val callback: TmxCancelResaleListener? = parentFragment as? TmxCancelResaleListener
        callback?.let {
            tmxCancelView.setListener(it)
        }
        tmxCancelView.show(childFragmentManager, tmxCancelView.tag)
    }

    /**
     * Packs access tokens for three backends together with the transfer identifiers into the
     * arguments of the cancel dialog.
     */
    override fun displayCancelTransferForTicket(ticketInfo: EventTicket) {
        val bundle = Bundle().apply {
            this.putString(
                "host_access_token",
                tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
            )
            this.putString(
                "archtics_access_token",
                tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
            )
            this.putString(
                "mfx_access_token",
                tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)
            )
            this.putString("transfer_id", ticketInfo.mTransferId)
            setOrderId(this, ticketInfo)
            this.putSerializable("event_source", ticketInfo.source)
            this.putBoolean("is_streaming_event", ticketInfo.mStreamingEvent)
            this.putInt(
                "transfer_quantity",
                ticketInfo.mTransferSentCount
            )
            // MICROFLEX sources send mUniqueId as event_id, and all other sources send mEventId.
            if (ticketInfo.source == EventSource.MICROFLEX) {
                this.putString("event_id", ticketInfo.mUniqueId)
            } else {
                this.putString("event_id", ticketInfo.mEventId)
            }
            this.putString("event_code", ticketInfo.mEventCode)
            this.putString("encode_order_id", ticketInfo.mEncodedOrderId)
            this.putBoolean("is_global", ticketInfo.isGlobal)
        }

        val tmxCancelTransView = CancelTransferView.newInstance(bundle).apply {
            setListener(this@TmxSingleTicketView.parentFragment as TmxCancelTransferListener?)
        }

        tmxCancelTransView.show(childFragmentManager, tmxCancelTransView.tag)
    }

    /**
     * Streaming events prefer mRefOrderId and all other tickets prefer mOrderId. When the
     * preferred id is null or empty, the event id is stored instead. For example, a non-streaming
     * ticket with an empty mOrderId and an mEventId of E1 stores E1 under order_id.
     */
    private fun setOrderId(bundle: Bundle, eventTicket: EventTicket) {
        if (eventTicket.mStreamingEvent) {
            if (eventTicket.mRefOrderId.isNullOrEmpty()) {
                bundle.putString(
                    "order_id",
                    eventTicket.mEventId
                )
            } else {
                bundle.putString(
                    "order_id",
                    eventTicket.mRefOrderId
                )
            }
        } else {
            if (eventTicket.mOrderId.isNullOrEmpty()) {
                bundle.putString(
                    "order_id",
                    eventTicket.mEventId
                )
            } else {
                bundle.putString(
                    "order_id",
                    eventTicket.mOrderId
                )
            }
        }
    }

    /**
     * The target depends on showThirdPartyInfo as last set by displayInfoIcon. In the seat range
     * branch, the section label, row label and seat array are each null when ticketInfo is null.
     */
    override fun displayTicketInfo(ticketInfo: EventTicket?) {
        val startActivityIntent = if (showThirdPartyInfo) {
            makeThirdPartyInfoIntent(ticketInfo)
        } else {
            Intent(context, SeatRangeActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("presence_sdk_extra_section_label", ticketInfo?.mSectionLabel)
                bundle.putString("presence_sdk_extra_row_label", ticketInfo?.mRowLabel)
                bundle.putStringArray(
                    "presence_sdk_extra_seats_array",
                    ticketInfo?.mBundledSeatLabelList?.toTypedArray()
                )
                putExtras(bundle)
            }
        }

        startActivity(startActivityIntent)
    }

    /**
     * Matches the order status ignoring case: COMPLETED, CONFIRMED and TICKET_NOTIFICATION each
     * map to a state. Any other status, or a null ticket, leaves the state key out of the bundle.
     */
    private fun makeThirdPartyInfoIntent(eventTicket: EventTicket?): Intent {
        return Intent(context, TmxThirdPartyTicketInfoView::class.java).apply {
            val bundle = Bundle()
            val delivery = eventTicket?.mDelivery

            val infoState = when {
                eventTicket?.mOrderStatus.equals("COMPLETED", ignoreCase = true) ->
                    TmxNotificationInfoView.NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED
                eventTicket?.mOrderStatus.equals("CONFIRMED", ignoreCase = true) ->
                    TmxNotificationInfoView.NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED
                eventTicket?.mOrderStatus.equals("TICKET_NOTIFICATION", ignoreCase = true) ->
                    TmxNotificationInfoView.NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION
                else ->
                    null
            }
            infoState?.let { bundle.putSerializable("notification_info_state_key", it) }

            // The delivery flags come from the presenter's model, not from the ticket that was
            // passed in.
            bundle.putBoolean("notification_info_3pe_is_flash_seat", mPresenter.model.isFlashSeats)
            bundle.putBoolean("notification_info_3pe_is_ups", mPresenter.model.isUPS)
            bundle.putSerializable("notification_info_event_source", eventTicket?.source)

            bundle.putBoolean("notification_info_3pe_is_mobile_transfer", mPresenter.model.isMobileTransfer)
            // The tracking number and URL are added only for this delivery type. A null or empty
            // URL falls back to a fixed tracking site.
            if (mPresenter.model.isUPS) {
                bundle.putString("notification_info_3pe_ups_tracking_number", mPresenter.model.deliveryTrackingNumber)
                val deliveryUrl: String? = mPresenter.model.deliveryUrl
                val url = if (deliveryUrl.isNullOrEmpty()) "http://wwwapps.ups.com/" else deliveryUrl
                bundle.putString("notification_info_3pe_ups_tracking_url", url)
            }

            // The details text needs both a mobile transfer and a delivery object on the ticket.
            if (mPresenter.model.isMobileTransfer && delivery != null) {
                bundle.putString("notification_info_details_text", delivery.displayMessage)
            }

            bundle.putString("error_type_key", "tickets_list_error")
            putExtras(bundle)
        }
    }

    /**
     * Tells the pager parent to show the barcode with the flag false. Because of the as? cast, any
     * other kind of parent skips the display, yet the analytics below still run. The entry type
     * defaults to barcode when the variant view has none.
     */
    override fun displayBarcodedTicket(position: Int, eventTicket: EventTicket) {
        (parentFragment as? TmxTicketsPagerView)?.barcodeSelected(position, false, eventTicket)
        eventTicket.mEventId?.let {
            context?.let { _ ->
                val entryType = viewVariant.entryType
                analyticsApi.trackEntryMethod(it, entryType ?: AnalyticsConstants.EntryType.BARCODE)
            }
        }
    }

    /**
     * Identical to displayBarcodedTicket, except that it passes true to barcodeSelected.
     */
    override fun displayTicketsForSuperbowl(position: Int, eventTicket: EventTicket) {
        (parentFragment as? TmxTicketsPagerView)?.barcodeSelected(position, true, eventTicket)
        eventTicket.mEventId?.let {
            context?.let { _ ->
                val entryType = viewVariant.entryType
                analyticsApi.trackEntryMethod(it, entryType ?: AnalyticsConstants.EntryType.BARCODE)
            }
        }
    }

    /**
     * Launches the app with the fixed package name if it is installed, otherwise opens its store
     * page. If no handler exists for the store link, the call is dropped.
     */
    override fun displayFlashSeatsTickets(ticketInfo: EventTicket) {
        context?.let { context ->
            val packageName = "com.flashseats.v2"
            if (CommonUtils.isAppInstalled(context, packageName)) {
                CommonUtils.launchApplication(context, packageName)
            } else {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.flashseats.v2")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    //no-op
                }
            }
        }
    }

    /**
     * Opens the ticket's delivery link, or a fixed fallback when the link is null or empty. If no
     * handler exists, nothing happens.
     */
    override fun displayUPSTrackPackage(ticketInfo: EventTicket) {
        val url = ticketInfo.mDelivery?.mThirdPartyUrl
        val intentUrl = if (url.isNullOrEmpty()) "http://wwwapps.ups.com/" else url
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl)))
        } catch (anfe: ActivityNotFoundException) {
            //no-op
        }
    }

    override fun showProgressBarOnEditListingBtn() {
        viewVariant.toggleProgressBarOnEditListingBtn(true)
    }

    override fun hideProgressBarOnEditListingBtn() {
        viewVariant.toggleProgressBarOnEditListingBtn(false)
    }

    /**
     * The section label is parsed as the URI to open. A missing handler is ignored.
     */
    override fun displayParkwhizTickets(ticketInfo: EventTicket) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ticketInfo.mSectionLabel)))
        } catch (anfe: ActivityNotFoundException) {
            //no-op
        }
    }

    /**
     * Starts the intent only if at least one default-category activity resolves it, so an
     * unhandled link is skipped instead of raising ActivityNotFoundException.
     */
    override fun launchLiveStream(link: String) {
        context?.let { context ->
            val uri = Uri.parse(link)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val packageManager = context.packageManager
            val activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            val resolveInfoCount = activities.size
            if (resolveInfoCount > 0) {
                startActivity(intent)
            }
        }
    }

    override fun showMFAForBarcode() {
        launchMFAIntent(showBarcodeMFALauncher)
    }

    override fun showMFAForSaveToPhone() {
        launchMFAIntent(saveToPhoneMFALauncher)
    }

    /**
     * Runs in the lifecycle scope, so it is cancelled with the fragment. It stops early if the
     * fragment is detached or there is no authentication object. It refreshes user info before
     * reading memberId, and launches only if the builder returns an intent.
     */
    private fun launchMFAIntent(launcher:MFAActivityResultLauncher) {
        lifecycleScope.launch {
            activity?: return@launch
            val tmAuthentication = TicketsSDKSingleton.getTMAuthentication() ?: return@launch
            userInfoManager.updateUserInfo(tmAuthentication)
            val memberId = userInfoManager.memberId
            val intent = MFAIntentBuilder(
                requireActivity(),
                memberId
            ).build()
            intent?.let {
                launcher.launch(it)
            }
        }
    }

    override fun launchAddToGoogleWallet(androidWalletJwt: String, ticketId: String) {
        mGoogleWalletCallback?.launchSignInWithGoogle(androidWalletJwt, ticketId)
    }

    /**
     * Edit and cancel use the same handler type and the same launcher, so their results refresh
     * the list in the same way.
     */
    override fun launchEditListingWebView(eventId: String, postingId: String, eventSource: EventSource?) {
        val webPageSettings = NAMWebPageSettings(requireContext(), eventSource)
        val transferSellNAMHandler = TransferSellNAMHandler(webPageSettings)
        intentActivityResultLauncher.launch(transferSellNAMHandler.editListing(eventId, postingId))
    }

    override fun launchCancelPostingWebView(eventId: String, postingId: String, eventSource: EventSource?) {
        val webPageSettings = NAMWebPageSettings(requireContext(), eventSource)
        val transferSellNAMHandler = TransferSellNAMHandler(webPageSettings)
        intentActivityResultLauncher.launch(transferSellNAMHandler.cancelPosting(eventId, postingId))
    }

    /**
     * Without an override URL, this opens the active listings page with the SOTC cookie for the
     * event source. With one, it opens that URL with an empty cookie domain and name and no
     * source.
     */
    override fun launchManagePostingWebView(eventSource: EventSource, overrideUrl: String?) {
        val cookieResolver = CookieResolver()
        val intent = when {
            overrideUrl.isNullOrEmpty() -> openManagePostingHostTicketmaster(cookieResolver, eventSource)
            else -> openManagePostingOverride(cookieResolver, overrideUrl)
        }
        intentActivityResultLauncher.launch(intent)
    }

    private fun openManagePostingHostTicketmaster(
        cookieResolver: CookieResolver,
        eventSource: EventSource
    ): Intent {
        return cookieResolver.openWebWithCookie(
            requireContext(),
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            "${TmxGlobalConstants.HOST_MY_TICKETMASTER}listings/active",
            "SOTC",
            eventSource
        )
    }

    private fun openManagePostingOverride(
        cookieResolver: CookieResolver,
        url: String
    ): Intent {
        return cookieResolver.openWebWithCookie(requireContext(), "", url, "", null)
    }

    override fun toggleEditPostingAvailability(isEnabled: Boolean) {
        viewVariant.toggleEditPostingAvailability(isEnabled)
    }

    override fun toggleEditPostingVisibility(isVisible: Boolean) {
        viewVariant.toggleEditPostingVisibility(isVisible)
    }

    override fun toggleCancelPostingAvailability(isEnabled: Boolean) {
        viewVariant.toggleCancelPostingAvailability(isEnabled)
    }

    override fun toggleManagePostingAvailability(isEnabled: Boolean) {
        viewVariant.toggleManagePostingAvailability(isEnabled)
    }

    override fun toggleCancelPostingVisibility(isVisible: Boolean) {
        viewVariant.toggleCancelPostingVisibility(isVisible)
    }

    override fun toggleManagePostingVisibility(isVisible: Boolean) {
        viewVariant.toggleManagePostingVisibility(isVisible)
    }

    override fun toggleCancelTransferAvailability(isEnabled: Boolean) {
        viewVariant.toggleCancelTransferAvailability(isEnabled)
    }

    override fun toggleCancelTransferVisibility(isVisible: Boolean) {
        viewVariant.toggleCancelTransferVisibility(isVisible)
    }

    override fun showViewTicketLoadingProgressBar(isLoading: Boolean) {
        viewVariant.showViewTicketLoadingProgressBar(isLoading)
    }

    override fun showDeviceLimitBottomSheetError(ticketId: String) {
        viewVariant.showDeviceLimitBottomSheetError(ticketId)
    }

    fun launchInstallmentsWebViewActivity(url: String, source: EventSource?) {
        // Cookies are set before the activity starts, so the shared cookie store already holds
        // them when it loads. Nothing happens if the fragment is detached.
        context?.let { context ->
            setupInstallmentsCookies(source)

            val intent = InstallmentsWebViewActivity.newInstance(
                context = context,
                url = url
            )

            installmentsWebViewActivityLauncher.launch(intent)
        }
    }

    /**
     * Enables cookies and writes the SOTC value for the event source to each of the three fixed
     * domains. A null source gives a null value for every domain.
     */
    private fun setupInstallmentsCookies(eventSource: EventSource?) {
        val validDomainsList = listOf(
            ".portal-uk.example",
            ".portal.example",
            ".portal-ie.example"
        )

        val sotcTokenValue: String? = eventSource?.let {
            TokenManager.getInstance().getCookieByToken("SOTC", it)
        }

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        validDomainsList.forEach { domain ->
            cookieManager.setCookie(domain, sotcTokenValue)
        }
    }

    /**
     * newInstance only stores the bundle it is given. That bundle must carry the keys the model
     * reads, and may carry the device binding key.
     */
    companion object {

        const val DID_DEVICE_BINDING_FAIL_DUE_TO_TOO_MANY_DEVICE_BINDINGS_KEY =
            "did_device_binding_fail_due_to_too_many_device_bindings"

        fun newInstance(args: Bundle): TmxSingleTicketView =
            TmxSingleTicketView().apply {
                arguments = args
            }
    }

    /**
     * Implemented by a parent or grandparent fragment and found by the lazy lookups above.
     */
    interface AndroidPayCallback {
        fun onSaveToPhoneTapped(eventTicket: EventTicket, url: String)
    }

    interface GoogleWalletCallback {
        fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String)
    }
}

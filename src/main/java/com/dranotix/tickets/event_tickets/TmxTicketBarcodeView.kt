/*
 * Shows one event ticket's entry screen as a Fragment that implements the view contract its
 * presenter calls back into. It reads an EventTicket from its arguments, wraps it in a model and
 * builds the presenter around it, along with seat labels taken from the ticket and from resources.
 * When the view is created it attaches itself to the presenter, starts it and asks for
 * colorization. The presenter then picks which display methods run. Most of them inflate a
 * sub-layout into the barcode wrapper frame, while the seat data methods append rows. A
 * render-barcode analytics event goes out from onCreate, and again on each resume after the
 * fragment has been stopped.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.presence.RetVersion
import com.dranotix.presence.SecureEntryFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.databinding.TicketsFragmentTicketWithDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewAssignBarcodeBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeSeatDataBinding
import com.dranotix.tickets.databinding.TicketsViewSecureEntryBinding
import com.dranotix.tickets.databinding.TicketsViewSuperbowlTicketBinding
import com.dranotix.tickets.databinding.TicketsViewTicketDelayedBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TMXSeatData.SeatRestriction
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.event_tickets.addtowalletsheet.showAddToWalletBottomSheet
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TmxWebUriHelper
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import java.util.Locale

class TmxTicketBarcodeView : Fragment(), TicketsSdkKoinComponent, TmxTicketBarcodeContract.View {

    private var _binding: TicketsFragmentTicketWithDeliveryOptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView sets _binding back
     * to null and any later access throws.
     */
    private val binding get() = _binding!!

    /**
     * Each of these holds the sub-layout most recently inflated by its display method.
     * displaySaveToPhoneButton and displayGoogleWalletButton act on secureEntryBinding, so they do
     * nothing unless displaySecuredEntryView has run first.
     */
    private var assignBinding: TicketsViewAssignBarcodeBinding? = null
    private var secureEntryBinding: TicketsViewSecureEntryBinding? = null
    private var ticketDeliveryWrapperBinding: TicketsViewBarcodeDeliveryOptionBinding? = null
    private var ticketsDelayedBinding: TicketsViewTicketDelayedBinding? = null
    private var superBowlBinding: TicketsViewSuperbowlTicketBinding? = null

    private val senderNavigationManager: AssignSenderNavigationManager by inject()

    /**
     * Lazy, so the read happens on first use. It throws IllegalArgumentException with this message
     * when the arguments lack the key or hold something that is not an EventTicket. onCreate
     * forces it through analytics, then mPresenter, then model, so bad arguments fail at onCreate.
     */
    private val eventTicket: EventTicket by lazy {
        requireNotNull(arguments?.getSerializable("ticket_info_object_key")
                as? EventTicket) { "barcode ticket cannot be null" }
    }
    private val configManager: ConfigManager by lazy { ConfigManager.getInstance() }
    private val proxyAnalyticsApi: AnalyticsApi by lazy { TmxProxyAnalyticsApi.getInstance() }
    private val model: TmxTicketBarcodeModel by lazy { TmxTicketBarcodeModel(eventTicket) }
    private val addToWalletSheetProps: AddToWalletSheetProps by inject()
    private val psdkBridge: PSDKBridge by inject()

    /**
     * The label values in the anonymous SeatSupressionLabels are computed once, when the presenter
     * is built. getString needs the fragment attached, which holds because onCreate is the first
     * use. Display labels come from the ticket: the seat label, or an empty string when it is
     * null, and the row and section labels through getDisplayTextForLabel. The defaults come from
     * resources.
     */
    private val mPresenter: TmxTicketBarcodePresenter by lazy {
        TmxTicketBarcodePresenter(
            model, configManager, object : SeatSupressionLabels {
                override val displaySeatLabel: String? = model.eventTicket.seatInfoLabel.orEmpty()

                override val displayRowLabel: String? = getDisplayTextForLabel(model.eventTicket.mRowLabel)

                override val displaySectionLabel: String? = getDisplayTextForLabel(model.eventTicket.mSectionLabel)

                override val defaultSeatLabel: String? = getString(R.string.tickets_seat_label)

                override val defaultRowLabel: String? = getString(R.string.tickets_row_label)

                override val generalAdmission: String? = getString(R.string.tickets_general_admission_label)

                override val defaultSectionLabel: String? = getString(R.string.tickets_section_label)
            },
            psdkBridge,
            addToWalletSheetProps
        )
    }

    /**
     * Cleared by onStop and read by onResume, so a repeat render event is sent only once the
     * fragment has been stopped at least once.
     */
    private var firstTimeOpen: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first use of mPresenter, so the presenter, the model and the argument read
        // are all created here.
        sendRenderBarcodeToAnalytics(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TicketsFragmentTicketWithDeliveryOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine is tied to the view lifecycle and is cancelled when the view is destroyed.
        // setView must come before start so the presenter's display callbacks have a target, and
        // colorization runs after start.
        viewLifecycleOwner.lifecycleScope.launch {
            mPresenter.setView(this@TmxTicketBarcodeView)
            // Connectivity is sampled once, at start; the wallet buttons check it again when
            // tapped.
            mPresenter.start(TmxNetworkUtil.isDeviceConnected(), requireContext())
            // handle liveNation colorization
            mPresenter.handleLiveNationColorization()
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: on open, onCreate sends true and this check skips. Going to the background runs
        // onStop, which sets the flag false. Coming back runs onResume, which sends false.
        if (!firstTimeOpen) {
            sendRenderBarcodeToAnalytics(false)
        }
    }

    override fun onStop() {
        super.onStop()
        firstTimeOpen = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws, even from a presenter callback that arrives late.
        _binding = null
    }

    override fun updateTickets(eventTicket: EventTicket) {
        // Runs on the fragment's lifecycle scope rather than the view's, so it can outlive the
        // current view.
        lifecycleScope.launch {
            mPresenter.updateTickets(eventTicket, requireContext())
        }
    }

    override fun displaySaveToPhoneButton(isVisible: Boolean) {
        secureEntryBinding?.apply {
            // The listener is set only when the button is visible. Connectivity is checked at tap
            // time, and the offline dialog shows instead of the wallet call.
            ticketsBtnSaveToAndroidPay.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                ticketsBtnSaveToAndroidPay.setOnClickListener {
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        mPresenter.saveToAndroidPayClicked()
                    } else {
                        showNoInternetDialog()
                    }
                }
            }
        }
    }

    override fun displayGoogleWalletButton(isVisible: Boolean) {
        secureEntryBinding?.apply {
            // Same pattern as the save-to-phone button: it shows or hides the button and checks
            // connectivity per tap.
            ticketsBtnSaveToGoogleWallet.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                ticketsBtnSaveToGoogleWallet.setOnClickListener {
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        mPresenter.saveToGoogleWalletClicked()
                    } else {
                        showNoInternetDialog()
                    }
                }
            }
        }
    }

    override fun displayTicketHeading(headingText: String?) {
        // A null or empty heading makes the view INVISIBLE, which keeps its space in the layout,
        // rather than GONE.
        if (headingText?.isEmpty() != false) {
            binding.ticketsTvVipText.visibility = View.INVISIBLE
        } else {
            binding.ticketsTvVipText.apply {
                text = headingText
                visibility = View.VISIBLE
            }
        }
    }

    override fun displaySecuredEntryView(secureTokenOrBarcode: String?, isThirdParty: Boolean, retVersion: RetVersion) {
        binding.ticketsFlBarcodeWrapper.apply {
            // Inflated without attaching, then added by hand, so each call adds one more child to
            // the wrapper frame.
            secureEntryBinding = TicketsViewSecureEntryBinding.inflate(LayoutInflater.from(this@TmxTicketBarcodeView.context), this, false)
            secureEntryBinding?.let {
                addView(it.root)
                // A null token shows the null message instead of the entry fragment.
                if (secureTokenOrBarcode != null) {
                    it.ticketsSecureEntryNullMessage.visibility = View.GONE
                    it.ticketsSecureEntryViewContainer.visibility = View.VISIBLE
                    val securedEntryFragment = SecureEntryFragment.newInstance(
                        SecureEntryFragment.TokenData(
                            secureTokenOrBarcode,
                            isThirdParty,
                            retVersion
                        ), getString(R.string.tickets_screenshot_subtitle_text), null, true
                    )
                    // The layout is added before this commit so that the container id can be found
                    // in the hierarchy. Using childFragmentManager ties the entry fragment's
                    // lifecycle to this fragment.
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.tickets_secure_entry_view_container,
                            securedEntryFragment
                        ).commit()
                    it.ticketsSecureEntryViewContainer.contentDescription =
                        getString(R.string.tickets_screenshot_subtitle_text)
                } else {
                    it.ticketsSecureEntryNullMessage.visibility = View.VISIBLE
                    it.ticketsSecureEntryViewContainer.visibility = View.GONE
                }
            }
        }
    }

    override fun displayDeliverableTicket(deliveryServiceType: String?, isNFCSegmentType: Boolean) {
        // A null delivery type inflates nothing.
        deliveryServiceType?.apply {
            binding.ticketsFlBarcodeWrapper.apply {
                ticketDeliveryWrapperBinding =
                    TicketsViewBarcodeDeliveryOptionBinding.inflate(LayoutInflater.from(this@TmxTicketBarcodeView.context), this, false)

                ticketDeliveryWrapperBinding?.let {
                    // Matching ignores case, so "creditcard" also hits this branch. A type that
                    // matches none of the branches still adds the layout with its default
                    // contents.
                    if ("CREDITCARD".equals(
                            deliveryServiceType,
                            ignoreCase = true
                        )
                    ) {
                        //CreditCard type delivery
                        it.ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_credit_card)
                        it.ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_credit_card)
                        it.ticketsIvNonMobileDelivery.apply {
                            setImageResource(R.drawable.tickets_credit_card_delivery_page)
                            // The tag records which drawable resource id is shown, so it can be
                            // read back from the view.
                            tag = R.drawable.tickets_credit_card_delivery_page
                        }
                    } else if ("BOXOFFICE".equals(
                            deliveryServiceType,
                            ignoreCase = true
                        )
                    ) {
                        // The box-office texts depend on the marketplace; see
                        // getBoxOfficePickupInfoByMarketplace.
                        getBoxOfficePickupInfoByMarketplace(
                            it.ticketsTvNonMobileDeliveryName,
                            it.ticketsTvNonMobileDeliveryDescription
                        )
                        it.ticketsIvNonMobileDelivery.apply {
                            setImageResource(R.drawable.tickets_pickup_info_delivery_page)
                            tag = R.drawable.tickets_pickup_info_delivery_page
                        }
                    } else if ("PRINTER".equals(
                            deliveryServiceType,
                            ignoreCase = true
                        )
                    ) {
                        //Home printer type delivery
                        it.ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_print_at_home)
                        it.ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_print_at_home)
                        it.ticketsIvNonMobileDelivery.apply {
                            setImageResource(R.drawable.tickets_print_at_home_delivery_page)
                            tag = R.drawable.tickets_print_at_home_delivery_page
                        }
                    } else if ("MAIL".equals(
                            deliveryServiceType,
                            ignoreCase = true
                        )
                    ) {
                        //Sent by mail type delivery
                        it.ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_mail)
                        it.ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_mail)
                        it.ticketsIvNonMobileDelivery.apply {
                            setImageResource(R.drawable.tickets_sent_by_mail_icon)
                            tag = R.drawable.tickets_sent_by_mail_icon
                        }
                    }
                    // Added only after its texts and image are set.
                    addView(it.root)
                }
            }
        }
    }

    override fun displayDelayedTicket() {
        binding.ticketsFlBarcodeWrapper.apply {
            ticketsDelayedBinding =
                TicketsViewTicketDelayedBinding.inflate(LayoutInflater.from(this@TmxTicketBarcodeView.context), this, false)
            ticketsDelayedBinding?.let {
                addView(it.root)
            }
        }
    }

    override fun displaySuperBowlTicket(
        section: String?,
        row: String?,
        seat: String?,
        delivery: Delivery?
    ) {
        // Hides the regular ticket info block, since this layout carries its own section, row and
        // seat.
        binding.ticketsClTicketInfoWrapper.visibility = View.GONE
        binding.ticketsFlBarcodeWrapper.apply {
            superBowlBinding =
                TicketsViewSuperbowlTicketBinding.inflate(LayoutInflater.from(this@TmxTicketBarcodeView.context), this, false)
            superBowlBinding?.let {
                it.sectionRowSeatView.apply {
                    // The section goes to the right bar, the row to the center bar and the seat to
                    // the left bar.
                    ticketsDescRightBarSection.text = section
                    ticketsDescCenterBarRow.text = row
                    ticketsDescLeftBarSeat.text = seat
                    ticketsSeatType.visibility = View.GONE
                }
                // A null delivery leaves the layout's default location texts. A null description
                // line is shown as an empty string.
                delivery?.let { delivery ->
                    it.ticketsTicketViewSuperbowlLocationLabel.text =
                        delivery.descriptionLine1 ?: ""
                    it.ticketsTicketViewSuperbowlLocation.text =
                        delivery.descriptionLine2 ?: ""
                }
                addView(it.root)
            }
        }
    }

    override fun displayAssignTicket(ticket: TicketPreviewUI?, barcodeUrl: String?) {
        binding.ticketsFlBarcodeWrapper.apply {
            assignBinding =
                TicketsViewAssignBarcodeBinding.inflate(LayoutInflater.from(this@TmxTicketBarcodeView.context), this, false)
            assignBinding?.let {
                it.ticketsBtnAssignViewEntryDetails.setBackgroundColor(
                    TMTicketsBrandingColor.getBrandingOrTMColor(
                        requireContext()
                    )
                )

                val builder = StringBuilder()
                // The title is the assign status text when it is non-empty, otherwise the default
                // string. A non-empty subtitle is appended after " - ". Example: "Assigned" and
                // "Sent" give "Assigned - Sent". A null ticket gives the default string alone.
                builder.append(
                    ticket?.assignStatusText?.takeIf { title -> title.isNotEmpty() } ?: getString(R.string.tickets_assign_your_ticket)
                )
                ticket?.deliveryStatusOrAssignedText?.let { subtitle ->
                    if (subtitle.isNotEmpty()) {
                        builder.append(" - $subtitle")
                    }
                }
                val barcodeTitle = builder.toString()
                it.ticketsTvAssignBarcodeTitle.text = barcodeTitle

                it.ticketsBtnAssignViewEntryDetails.setOnClickListener {
                    // With a null barcodeUrl, tapping the button does nothing.
                    barcodeUrl?.let { url ->
                        startActivity(
                            TmxWebUriHelper.openWebUriWebView(
                                requireContext(),
                                url
                            )
                        )
                    }
                }
                addView(it.root)
            }
        }
    }

    override fun showProgress(isLoading: Boolean) {
        binding.ticketsProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Opens the URL with ACTION_VIEW. Wallet tracking happens only when eventId is non-null.
     */
    override fun displayAndroidPay(url: String?, eventId: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
        eventId?.let {
            proxyAnalyticsApi.trackWallet(it)
        }
    }

    override fun displayGoogleWallet(url: String?, ticket: EventTicket?) {
        // Does nothing unless the context resolves to an activity and the ticket is present. The
        // ticket id, or "" when it is null, is handed over before the sign-in tab opens.
        if (requireContext().getActivity() != null && ticket != null) {
            TicketGoogleBinding.handler.sendTicketId(ticket.mTicketId ?: "")
            GoogleSignInClient().openTab(requireActivity())
            ticket.mEventId?.let {
                proxyAnalyticsApi.trackWallet(it)
            }
        }
    }

    override fun startAssign() {
        // Finishes the hosting activity first, then hands navigation to the assign flow.
        activity?.finish()
        senderNavigationManager.navigateToAssign()
    }

    override fun showNoInternetDialog() {
        // When the fragment is detached there is no activity, so no dialog is shown.
        activity?.let {
            AlertDialog.Builder(it, R.style.TMTicketsBrandingColorDialogStyle)
                .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
                .setNeutralButton(R.string.tickets_okay) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    override fun disableScreenCapture() {
        // FLAG_SECURE is set on the whole activity window, not only this fragment's views.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager
                .LayoutParams.FLAG_SECURE
        )
    }

    override fun displayCustomerReferenceNumber(customerId: String?) {
        binding.ticketsTvCustomerReferenceNumber.apply {
            // Shown even when customerId is null, in which case the text is empty.
            visibility = View.VISIBLE
            text = customerId
        }
    }

    override fun displayCustomerName(customerName: String?) {
        binding.ticketsSeatData.visibility = View.VISIBLE
        // The placeholder format string is filled with the ticket-holder text, using String.format
        // and the default locale.
        var label = resources.getString(R.string.tickets_seat_label_placeholder)
        val holderText = resources.getString(R.string.tickets_seat_ticket_holder)
        label = String.format(label, holderText)
        val seatDataView = composeSeatDataView(label, customerName)
        seatDataView.setPadding(
            resources.getDimensionPixelSize(R.dimen.tickets_text_margin),
            resources.getDimensionPixelSize(R.dimen.tickets_seat_value_height),
            0,
            resources.getDimensionPixelSize(R.dimen.tickets_seat_value_height)
        )
        // Appends a row, so each call adds another holder row to the seat data container.
        binding.ticketsSeatData.addView(seatDataView)
    }

    override fun displaySeatRestrictions(seatData: MutableList<SeatRestriction>?) {
        binding.ticketsSeatData.visibility = View.VISIBLE
        // A null list still makes the container visible but adds nothing. An empty label gives a
        // value-only row. Any other label is uppercased with the default locale and placed in the
        // placeholder.
        seatData?.forEach {
            val label = it.label
            val view = if (label.isNotEmpty()) {
                composeSeatDataView(
                    getString(R.string.tickets_seat_label_placeholder, label.uppercase(Locale.getDefault())),
                    it.value
                )
            } else {
                composeSeatDataViewWithoutLabel(it.value)
            }
            binding.ticketsSeatData.addView(view)
        }
    }

    /**
     * Colorization is supported only when either of the two CommonUtils app checks passes.
     */
    override fun isAppSupportingColorization(): Boolean = CommonUtils.checkIfLnApp(context) || CommonUtils.checkIfTmApp(context)

    override fun applyLiveNationColorization(
        backgroundColor: String?,
        labelColor: String?,
        foregroundColor: String?,
    ) {
        // Each colour is parsed on its own. A null or unparseable value leaves the current colours
        // of the views it would have changed.
        val foregroundParsed = getBrandingColorParsed(foregroundColor)
        val labelParsed = getBrandingColorParsed(labelColor)
        val backgroundParsed = getBrandingColorParsed(backgroundColor)

        if (backgroundParsed != null) {
            binding.ticketsClBarcode.setBackgroundColor(backgroundParsed)
        }

        if (foregroundParsed != null) {
            binding.ticketsTvTicketBarcodeGate.setTextColor(foregroundParsed)
            binding.ticketsTvValueSectionBarcode.setTextColor(foregroundParsed)
            binding.ticketsTvValueRowBarcode.setTextColor(foregroundParsed)
            binding.ticketsTvValueSeatBarcode.setTextColor(foregroundParsed)
        }

        if (labelParsed != null) {
            binding.ticketsTitleLeftBar.setTextColor(labelParsed)
            binding.ticketsTitleCenterBar.setTextColor(labelParsed)
            binding.ticketsTitleRightBar.setTextColor(labelParsed)
            binding.ticketsTvSeatType.setTextColor(labelParsed)
            binding.ticketsTvVipText.setTextColor(labelParsed)
            binding.ticketsGeneralAdmissionLabel.setTextColor(labelParsed)
        }
    }

    override fun displayEntryGate(entryGate: String?) {
        binding.ticketsTvTicketBarcodeGate.text = entryGate
    }

    override fun displaySeatSupressionViews(data: SeatSupression?) {
        // The full-width GA banner shows only when showGAFullWidthBanner is true; a null data or
        // specialCase hides it.
        binding.ticketsTvSeatType.visibility =  if (data?.specialCase?.showGAFullWidthBanner == true) View.VISIBLE else View.GONE
        // In this special case only the section title and value remain. The row, seat and GA side
        // label are hidden, and the return skips the general layout below.
        data?.specialCase?.sectionAsGATitleForBarcode?.let {
            setupView(binding.ticketsTitleLeftBar, it.title)
            setupView(binding.ticketsTvValueSectionBarcode, it.value)

            binding.ticketsGeneralAdmissionLabel.visibility = View.GONE
            binding.ticketsTitleCenterBar.visibility = View.GONE
            binding.ticketsTvValueRowBarcode.visibility = View.GONE

            binding.ticketsTitleRightBar.visibility = View.GONE
            binding.ticketsTvValueSeatBarcode.visibility = View.GONE

            return
        }
        // INVISIBLE rather than GONE keeps the side banner's space when it is not shown.
        binding.ticketsGeneralAdmissionLabel.visibility = if(data?.specialCase?.showGASideBanner == true) View.VISIBLE else View.INVISIBLE

        // Each title and value goes through setupView's three-state rule, so a null data hides all
        // six views.
        setupView(binding.ticketsTitleLeftBar, data?.section?.title)
        setupView(binding.ticketsTvValueSectionBarcode, data?.section?.value)

        setupView(binding.ticketsTitleCenterBar, data?.row?.title)
        setupView(binding.ticketsTvValueRowBarcode, data?.row?.value)

        setupView(binding.ticketsTitleRightBar, data?.seat?.title)
        setupView(binding.ticketsTvValueSeatBarcode, data?.seat?.value)
    }

    override fun presentAddingToWalletSheet() {
        // The first callback adds every ticket to the wallet; the second starts the assign flow.
        binding.ticketsClBarcode.showAddToWalletBottomSheet(
            { mPresenter.addAllTicketsToWallet() },
            { mPresenter.startAssignFlow() }
        )
    }

    /**
     * A null value removes the view (GONE). An empty value keeps its space but hides it
     * (INVISIBLE). Any other value is shown as text.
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
                tv.visibility = View.VISIBLE
                tv.text = value
            }
        }
    }

    /**
     * Any parse failure maps to null, including a null string or one that Color.parseColor
     * rejects; every colour int is a valid colour, opaque white (-1) too. For example "#FF0000"
     * gives an opaque red int, while "red-ish" gives null.
     */
    private fun getBrandingColorParsed(color: String?): Int? {
        return try {
            Color.parseColor(color)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Inflated without a parent, so layout params are set when the caller adds the row to its
     * container.
     */
    private fun composeSeatDataView(label: String?, value: String?): View {
        return TicketsViewBarcodeSeatDataBinding.inflate(layoutInflater, null, false).apply {
            ticketsSeatDataLabel.text = label
            ticketsSeatDataValue.text = value
        }.root
    }

    private fun composeSeatDataViewWithoutLabel(value: String?): View {
        // Same row layout as composeSeatDataView, with the label hidden so that only the value
        // shows.
        return TicketsViewBarcodeSeatDataBinding.inflate(layoutInflater, null, false).apply {
            ticketsSeatDataLabel.visibility = View.GONE
            ticketsSeatDataValue.text = value
        }.root
    }

    /**
     * The ticket and event ids are taken from the presenter, and calling this is what first
     * creates the presenter.
     */
    private fun sendRenderBarcodeToAnalytics(isFirstTime: Boolean) {
        proxyAnalyticsApi.renderBarcode(
            isFirstTime,
            mPresenter.getTicketId(),
            mPresenter.getEventId()
        )
    }

    private fun getBoxOfficePickupInfoByMarketplace(
        mTvDeliveryTypeName: AppCompatTextView,
        mTvDeliveryTypeDescription: AppCompatTextView
    ) {
        val nameId: Int
        val descriptionId: Int
        // Marketplace check: the mx variants replace both the name and the description strings.
        if (configManager.isMx()) {
            nameId = R.string.tickets_delivery_type_name_pickup_info_mx
            descriptionId = R.string.tickets_delivery_type_description_pickup_info_mx
        } else {
            nameId = R.string.tickets_delivery_type_name_pickup_info
            descriptionId = R.string.tickets_delivery_type_description_pickup_info
        }
        mTvDeliveryTypeName.setText(nameId)
        mTvDeliveryTypeDescription.setText(descriptionId)
    }

    companion object {
        /**
         * With null args, arguments stay unset, so the first eventTicket access (in onCreate)
         * throws.
         */
        fun newInstance(args: Bundle?): TmxTicketBarcodeView = TmxTicketBarcodeView().also {
            if (args != null) {
                it.arguments = args
            }
        }
    }
}

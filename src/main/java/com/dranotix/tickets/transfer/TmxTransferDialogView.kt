/*
 * Runs a ticket transfer flow inside a bottom sheet by swapping three child screens (seat
 * selection, recipient entry, send confirmation) in one container. The presenter moves between
 * pages by calling the contract's show methods, and the child screens pass choices back through
 * the public setters, which forward to the presenter. Tickets, model and presenter are built
 * lazily from the fragment arguments, so arguments must be set before onViewCreated first touches
 * the presenter. The page field records the visible screen and decides whether the back key may
 * close the sheet, and dismissal is reported to the parent fragment.
 */
package com.dranotix.tickets.transfer

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseBottomSheetFragment
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.databinding.TicketsFragmentBaseBottomSheetBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.getTicketIdsFromEventTickets
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CustomSnackbar
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TmxToast
import java.util.regex.Pattern
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Acts as the presenter's view and as the callback target of the send-to child screen, so the same
 * setter methods serve both sides.
 */
internal class TmxTransferDialogView : TmxBaseBottomSheetFragment(),
    TmxTransferDialogContract.View, TmxSendToView.Callback,
    TicketsSdkKoinComponent {

    private lateinit var binding: TicketsFragmentBaseBottomSheetBinding

    /**
     * Stays null until the presenter shows a first page, and a null page lets the back key dismiss
     * the sheet.
     */
    private var page: TransferPage? = null

    /**
     * Holds the fragment last passed to showFragment, and the send button checks its type to act
     * only on the confirmation page.
     */
    private var childFragment: Fragment? = null

    private val fileName by lazy {
        arguments?.getString("event_tickets")
    }

    /**
     * Loaded on first use of the model, which happens in onViewCreated, so a context is attached
     * by then; a missing "event_tickets" argument gives a null file name.
     */
    private val tickets by lazy {
        PresenceSdkFileUtils.retrieveTicketList(context, fileName)
    }

    private val userInfoManager: UserInfoManager by inject()

    private val tokenManager: TokenManager by inject()

    private val transferDetailsRepo: TmxTransferDetailsRepo by lazy {
        TmxTransferDetailsRepoImpl(userInfoManager, tokenManager)
    }

    private val requestQueue: TmxNetworkRequestQueue by lazy {
        TmxNetworkRequestQueue.getInstance()
    }

    /**
     * Read fresh on each access from the first selected ticket, so it is null while nothing is
     * selected and the MICROFLEX branches are then not taken.
     */
    private val eventSource: EventSource?
        get() {
            return model.selectedTickets?.firstOrNull()?.source
        }


    internal val presenter: TmxTransferDialogPresenter by lazy {
        TmxTransferDialogPresenter(model)
    }

    /**
     * Built on first access to presenter and calls requireContext, so the presenter must not be
     * touched before the fragment is attached.
     */
    private val model: TmxTransferDialogModel by lazy {
        TmxTransferDialogModel(
            requireContext(),
            emailPattern,
            requestQueue,
            tickets,
            transferDetailsRepo,
            userInfoManager
        )
    }

    /**
     * Resolved once, on first use; a parent that does not implement the listener is logged and
     * yields null, so the later listener calls become no-ops.
     */
    internal val initiateTransferListener: TmxInitiateTransferListener? by lazy {
        try {
            parentFragment as TmxInitiateTransferListener
        } catch (e: ClassCastException) {
            Log.e(
                TAG,
                "TmxTicketsPagerView must implement TmxInitiateTransferListener",
                e
            )
            null
        }
    }

    private val emailPattern: Pattern by lazy {
        val emailRegexName = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
        val emailRegexDomain = "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
        val emailRegexExtension = "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
        val emailRegex = "$emailRegexName\\@$emailRegexDomain$emailRegexExtension"
        Pattern.compile(emailRegex)
    }

    /**
     * Null when there are no arguments; callers compare it with true, so null counts as disabled.
     */
    private val isBulkTransferEnabled by lazy {
        arguments?.getBoolean("bulk_transfer_enabled")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TicketsFragmentBaseBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is registered before start so any view calls made by the presenter have a
        // target.
        presenter.setView(this)

        presenter.start()

        subscribeMoreTicketActions()

        // We set the initial height to 480
        setHeight(HIGH_DIALOG)

        // Clicks do nothing unless the confirmation screen is showing, and the transfer runs in a
        // coroutine tied to this fragment's lifecycle.
        binding.ticketsBtnInitiateTransfer.setOnClickListener {
            val fragment = childFragment
            if (fragment is TmxSendTicketsView) {
                lifecycleScope.launch {
                    sendTicketsTransfer(this@TmxTransferDialogView, fragment)
                }
            }
        }

        CommonUtils.changeButtonsToBranding(
            requireContext(),
            binding.ticketsBtnInitiateTransfer
        )

        binding.ticketsTvBack.setOnClickListener {
            presenter.backToSeatsTapped()
        }

        binding.ticketsTvForward.setText(R.string.tickets_transfer_send_to)
        binding.ticketsTvForward.setOnClickListener {
            // For MICROFLEX tickets the recipient list is skipped: contact details are cleared and
            // recipient entry opens directly, while other sources ask the presenter to move on.
            if (eventSource == EventSource.MICROFLEX) {
                binding.ticketsTvMessageSend.visibility = View.GONE
                resetContactDetails()
                onEnterRecipientSelected()
            } else {
                nextScreen()
            }
        }

        // Only the ACTION_DOWN of the back key is consumed on the two later pages, so the sheet
        // cannot be closed there by back; the seat page and a null page return false and the
        // default dismissal runs.
        requireDialog().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                when (page) {
                    TransferPage.PAGE_SEAT_SELECTION ->
                        // Allow default action
                        false
                    TransferPage.PAGE_SEND_TO, TransferPage.PAGE_SEND_TICKETS -> {
                        // Prevent dialog from closing
                        true
                    }
                    else -> {
                        false
                    }
                }
            } else {
                false
            }
        }

        observeTransferToastMessage()
    }

    /**
     * Reports every dismissal to the parent, whatever page was showing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        initiateTransferListener?.onTransferDismissed()
    }

    /**
     * Forward stays disabled until setSelectedTickets reports at least one ticket, and its
     * listener is replaced by a plain nextScreen, so the MICROFLEX branch set in onViewCreated
     * does not apply on this path. Non-null tickets are written to a fixed file name, and the seat
     * selection screen is given that same name to read them back.
     */
    override fun showSeatSelectionFragment(eventTickets: List<EventTicket?>) {
        enableDragging()
        page = TransferPage.PAGE_SEAT_SELECTION
        binding.ticketsTvBack.visibility = View.GONE
        binding.ticketsTvForward.visibility = View.VISIBLE
        val forwardTextView: TextView = binding.ticketsTvForward
        forwardTextView.isEnabled = false
        forwardTextView.setOnClickListener { nextScreen() }

        PresenceSdkFileUtils.storeTicketList(eventTickets.filterNotNull(), "presence_sdk_tickets_for_barcode_view.ser")
        showFragment(
            TmxSpecificSeatSelectionView.newInstanceWithoutPreselectedSeats(
                "presence_sdk_tickets_for_barcode_view.ser",
                TmxSpecificSeatSelectionView.TicketOperation.TRANSFER,
                isBulkTransferEnabled == true
            )
        )
    }

    /**
     * Unlike showSeatSelectionFragment, the forward button keeps the MICROFLEX shortcut, and the
     * selected tickets are turned into ids so the child screen can mark them again.
     */
    override fun showSeatSelectionFragmentWithPreselectedSeats(
        eventTickets: List<EventTicket?>,
        selectedTickets: List<EventTicket?>?,
        selectedGroupKey: String?
    ) {
        enableDragging()
        page = TransferPage.PAGE_SEAT_SELECTION
        binding.ticketsTvBack.visibility = View.GONE
        binding.ticketsTvForward.visibility = View.VISIBLE
        val forwardTextView: TextView = binding.ticketsTvForward
        forwardTextView.isEnabled = false
        forwardTextView.setOnClickListener {
            if (eventSource == EventSource.MICROFLEX) {
                binding.ticketsTvMessageSend.visibility = View.GONE
                resetContactDetails()
                onEnterRecipientSelected()
            } else {
                nextScreen()
            }
        }
        PresenceSdkFileUtils.storeTicketList(eventTickets.filterNotNull(), "presence_sdk_tickets_for_barcode_view.ser")
        showFragment(
            TmxSpecificSeatSelectionView.newInstanceWithPreselectedSeats(
                "presence_sdk_tickets_for_barcode_view.ser",
                TmxSpecificSeatSelectionView.TicketOperation.TRANSFER,
                selectedTickets?.getTicketIdsFromEventTickets(),
                selectedGroupKey,
                isBulkTransferEnabled == true
            )
        )
    }

    /**
     * Besides locking the dialog, the overlay is made clickable while progress shows, so touches
     * cannot reach the content behind it.
     */
    override fun showProgress(progress: Boolean) {
        setDialogLocked(progress)
        binding.ticketsFlProgress.visibility = if (progress) View.VISIBLE else View.GONE
        binding.ticketsResellOverlayMain.visibility = if (progress) View.VISIBLE else View.GONE
        binding.ticketsResellOverlayMain.isClickable = progress
    }

    override fun showErrorMessageToRetry() {
        binding.ticketsBtnInitiateTransfer.setText(R.string.tickets_transfer_initiate_retry)
    }

    override fun showOfflineError() {
        TmxToast.showLong(context, R.string.tickets_tmx_error_view_offline_error)
    }

    override fun dismissWithStateLoss() {
        dismissAllowingStateLoss()
    }

    /**
     * A null error is ignored, and a non-null one goes to the parent only if it implements the
     * listener.
     */
    override fun showError(error: TmxTransferError?) {
        if (error != null) {
            initiateTransferListener?.onTransferInitiateError(error)
        }
    }

    /**
     * The forward button is hidden here, so leaving this page forward depends on the child screen
     * calling back through TmxSendToView.Callback.
     */
    override fun showSendToFragment() {
        enableDragging()
        page = TransferPage.PAGE_SEND_TO
        binding.ticketsTvMessageSend.visibility = View.GONE
        binding.ticketsBtnInitiateTransfer.visibility = View.GONE
        binding.ticketsTvBack.visibility = View.VISIBLE
        binding.ticketsTvBack.setOnClickListener { presenter.backToSeatsTapped() }
        binding.ticketsTvForward.visibility = View.GONE
        binding.ticketsTvForward.announceForAccessibility(
            getString(R.string.tickets_transfer_send_to)
        )
        showFragment(TmxSendToView.newInstance())
    }

    /**
     * Dragging is turned off on the final page. For MICROFLEX, back hides the send button and
     * returns to seats; for other sources it calls nextScreen, which is the presenter's
     * sendToTapped. Null ticket lists become empty and null entries are dropped.
     */
    override fun showSendTicketsFragment(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        selectedTickets: List<EventTicket?>?
    ) {
        disableDragging()
        page = TransferPage.PAGE_SEND_TICKETS
        binding.ticketsBtnInitiateTransfer.visibility = View.VISIBLE
        binding.ticketsTvBack.visibility = View.VISIBLE
        binding.ticketsTvBack.setOnClickListener {
            if (eventSource == EventSource.MICROFLEX) {
                binding.ticketsBtnInitiateTransfer.visibility = View.GONE
                presenter.backToSeatsTapped()
            } else {
                nextScreen()
            }
        }
        binding.ticketsTvForward.visibility = View.GONE
        binding.ticketsTvForward.announceForAccessibility(
            getString(R.string.tickets_transfer_send_tickets)
        )
        showFragment(
            TmxSendTicketsView.getInstance(
                firstName,
                lastName,
                email,
                phone,
                selectedTickets.orEmpty().filterNotNull()
            )
        )
    }

    /**
     * The replace is not added to a back stack, so page changes never stack up; childFragment is
     * set at once although the commit itself runs asynchronously.
     */
    private fun showFragment(fragment: Fragment) {
        childFragment = fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.tickets_fragments_container, fragment)
            .commit()
    }

    override fun showNeedDifferentRecipientDialog() {
        DialogUtils.showNeedDifferentRecipientDialog(requireContext()) { dialog, _ -> dialog.dismiss() }
    }

    /**
     * Quantity counts null entries too. With 3 tickets the button and message use the plural for
     * 3, the message shows and forward is enabled; with 0 the message is hidden and forward
     * disabled. The presenter is updated last, after the labels.
     */
    fun setSelectedTickets(eventTickets: List<EventTicket?>, selectedGroupKey: String?) {
        val quantity = eventTickets.size
        binding.ticketsBtnInitiateTransfer.text = resources.getQuantityString(
            R.plurals.tickets_button_text_send_tickets_plural,
            quantity,
            quantity
        )
        binding.ticketsTvMessageSend.text = binding.ticketsTvMessageSend.resources.getQuantityString(
            R.plurals.tickets_transfer_quantity_selected_plural,
            quantity,
            quantity
        )
        binding.ticketsTvMessageSend.announceForAccessibility(
            getString(R.string.tickets_transfer_quantity_selected_to_transfer, quantity)
        )
        binding.ticketsTvMessageSend.visibility = if (quantity > 0) View.VISIBLE else View.GONE
        binding.ticketsTvForward.isEnabled = quantity > 0
        presenter.setSelectedTickets(eventTickets)
        presenter.setSelectedGroupKey(selectedGroupKey)
    }

    override fun setCountryCode(countryOption: CountryOption) {
        presenter.setCountryCode(countryOption)
    }

    override fun setContactName(firstName: String?, lastName: String?) {
        presenter.setContactName(firstName, lastName)
    }

    /**
     * Any input that does not fully match emailPattern is treated as a phone number, including
     * malformed addresses.
     */
    override fun setContactEmailOrPhone(emailOrPhone: String) {
        val isEmail = emailPattern.matcher(emailOrPhone).matches()
        if (isEmail) {
            presenter.setContactEmail(emailOrPhone)
        } else {
            presenter.setContactPhone(emailOrPhone)
        }
    }

    override fun setContactEmail(email: String) {
        presenter.setContactEmail(email)
    }

    override fun setContactPhone(phone: String) {
        presenter.setContactPhone(phone)
    }

    fun setNote(note: String?) {
        presenter.setNote(note)
    }

    override fun resetContactDetails() {
        presenter.resetContactDetails()
    }

    override fun onEnterRecipientSelected() {
        presenter.enterRecipientTapped()
    }

    override fun showInvalidNumberError() {
        TmxToast.showShort(context, R.string.tickets_error_invalid_number)
    }

    override fun showNumberParseError() {
        TmxToast.showShort(context, R.string.tickets_error_parse_number)
    }

    /**
     * Does nothing unless the sheet's parent uses CoordinatorLayout params. Margins are first
     * reset to 0 so turning the mode off restores the position. When on, the sheet shifts up by
     * the keyboard size, taken from the activity or MAX_KEYBOARD_SIZE, with a keyboard size of 300
     * giving a top margin of -300 and a bottom margin of 300. The window is set to ADJUST_NOTHING
     * so it does not move again on its own, and it is set back to ADJUST_PAN when off.
     */
    fun scrollToBottomWithKeyboardOn(modeOn: Boolean) {
        val window = requireDialog().window
        if (window != null) {
            val coordinatorLayout = requireView().parent as? ViewGroup
            val layoutParams = coordinatorLayout?.layoutParams as? CoordinatorLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
                if (modeOn) {
                    val sizeOfKeyboard = (activity as? EventTicketsInterface)?.calcSoftKeyboardSize() ?: MAX_KEYBOARD_SIZE
                    layoutParams.topMargin = -sizeOfKeyboard
                    layoutParams.bottomMargin = sizeOfKeyboard
                    window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    )
                } else {
                    window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    )
                }
                coordinatorLayout?.layoutParams = layoutParams
            }
        }
    }

    fun nextScreen() {
        presenter.sendToTapped()
    }

    /**
     * Collection lasts for the fragment's lifecycleScope rather than the view's, and collectLatest
     * cancels the handling of a message still running when a newer one arrives.
     */
    private fun observeTransferToastMessage() {
        lifecycleScope.launch {
            TransferToastMessageFlow.transferToastMessage.collectLatest(
                transferToastMessageAction(this@TmxTransferDialogView)
            )
        }
    }

    /**
     * Takes a string resource id, not text.
     */
    internal fun showMessage(message: Int) {
        CustomSnackbar(layoutInflater, binding.root.rootView).showSnackbar(getString(message))
    }

    private enum class TransferPage { PAGE_SEAT_SELECTION, PAGE_SEND_TO, PAGE_SEND_TICKETS }

    companion object {

        private const val HIGH_DIALOG = 480f
        /**
         * Fallback keyboard size when the activity cannot measure it.
         */
        private const val MAX_KEYBOARD_SIZE = 100
        private val TAG = TmxTransferDialogView::class.java.simpleName

        /**
         * Null args leave the arguments unset, so the ticket file name and bulk flag both read as
         * null.
         */
        fun getInstance(args: Bundle?): TmxTransferDialogView {
            val sendTicketsView = TmxTransferDialogView()
            if (args != null) {
                sendTicketsView.arguments = args
            }
            return sendTicketsView
        }
    }

}

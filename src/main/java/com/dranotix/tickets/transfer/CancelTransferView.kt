/*
 * Shows a title-less confirmation dialog for cancelling a ticket transfer and hands the
 * cancellation itself to CancelTransferPresenter. The transfer, order and event details come from
 * the arguments Bundle set by newInstance and are read lazily on first use, and the same Bundle is
 * also given to the presenter. A TmxCancelTransferListener stored by setListener is forwarded to
 * the presenter in onCreate, so a listener set after onCreate never reaches the presenter. The
 * confirm button closes the dialog and then asks the presenter to cancel, while the dismiss button
 * clears presenter state and closes.
 */
package com.dranotix.tickets.transfer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.databinding.TicketsFragmentCancelDialogBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.Action
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.ActionData
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate.AnalyticsData
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import org.koin.core.component.inject

class CancelTransferView : DialogFragment(), TicketsSdkKoinComponent {
    private val transferId: String? by lazy { arguments?.getString("transfer_id") }
    private val orderId: String? by lazy {  arguments?.getString("order_id") }
    /**
     * The safe cast yields null when the value is missing or is not an EventSource, instead of
     * throwing.
     */
    private val source: EventSource? by lazy {  arguments?.getSerializable("event_source") as? EventSource }
    private val isStreamingEvent: Boolean by lazy { arguments?.getBoolean("is_streaming_event", false) ?: false }
    private val eventId: String? by lazy { arguments?.getString("event_id") }
    private val eventCode: String? by lazy { arguments?.getString("event_code") }
    private val encodedOrderId: String? by lazy { arguments?.getString("encode_order_id")  }

    private var _binding: TicketsFragmentCancelDialogBinding? = null

    private var listener: TmxCancelTransferListener? = null

    private val configManager: ConfigManager by inject()
    private val userInfoManager: UserInfoManager by inject()
    private val tokenManager: TokenManager by inject()
    private val isGlobal: Boolean by lazy { arguments?.getBoolean("is_global", false) ?: false }


    /**
     * Only onCreateView assigns _binding, so reading this before then throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * First touched in onCreate, so the presenter is built there and receives whatever listener
     * was set by that moment.
     */
    private val presenter by lazy {
        CancelTransferPresenter(
            this,
            arguments,
            userInfoManager,
            tokenManager,
            configManager
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setListener(listener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TicketsFragmentCancelDialogBinding.inflate(inflater, container, false)
        with(binding) {
            ticketsBtnCancel.setOnClickListener {
                presenter.clearState()
                dismiss()
            }
            ticketsBtnOkay.setOnClickListener {
                dismiss()
                // isGlobal is passed by position in the last slot, after the named arguments.
                presenter.cancelTransfer(
                    transferId = transferId,
                    orderId = orderId,
                    source = source,
                    streamingEvent = isStreamingEvent,
                    eventId = eventId,
                    eventCode = eventCode,
                    encodedOrderId = encodedOrderId,
                    isGlobal
                )
            }
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Strips the default title bar from the dialog window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun setListener(listener: TmxCancelTransferListener?) {
        this.listener = listener
    }

    fun sendTransferCancelAnalyticEvent() {
        val bundle = Bundle().apply {
            // A null transfer or order id is stored as a null value under its key rather than
            // skipped.
            putString(ActionData.CANCEL_TRANSFER_ID.actionDataName, transferId)
            putString(ActionData.CANCEL_TRANSFER_ORDER_ID.actionDataName, orderId)
        }

        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            AnalyticsData(
                Action.ACTION_TRANSFERCANCELLED.actionName, bundle
            )
        )
    }



    companion object {
        /**
         * Expected keys are transfer_id, order_id, event_source, is_streaming_event, event_id,
         * event_code, encode_order_id and is_global, and a missing key reads as null or false.
         */
        fun newInstance(args: Bundle): CancelTransferView {
            val fragment = CancelTransferView()
            fragment.arguments = args
            return fragment
        }
    }
}

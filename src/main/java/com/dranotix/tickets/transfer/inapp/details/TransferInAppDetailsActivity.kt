/*
 * Shows the details of a ticket transfer invite passed in as a serialized model, and lets the user
 * accept or decline it. On create, the model is rendered into header text, image, name, date,
 * venue, count, seat line and note, and the accept button is wired to the details view model. That
 * view model's screen state drives the button's loading and normal states and may hand off to a
 * polling view model. The polling view model's status then marks the invite failed or done through
 * AcceptTicketHelper and closes the screen. Declining, or navigating back, resets invites on
 * TicketsSDKSingleton and finishes.
 */
package com.dranotix.tickets.transfer.inapp.details

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.Toast
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.databinding.TicketsFragmentTransferInappDetailsBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.SuppressedLabel
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsScreenState
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.buildSenderInfo
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.loadWithPicasso
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TransferInAppDetailsActivity : TmxBaseActivity(), TicketsSdkKoinComponent {
    val configManager: ConfigManager by inject()

    private val acceptTransferPollingViewModel: AcceptTransferPollingViewModel by viewModel()
    private val eventDetailsViewModel: EventDetailsViewModel by viewModel()

    /**
     * Inflated on first access, so getToolbar can be called by the base class before
     * setContentView without a null binding.
     */
    private val binding: TicketsFragmentTransferInappDetailsBinding by lazy {
        TicketsFragmentTransferInappDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Null when the extra is missing or not an EventDetailUIModel; in that case no details are
     * shown and the accept button gets no listener.
     */
    private val event: EventDetailUIModel? by lazy {
        intent.extras?.getSerializable(EXTRA_EVENT_DETAILS) as? EventDetailUIModel
    }

    override fun getToolbar(): MaterialToolbar =
        binding.ticketsTbTransferInappDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge(binding.ticketsTbTransferInappDetails)

        // Back navigation clears pending invites on the SDK singleton before closing, the same as
        // the deny button.
        toolbar.setNavigationOnClickListener {
            TicketsSDKSingleton.resetInvites()
            finish()
        }

        event?.also {
            showDetails(it)

            // The lambda parameter is ignored so that it still refers to the event model; the
            // accept call passes the model's ids and source, which may be null.
            binding.ticketsTransferInappDetailsAcceptButton.setOnClickListener { _ ->
                acceptTicket(
                    it.inviteId,
                    it.eventId,
                    it.orderId,
                    it.source
                )
            }
        }
        binding.ticketsTransferInappDetailsDenyButton.setOnClickListener {
            TicketsSDKSingleton.resetInvites()
            finish()
        }

        // Both observers are registered with this activity as lifecycle owner, so updates arrive
        // only while it is started.
        listenInvite()
        observePolling()
    }

    private fun listenInvite() {
        eventDetailsViewModel.eventDetails.observe(this) {
            when (it) {
                is EventDetailsScreenState.Accepted -> {
                    finish()
                }
                is EventDetailsScreenState.Error -> {
                    // After an error the button goes back to its normal state so the user can
                    // retry accepting.
                    showError(it.errorMsg)
                    showNormalState()
                }
                EventDetailsScreenState.Idle -> Unit
                EventDetailsScreenState.Loading -> {
                    showLoading()
                }
                is EventDetailsScreenState.PollingRequired -> {
                    // Acceptance that needs confirmation is handed to the polling view model,
                    // whose results are handled in observePolling.
                    acceptTransferPollingViewModel.startPolling(
                        pollingKey = it.pollingKey,
                        pollingRate = it.pollingRate,
                        inviteId = it.inviteId,
                        source = it.source
                    )
                }
            }
        }
    }

    private fun observePolling() {
        acceptTransferPollingViewModel.response.observe(this) {
            when (it.acceptTransferStatus) {
                // An ACCEPTED status is not final here: polling is started again with the key,
                // rate, invite id and source carried by the response itself.
                PollingTransferStatus.ACCEPTED -> {
                    acceptTransferPollingViewModel.startPolling(
                        it.pollingKey, it.pollingRate, it.inviteId, it.source
                    )
                }
                PollingTransferStatus.FAILED -> {
                    // The helper call runs in lifecycleScope and finish happens only after it
                    // returns; if the activity is destroyed first, the coroutine is cancelled.
                    lifecycleScope.launch {
                        AcceptTicketHelper.setInviteFailed(inviteId = it.inviteId)
                        finish()
                    }
                }
                PollingTransferStatus.COMPLETED -> {
                    lifecycleScope.launch {
                        AcceptTicketHelper.setInviteAcceptingDone(inviteId = it.inviteId)
                        finish()
                    }
                }
                null -> Unit
            }
        }
    }

    /**
     * Returns the job started by the view model; its progress reaches this screen only through
     * eventDetails.
     */
    private fun acceptTicket(
        inviteId: String?,
        eventId: String?,
        orderId: String?,
        source: EventSource?
    ): Job = eventDetailsViewModel.acceptTicket(inviteId, eventId, orderId, source)

    private fun showDetails(details: EventDetailUIModel) {
        loadHeader(details)
        loadImage(details)
        loadEventName(details)
        loadDate(details)
        loadVenue(details)
        loadTicketsCount(details)
        loadSectionRowSeat(details)
        loadNote(details)
        // The button starts in its normal state; showLoading switches it once the view model emits
        // Loading.
        binding.ticketsTransferInappDetailsAcceptButton.setNormalState()
    }

    private fun loadHeader(details: EventDetailUIModel) {
        val view = binding.ticketsTransferInappDetailsMessage
        val text = getTransferMessage(details)
        // The header is hidden when getTransferMessage returns null, which happens whenever
        // ticketCount is null.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = text
    }

    private fun loadNote(details: EventDetailUIModel) {
        // A blank note is treated as absent and hides the view.
        val note = details.note?.takeIf { it.isNotBlank() }
        val view = binding.ticketsTransferInappDetailsNote
        if (note != null) {
            val senderDetails = buildSenderInfo(
                firstName = details.senderName,
                lastName = details.senderLastName,
                email = details.senderEmail
            )

            view.visibility = View.VISIBLE
            // With sender info, the sender-specific format string is used; otherwise only the note
            // is inserted. The result is parsed as HTML, so markup in the string resource is
            // rendered.
            val text = if (!senderDetails.isNullOrBlank()) {
                view.resources.getString(
                    R.string.tickets_transfer_in_app_details_note_with_sender,
                    senderDetails,
                    note
                )
            } else {
                view.resources.getString(R.string.tickets_transfer_in_app_details_note, note)
            }
            view.text = HtmlCompat.fromHtml(
                text,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            view.visibility = View.GONE
        }
    }

    private fun loadSectionRowSeat(details: EventDetailUIModel) {
        val view = binding.ticketsTvEventSecrowseat
        view.text = getSeatSuppressionLabels(details)
    }

    private fun loadTicketsCount(details: EventDetailUIModel) {
        val view = binding.ticketsTvEventTicketsSent
        val count = details.ticketCount
        if (count != null) {
            view.visibility = View.VISIBLE
            // The count serves both as the plural selector and as the format argument, so a count
            // of 1 picks the singular form.
            view.text =
                view.resources.getQuantityString(R.plurals.tickets_event_tickets, count, count)
        } else {
            view.visibility = View.GONE
        }
    }

    private fun loadVenue(details: EventDetailUIModel) {
        val view = binding.ticketsTvEventVenue
        val venue = details.eventVenue
        if (venue != null) {
            view.visibility = View.VISIBLE
            // With venue "Arena" and city "Springfield", the result is "Arena, Springfield"; with
            // a null or empty city it is just "Arena".
            view.text = details.eventCity?.let {
                if (it.isNotEmpty()) {
                    "$venue, $it"
                } else {
                    venue
                }
            } ?: venue
        } else {
            view.visibility = View.GONE
        }
    }

    private fun loadDate(details: EventDetailUIModel) {
        val view = binding.ticketsTvEventDate
        // A null or blank formatted date hides the view instead of showing empty text.
        val date = DateUtil.getFormattedDate(view.context, details.date)
            ?.takeIf { it.isNotBlank() }

        if (date != null) {
            view.visibility = View.VISIBLE
            view.text = formatDateString(date)
        } else {
            view.visibility = View.GONE
        }
    }

    // Joins the time part with " @ ", dropping ":00", spaces and upper case letters from it
    private fun formatDateString(input: String): String {
        // For input "A, B, 7:00 PM" the split gives three parts and the result is "A, B @ 7pm";
        // "7:30 PM" becomes "7:30pm". Any other part count returns the input unchanged.
        val split = input.split(", ")

        return if (split.size == DATE_SPLIT_PARTS) {
            "${split[0]}, ${split[1]} @ ${
            split[2].replace(":00", "").replace(" ", "").toLowerCase(Locale.current)
            }"
        } else {
            input
        }
    }

    private fun loadEventName(details: EventDetailUIModel) {
        val view = binding.ticketsTvEventTitle
        val name = details.eventName
        if (name != null) {
            view.visibility = View.VISIBLE
            view.text = name
            // streamingEvent is nullable, so comparing with true treats null as not streaming; the
            // end drawable is cleared otherwise so that a previous icon does not remain.
            if (true == details.streamingEvent) {
                view.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.tickets_icon_live_stream, 0
                )
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            view.visibility = View.GONE
        }
    }

    private fun loadImage(details: EventDetailUIModel) {
        // The placeholder image is used while loading and when the link is absent or fails.
        binding.ticketsIvEventImage.loadWithPicasso(
            details.eventImageLink,
            R.drawable.tickets_placeholder_event_image
        )
    }

    private fun getSeatSuppressionLabels(details: EventDetailUIModel): String {
        // Section, row and seat overrides come from the first ticket only; a missing override
        // becomes an unsuppressed label with a null value.
        val sectionSuppressedLabel = SuppressedLabel(
            mSuppressed = details.tickets?.firstOrNull()?.mSectionLabelOverride?.mSuppressed ?: false,
            mValue = details.tickets?.firstOrNull()?.mSectionLabelOverride?.mValue
        )
        val rowSuppressedLabel = SuppressedLabel(
            mSuppressed = details.tickets?.firstOrNull()?.mRowLabelOverride?.mSuppressed ?: false,
            mValue = details.tickets?.firstOrNull()?.mRowLabelOverride?.mValue
        )
        val seatSuppressedLabel = SuppressedLabel(
            mSuppressed = details.tickets?.firstOrNull()?.mSeatLabelOverride?.mSuppressed ?: false,
            mValue = details.tickets?.firstOrNull()?.mSeatLabelOverride?.mValue
        )

        // A synthetic ticket combines the first ticket's section and row with the seat text joined
        // across all tickets, so one line describes the whole transfer.
        val ticket = EventTicket().apply {
            mSectionLabel = details.tickets?.firstOrNull()?.mSectionLabel
            mRowLabel = details.tickets?.firstOrNull()?.mRowLabel
            mSeatLabel = getSeatLabel(details = details)
            mSectionLabelOverride = sectionSuppressedLabel
            mRowLabelOverride = rowSuppressedLabel
            mSeatLabelOverride = seatSuppressedLabel
        }

        // The getters resolve strings at each access, giving the suppression manager localized
        // defaults and display text built from the same first-ticket data.
        val labels = object : SeatSupressionLabels {
            override val generalAdmission: String
                get() = getString(R.string.tickets_general_admission_label)
            override val defaultSectionLabel: String
                get() = getString(R.string.tickets_section_label)
            override val defaultRowLabel: String
                get() = getString(R.string.tickets_row_label)
            override val defaultSeatLabel: String
                get() = getString(R.string.tickets_seat_label)
            override val displaySectionLabel: String
                get() = details.tickets?.firstOrNull()?.mSectionLabel.getDisplayTextForLabel()
            override val displayRowLabel: String
                get() = details.tickets?.firstOrNull()?.mRowLabel.getDisplayTextForLabel()
            override val displaySeatLabel: String
                get() = getSeatLabel(details = details).getDisplayTextForLabel()
        }

        // The manager's result is formatted as "name value" for section, row and seat, separated
        // by ", ".
        return SeatSupressionManager(configManager, ticket, labels).invoke()
            .run {
                "${this.section.name} ${this.section.value}, " +
                    "${this.row.name} ${this.row.value}, " +
                    "${this.seat.name} ${this.seat.value}"
            }
    }

    private fun getSeatLabel(details: EventDetailUIModel): String? {
        // Returns null if tickets is null. Both the seat text and the seat display label go
        // through here.
        val tickets = details.tickets ?: return null
        // Several tickets give their seat labels joined by ", ", so seats 5 and 6 read "5, 6". A
        // null label is skipped.
        return if (tickets.size > 1) {
            buildString {
                tickets.forEach {
                    it.mSeatLabel?.let { label -> append(label + ", ") }
                }
                // Drop the trailing separator
                val lastIndex = lastIndexOf(", ")
                // When every seat label is null the builder stays empty and lastIndexOf returns
                // -1, so nothing is deleted and the result is an empty string, not null.
                if (lastIndex >= 0) delete(lastIndex, lastIndex + ", ".length)
            }
        } else {
            // An empty ticket list gives null here.
            tickets.firstOrNull()?.mSeatLabel
        }
    }

    private fun getTransferMessage(details: EventDetailUIModel): Spanned? {
        val senderDetails = buildSenderInfo(
            firstName = details.senderName,
            lastName = details.senderLastName,
            email = details.senderEmail
        )

        val hasSender = !senderDetails.isNullOrBlank()
        val hasName = !details.eventName.isNullOrBlank()
        // The message resource is picked from which parts are present, checked from most to least
        // complete; for example, sender present, three tickets and a blank event name select the
        // sender-plus-count form with quantity 3. Every branch requires ticketCount.
        val pluralsId = when {
            hasSender && details.ticketCount != null && hasName
            -> R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount_eventname

            hasSender && details.ticketCount != null
            -> R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount

            details.ticketCount != null && hasName
            -> R.plurals.tickets_transfer_in_app_details_message_with_ticketcount_eventname

            details.ticketCount != null
            -> R.plurals.tickets_transfer_in_app_details_message_with_ticketcount

            else
            -> null
        }
        return if (pluralsId != null) {
            val count = details.ticketCount ?: 0
            // The same three arguments are passed in fixed order whichever resource is picked:
            // sender, count, then the event name or an empty string.
            val message =
                resources.getQuantityString(pluralsId, count, senderDetails, count, details.eventName ?: "")
            HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            null
        }
    }

    private fun showLoading() {
        binding.ticketsTransferInappDetailsAcceptButton.setLoadingState()
    }

    private fun showNormalState() {
        binding.ticketsTransferInappDetailsAcceptButton.setNormalState()
    }

    private fun showError(errorMsg: String?) {
        // The message may be null, since the error state carries a nullable string.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The number of ", "-separated parts formatDateString expects before it rewrites the time
         * part.
         */
        const val DATE_SPLIT_PARTS: Int = 3
        /**
         * The key that newInstance writes and the lazy event property reads; both must match.
         */
        const val EXTRA_EVENT_DETAILS = "EVENT_DETAILS"

        /**
         * Starts the activity from the fragment's host activity and returns nothing; the model
         * must be Serializable to travel in the intent.
         */
        fun newInstance(from: Fragment, eventDetails: EventDetailUIModel) {
            from.startActivity(
                Intent(from.activity, TransferInAppDetailsActivity::class.java).apply {
                    putExtra(EXTRA_EVENT_DETAILS, eventDetails)
                }
            )
        }
    }
}

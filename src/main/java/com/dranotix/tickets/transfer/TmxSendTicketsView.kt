/*
 * A fragment that holds the form for sending the selected tickets to someone: first and last name,
 * an email or mobile field with a country-code picker, and a note. getInstance puts the prefill
 * values and ticket list into the arguments bundle. onViewCreated wires the watchers, reset
 * buttons and email/mobile toggles, then fills the fields from those arguments. Every text change
 * pushes all current values to the parent TmxTransferDialogView. The field's country-code
 * visibility decides whether the value goes as a phone or an email. A layout listener on the
 * activity root, added in onStart and removed in onStop, tracks the soft keyboard so the note
 * stays in view.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendTicketsBinding
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PhoneNumberHelper
import java.io.Serializable
import java.util.regex.Pattern

class TmxSendTicketsView : Fragment() {
    companion object {

        private const val MAX_KEYBOARD_SIZE = 100
        private const val TAG = "SendTicketsView"
        /**
         * Passed as the margin to ConstraintSet.connect, which measures it in pixels, when the
         * input is anchored to the layout's start in email mode.
         */
        private const val MARGIN = 40

        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_EMAIL = "email"
        private const val KEY_PHONE = "phone"
        private const val KEY_SELECTED_TICKETS = "selected_tickets"

        /**
         * Storing the values in arguments rather than fields keeps them across fragment
         * recreation. The ticket list must be a Serializable implementation, or the cast throws
         * ClassCastException.
         */
        fun getInstance(firstName: String?,
                        lastName: String?,
                        email: String?,
                        phone: String?,
                        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>): TmxSendTicketsView {
            return TmxSendTicketsView().apply {
                arguments = Bundle().apply {
                    putString(KEY_FIRST_NAME, firstName)
                    putString(KEY_LAST_NAME, lastName)
                    putString(KEY_EMAIL, email)
                    putString(KEY_PHONE, phone)
                    putSerializable(KEY_SELECTED_TICKETS, selectedTickets as Serializable)
                }
            }
        }
    }

    /**
     * Set in onCreateView, so every method that reads it must run after the view is created.
     */
    private lateinit var binding: TicketsFragmentSendTicketsBinding

    /**
     * Records that the keyboard was seen open, so the observer reports a close only once per
     * opening.
     */
    private var isKeyboardOpened = false

    /**
     * Resolved once, on first access. If the parent is not a TmxTransferDialogView it logs and
     * becomes null, and every call through it with ?. is then skipped.
     */
    internal val transferFragment by lazy {
        if (parentFragment is TmxTransferDialogView) {
            parentFragment as TmxTransferDialogView
        } else {
            Log.e(TAG, "TmxSendTicketsView has wrong parent Fragment (should be TmxTransferDialogView)")
            null
        }
    }

    private val source = SupportedCountriesSource()

    /**
     * Fixed order of the options shown in the country dropdown.
     */
    internal val countries = listOf(
        source.unitedStates,
        source.canada,
        source.mexico,
        source.unitedKingdom,
        source.ireland,
        source.australia,
        source.newZealand,
        source.unitedArabEmirates,
        source.other
    )

    /**
     * Compose state read inside setContent, so assigning a new option recomposes the leading
     * country view. It starts from the device locale's country.
     */
    internal val selectedCountryCode = mutableStateOf(source.getCountryOptionByCountryISO(
            LocaleHelper.getCountryISO(),
        ))

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            TicketsFragmentSendTicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Country picker content is set before the prefill below, which may change
        // selectedCountryCode.
        configureCountryCode(view)

        with(binding) {
            val constraintLayout: ConstraintLayout = view.findViewById(R.id.tickets_send_constraint_layout)
            ticketsSendFirstName.addTextChangedListener(FormTextWatcher(ticketsSendFirstName))
            ticketsSendLastName.addTextChangedListener(FormTextWatcher(ticketsSendLastName))
            ticketsSendMailOrMobile.addTextChangedListener(FormTextWatcher(ticketsSendMailOrMobile))
            ticketsSendNote.addTextChangedListener(FormTextWatcher(ticketsSendNote))

            ticketsSendFirstNameReset.setOnClickListener(resetFieldListener)
            ticketsSendLastNameReset.setOnClickListener(resetFieldListener)
            ticketsSendEmailOrMobReset.setOnClickListener(resetFieldListener)

            configureMobileLinkListener(binding, constraintLayout)
            configureEmailLinkListener(binding, constraintLayout)

            // The form starts in email mode. The hidden country code makes the watcher send the
            // field as an email until mobile mode is chosen.
            hideCountryCode(binding)

            // Focusing the note asks the parent to adjust for the keyboard. It posts the scroll so
            // it runs after the layout pass.
            ticketsSendNote.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    transferFragment?.scrollToBottomWithKeyboardOn(hasFocus)
                    if (hasFocus) {
                        ticketsSendNote.post {
                            ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                }
        }
        // Runs last, so the setText calls inside it fire the watchers attached above. The
        // prefilled values therefore reach the parent, and a phone prefill can re-show the country
        // code hidden above.
        setSelectedTicketsText()
    }

    private fun hideCountryCode(bindingHere: TicketsFragmentSendTicketsBinding) {
        bindingHere.ticketsSendCountryCode.visibility = View.GONE
    }

    private fun configureEmailLinkListener(bindingHere: TicketsFragmentSendTicketsBinding, constraintLayout: ConstraintLayout) {
        bindingHere.ticketsSendUseEmailLink.setOnClickListener {
            bindingHere.ticketsSendMailOrMobile.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            showEmailFields(bindingHere)
            configureConstraintsWhenEmail(constraintLayout)
        }
    }

    /**
     * The start constraint is cleared first, then the input is anchored to the parent's start with
     * MARGIN, because no country code sits before it in email mode.
     */
    private fun configureConstraintsWhenEmail(constraintLayout: ConstraintLayout) {
        ConstraintSet().apply {
            clone(constraintLayout)
            clear(R.id.tickets_send_mail_or_mobile, ConstraintSet.START)
            connect(R.id.tickets_send_mail_or_mobile, ConstraintSet.START,
                    R.id.tickets_send_constraint_layout,
                    ConstraintSet.START,
                    MARGIN)
            applyTo(constraintLayout)
        }
    }

    /**
     * Clearing the text fires the watcher while the country code is still visible. Hiding it at
     * the end makes later edits go to setContactEmail.
     */
    private fun showEmailFields(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendUseEmailLink.visibility = View.GONE
        binding.ticketsSendUseMobileLink.visibility = View.VISIBLE
        binding.ticketsTransferEmailNameLabel.text = getString(R.string.tickets_transfer_email)
        binding.ticketsSendMailOrMobile.text.clear()
        binding.ticketsSendMailOrMobile.hint = getString(R.string.tickets_transfer_email)
        binding.ticketsSendCountryCode.visibility = View.GONE
    }

    private fun configureMobileLinkListener(bindingHere: TicketsFragmentSendTicketsBinding, constraintLayout: ConstraintLayout) {
        bindingHere.ticketsSendUseMobileLink.setOnClickListener {
            bindingHere.ticketsSendMailOrMobile.inputType = InputType.TYPE_CLASS_PHONE
            showMobileFields(bindingHere)
            showCountryCode(bindingHere)
            configureConstraintsWhenMobile(constraintLayout)
        }
    }

    /**
     * connect replaces the existing start constraint and places the input directly after the
     * country code with no gap.
     */
    private fun configureConstraintsWhenMobile(constraintLayout: ConstraintLayout) {
        ConstraintSet().apply {
            clone(constraintLayout)
            connect(R.id.tickets_send_mail_or_mobile, ConstraintSet.START,
                    R.id.tickets_send_country_code,
                    ConstraintSet.END,
                    0)
            applyTo(constraintLayout)
        }
    }

    private fun showCountryCode(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendCountryCode.visibility = View.VISIBLE
    }

    /**
     * Does not show the country code itself. Callers follow it with showCountryCode so the watcher
     * switches to phone mode.
     */
    private fun showMobileFields(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendUseMobileLink.visibility = View.GONE
        binding.ticketsSendUseEmailLink.visibility = View.VISIBLE
        binding.ticketsTransferEmailNameLabel.text = getString(R.string.tickets_transfer_mobile)
        binding.ticketsSendMailOrMobile.text.clear()
        binding.ticketsSendMailOrMobile.hint = getString(R.string.tickets_assign_new_contacts_phone_placeholder)
    }

    /**
     * Only the leading view is composed up front. The dropdown's content is set on each click,
     * with expanded set back to true first, so reopening works after a selection or dismissal has
     * set it to false.
     */
    private fun configureCountryCode(view: View) {
        val expanded = mutableStateOf(true)

        view.findViewById<ComposeView>(R.id.tickets_send_country_code).setContent {
            val option = selectedCountryCode.value

            CountryLeadingView(
                    selectedCountry = option,
                    onClick = {
                        expanded.value = true
                        view.findViewById<ComposeView>(R.id.tickets_send_open_country_dropdown).setContent {
                            // Picking an option updates the shared state, which recomposes the
                            // leading view. It then closes the dropdown and forwards the choice to
                            // the parent.
                            CountriesDropdown(expanded = expanded.value,
                                    options = countries,
                                    onClick = { it ->
                                        selectedCountryCode.value = it
                                        expanded.value = false
                                        transferFragment?.setCountryCode(it)
                                    },
                                    onDismissRequest = remember(expanded) {
                                        {
                                            expanded.value = false
                                        }
                                    },
                                    selectedCountry = selectedCountryCode.value
                            )
                        }
                    }
            )
        }
    }

    /**
     * Registers the same listener instance that onStop removes. If there is no valid parent or
     * activity, nothing is registered.
     */
    override fun onStart() {
        super.onStart()
        transferFragment?.activity
                ?.findViewById<View?>(R.id.tickets_cl_activity_tickets_root)
                ?.viewTreeObserver
                ?.addOnGlobalLayoutListener(keyboardObserver)
    }

    override fun onStop() {
        super.onStop()

        transferFragment?.activity
                ?.findViewById<View?>(R.id.tickets_cl_activity_tickets_root)
                ?.viewTreeObserver
                ?.removeOnGlobalLayoutListener(keyboardObserver)
    }

    /**
     * The keyboard size comes from the activity when it implements EventTicketsInterface,
     * otherwise it is 100. Only values above 100 count as open. For example, 300 marks it open and
     * scrolls if the note has focus. A later 100 after an opening sends a single close to the
     * parent.
     */
    private val keyboardObserver = ViewTreeObserver.OnGlobalLayoutListener {
        if (activity != null) {
            val keyboardSize = (activity as? EventTicketsInterface)
                    ?.calcSoftKeyboardSize()
                    ?: 100

            if (keyboardSize > 100) {
                isKeyboardOpened = true
                if (binding.ticketsSendNote.hasFocus()) {
                    transferFragment?.scrollToBottomWithKeyboardOn(true)
                    binding.ticketsSendNote.post {
                        binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                    }
                }
            } else if (isKeyboardOpened) {
                isKeyboardOpened = false
                transferFragment?.scrollToBottomWithKeyboardOn(false)
            }
        }
    }

    private fun setSelectedTicketsText() {
        val bindingHere = binding
        // Without arguments, no field is prefilled and the ticket summary stays as inflated.
        val args = arguments ?: return
        val firstName = args.getString(KEY_FIRST_NAME, null)
        val lastName = args.getString(KEY_LAST_NAME, null)
        val email = args.getString(KEY_EMAIL, null)
        var phone: String? = args.getString(KEY_PHONE, null)

        with(bindingHere) {
            ticketsSendFirstName.setText(firstName)
            ticketsSendLastName.setText(lastName)

            // A non-empty email wins and is written into the shared field in the default email
            // mode. The phone variable is reused to hold it.
            if (email.isNullOrEmpty().not()) {
                // Prefer email
                phone = email
            } else {
                // Set fields for mobile number input
                if (phone.isNullOrEmpty().not()) {
                    showMobileFields(bindingHere)
                    showCountryCode(bindingHere)

                    // If parsing fails, the raw phone string is shown and the locale-based country
                    // stays selected. On success, the country comes from the calling code and the
                    // field shows only the national number.
                    val phoneNumber = PhoneNumberHelper.parsePhoneNumber(phone)
                    if (phoneNumber != null) {
                        selectedCountryCode.value = source.getCountryOptionByCountryCode(phoneNumber.countryCode)
                        phone = phoneNumber.nationalNumber.toString()
                    }
                }
            }

            // When both email and phone are empty this is null, which leaves the field empty.
            ticketsSendMailOrMobile.setText(phone)

            // The safe cast yields null for anything that is not a List, and setInfoSelectedTicket
            // then does nothing. Element types are not checked.
            val tickets = args.getSerializable(KEY_SELECTED_TICKETS)
            @Suppress("UNCHECKED_CAST")
            setInfoSelectedTicket(tickets as? List<TmxEventTicketsResponseBody.EventTicket>)
        }
    }

    /**
     * Fills the summary from the list. Section and row come from the first ticket only. An empty
     * or null list leaves the summary untouched.
     */
    private fun setInfoSelectedTicket(selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?) {
        selectedTickets?.let {
            if (it.isNotEmpty()) {

                val numTickets = it.size
                val firstTicket = it.first()
                val allGeneralAdmission = it.all { ticket ->
                    ticket.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission
                }
                // For example, three reserved-seat tickets give the plural seat text for 3, so the
                // label reads ", <3 seats> ". If all are general admission this is empty and the
                // label is just ", ".
                val numSeats = if (allGeneralAdmission) {
                    ""
                } else {
                    resources.getQuantityString(R.plurals.tickets_transfer_seat, numTickets, numTickets)
                }
                val numSeatLabel = ", $numSeats "

                // All general admission shows a ticket count instead of seats. Several reserved
                // tickets are joined from their non-null seat labels. A single ticket shows its
                // own seat label, which may be null.
                val numSeatsLabel = when {
                    allGeneralAdmission -> {
                        resources.getQuantityString(R.plurals.tickets_num_tickets, numTickets, numTickets)
                    }

                    numTickets > 1 -> {
                        val seatLabels = it.mapNotNull { ticket ->
                            ticket.mSeatLabel
                        }
                        CommonUtils.generateSelectedSeatsText(seatLabels)
                    }

                    else -> {
                        firstTicket.mSeatLabel
                    }
                }

                with(binding) {
                    ticketsSendTicketsSelected.text =
                        resources.getQuantityString(R.plurals.tickets_transfer_num_selected, numTickets, numTickets)
                    ticketsSendTicketsSectionLabel.text = "${getString(R.string.tickets_transfer_section)} "
                    ticketsSendTicketsRowLabel.text = ", ${getString(R.string.tickets_transfer_row)}"
                    ticketsSendTicketsSeatLabel.text = numSeatLabel
                    ticketsSendTicketsSection.text = firstTicket.mSectionLabel
                    ticketsSendTicketsRow.text = firstTicket.mRowLabel
                    ticketsSendTicketsSeats.text = numSeatsLabel
                }
            }
        }
    }

    /**
     * Uses the non-short-circuit and, so all three fields are checked and each empty one shows its
     * required error. The email check runs only once all of them are filled.
     */
    fun isFormInputValid(): Boolean {
        val bindingHere = binding

        val isNamesValid = checkFieldInput(bindingHere.ticketsSendFirstName) and checkFieldInput(bindingHere.ticketsSendLastName)
        var isValid = checkFieldInput(bindingHere.ticketsSendMailOrMobile) and isNamesValid

        if (isValid) {
            val sendTo = bindingHere.ticketsSendMailOrMobile.text.toString()

            /**
             * Check if [sendTo] is mobile-like string
             */
            val regexString = "[^a-zA-Z]+"
            val regexPattern = Pattern.compile(regexString)
            // The whole text must be one or more characters with no ASCII letters. So "+1
            // 555-0100" counts as mobile-like and is accepted without further checks, while
            // anything containing a letter is validated as an email, whichever mode is shown.
            val isMobileLike = regexPattern.matcher(sendTo).matches()

            if (!isMobileLike) {
                isValid = CommonUtils.isEmailValid(sendTo)
                if (!isValid) {
                    bindingHere.ticketsSendEmailOrMobileError.text = getString(R.string.tickets_transfer_form_invalid_input)
                    bindingHere.ticketsSendEmailOrMobileError.visibility = View.VISIBLE
                }
            }
        }

        return isValid
    }

    /**
     * Checks if the field input is valid.
     * If not, displays an error to the user.
     *
     * @param field The field to check.
     * @return If the field input is valid.
     */
    private fun checkFieldInput(field: EditText): Boolean {
        // Only an empty string fails; whitespace-only input passes. This method never hides an
        // error, since the watcher does that on the next edit.
        val fieldString = field.text.toString()
        return if (fieldString.isEmpty()) {
            toggleError(field, true)
            false
        } else {
            true
        }
    }

    /**
     * Toggles error message visibility of the given field
     *
     * @param field      The field whose error visibility is being changed.
     * @param visibility If the error is visible.
     */
    private fun toggleError(field: EditText, visibility: Boolean) {
        // Maps a field to its error label. Any other id, such as the note, maps to null, and the
        // call is then a no-op.
        val id = field.id
        with(binding) {
            when (id) {
                R.id.tickets_send_first_name -> ticketsSendFirstNameError
                R.id.tickets_send_last_name -> ticketsSendLastNameError
                R.id.tickets_send_mail_or_mobile -> ticketsSendEmailOrMobileError
                else -> null
            }
        }.let {
            it?.apply {
                // The required-error text is written even when hiding. This replaces the
                // invalid-input message, which INVISIBLE then hides while keeping its layout
                // space.
                text = getString(R.string.tickets_transfer_form_required_error)
                this.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Each edit in any of the four fields clears that field's error and resends every value to the
     * parent. The parent always holds the full current form, not just the changed field.
     */
    private inner class FormTextWatcher(private val field: EditText) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            if (field.id != R.id.tickets_send_note) {
                toggleError(field, false)
            }

            with(binding) {
                transferFragment?.let {
                    it.setContactName(ticketsSendFirstName.text.toString(), ticketsSendLastName.text.toString())
                    // The mode is read from the country code's visibility, so it has to be shown
                    // or hidden before the text changes to route the value correctly.
                    if (ticketsSendCountryCode.visibility == View.VISIBLE) {
                        it.setContactPhone(ticketsSendMailOrMobile.text.toString())
                    } else {
                        it.setContactEmail(ticketsSendMailOrMobile.text.toString())
                    }
                    it.setNote(ticketsSendNote.text.toString())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // no-op
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // no-op
        }

    }

    /**
     * Assumes each reset button sits in the same parent directly after its EditText. Any other
     * child order fails the cast. Clearing the text then fires the field's watcher.
     */
    private val resetFieldListener = View.OnClickListener { view ->
        val container = view.parent as ViewGroup
        val index = container.indexOfChild(view)
        val editText = container.getChildAt(index - 1) as EditText

        editText.setText(null)
    }

}

/*
 * Holds the state of a ticket-transfer dialog: the selected tickets, the recipient's email or
 * phone and name, and an optional note. It builds and queues the request that starts a transfer.
 * Callers set selectedTickets and the recipient, then call initiateTransfer, which builds the JSON
 * body, records transferringTickets and recipient as side effects, and enqueues the request.
 * Results come back through the listener: handleTransferResponse stores the parsed success body,
 * handleTransferErrorResponse maps failures to TmxTransferError, and
 * processTransferDetailsResponse writes transfer ids onto transferringTickets. The config and
 * token managers come from Factories and are created lazily on first use.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.PhoneNumberHelper
import com.dranotix.tickets.util.TransferUrlUtils
import java.util.Locale
import java.util.regex.Pattern

/**
 * eventTickets is the full ticket list used to pick per-backend credentials; it is separate from
 * selectedTickets, which decides what is actually sent.
 */
class TmxTransferDialogModel(
    private val context: Context,
    private val emailPattern: Pattern,
    private val requestQueue: TmxNetworkRequestQueue,
    val eventTickets: List<EventTicket>?,
    private val transferDetailsRepo: TmxTransferDetailsRepo,
    private val userInfoManager: UserInfoManager,
    private val factories: Factories = Factories(
        configManagerFactory = { ConfigManager.getInstance() },
        tokenManagerFactory = { TokenManager.getInstance() },
    ),
) {
    // The default lambdas return the shared singletons; because the fields below are lazy, each
    // lambda runs at most once per model.
    data class Factories(
        val configManagerFactory: () -> ConfigManager,
        val tokenManagerFactory: () -> TokenManager,
    )

    // Resolved on first access, so constructing the model never calls getInstance.
    private val configManager by lazy { factories.configManagerFactory() }
    private val tokenManager by lazy { factories.tokenManagerFactory() }

    // initiateTransfer response
    var transferInitiateResponseBody: TmxInitiateTransferResponseBody? = null
        // Written only by handleTransferResponse, so it stays null until a success body has been
        // parsed.
        private set

    var selectedGroupKey: String? = null
    // Input to initiateTransfer; the first ticket decides the source, the URL and the grouping id
    // used to filter the rest.
    var selectedTickets: List<EventTicket>? = null
    var transferringTickets: List<EventTicket>? = null
        // Set by createTransferPostBody and cleared by clearTransferringTickets or
        // handleTransferErrorResponse; the transfer-detail calls below read it.
        private set

    // Reflects whichever of setContactEmail or setContactPhone ran last; it decides whether a
    // phone is sent and is copied into the response body.
    private var transferRecipientType: TransferRecipientType? = null

    private var contactEmail: String? = null
        private set

    private var contactPhone: String? = null
        private set

    var contactFirstName: String? = null
        private set
    var contactLastName: String? = null
        private set
    var note: String? = null

    // True after a phone number parses; setContactEmail sets it to true only while no phone is
    // stored.
    var validPhoneNumber: Boolean = false
        private set

    // Set by setCountryCode, but setContactPhone replaces it with the country derived from a
    // successfully parsed number.
    private var countryCode: CountryOption? = null

    // Built in createTransferPostBody and reused by handleTransferResponse, so a response must be
    // handled only after initiateTransfer.
    private var recipient: InitiateTransferPostBody.TransferRecipient? = null

    fun getContactEmail(): String? {
        return contactEmail
    }

    fun getContactPhone(): String? {
        return contactPhone
    }

    fun setCountryCode(countryCodeOption: CountryOption) {
        countryCode = countryCodeOption
    }

    // matches() requires the whole string to fit the pattern; anything else, including a partial
    // email, takes the phone path.
    fun setEmailOrPhone(emailOrPhone: String) {
        val matcher = emailPattern.matcher(emailOrPhone)
        if (matcher.matches()) {
            setContactEmail(emailOrPhone)
        } else {
            setContactPhone(emailOrPhone)
        }
    }

    fun setContactEmail(email: String) {
        transferRecipientType = TransferRecipientType.RECIPIENT_TYPE_EMAIL
        contactEmail = email
        validPhoneNumber = contactPhone.isNullOrEmpty()
    }

    // Input of five characters or fewer leaves validPhoneNumber false and keeps the previous
    // contactPhone, e.g. "1234" stores nothing.
    fun setContactPhone(phone: String) {
        transferRecipientType = TransferRecipientType.RECIPIENT_TYPE_SMS
        validPhoneNumber = false
        var phoneToCheck = phone
        if ((phone.isNotEmpty() || !phone.isBlank()) && phone.length > SMALLEST_PHONE_LENGTH) {
            // When the selected option has no iso and is the "other" entry, the number is taken to
            // include its dialing code, so "+" is prepended for the parser, e.g. "15551234567"
            // becomes "+15551234567".
            if (countryCode?.iso.isNullOrEmpty() && countryCode != null && countryCode!!.code == R.string.country_code_other) {
                phoneToCheck = "+$phoneToCheck"
            }

            // A null result means parsing failed and takes the run branch below.
            val parsedPhoneNumberData = PhoneNumberHelper.parsePhoneNumber(phoneToCheck, countryCode?.iso)

            parsedPhoneNumberData?.let {
                // The country is re-derived from the parsed number and overrides the user's
                // selection.
                countryCode = SupportedCountriesSource().getCountryOptionByCountryCode(parsedPhoneNumberData.countryCode)
                if (countryCode?.iso?.isEmpty() == false) {
                    // With a known country, the stored phone is that option's dial-code string
                    // plus the national number; otherwise it is "+" plus the numeric country code
                    // and the national number.
                    applyCountryCode(it.nationalNumber.toString(), countryCode!!)
                } else {
                    contactPhone = "+" + parsedPhoneNumberData.countryCode + parsedPhoneNumberData.nationalNumber
                }
                validPhoneNumber = true
            } ?: run {
                validPhoneNumber = false
                // A failed parse clears any earlier phone.
                contactPhone = null
            }
        }
    }

    private fun applyCountryCode(
        nationalNumber: String,
        countryCodeOption: CountryOption,
    ) {
        // The option holds a string resource id, so the dial code is resolved through the context.
        val countryCode = context.getString(countryCodeOption.code)
        contactPhone = countryCode + nationalNumber
    }

    fun setContactName(
        firstName: String?,
        lastName: String?,
    ) {
        // The predicate trims spaces and control characters; null input becomes "", so both names
        // are non-null afterwards.
        contactFirstName = firstName?.trim { it <= ' ' } ?: ""
        contactLastName = lastName?.trim { it <= ' ' } ?: ""
    }

    // Uses empty strings rather than null and leaves transferRecipientType, countryCode and
    // validPhoneNumber as they were; an empty email later falls back to DEFAULT_EMAIL.
    fun resetContactDetails() {
        contactEmail = ""
        contactPhone = ""
        contactFirstName = ""
        contactLastName = ""
    }

    // Fetched for the current member id on every initiateTransfer call, whether or not MFA is
    // enabled.
    private suspend fun getDVT(): String? {
        return MFATokenVerifier().getDVT(userInfoManager.memberId)
    }

    // Only the first selected ticket decides the source; null when nothing is selected.
    fun getSource(): EventSource? = selectedTickets?.firstOrNull()?.source

    fun clearTransferringTickets() {
        transferringTickets = null
    }

    // Returns the JSON body that was queued, or null when no tickets are selected. The body is
    // built first, so transferringTickets and recipient are set before the DVT fetch suspends. The
    // factory parameter defaults to the real request and can be replaced to observe the call.
    suspend fun initiateTransfer(
        tmxNetworkRequestListener: TmxNetworkRequestListener,
        tmxNetworkRequestFactory: (
            url: String,
            requestBody: String?,
            tmxNetworkRequestListener: TmxNetworkRequestListener,
            isMfaEnabled: Boolean,
            dvt: String?,
        ) -> TmxNetworkRequest = { url, requestBody, tmxNetworkRequestListener, isMfaEnabled, dvt ->
            getNewInitiateTransferNetworkRequest(url, requestBody, tmxNetworkRequestListener, isMfaEnabled, dvt)
        },
    ): String? {
        val tickets = selectedTickets
        if (tickets.isNullOrEmpty()) {
            return null
        }

        val firstTicket = tickets.first()
        val postBody = createTransferPostBody(tickets)
        val source = getSource()
        // MFA applies only when the source is known and the config enables it for that source.
        val mfaEnabled: Boolean = (source != null) && configManager.isMfaEnabledForSource(source)
        val transferUrl =
            if (mfaEnabled) {
                TransferUrlUtils.getTransferUrlForMfa(firstTicket)
            } else {
                TransferUrlUtils.getTransferUrl(firstTicket)
            }

        val mfaToken = getDVT()
        val tmxNetworkRequest =
            tmxNetworkRequestFactory.invoke(
                transferUrl,
                postBody,
                tmxNetworkRequestListener,
                mfaEnabled,
                mfaToken,
            )
        // The tag lets the queue and listener tell this request apart from others.
        tmxNetworkRequest.tag = RequestTag.START_TRANSFER
        requestQueue.addNewRequest(tmxNetworkRequest)
        return postBody
    }

    private fun getNewInitiateTransferNetworkRequest(
        url: String,
        requestBody: String?,
        tmxNetworkRequestListener: TmxNetworkRequestListener,
        isMfaEnabled: Boolean,
        dvt: String?,
    ): TmxNetworkRequest {
        // Each backend's credentials are attached only when eventTickets contains a ticket from
        // that source and makeBackendData finds stored member info and a token.
        return InitiateTransferNetworkRequest(
            configManager,
            url,
            requestBody,
            tmxNetworkRequestListener,
            isMfaEnabled,
            dvt,
            eventSource = getSource(),
            hostData = makeBackendData(TMLoginApi.BackendName.HOST, eventTickets?.firstOrNull { it.source == EventSource.HOST }?.source),
            archticsData = makeBackendData(TMLoginApi.BackendName.ARCHTICS, eventTickets?.firstOrNull { it.source == EventSource.ARCHTICS }?.source),
            mfxData = makeBackendData(TMLoginApi.BackendName.MICROFLEX, eventTickets?.firstOrNull { it.source == EventSource.MICROFLEX }?.source),
            sportXRData = makeBackendData(TMLoginApi.BackendName.SPORTXR, eventTickets?.firstOrNull { it.source == EventSource.SPORTXR }?.source),
            globalUserId = userInfoManager.globalUserId
        )
    }

    private fun makeBackendData(
        backendName: TMLoginApi.BackendName,
        source: EventSource?,
    ): TmxNetworkRequest.BackendData? {
        // Returns null unless member info exists, the token is non-empty and the source maps to
        // this backend; a null source always yields null.
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (memberInfo != null &&
            accessToken.isNotEmpty() &&
            source?.toBackendName() == backendName
        ) {
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        } else {
            null
        }
    }

    /**
     * Picks the event tickets included in the transfer and builds the JSON request body.
     */
    private fun createTransferPostBody(tickets: List<EventTicket>): String? {
        if (tickets.isEmpty()) {
            return null
        }

        val firstTicket = tickets.first()
        val orderToken = firstTicket.orderToken
        val encodedOrderId = firstTicket.mEncodedOrderId
        val source = firstTicket.source

        // ID that groups the transferred tickets, chosen by the ticket source
        val marketPlaceId = when (source) {
            EventSource.HOST, EventSource.SPORTXR -> firstTicket.mOrderId
            EventSource.ARCHTICS -> firstTicket.mEventId
            EventSource.MICROFLEX -> firstTicket.mUniqueId
            else -> null
        }

        // Only host and microflex use seatIds
        val seatIds = when (source) {
            EventSource.HOST -> {
                tickets
                    .filter { ticket -> ticket.mOrderId.equals(marketPlaceId, true) }
                    .mapNotNull { it.mSeatTransferId }
            }
            EventSource.MICROFLEX ->{
                tickets
                    .filter { ticket -> ticket.mUniqueId.equals(marketPlaceId, true) }
                    .mapNotNull { it.mSeatId }
            }
            else -> null
        }

        // Outside Archtics, every selected ticket's id is sent, without the grouping filter.
        val ticketIds = when (source) {
            // Archtics only transfers the tickets of the first ticket's event.
            EventSource.ARCHTICS -> tickets
                .filter { ticket -> ticket.mEventId.equals(marketPlaceId, true) }
                .mapNotNull { it.mTicketId }
            else -> tickets.mapNotNull { it.mTicketId }
        }

        // Keep the tickets being transferred so their transfer ids can be set later.
        transferringTickets = when (source) {
            EventSource.ARCHTICS -> tickets
                .filter { ticket -> ticket.mEventId.equals(marketPlaceId, true) }
                .toList()
            EventSource.MICROFLEX -> tickets
                .filter { ticket -> ticket.mUniqueId.equals(marketPlaceId, true) }
                .toList()
            else ->
                tickets
                    .filter { ticket -> ticket.mOrderId.equals(marketPlaceId, true) }
                    .toList()
        }

        // Overwrites the stored phone: formatted for SMS recipients, null otherwise, so a phone
        // entered before switching to email is dropped.
        contactPhone = when (transferRecipientType) {
            TransferRecipientType.RECIPIENT_TYPE_SMS -> contactPhone?.let { PhoneNumberHelper.validateAndFormatPhoneNumber(it) }
            else -> null
        }

        // An empty or null email falls back to DEFAULT_EMAIL, so SMS recipients still carry an
        // email value.
        recipient = InitiateTransferPostBody.TransferRecipient(
            firstName = contactFirstName,
            lastName = contactLastName,
            email = if (contactEmail.isNullOrEmpty()) DEFAULT_EMAIL else contactEmail,
            phone = contactPhone
        )

        // Microflex tickets may lack mEventId, so mUniqueId is used instead.
        val eventId = if (firstTicket.mEventId.isNullOrEmpty()) firstTicket.mUniqueId else firstTicket.mEventId
        // True for Archtics and Microflex; null leaves the field out for other sources.
        val isMultipleEvents = if (source == EventSource.ARCHTICS || source == EventSource.MICROFLEX) true else null

        return GsonBuilder()
            .disableHtmlEscaping()
            .create()
            .toJson(
                InitiateTransferPostBody(
                    eventId = eventId,
                    orderToken = orderToken,
                    encodedOrderId = encodedOrderId,
                    seatTransferIds = seatIds,
                    ticketIds = ticketIds,
                    isMultipleEvents = isMultipleEvents,
                    note = note,
                    recipient = recipient
                )
            )
    }

    // Uses the first transferring ticket's event id and does nothing when none is recorded, so it
    // must follow a successful initiateTransfer.
    fun getTransferDetailsArchtics(tmxNetworkRequestListener: TmxNetworkRequestListener) {
        val firstEttUuid = transferringTickets?.firstOrNull()?.mEventId
        if (firstEttUuid != null) {
            transferDetailsRepo.getTransferDetailsArchtics(firstEttUuid, tmxNetworkRequestListener)
        }
    }

    // A 400 whose body contains "Unauthorized" refreshes the source backend's token and returns
    // GENERIC. A 403 returns INVALID_DVT when MFA is on for the source, otherwise GENERIC. Any
    // other status returns GENERIC.
    fun handleTransferErrorResponse(
        statusCode: Int,
        error: String?,
    ): TmxTransferError {
        // Cleared first so that a failed transfer leaves no tickets waiting for transfer ids.
        transferringTickets = null

        val source = getSource()
        if (statusCode == BAD_REQUEST_ERROR_CODE &&
            error != null && error.contains("Unauthorized")
        ) {
            source?.toBackendName()?.let { TokenManager.getInstance().refreshAccessToken(it) }

            return TmxTransferError.GENERIC
        } else if (statusCode == FORBIDDEN_ERROR_CODE) {
            return if (source != null && configManager.isMfaEnabledForSource(source)) {
                TmxTransferError.INVALID_DVT
            } else {
                TmxTransferError.GENERIC
            }
        }
        return TmxTransferError.GENERIC
    }

    // The locally held recipient, note and recipient type replace whatever the server returned in
    // those fields.
    fun handleTransferResponse(response: String?) {
        transferInitiateResponseBody = Gson()
            .fromJson<TmxInitiateTransferResponseBody>(
                response,
                TmxInitiateTransferResponseBody::class.java,
            ).copy(
                recipient = recipient,
                note = note,
                transferType = transferRecipientType
            )
    }

    // Malformed JSON is swallowed, leaving every ticket's transfer id unchanged.
    fun processTransferDetailsResponse(response: String) {
        try {
            val transferDetailsType = object : TypeToken<List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>() {}.type
            val transferDetailsItems =
                Gson()
                    .fromJson<List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>(response, transferDetailsType)
            if (transferringTickets != null) {
                // Pairs each response ticket with the transferId of the transfer item that holds
                // it. A ticket only gets a transferId when its seat, section and row match the
                // response ticket, ignoring case.
                transferDetailsItems
                    .flatMap { item -> item.tickets.orEmpty().map { it to item.transferId } }
                    .forEach { (transferDetailsTicket, transferId) ->
                        val seat = transferDetailsTicket.seatLabel
                        val section = transferDetailsTicket.sectionLabel
                        val row = transferDetailsTicket.rowLabel
                        transferringTickets?.let { tickets ->
                            tickets.forEach { ticket ->
                                val ticketSeatRowSection =
                                    String.format(
                                        Locale.getDefault(),
                                        "%s-%s-%s",
                                        ticket.mSeatLabel,
                                        ticket.mSectionLabel,
                                        ticket.mRowLabel,
                                    )
                                // For example, a ticket with seat "12", section "A" and row "C"
                                // gives "12-A-C", which matches a response label of "12-a-c"; a
                                // missing label formats as "null" on both sides.
                                val currentSelectedTicketsSeatRowSection =
                                    String.format(
                                        Locale.getDefault(),
                                        "%s-%s-%s",
                                        seat,
                                        section,
                                        row,
                                    )

                                if (ticketSeatRowSection.equals(
                                        currentSelectedTicketsSeatRowSection,
                                        ignoreCase = true,
                                    )
                                ) {
                                    // Later matching items overwrite earlier ones, so the last
                                    // matching transferId wins.
                                    ticket.mTransferId = transferId
                                }
                            }
                        }
                    }
            }
        } catch (jsonSyntaxException: JsonSyntaxException) {
            // No-op
        }
    }

    // Compares the host account's email with contactEmail, ignoring case; a null contactEmail
    // always gives false.
    fun isRecipientEqualSender(): Boolean {
        val hostMemberInfo = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        val senderAccountEmail = hostMemberInfo?.email ?: ""

        return senderAccountEmail.equals(contactEmail, ignoreCase = true)
    }

    companion object {
        /**
         * Phone input must be longer than this, so at least six characters, before parsing is
         * attempted.
         */
        private const val SMALLEST_PHONE_LENGTH = 5
        private const val DEFAULT_EMAIL = "noreply@mail.example"
        private const val BAD_REQUEST_ERROR_CODE = 400
        private const val FORBIDDEN_ERROR_CODE = 403
    }
}

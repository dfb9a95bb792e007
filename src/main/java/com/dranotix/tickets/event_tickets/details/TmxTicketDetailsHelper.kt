/*
 * Turns one event ticket into the ordered rows of a ticket details screen, each row being a title
 * paired with a value. getTicketData creates a single mutable list and passes it through a fixed
 * chain of private add functions. Each function appends zero or more pairs, so the screen order is
 * the call order. Most values are strings, but a row may instead hold a
 * TicketDetailsHostUSCAWithGA, a TermsAndConditions or a list of BreakdownPrice, which the
 * consumer must render by type. Order and account identifiers come from a DataClient, which
 * callers can swap out; nothing is kept between calls.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.event_tickets.getFormattedSeatInfoLabel
import com.dranotix.tickets.event_tickets.isTicketHostUSCA
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.getCurrencyFromPriceBreakdown
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import java.time.format.DateTimeParseException

object TmxTicketDetailsHelper {

    /**
     * Returns a new list on every call, and rows whose data is missing or empty are left out. The
     * userInfoFetcher default builds a fresh DataClient, so passing one is only needed to replace
     * the order id and account id lookups.
     */
    fun getTicketData(
        configManager: ConfigManager,
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket,
        userInfoFetcher: DataClient = DataClient()
    ): List<Pair<String, *>> {

        // The value side is star-projected because rows carry strings, wrapper objects or price
        // lists side by side.
        val list = mutableListOf<Pair<String, *>>()

        // The sequence below fixes the on-screen order, so moving a call moves its rows.
        addSeatLocation(list, ticketDetails.mSectionLabel, context, configManager, ticketDetails)
        addDisclaimer(list, context, ticketDetails)
        addEventNameAndDateTime(list, context, ticketDetails)
        addEntryInfo(list, context, ticketDetails)
        addTicketInfo(list, context, ticketDetails)
        addBarcodeNumber(list, context, ticketDetails)
        addVenueNameAndDetails(list, context, ticketDetails, userInfoFetcher)
        addTicketType(list, context, ticketDetails)
        addTicketAttributes(list, context, ticketDetails)
        addPurchaseDate(list, context, ticketDetails)
        addTicketPrice(list, context, ticketDetails)
        addTermsAndConditions(list, context, ticketDetails)
        return list
    }

    /**
     * The compact general-admission layout is used only when all three checks pass. A GA ticket
     * with a null or empty section label falls back to the default layout with its suppression
     * rules.
     */
    private fun addSeatLocation(
        list: MutableList<Pair<String, *>>,
        sectionLabel: String?,
        context: Context,
        configManager: ConfigManager,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        if (
            ticketDetails.mGeneralAdmission
            && isTicketHostUSCA(ticketDetails, ConfigManager.getInstance())
            && !sectionLabel.isNullOrEmpty()
        ) {
            addGAHostUSCASeatLocation(list, sectionLabel)
        } else {
            addDefaultSeatLocation(list, context, configManager, ticketDetails)
        }
    }

    private fun addDisclaimer(list: MutableList<Pair<String, *>>, context: Context, ticketDetails:TmxEventTicketsResponseBody.EventTicket) {
        // Only reserved-seat third-party resale tickets get a disclaimer, and the status matches
        // "CONFIRMED" in any letter case.
        val isThirdPartyConfirmed =
            ticketDetails.mThirdPartyResale
                    && !ticketDetails.mGeneralAdmission
                    && ticketDetails.mOrderStatus.equals("CONFIRMED", true)

        if (isThirdPartyConfirmed) {
            // The first branch handles a range whose start and end differ, e.g. from "5", thru "8"
            // and quantity 4 produce the plural text with "4", section, row and "5 - 8". A range
            // with equal ends, or any other type, falls through to the empty seat label check. A
            // ticket with a seat label yields null, so no row is added.
            val generatedDisclaimerText = when {
                ticketDetails.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.Range &&
                        ticketDetails.mThirdPartySeatFrom != ticketDetails.mThirdPartySeatThru -> {
                    // A missing start shows "-", and a missing end shows only the start.
                    val seats = when {
                        ticketDetails.mThirdPartySeatFrom.isNullOrEmpty() -> "-"
                        ticketDetails.mThirdPartySeatThru.isNullOrEmpty() -> ticketDetails.mThirdPartySeatFrom
                        else -> "${ticketDetails.mThirdPartySeatFrom} - ${ticketDetails.mThirdPartySeatThru}"
                    }
                    // Only a quantity of exactly 1 picks the singular text; 0 or any other count
                    // uses the plural text with the number filled in.
                    if (ticketDetails.mThirdPartySeatQty == 1) {
                        context.getString(
                            R.string.tickets_ticket_details_page_disclaimer_description_one_ticket,
                            ticketDetails.mSectionLabel,
                            ticketDetails.mRowLabel,
                            seats
                        )
                    } else {
                        context.getString(
                            R.string.tickets_ticket_details_page_disclaimer_description_two_or_more_tickets,
                            ticketDetails.mThirdPartySeatQty.toString(),
                            ticketDetails.mSectionLabel,
                            ticketDetails.mRowLabel,
                            seats
                        )
                    }
                }
                ticketDetails.mSeatLabel.isNullOrEmpty() -> {
                    if (ticketDetails.mThirdPartySeatQty == 1) {
                        context.getString(
                            R.string.tickets_ticket_details_page_disclaimer_description_one_ticket_no_seat,
                            ticketDetails.mSectionLabel,
                            ticketDetails.mRowLabel
                        )
                    } else {
                        context.getString(
                            R.string.tickets_ticket_details_page_disclaimer_description_two_or_more_tickets_no_seat,
                            ticketDetails.mThirdPartySeatQty.toString(),
                            ticketDetails.mSectionLabel,
                            ticketDetails.mRowLabel
                        )
                    }
                }
                else -> null
            }

            // The disclaimer heading becomes the title, and the generated sentence becomes the
            // value.
            generatedDisclaimerText?.let {
                list.add(context.getString(R.string.tickets_ticket_details_page_disclaimer) to it)
            }
        }
    }

    /**
     * The title is empty because the wrapper object carries everything the row needs. The Boolean
     * from list.add is ignored by the caller.
     */
    private fun addGAHostUSCASeatLocation(
        list: MutableList<Pair<String, *>>,
        sectionLabel: String?
    ): Boolean {
        return list.add(Pair("", TicketDetailsHostUSCAWithGA(sectionLabel)))
    }

    private fun addDefaultSeatLocation(
        list: MutableList<Pair<String, *>>,
        context: Context,
        configManager: ConfigManager,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Bundles the ticket's own labels with the localized fallback labels so
        // SeatSupressionManager can choose which section, row and seat parts to show and how to
        // title them. A null seatInfoLabel becomes an empty string.
        val seatLabels: SeatSupressionLabels = object : SeatSupressionLabels {
            override val displaySeatLabel: String = ticketDetails.seatInfoLabel ?: ""
            override val displayRowLabel: String = getDisplayTextForLabel(ticketDetails.mRowLabel)
            override val displaySectionLabel: String =
                getDisplayTextForLabel(ticketDetails.mSectionLabel)
            override val defaultSeatLabel: String = context.getString(R.string.tickets_seat_label)
            override val defaultRowLabel: String = context.getString(R.string.tickets_row_label)
            override val generalAdmission: String =
                context.getString(R.string.tickets_general_admission_label)
            override val defaultSectionLabel: String =
                context.getString(R.string.tickets_section_label)
        }

        // The result supplies a title and value for section, row and seat, plus a special-case
        // flag for the GA banner.
        val supression = SeatSupressionManager(configManager, ticketDetails, seatLabels).invoke()

        val seatLocation = StringBuilder()
        // When the banner flag is set, the text starts with the general-admission label and a
        // space, followed by the formatted seat parts.
        if (supression.specialCase.showGASideBanner) {
            seatLocation.append(context.getString(R.string.tickets_general_admission_label))
            seatLocation.append(" ")
        }

        // Null parts are dropped, e.g. title "Sec" with value "101" gives "Sec 101", and both null
        // give "".
        val sectionSeatItem = getFormattedSeatItem(
            supression.section.title,
            supression.section.value
        )
        val rowSeatItem = getFormattedSeatItem(supression.row.title, supression.row.value)
        val seatSeatItem = getFormattedSeatItem(supression.seat.title, supression.seat.value)

        seatLocation.append(getFormattedSeatInfoLabel(sectionSeatItem, rowSeatItem, seatSeatItem))
        list.add(context.getString(R.string.tickets_ticket_details_page_seat_location) to seatLocation.toString())
    }

    private fun addEventNameAndDateTime(list: MutableList<Pair<String, *>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // An empty or null name falls back to the default event title. The date description is
        // added even when null, so this row is always present.
        val eventName = ticketDetails
            .mEventName
            .takeUnless { it.isNullOrEmpty() }
            ?: context.getString(R.string.title_event_default)
        val eventDateTimeDescription = ticketDetails.mEventDateTimeDescription
        list.add(eventName to eventDateTimeDescription)
    }

    private fun addEntryInfo(list: MutableList<Pair<String, *>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // Add Ticket Entry Gate
        val entryGate: String = ticketDetails.entryGate
        // entryGate is a non-null String here, so only an empty gate is skipped.
        if (entryGate.isNotEmpty())
            list.add(context.getString(R.string.tickets_entry_info) to entryGate)
    }

    private fun addTicketInfo(list: MutableList<Pair<String, *>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // Add Ticket Information
        val vipText = ticketDetails
            .vipText
            .takeUnless { it.isNullOrEmpty() }
            ?: run {
                // Reached only when vipText is null or empty. Priority is host ticket lines, then
                // ticket description, then event description. Ticket lines count only for HOST
                // tickets.
                val ticketLines = ticketDetails.ticketLines
                when {
                    ticketDetails.source == EventSource.HOST
                            && ticketLines != null
                            && ticketLines.isNotEmpty()
                    -> {
                        // Lines are joined with CRLF, e.g. ["A", "B"] becomes "A\r\nB".
                        ticketLines.joinToString("\r\n")
                    }
                    ticketDetails.ticketDescription?.isNotEmpty() == true -> {
                        ticketDetails.ticketDescription
                    }
                    ticketDetails.mEventDescription?.isNotEmpty() == true -> {
                        ticketDetails.mEventDescription
                    }
                    else -> null
                }
            }
        // Covers the null from the when and any empty vipText or description, so no blank info row
        // is added.
        if (vipText?.isNotEmpty() == true) {
            list.add(context.getString(R.string.tickets_ticket_info) to vipText)
        }
    }

    /**
     * The barcode is shown only when there is no delivery date or durationToDeliveryDate is zero
     * or less, and the delivery service type is not CREDITCARD in any case. Otherwise barcode is
     * null and no row is added.
     */
    private fun addBarcodeNumber(list: MutableList<Pair<String, *>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // Add Barcode Number
        val barcode =
            if (
                (ticketDetails.delivery?.deliveryDate.isNullOrEmpty() || ticketDetails.durationToDeliveryDate <= 0)
                && !ticketDetails.mDeliveryServiceType.equals("CREDITCARD", true)
            ) ticketDetails.displayBarcode else null

        if (barcode?.isNotEmpty() == true) {
            val barcodeDetails = barcode
            val format =
                context.getString(R.string.tickets_ticket_details_page_barcode_number)
            list.add(format to barcodeDetails)
        }
    }

    private fun addVenueNameAndDetails(list: MutableList<Pair<String, *>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket, dataClient: DataClient) {
        val venue = ticketDetails.mVenue
        val venueDetails = ticketDetails.mVenueDetails

        // With both venue and details, the venue name is the title and the details are the value.
        // With only a venue, a generic venue title is used. Details without a venue add nothing.
        if (venue.isNullOrEmpty().not()
            && venueDetails.isNullOrEmpty().not()
        ) {
            list.add(Pair(venue!!, venueDetails!!))
        } else if (venue.isNullOrEmpty().not()) {
            list.add(Pair(context.getString(R.string.tickets_ticket_details_page_venue_name), venue!!))
        }

        // Only HOST and MICROFLEX tickets add an order number and only ARCHTICS adds an account
        // number. The remaining sources, including a null source, add no identifier row.
        when (ticketDetails.source) {
            EventSource.HOST, EventSource.MICROFLEX -> {
                // An empty result after prefix removal is skipped just like a null order id.
                val filteredOrderId = dataClient.filterOrderId(ticketDetails)
                if (!filteredOrderId.isNullOrEmpty()) {
                    list.add(
                        Pair(
                            context.getString(R.string.tickets_ticket_details_page_order_number),
                            filteredOrderId
                        )
                    )
                }
            }
            EventSource.ARCHTICS -> {
                val archticsAccountId = dataClient.getArchticsAccountId()
                if (!archticsAccountId.isNullOrEmpty()) {
                    list.add(
                        Pair(
                            context.getString(R.string.tickets_ticket_details_page_account_number),
                            archticsAccountId
                        )
                    )
                }
            }
            EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY_PRIMARY, EventSource.SPORTXR, null -> {

            }
        }
    }

    /**
     * The free-text type description wins. Otherwise the ticket type enum-like value is rendered
     * through resources, and a null type leaves no row.
     */
    private fun addTicketType(list: MutableList<Pair<String, *>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // Add Ticket Type
        val ticketType = ticketDetails
            .mTicketTypeDescription
            .takeUnless { it.isNullOrEmpty() }
            ?: ticketDetails.mTicketType?.toText(context.resources)
        if (ticketType.isNullOrEmpty().not()) {
            val ticketTypeOut = ticketType
            val title = context.getString(R.string.tickets_ticket_details_page_ticket_type)
            list.add(title to ticketTypeOut)
        }
    }

    private fun addTicketAttributes(list: MutableList<Pair<String, *>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // Add Ticket Attributes
        val ticketAttributes = ticketDetails.mSeatAttributes
        if (ticketAttributes != null) {
            for (attribute in ticketAttributes) {
                // Each attribute becomes its own row in list order, kept only if both the resolved
                // label and its value are non-empty.
                val label = attribute.label?.toText(context.resources)
                val labelValue = attribute.value
                if (label.isNullOrEmpty().not() && labelValue.isNullOrEmpty().not()) {
                    list.add(label!! to labelValue!!)
                }
            }
        }
    }

    private fun addPurchaseDate(list: MutableList<Pair<String, *>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {

        // Only a DateTimeParseException from formatting is caught; any other exception from
        // DateUtil reaches the caller.
        try {
            if (!ticketDetails.mPurchaseDate.isNullOrEmpty()) {
                list.add(
                    context.getString(R.string.tickets_purchase_date_label)
                    to DateUtil.getFormattedPurchaseDate(context, ticketDetails, false)
                )
            }
        }catch (e: DateTimeParseException){
            // an unparseable purchase date is left out
        }
    }

    private fun addTicketPrice(list: MutableList<Pair<String, *>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // Add Ticket Price
        val priceList = ticketDetails.ticketPriceBreakdown
        if (priceList != null && priceList.isNotEmpty()) {
            // The total is the plain sum of the breakdown amounts, e.g. 50.0 and 7.5 give 57.5.
            var total = 0.0;
            priceList.forEach { price ->
                total += price.amount
            }

            // The total row takes its currency from the breakdown list, so it matches the other
            // rows.
            val currency: String = priceList.getCurrencyFromPriceBreakdown()
            //Add price row for total amount
            val totalPrice = TmxEventTicketsResponseBody.BreakdownPrice(
                currency,
                total,
                context.getString(R.string.tickets_ticket_details_page_ticket_price_total),
                null
            )

            // The value is a new list with the total row appended last, e.g. two breakdown entries
            // become three rows under one price title.
            list.add(
                context.getString(R.string.tickets_ticket_details_page_ticket_price)
                        to priceList + totalPrice
            )
        } else if (ticketDetails.ticketPrice > 0) {
            // The same string is passed as both price arguments of the formatter.
            val ticketPrice = ticketDetails.ticketPrice.toString()
            val priceFormatted =
                ticketDetails.mCurrency.getFormattedPriceWithCurrencyByLocale(
                    ticketPrice,
                    ticketPrice
                )
            list.add(
                context.getString(R.string.tickets_ticket_details_page_ticket_price)
                        to priceFormatted
            )
        }

        // Add Price Codes
        val priceCodes = ticketDetails.priceCodes
        // Each price code becomes a title-only row with an empty value, and is added whether or
        // not a price row was added.
        if (priceCodes != null) {
            for (priceCode in priceCodes) {
                list.add(priceCode to "")
            }
        }
    }

    private fun addTermsAndConditions(list: MutableList<Pair<String, *>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket) {
        // Add Terms and Conditions
        if (ticketDetails.mTerms.isNullOrEmpty().not()) {
            val title =
                context.getString(R.string.tickets_ticket_details_page_terms_and_conditions)
            list.add(
                title to TermsAndConditions(ticketDetails.mTerms)
            )
        }
    }

    /**
     * Keeps the user-manager lookups and order id cleanup in one replaceable class that
     * getTicketData receives, separate from the static helper.
     */
    class DataClient {
        fun getArchticsAccountId(): String? {
            // The member id is read from the UserInfoManager singleton at call time and then used
            // to look up the account id.
            val tmUserId = UserInfoManager.getInstance().memberId
            return UserInfoManager.getArchticsAccountId(tmUserId)
        }

        fun filterOrderId(ticketDetails: TmxEventTicketsResponseBody.EventTicket): String? {
            val orderId = ticketDetails.mOrderId
            // Every "cop-order-" occurrence is removed, e.g. "cop-order-123" becomes "123". A null
            // order id stays null, and the caller then skips it.
            return orderId?.replace("cop-order-", "")
        }
    }

    /**
     * The terms stay nullable, though the helper only builds one when the terms are non-empty.
     */
    data class TermsAndConditions(val termsAndConditions: String?)

    /**
     * Joins whichever of title and value are non-null with one space; with both null it returns an
     * empty string.
     */
    private fun getFormattedSeatItem(title: String?, value: String?): String {
        return listOfNotNull(title, value).joinToString(separator = " ")
    }
}

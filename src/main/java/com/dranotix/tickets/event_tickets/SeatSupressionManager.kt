/*
 * Turns one ticket's section, row and seat data into a SeatSupression value of label names and
 * values for display, and adds small helpers for label text. invoke works as a pipeline: each run
 * block takes the previous immutable SeatSupression and returns a copy with one part changed, so
 * later steps override earlier ones. Section, row and seat follow their label overrides, then
 * general admission rules blank or null the values and set the special-case flags. Region checks
 * go through ConfigManager, and the host-plus-US/Canada test is computed once per manager.
 */
package com.dranotix.tickets.event_tickets

import android.webkit.URLUtil
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/**
 * Builds the section, row and seat labels shown for a ticket, applying label overrides,
 * suppression and general admission rules.
 */
class SeatSupressionManager(val configManager: ConfigManager,
                            val ticket: TmxEventTicketsResponseBody.EventTicket,
                            val labels: SeatSupressionLabels) {

    /**
     * Evaluated on first use only, so the source and region are read once for this manager; it
     * gives the same result as isTicketHostUSCA below.
     */
    private val isHostTicketOrUSCA: Boolean by lazy {
        ticket.source == EventSource.HOST &&
                (configManager.isUS() || configManager.isCanada())
    }


    operator fun invoke(): SeatSupression {
        val section = run {
            var seatSuppression = SeatSupression(
                section = SeatSupression.Item(name = labels.displaySectionLabel),
                row = SeatSupression.Item(name = labels.displayRowLabel)
            )
            // With no override, the section keeps its display name and gets the default value.
            // Only an override whose mSuppressed is exactly false shows text; any other override
            // reaches the clearing branch below.
            if (ticket.mSectionLabelOverride == null) {
                seatSuppression = seatSuppression.copy(
                    section = seatSuppression.section.copy(value = labels.defaultSectionLabel)
                )
            } else if (ticket.mSectionLabelOverride?.mSuppressed == false) {
                // Not suppressed: show the override, falling back to the default label when blank
                if (ticket.mSectionLabelOverride?.mValue.isNullOrBlank()) {
                    seatSuppression = seatSuppression.copy(
                        section = SeatSupression.Item(
                            value = labels.defaultSectionLabel,
                            name = labels.displaySectionLabel
                        )
                    )
                } else {
                    seatSuppression = seatSuppression.copy(
                        section = SeatSupression.Item(
                            value = ticket.mSectionLabelOverride?.mValue,
                            name = labels.displaySectionLabel
                        )
                    )
                }
            } else {
                // Archtics-only configs and MICROFLEX tickets get a default-constructed Item,
                // while all others get empty strings for both name and value.
                if (configManager.isArchticsOnly() || ticket.source == EventSource.MICROFLEX) {
                    seatSuppression = seatSuppression.copy(
                        section = SeatSupression.Item()
                    )
                } else {
                    seatSuppression = seatSuppression.copy(
                        section = SeatSupression.Item(
                            value = "", name = ""
                        )
                    )
                }
            }
            seatSuppression
        }
        val specialCase1 = run {
            // Replaces the whole specialCase with one holding only generalAdmissionSeats. Its
            // value is the general admission label and its name is the ticket's own section label.
            if (ticket.mGeneralAdmission) {
                if (isHostTicketOrUSCA) {
                    section.copy(
                        specialCase = SeatSupression.SpecialCase(
                            generalAdmissionSeats = SeatSupression.Item(
                                value = labels.generalAdmission,
                                name = ticket.mSectionLabel
                            )
                        )
                    )
                } else
                    section
            } else
                section
        }
        val specialCase2 = run {
            if (ticket.mGeneralAdmission && (configManager.isArchticsOnly() || isHostTicketOrUSCA)) {
                specialCase1.copy(
                    row = SeatSupression.Item(value = "", name = ""),
                    seat = SeatSupression.Item(value = "", name = "")
                )
            } else
                specialCase1
        }
        // Every branch sets the full row item from the row override alone. As with the section, a
        // missing override or a blank value falls back to the default, but here only mSuppressed
        // true empties the row. A non-suppressed override with text "B" gives value "B" under
        // displayRowLabel.
        val rows = run {
            if (ticket.mRowLabelOverride == null) {
                specialCase2.copy(
                    row = SeatSupression.Item(
                        value = labels.defaultRowLabel,
                        name = labels.displayRowLabel
                    )
                )
            } else if (ticket.mRowLabelOverride?.mSuppressed == true) {
                specialCase2.copy(
                    row = SeatSupression.Item(value = "", name = "")
                )
            } else {
                if (ticket.mRowLabelOverride?.mValue.isNullOrBlank()) {
                    specialCase2.copy(
                        row = SeatSupression.Item(
                            value = labels.defaultRowLabel,
                            name = labels.displayRowLabel
                        )
                    )
                } else {
                    specialCase2.copy(
                        row = SeatSupression.Item(
                            value = ticket.mRowLabelOverride?.mValue,
                            name = labels.displayRowLabel
                        )
                    )
                }
            }
        }
        // Applies the same rules as the row step to the seat override, replacing the whole seat
        // item in every branch.
        val seat = run {
            if (ticket.mSeatLabelOverride == null) {
                rows.copy(
                    seat = SeatSupression.Item(
                        value = labels.defaultSeatLabel,
                        name = labels.displaySeatLabel
                    )
                )
            } else if (ticket.mSeatLabelOverride?.mSuppressed == true) {
                rows.copy(
                    seat = SeatSupression.Item(
                        value = "",
                        name = ""
                    )
                )
            } else {
                if (ticket.mSeatLabelOverride?.mValue.isNullOrBlank()) {
                    rows.copy(
                        seat = SeatSupression.Item(
                            value = labels.defaultSeatLabel,
                            name = labels.displaySeatLabel
                        )
                    )
                } else {
                    rows.copy(
                        seat = SeatSupression.Item(
                            value = ticket.mSeatLabelOverride?.mValue,
                            name = labels.displaySeatLabel
                        )
                    )
                }
            }
        }
        // General admission seat type outside North America: drop the values, keep the headers
        val specialCase3 = run {
            // Values become null rather than empty, and the flags mark the seat as general
            // admission with unassignedSeats false; the final step can still reverse both flags.
            if (ticket.seatType == EventTicket.SeatType.GeneralAdmission && configManager.isNotNA()) {
                seat.copy(
                    section = seat.section.copy(value = null,),
                    row = seat.row.copy(value = null),
                    seat = seat.seat.copy(value = null),
                    specialCase = seat.specialCase.copy(seatAsGeneralAdmission = true, unassignedSeats = false)
                )
            } else
                seat
        }
        // Taken together, the clauses hold for mGeneralAdmission with an Archtics-only config or a
        // host US/Canada ticket, or for a GeneralAdmission seat type on a MICROFLEX ticket. For
        // example, a MICROFLEX GeneralAdmission ticket outside North America leaves the step above
        // with seatAsGeneralAdmission true. This step turns it to false with unassignedSeats true
        // and blanks row and seat, while the nulled section values stay.
        return if (
            ((ticket.mGeneralAdmission && isHostTicketOrUSCA)
                    || (ticket.mGeneralAdmission && (configManager.isArchticsOnly() || isHostTicketOrUSCA))
                    || (ticket.seatType == EventTicket.SeatType.GeneralAdmission &&
                    ticket.source == EventSource.MICROFLEX))
        ) {
            specialCase3.copy(
                row = SeatSupression.Item(value = "", name = ""),
                seat = SeatSupression.Item(value = "", name = ""),
                specialCase = specialCase3.specialCase.copy(seatAsGeneralAdmission = false, unassignedSeats = true)
            )
        } else {
            specialCase3
        }
    }
}

/**
 * Null or empty text, and any string URLUtil.isValidUrl accepts, shows as a dash. Blank text such
 * as spaces is not empty and passes through unchanged.
 */
fun String?.getDisplayTextForLabel(): String =
    if (isNullOrEmpty() || URLUtil.isValidUrl(this)) "-"
    else this

/**
 * The extension compiles to a static method with the same JVM signature as this function, so
 * JvmName gives this one a separate name for Java callers.
 */
@JvmName("getDisplayTextForLabelOf")
fun getDisplayTextForLabel(label: String?): String = label.getDisplayTextForLabel()

fun isTicketHostUSCA(
    ticket: TmxEventTicketsResponseBody.EventTicket,
    configManager: ConfigManager
) =
    ticket.source == EventSource.HOST &&
            (configManager.isUS() || configManager.isCanada())

/**
 * Blank items are dropped before joining, so ("101", "", "B") gives "101 / B", and no items or
 * only blanks give an empty string.
 */
fun getFormattedSeatInfoLabel(vararg items: String): String {
    val displayValues = items.filter { it.isNotBlank() }
    return buildString {
        displayValues.forEachIndexed { index, seatInfoValue ->
            append(seatInfoValue)
            // The check compares position, not content, so only the last value gets no
            // separator; ("A", "B", "A") gives "A / B / A".
            if (index != displayValues.lastIndex) {
                append(" / ")
            }
        }
    }
}

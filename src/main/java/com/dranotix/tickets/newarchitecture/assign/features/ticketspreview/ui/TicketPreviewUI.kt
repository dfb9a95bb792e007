/*
 * Turns an assign entity into what the ticket preview shows: status badge, assigned-to line,
 * delivery subtitle, order reference and tap actions. Received tickets get a fixed shape. For sent
 * tickets, ownership is decided first, and it drives the badge, the wording and the reference,
 * while the badge in turn picks the barcode or ticket-details action. Navigation is only captured
 * in lambdas, so nothing opens until the UI invokes one, and a null navigation makes those actions
 * do nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

import android.content.res.Resources
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation

internal fun AssignEntity.mapToUI(
    orderId: String?,
    psdkBridge: PSDKBridge,
    navigation: TicketPreviewNavigation?,
    assignEnabled: Boolean,
    resources: Resources,
    deliveryDate: String?,
    isInDelayedStatus: Boolean
): TicketPreviewUI {
    when (this.type) {
        is AssignEntity.Type.Receiver -> {
            // A received ticket has no badge, reference or assign action; its line names the user
            // or the user's dependant, and tapping opens the barcode.
            val type = this.type
            val whomTheTicketsAreAssignedTo = resources.getString(
                R.string.tickets_assign_assigned_to, if (type.isDependant) {
                    resources.getString(R.string.tickets_assign_your_dependant) ?: ""
                } else resources.getString(R.string.tickets_assign_you) ?: ""
            ) ?: ""
            return TicketPreviewUI(
                status = null,
                assignStatusText = whomTheTicketsAreAssignedTo,
                openBarcodeScreen = { navigation?.openBarcodeScreen() },
                openTicketDetailsStatus = null,
                openAssignFlow = null,
            )
        }
        is AssignEntity.Type.Sender -> {
            // A ticket counts as the user's own when its assign type is SELF, or when the
            // assignee's email or phone matches the current user's through isEqualsTo.
            val isThisMyTicket = if (this.type.assignType == "SELF" ||
                isEqualsTo(
                    this.type.assignee.email,
                    psdkBridge.currentUser.email
                ) || isEqualsTo(
                    this.type.assignee.phone,
                    psdkBridge.currentUser.phone
                )
            ) true else false

            // The user's own non-dependant tickets get no badge; in every other case the entity
            // status maps one to one onto the UI enum.
            val assignStatus = if (isThisMyTicket && !type.isDependant) {
                null
            } else {
                when (this.type.status) {
                    AssignEntity.STATUS.AVAILABLE -> TicketPreviewUI.STATUS.AVAILABLE
                    AssignEntity.STATUS.NOT_AVAILABLE -> TicketPreviewUI.STATUS.NOT_AVAILABLE
                    AssignEntity.STATUS.PENDING -> TicketPreviewUI.STATUS.PENDING
                    AssignEntity.STATUS.ACCEPTED -> TicketPreviewUI.STATUS.ACCEPTED
                    AssignEntity.STATUS.SCANNED -> TicketPreviewUI.STATUS.SCANNED
                }
            }

            val builder = StringBuilder()
            // The subtitle is filled only while delivery is delayed: it is the not-ready title
            // when no date is known, or else the delayed text around the date, formatted with the
            // pattern from resources.
            if (isInDelayedStatus)
                builder.apply {
                    if (deliveryDate.isNullOrEmpty()) append(resources.getString(R.string.tickets_tickets_not_ready_title))
                    else append(
                        resources.getString(
                            R.string.tickets_delayed_subtitle,
                            psdkBridge.formatDateTimeToGivenPattern(
                                resources.getString(R.string.tickets_assign_subtitle_date_format_pattern),
                                deliveryDate
                            )
                        )
                    )
                }
            val deliveryDateSubtitle = builder.toString()

            // The assign action exists only when assignEnabled is true.
            val openAssignFlow = if (assignEnabled) psdkBridge else null
            val openAssignFlowNav: (() -> Unit)? = if (openAssignFlow != null) {
                { navigation?.openAssignFlow() }
            } else null

            // Barcode and details exclude each other: ACCEPTED opens ticket details, and any other
            // status, null included, opens the barcode.
            val openBarcodeScreen: (() -> Unit)? = if (assignStatus != TicketPreviewUI.STATUS.ACCEPTED) {
                { navigation?.openBarcodeScreen() }
            } else null

            val openTicketDetailsScreen: (() -> Unit)? = if (assignStatus == TicketPreviewUI.STATUS.ACCEPTED) {
                { navigation?.openTicketDetailsScreen() }
            } else null

            val assignedToText = if (isThisMyTicket) {
                resources.getString(R.string.tickets_assign_preview_assigned_to_you) ?: ""
            } else {
                // Someone else's ticket reads as a prefix, the pending one only for PENDING, then
                // the assignee's first and last name; the dependant suffix is then added to either
                // form.
                val preFix = if (assignStatus == TicketPreviewUI.STATUS.PENDING)
                    resources.getString(R.string.tickets_assign_pending_to) ?: ""
                else
                    resources.getString(R.string.tickets_assign_preview_assigned_to) ?: ""
                "$preFix ${this.type.assignee.firstName} ${this.type.assignee.lastName}"
            }.let {
                if (type.isDependant)
                    it + (resources.getString(R.string.tickets_assign_dependant_suffix) ?: "")
                else
                    it
            }

            // The order id is shown only for tickets assigned to someone else, and only if it is
            // non-empty; an unfilled subtitle trims to an empty string, not null.
            return TicketPreviewUI(
                status = assignStatus,
                assignStatusText = assignedToText,
                deliveryStatusOrAssignedText = deliveryDateSubtitle.trim(),
                secondaryReference = if (!isThisMyTicket && !orderId.isNullOrEmpty()) orderId else null,
                openBarcodeScreen = openBarcodeScreen,
                openTicketDetailsStatus = openTicketDetailsScreen,
                openAssignFlow = openAssignFlowNav,
            )
        }
    }
}

/**
 * How a ticket's assign shows on the ticket screen: its status, who it is assigned to, the
 * delivery or assignee line, the order reference, and what tapping it opens.
 */
data class TicketPreviewUI(
    val status: STATUS?,
    val assignStatusText: String,
    val deliveryStatusOrAssignedText: String? = null,
    val secondaryReference: String? = null,
    val openBarcodeScreen: (() -> Unit)?,
    val openTicketDetailsStatus: (() -> Unit)?,
    val openAssignFlow: (() -> Unit)?,
) {
    /**
     * A null status means no badge, which the mapper gives to received tickets and to the user's
     * own non-dependant ones.
     */
    enum class STATUS { AVAILABLE, NOT_AVAILABLE, PENDING, ACCEPTED, SCANNED }
}

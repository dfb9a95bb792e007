/*
 * Renders the tickets of an AssignDetails as a column padded by 8dp, with one PendingTicketItem
 * per ticket in list order. Because it is a composable function type with a ColumnScope receiver,
 * an instance can be passed wherever column content is expected.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

private class AssignDetailsTicketsColumn(
    val assignDetails: AssignDetails
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        columnScope.run {
            Column(modifier = Modifier.padding(8.dp)) {
                // An empty ticket list still emits the padded Column, which is then empty.
                assignDetails.tickets.forEach {
                    // isDependant selects which subtitle string resource the row shows.
                    val subtitle = if (it.isDependant) {
                        stringResource(id = R.string.tickets_assign_assigned_to_your_dependant)
                    } else {
                        stringResource(id = R.string.tickets_assign_assigned_to_you)
                    }
                    PendingTicketItem(
                        title = it.title,
                        subtitle = subtitle
                    )
                }
            }
        }
    }
}

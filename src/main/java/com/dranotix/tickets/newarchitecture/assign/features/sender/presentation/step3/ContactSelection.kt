/*
 * Renders the step-3 choice of who receives the ticket: two full-width buttons, then an optional
 * list of recent contacts, then a divider and a cancel button. The composable holds no state. Each
 * tap only calls the matching lambda from the caller, and a tapped recent entry passes its Contact
 * back through onResentContactSelected.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * recentlyUsedContacts may be null or empty. Both cases hide the whole recent section, including
 * its heading and spacers, and the rest of the layout stays the same.
 */
@Composable
fun ContactSelection(
    onAddFromMyContact: () -> Unit,
    onEnterManually: () -> Unit,
    recentlyUsedContacts: List<Contact>?,
    onResentContactSelected: (Contact) -> Unit,
    onCancelTicketSelected: () -> Unit
) {
    Column(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)) {
        // Both action buttons use the same primaryContainer colour: this one as its fill, the
        // outlined one below as its 1dp border.
        Button(
            onClick = onAddFromMyContact,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AssignTheme.colors
                    .primaryContainer
            )
        ) {
            Text(text = stringResource(R.string.tickets_assign_step3_add_from_my_contacts))
        }

        OutlinedButton(
            onClick = onEnterManually,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, AssignTheme.colors.primaryContainer)
        ) {
            Text(text = stringResource(R.string.tickets_assign_step3_enter_manually))
        }

        // isNullOrEmpty carries a Kotlin contract, so inside this branch the list is smart-cast to
        // non-null and the forEach below needs no extra null check.
        if (!recentlyUsedContacts.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.tickets_assign_step3_recent_contacts),
                color = Color(android.graphics.Color.parseColor("#646464")),
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Every recent row passes null for onUnselect and is followed by an 8dp spacer, so the
            // last row also ends with a gap before the divider.
            recentlyUsedContacts.forEach { contact ->
                Contact(contact = contact, onClick = onResentContactSelected, onUnselect = null)
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // The divider and cancel button are outside the recent-contacts branch, so they always
        // show, even when there are no recent contacts.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp, 8.dp),
            color = Color(android.graphics.Color.parseColor("#d6d6d6"))
        )
        TextButton(
            onClick = onCancelTicketSelected,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = stringResource(R.string.tickets_assign_common_cancel))
        }
    }
}

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails

/** Asks which phone number or email of a picked device contact to use; each choice is a [Contact]. */
@Composable
fun ContactSelectionDialog(contactDetails: ContactDetails, onSelect: (Contact) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = `ComposableSingletons$ContactSelectionDialogKt`.lambda_2 as @Composable () -> Unit,
        text = {
            Column {
                contactDetails.phones.forEach { phone ->
                    Text(phone, Modifier.fillMaxWidth().clickable {
                        onSelect(Contact(contactDetails.firstName, contactDetails.lastName, phone, Contact.Type.PHONE))
                    }.padding(vertical = 12.dp))
                }
                contactDetails.emails.forEach { mail ->
                    Text(mail, Modifier.fillMaxWidth().clickable {
                        onSelect(Contact(contactDetails.firstName, contactDetails.lastName, mail, Contact.Type.MAIL))
                    }.padding(vertical = 12.dp))
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ContactSelectionDialogKt`.lambda_1 as @Composable RowScope.() -> Unit) }
    )
}

@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source

/**
 * Entry of a new contact by email ([Source.Mail]) or phone ([Source.Phone]), prefilled from the
 * source's default contact; a phone entry offers the country prefix choice of [countries].
 */
@Composable
fun NewContact(
    sheetState: SheetState,
    source: Source,
    onTypeSelected: (Contact.Type) -> Unit,
    onCancel: () -> Unit,
    onConfirm: (Contact) -> Unit,
    countries: CountriesSelectorParams?
) {
    val type = if (source is Source.Phone) Contact.Type.PHONE else Contact.Type.MAIL
    val default = (source as? Source.Phone)?.defaultContact ?: (source as? Source.Mail)?.defaultContact
    val error = (source as? Source.Phone)?.error ?: (source as? Source.Mail)?.error
    var firstName by remember(default) { mutableStateOf(default?.firstName.orEmpty()) }
    var lastName by remember(default) { mutableStateOf(default?.lastName.orEmpty()) }
    var info by remember(default) { mutableStateOf(default?.info.orEmpty()) }
    ModalBottomSheet(onDismissRequest = onCancel, sheetState = sheetState, containerColor = Color.White) {
        Column(Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 32.dp)) {
            Row {
                TextButton(onClick = { onTypeSelected(Contact.Type.MAIL) }) { Text(stringResource(R.string.tickets_assign_email)) }
                TextButton(onClick = { onTypeSelected(Contact.Type.PHONE) }) { Text(stringResource(R.string.tickets_assign_sms)) }
            }
            OutlinedTextField(firstName, { firstName = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.tickets_assign_first_name)) })
            OutlinedTextField(lastName, { lastName = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.tickets_assign_last_name)) })
            OutlinedTextField(
                info, { info = it }, Modifier.fillMaxWidth(),
                label = {
                    Text(stringResource(if (type == Contact.Type.PHONE) R.string.tickets_assign_new_contacts_phone_placeholder else R.string.tickets_assign_email))
                },
                leadingIcon = countries?.let { params ->
                    {
                        CountryLeadingView(params.selectedCountry) { params.onOpen(params.selectedCountry) }
                        DropdownMenu(expanded = params.isOpened, onDismissRequest = params.onDismiss) {
                            params.countryOptions.forEach { option ->
                                DropdownMenuItem(text = { Text(stringResource(option.titleResId)) }, onClick = { params.onSelect(option) })
                            }
                        }
                    }
                },
                isError = error != null
            )
            Button(
                onClick = { onConfirm(Contact(firstName.trim(), lastName.trim(), info.trim(), type)) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                content = newContactButtonLabel(source)
            )
            OutlinedButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.tickets_assign_cancel)) }
        }
    }
}

/*
 * Picks the button title from the Source state: Mail shows the confirm string, Phone shows the
 * send string, and any other subtype shows a literal dash.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

// Content of the confirm button: its title depends on where the contact comes from.
internal fun newContactButtonLabel(
    viewState: AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
): @Composable RowScope.() -> Unit = {
    val buttonTitle = when (viewState) {
        is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> {
            // The string is looked up only when the button invokes this RowScope lambda during
            // composition, not when newContactButtonLabel is called.
            stringResource(R.string.tickets_assign_confirm)
        }
        is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> {
            stringResource(R.string.tickets_assign_send)
        }
        else -> "-"
    }
    Text(text = buttonTitle, style = MaterialTheme.typography.titleMedium)
}

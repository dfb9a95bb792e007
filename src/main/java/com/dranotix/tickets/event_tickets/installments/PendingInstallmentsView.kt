/*
 * Renders a centered notice that payment is incomplete, a warning about installments and a
 * full-width outlined button. It holds no state, and tapping the button only invokes the caller's
 * onInstallmentsClicked, so what happens next is up to the caller.
 */
package com.dranotix.tickets.event_tickets.installments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@Composable
fun PendingInstallmentsView(onInstallmentsClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The explicit fontSize and fontWeight take precedence over the matching values in the
        // headlineSmall style, so the title is 18sp bold whatever the theme defines.
        Text(
            text = stringResource(id = R.string.payment_incomplete),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )

        // TextAlign.Center centers each wrapped line of the warning; the Column's
        // CenterHorizontally only centers the text block as a whole.
        Text(
            text = stringResource(id = R.string.installments_warning),
            modifier = Modifier
                .padding(top = 4.dp),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        // The border color comes from AssignTheme rather than MaterialTheme, and the 16dp top
        // padding separates the button from the warning text.
        OutlinedButton(
            onClick = onInstallmentsClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),

            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(
                width = 1.dp,
                color = AssignTheme.colors.primaryContainer,
            ),
        ) {
            Text(
                text = stringResource(id = R.string.view_my_installments),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}

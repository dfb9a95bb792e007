/*
 * Draws the error page as a centred column: a message built from the error, a retry button and a
 * sign-out button. Both actions are left to the caller's lambdas.
 */
package com.dranotix.tickets.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * The error page of [ErrorFragment]: the error's message (an HTTP error shows its status code), a
 * retry button and a sign-out button.
 */
@Composable
fun ErrorScreen(error: ErrorFragment.Error, onRetry: () -> Unit, onLogout: () -> Unit) {
    val generic = stringResource(R.string.tickets_tmx_error_view_generic_error)
    // An HTTP error adds its status code and, if present, its message on a new line. For example,
    // status 503 with message "Busy" shows the generic text, then " (503)", a line break and
    // "Busy".
    val message = when (error) {
        is ErrorFragment.Error.HttpError -> "$generic (${error.statusCode})" + (error.message?.let { "\n$it" } ?: "")
        ErrorFragment.Error.GenericError -> generic
    }
    // Centres the items vertically with 16 dp between them, inside 24 dp of padding.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = message, textAlign = TextAlign.Center)
        Button(onClick = onRetry) { Text(stringResource(R.string.tickets_tmx_error_view_button_try_again)) }
        OutlinedButton(onClick = onLogout) { Text(stringResource(R.string.tickets_sign_out)) }
    }
}

/*
 * Lays out the quick login page from top to bottom in one column: the banner when asked for, the
 * explanation card, the sign-in button and, when given, a name-and-version line. The composable
 * keeps no state; every choice follows its parameters. isLoading both disables the button and is
 * handed to the button's content, clientName goes to the card and the button, and onLearnMoreClick
 * is passed on to the card.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.ui.theme.blue700

/**
 * The quick login page: an optional account-update banner, the explanation card and the sign-in
 * button, which is disabled while a sign-in runs.
 */
@Composable
internal fun QuickLoginScreenContent(
    isLoading: Boolean,
    clientName: String,
    onLearnMoreClick: (String) -> Unit,
    landingPageNameAndVersion: String,
    onClick: () -> Unit,
    showBanner: Boolean,
) {
    // spacedBy puts 16dp only between children that are drawn, so a hidden banner or version line
    // leaves no empty gap.
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The banner text uses the onPrimary colour.
        if (showBanner) {
            Text(
                text = stringResource(id = R.string.important_account_update),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
        // The card's texts are white (QuickLoginCardContent): it takes the SDK's dark blue.
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = blue700)) {
            // QuickLoginCardContent returns a composable lambda, which is invoked at once inside
            // the card's content.
            QuickLoginCardContent(clientName, onLearnMoreClick)()
        }
        // While isLoading is true the button is disabled, so repeated taps during a sign-in do not
        // call onClick again.
        Button(
            onClick = onClick,
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The button content also receives isLoading, so it can change its look while a
            // sign-in runs.
            QuickLoginButtonContent(isLoading, clientName)()
        }
        // An empty string hides the line.
        if (landingPageNameAndVersion.isNotEmpty()) {
            Text(text = landingPageNameAndVersion, style = MaterialTheme.typography.bodySmall)
        }
    }
}

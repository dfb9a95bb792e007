/*
 * Draws a full-screen Compose prompt: a rounded card on a grey background that holds a centered
 * message from a string resource and a single OK button. Taps on the button go to the caller's
 * onClick. The isCustomColor flag only changes the button colors, and the preview renders the
 * screen with its default arguments.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.internal.ui.theme.blue700
import com.dranotix.authenticationsdk.internal.ui.theme.grey200

/**
 * Holds no state of its own, so the caller decides what a tap does; the default onClick does
 * nothing.
 */
@Composable
fun LegacyModernAccountsScreen(isCustomColor: Boolean = true, onClick: () -> Unit = {}) {
    Surface {
        Box(
            Modifier
                .fillMaxSize()
                .background(grey200)
                .padding(vertical = 48.dp, horizontal = 32.dp)
        ) {
            Card(
                shape = RoundedCornerShape(8.dp)
            ) {
                Column(
                    Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(id = R.string.sign_in_host_modern_accounts),
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // Default theme colors, or the fixed blue/white scheme
                    val colors: ButtonColors = if (isCustomColor) {
                        ButtonDefaults.buttonColors()
                    } else {
                        ButtonDefaults.buttonColors(
                            containerColor = blue700,
                            contentColor = Color.White,
                        )
                    }
                    Button(
                        onClick = { onClick() },
                        colors = colors
                    ) {
                        // The label comes from the platform's android.R resources rather than the
                        // SDK's own strings.
                        Text(stringResource(id = android.R.string.ok))
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewScreen() {
    AuthenticationTheme {
        // Uses the default arguments, so the preview shows the theme-default button colors and a
        // no-op click.
        LegacyModernAccountsScreen()
    }
}

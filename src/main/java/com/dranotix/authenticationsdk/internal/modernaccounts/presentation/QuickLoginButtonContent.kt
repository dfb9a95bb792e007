/*
 * Renders the inside of a quick-login button: a white spinner while loading, otherwise white 15sp
 * text from the sign_in_to_x string with the client name filled in.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.authenticationsdk.R

internal class QuickLoginButtonContent(
    private val isLoading: Boolean,
    private val clientName: String
) {

    @Composable
    operator fun invoke() {
        // Both branches use the same 8dp vertical padding, so toggling isLoading swaps the content
        // without changing the padding around it.
        when (isLoading) {
            true -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(vertical = 8.dp),
                    color = Color.White
                )
            }

            false -> {
                // clientName fills the string's format argument, and the resource decides where it
                // appears in the sentence.
                Text(
                    text = stringResource(
                        id = R.string.sign_in_to_x,
                        clientName
                    ),
                    color = Color.White,
                    fontSize = 15.sp,
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                )
            }
        }
    }
}

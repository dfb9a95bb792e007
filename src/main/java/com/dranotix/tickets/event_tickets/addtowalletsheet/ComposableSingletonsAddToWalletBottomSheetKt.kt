/*
 * Keeps two composable lambdas in an object so they are created once and reused. Each renders a
 * single-line titleMedium label, cut off with an ellipsis, for one of the add-to-wallet buttons.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

internal object ComposableSingletonsAddToWalletBottomSheetKt {

        /**
         * Label for the add-all-tickets button, tinted with AssignTheme's primaryContainer color.
         */
        internal val `lambda-1`: @Composable RowScope.() -> Unit = {
            Text(stringResource(R.string.tickets_adding_to_wallet_add_all_tickets), color = AssignTheme.colors.primaryContainer, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleMedium)
        }
        /**
         * Label for the add-my-tickets button. With no color argument, Text uses the surrounding
         * content color.
         */
        internal val `lambda-2`: @Composable RowScope.() -> Unit = {
            Text(stringResource(R.string.tickets_adding_to_wallet_add_my_tickets), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleMedium)
        }
}

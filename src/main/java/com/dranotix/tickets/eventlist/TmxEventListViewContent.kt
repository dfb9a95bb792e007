/*
 * Composable whose only content is a TransferToast given an empty lambda.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.Composable
import com.dranotix.tickets.eventlist.composables.TransferToast

@Composable
@Suppress("UnusedPrivateMember")
internal fun TmxEventListViewContent() {
    TransferToast {}
}

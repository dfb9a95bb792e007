/*
 * Wires the suspended-account dialog to the fragment view. Dismissing first notifies the view
 * model and then runs suspendedAccountDismissed. The phone and email actions start a dial intent
 * or a mail chooser, and do nothing when that contact is null.
 */
package com.dranotix.tickets.eventlist

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountDlg
import kotlinx.coroutines.launch

@Composable
internal fun SuspendedAccountDialogBody(
    phone: String?,
    email: String?,
    view: TmxEventListView
) {
    SuspendedAccountDlg(
        phone,
        email,
        onDismissRequest = {
            view.suspendedAccountViewModel.onDismissDialog()
            view.activity?.let { activity ->
                view.lifecycleScope.launch {
                    // This runs only if the view still has an activity. Launching in the view's
                    // lifecycleScope cancels the call when that lifecycle is destroyed.
                    suspendedAccountDismissed(activity)
                }
            }
        },
        openPhone = {
            phone?.let { pn ->
                view.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", pn, null)))
            }
        },
        openEmail = {
            email?.let { e ->
                view.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$e")), ""))
            }
        }
    )
}

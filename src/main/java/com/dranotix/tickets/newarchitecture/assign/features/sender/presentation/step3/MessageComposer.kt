/*
 * Sends the assignment message as a side effect of composition. A non-blank message is put into an
 * ACTION_SENDTO intent addressed to the contact's email or phone, wrapped in a chooser and
 * launched through the caller's launcher. Otherwise the given toast is shown, and
 * onToastDisplayedCallback lets the caller clear that state. The actions run directly in the body,
 * so each composition with these inputs performs them again.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

@Composable
internal fun MessageComposer(
    notificationAppLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    toastMessage: String?,
    onToastDisplayedCallback: () -> Unit,
    contact: Contact,
    message: String?
) {
    val context = LocalContext.current
    // A null, empty or whitespace-only message skips the intent entirely and goes straight to the
    // toast.
    val isContactNotificationValid = !message.isNullOrBlank()

    if (isContactNotificationValid) {
        // launch email/sms app
        val intent = Intent(Intent.ACTION_SENDTO)
        // The when is an expression with no else branch, so it must cover every Contact.Type. It
        // returns the word placed into the chooser title.
        val displayText = when (contact.type) {
            Contact.Type.MAIL -> {
                intent.data = Uri.parse("mailto:${contact.info}")
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    stringResource(R.string.tickets_assign_step3_new_tickets)
                )
                intent.putExtra(
                    Intent.EXTRA_TEXT, message
                )
                "email"
            }

            Contact.Type.PHONE -> {
                intent.data = Uri.parse("smsto:${contact.info}")
                // SMS apps read the body from the "sms_body" extra, not EXTRA_TEXT.
                intent.putExtra("sms_body", message)
                "SMS"
            }
        }
        intent.flags = Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
        val chooseIntent = Intent.createChooser(
            intent,
            stringResource(R.string.tickets_assign_step3_choose_app_message, displayText)
        )

        // Resolution is checked on the inner intent, not the chooser. If no app handles it, the
        // same toast path is used as for a blank message.
        if (intent.resolveActivity(context.packageManager) != null) {
            notificationAppLauncher.launch(chooseIntent)
        } else {
            Toast.makeText(
                context,
                toastMessage, Toast.LENGTH_SHORT
            ).show()
            onToastDisplayedCallback()
        }
    } else {
        Toast.makeText(
            context,
            toastMessage, Toast.LENGTH_SHORT
        ).show()
        onToastDisplayedCallback()
    }
}

/*
 * Builds and shows AuroraDialog popups for three cases: a server-sent alert message, a
 * health-check notice with an optional remote icon, and a fixed notice that the transfer recipient
 * differs from the account holder. Each method creates a new dialog, sets title, text and buttons,
 * attaches a result listener, and calls show() as the last step. The methods share no state. The
 * caller gets results only through the listener it passes in, except in the alert case, where the
 * listener is built here and just dismisses the dialog.
 */
package com.dranotix.tickets.util

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import kotlin.math.roundToInt

object DialogUtils {
    fun showAlertDialog(
        context: Context,
        alertMessageResponseObject: TmxAlertMessageResponseObject
    ) {
        AuroraDialog(context).apply {
            // A null title becomes an empty string, and a null body skips setText, so the dialog
            // can still open with missing fields.
            setTitle(alertMessageResponseObject.title.orEmpty())
            alertMessageResponseObject.body?.let { setText(it) }
            // With an empty action list nothing is added and show() is never reached, so no dialog
            // appears at all.
            if (alertMessageResponseObject.actions.isNotEmpty()) {
                for (item in alertMessageResponseObject.actions) {
                    addButton(
                        item.actionTitle,
                        AuroraDialog.ButtonStyle.WHITE
                    )
                    // The same listener is attached for each action. It ignores the dismissal
                    // value, so whatever result comes back, the dialog closes.
                    setResultListener { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                setCancelable(true)
                show()
            }
        }
    }

    fun showHealthCheckDialog(
        context: Context, healthCheck: TmxEventListResponseBody.HealthCheck,
        auroraResultListener: (dialog: Dialog, dismissal: Int) -> Unit
    ) {
        val alert = AuroraDialog(context)
        // The title and its size of 20 are set only when a summary is present, so the dialog's
        // default title is left alone otherwise.
        if (!TextUtils.isEmpty(healthCheck.mSummary)) {
            alert.setTitle(healthCheck.mSummary.orEmpty())
            alert.setTitleSize(20)
        }
        if (!healthCheck.mSmallIcon.isNullOrEmpty()) {
            // The 24dp icon size is converted to pixels and rounded for Picasso's whole-number
            // resize. The icon view is made visible before loading, and Picasso puts
            // health_check_small there if the load fails.
            val px = context.dpToPx(24f)
            alert.titleIcon.visibility = View.VISIBLE
            Picasso.get()
                .load(healthCheck.mSmallIcon)
                .resize(px.roundToInt(), px.roundToInt())
                .error(R.drawable.health_check_small)
                .into(alert.titleIcon)
        }
        if (!healthCheck.mDescription.isNullOrEmpty()) {
            alert.setText(healthCheck.mDescription.orEmpty())
        }
        // The buttons are added in this order, "learn more" then "got it". The caller's listener
        // must tell them apart by the dismissal value it receives.
        alert.addButton(
            context.resources.getString(R.string.tickets_learn_more),
            AuroraDialog.ButtonStyle.WHITE
        )
        alert.addButton(
            context.resources.getString(R.string.tickets_got_it),
            AuroraDialog.ButtonStyle.COLOR
        )
        alert.setResultListener(auroraResultListener)
        alert.show()
    }

    /**
     * Displays recipient different from account holder
     * @param context getting context of the activity from the caller
     */
    fun showNeedDifferentRecipientDialog(context: Context, auroraResultListener: ((dialog: Dialog, dismissal: Int) -> Unit)) {
        // There is one OK button, and the caller's listener decides what happens after the dialog
        // closes.
        val alert = AuroraDialog(context)
        alert.setTitle(context.getString(R.string.tickets_transfer_pardon_the_interruption))
        alert.setText(context.getString(R.string.tickets_transfer_recipient_different_from_account_holder))
        alert.addButton(context.getString(R.string.tickets_transfer_ok), AuroraDialog.ButtonStyle.COLOR)
        alert.setResultListener(auroraResultListener)
        alert.show()
    }
}

/*
 * Confirms a series transfer or sale in a plain OK/cancel dialog; the caller passes its next step
 * in through setListener.
 */
package com.dranotix.tickets.resale

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.R

/**
 * Tells the member that a series' tickets go together; OK carries on with the transfer or sale.
 */
class TmxSeriesSaleDialog : DialogFragment() {
    /**
     * Kept only on this instance and run by OK if set; cancel just closes the dialog.
     */
    private var onOkay: (() -> Unit)? = null

    fun setListener(onOkay: () -> Unit) {
        this.onOkay = onOkay
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tickets_series_sale_title)
            .setMessage(R.string.tickets_series_sale_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOkay?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        fun newInstance() = TmxSeriesSaleDialog()
    }
}

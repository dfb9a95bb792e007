/*
 * Shows a yes/no dialog for taking a ticket's resale listing down. The posting id travels in the
 * fragment arguments set by newInstance, and a yes sends a DELETE for that posting through the
 * shared Volley queue, telling the listener it started and then whether it succeeded or failed.
 */
package com.dranotix.tickets.resale

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants.TMX_BASE_URL
import com.dranotix.tickets.TmxGlobalConstants.TMX_URL_CONFIG
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.network.TmxNetworkRequestQueue

/**
 * Asks whether to take a ticket's listing off resale; on yes it deletes the posting on the tickets server
 * and tells the listener how that goes.
 */
class TmxCancelResaleView : DialogFragment() {
    /**
     * Kept only on this instance, not in the arguments; with no listener set, the request still
     * runs but nobody hears how it went.
     */
    private var listener: TmxCancelResaleListener? = null

    fun setListener(listener: TmxCancelResaleListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val postingId = arguments?.getString(ARG_POSTING_ID)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.tickets_cancel_resale_title)
            .setMessage(R.string.tickets_cancel_resale_message)
            .setPositiveButton(R.string.tickets_cancel_resale_confirm) { _, _ -> cancelPosting(postingId) }
            .setNegativeButton(R.string.tickets_cancel_resale_keep, null)
            .create()
    }

    private fun cancelPosting(postingId: String?) {
        // Read once, so the request's callbacks report to the listener that was set at the moment
        // of the tap.
        val listener = listener
        // A missing or empty id fails at once, with no started callback and no request.
        if (postingId.isNullOrEmpty()) {
            listener?.onResaleDeleteFailed()
            return
        }
        listener?.onResaleDeleteStarted()
        // For posting id p1 the URL ends in /postings/p1.json after the configured base and path;
        // any answer Volley counts as a success is reported as one.
        val request = StringRequest(
            Request.Method.DELETE,
            "$TMX_BASE_URL$TMX_URL_CONFIG/postings/$postingId.json",
            { listener?.onResaleDeleteSuccess(postingId) },
            { listener?.onResaleDeleteFailed() }
        )
        TmxNetworkRequestQueue.getInstance().addNewRequest(request)
    }

    companion object {
        private const val ARG_POSTING_ID = "posting_id"

        fun newInstance(ticket: EventTicket): TmxCancelResaleView = TmxCancelResaleView().apply {
            // The ticket's own posting id wins; the nested posting's id is used only when that is
            // null.
            arguments = Bundle().apply { putString(ARG_POSTING_ID, ticket.mPostingId ?: ticket.mPosting?.postingId) }
        }
    }
}

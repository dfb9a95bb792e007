/*
 * Builds a one-button module card that opens the venue location in a maps app.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dranotix.tickets.R

/** A tickets-screen module whose button opens a maps app at the venue's coordinates. */
class DirectionsModule(private val context: Context, private val latitude: Double, private val longitude: Double) {

    fun build(): ModuleBase = ModuleBase(context).apply {
        setLeftButtonText(context.getString(R.string.tickets_get_directions))
        setLeftClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))
            // With no app that handles geo: URIs the click does nothing, instead of startActivity
            // throwing ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
        }
    }
}

/*
 * Builds a one-button module that opens the event's seat upgrade web page, either for a result
 * through a fragment's launcher or as a plain activity start from a context.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R

/** A tickets-screen module whose button opens the seat upgrade page of the event's order. */
class SeatUpgradesModule(
    private val webPageSettings: NAMWebPageSettings,
    private val title: String?,
    private val buttonText: String?,
    private val eventId: String
) : TicketsSDKModule {

    override fun build(fragment: Fragment, intentActivityResultLauncher: ActivityResultLauncher<Intent>): ModuleBase =
        ModuleBase(fragment.requireContext()).apply {
            // The label falls back from buttonText to title to the string resource; an empty
            // buttonText is not null, so it is kept and the button is hidden.
            setLeftButtonText(buttonText ?: title ?: resources.getString(R.string.tickets_seat_upgrades_title))
            setLeftClickListener {
                // Launching through the fragment's launcher sends the web page's result back to
                // the fragment.
                intentActivityResultLauncher.launch(
                    webPageSettings.openWebWithCookie(eventId, null, NAMWebPageSettings.NAMFlow.SEAT_UPGRADE)
                )
            }
        }

    fun build(context: Context): ModuleBase =
        ModuleBase(context).apply {
            setLeftButtonText(buttonText ?: title ?: resources.getString(R.string.tickets_seat_upgrades_title))
            setLeftClickListener {
                context.startActivity(webPageSettings.openWebWithCookie(eventId, null, NAMWebPageSettings.NAMFlow.SEAT_UPGRADE))
            }
        }
}

/*
 * Builds a two-button ModuleBase card that sends users to more games or more concerts for the team
 * or artist of one event. The suspending build first looks up the event's details on the IO
 * dispatcher and takes the first attraction's id. It then goes back to the caller's dispatcher to
 * fill in the header, titles, image and button labels. Both button listeners capture that id and
 * pass it to the matching callback only while the device reports a connection.
 */
package com.dranotix.tickets.event_tickets.modules.upcoming_artist_team

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.model.EventDetails
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository
import com.dranotix.tickets.network.TmxNetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpcomingArtistTeamModule(
    private val context: Context,
    private val repository: DiscoveryEventRepository,
    private val eventId: String,
    private val onGamesClick: (ArtistTeamId: String) -> Unit,
    private val onConcertsClick: (ArtistTeamId: String) -> Unit
) : TicketsSDKModule {
    /**
     * Must be called from a coroutine; the view setup runs after withContext returns, on whatever
     * dispatcher the caller uses.
     */
    suspend fun build(): ModuleBase {
        val moduleBase = ModuleBase(context)
        // A missing event, an empty attractions list or a null id all collapse to an empty string,
        // so artistTeamId is never null after this line.
        var artistTeamId = withContext(Dispatchers.IO) {
            repository.getEventDetails(eventId)?.attractions?.firstOrNull()?.id
        } ?: ""

        moduleBase.run {
            // The header layout is shared with a concession card: its merch and experiences views
            // are hidden, and its food and fingertips text views are relabelled as the games and
            // concerts titles.
            setHeader(R.layout.tickets_venue_concession_image).run {
                findViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
                findViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE

                ModuleBase.TextOverride(
                    moduleBase.context.getString(R.string.tickets_upcoming_more_games),
                    ModuleBase.TextOverride.Orientation.LEFT
                ).override(findViewById(R.id.tickets_tv_food))

                ModuleBase.TextOverride(
                    moduleBase.context.getString(R.string.tickets_upcoming_more_concerts),
                    ModuleBase.TextOverride.Orientation.RIGHT
                ).override(findViewById(R.id.tickets_tv_at_your_fingertips))

                ModuleBase.ImageOverride(
                    R.drawable.ballarenahockey,
                    0.5f
                ).override(findViewById(R.id.tickets_iv_venue_consession))
            }

            setLeftButtonText(moduleBase.context.getString(R.string.tickets_upcoming_games))
            setLeftClickListener {
                // Taps while the device reports no connection do nothing.
                if (TmxNetworkUtil.isDeviceConnected()) {
                    // Because artistTeamId is non-null, this block runs on every connected tap and
                    // passes an empty string when no attraction id was found.
                    artistTeamId?.let {
                        onGamesClick(it);
                    }
                }
            }

            setRightButtonText(moduleBase.context.getString(R.string.tickets_upcoming_concerts))
            setRightClickListener {
                if (TmxNetworkUtil.isDeviceConnected()) {
                    artistTeamId?.let {
                        onConcertsClick(it);
                    }
                }
            }
        }

        // The returned module keeps both listeners, which hold the id resolved above.
        return moduleBase
    }
}

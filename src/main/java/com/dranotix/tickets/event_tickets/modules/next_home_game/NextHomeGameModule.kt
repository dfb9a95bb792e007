/*
 * Builds a tickets-screen module that promotes the next home game for an event. build() creates a
 * ModuleBase and runs NextHomeGameRetriever with the event id on the IO dispatcher. If a game
 * comes back, it fills a reused venue-concession header with that game's image and texts, and the
 * left button passes the game's attraction id to clickListener. With no game, the module is
 * returned without a header or a button.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game

import android.content.Context
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.next_home_game.retriever.NextHomeGameRetriever
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date.NextHomeDateManagerImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device.NextHomeDeviceImpl
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image.NextHomeImageManagerImpl
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository
import com.dranotix.tickets.network.TmxNetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NextHomeGameModule(
    private val context: Context,
    private val eventId: String,
    private val repository: DiscoveryEventRepository,
    private val clickListener: (String) -> Unit
) : TicketsSDKModule {

    /**
     * Builds the Next home game module.
     * @returns [ModuleBase], with the header filled in only when a next home game is found.
     */
    suspend fun build(): ModuleBase {
        val moduleManager = ModuleBase(context)
        // Retrieval runs off the main thread. withContext yields the retriever's result, and the
        // ?.let block does all the view setup only when that result is non-null.
        withContext(Dispatchers.IO) {
            NextHomeGameRetriever(
                repository = repository,
                dateManager = NextHomeDateManagerImpl(),
                imageManager = NextHomeImageManagerImpl(
                    device = NextHomeDeviceImpl(moduleManager.context)
                )
            )(eventId)
        }?.let { game ->
            val base = moduleManager.setHeader(
                layout = R.layout.tickets_venue_concession_image
            )
            // The reused layout's merch and experiences labels have no use here, so they are
            // hidden.
            base.findViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
            base.findViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE
            ModuleBase.ImageOverride(
                url = game.image,
                aspectRatio = .5f
            ).override(base.findViewById(R.id.tickets_iv_venue_consession))
            ModuleBase.TextOverride(
                label = moduleManager.context.getString(R.string.tickets_next_home_game),
                orientation = ModuleBase.TextOverride.Orientation.LEFT
            ).override(base.findViewById(R.id.tickets_tv_food))
            ModuleBase.TextOverride(
                label = getFormattedLabel(game.title),
                orientation = ModuleBase.TextOverride.Orientation.RIGHT
            ).override(base.findViewById(R.id.tickets_tv_at_your_fingertips))
            moduleManager.setLeftButtonText(
                moduleManager.context.getString(R.string.tickets_next_home_game_get_tickets)
            )
            // Taps while the device is offline are ignored, and nothing is reported to the user.
            moduleManager.setLeftClickListener {
                if (TmxNetworkUtil.isDeviceConnected()) clickListener(game.attractionId)
            }
        }
        // Returned in both cases, so callers must cope with a module that has no header.
        return moduleManager
    }

    /**
     * Breaks the line after each "vs.", so "Team A vs. Team B" becomes "Team A vs.\nTeam B".
     */
    private fun getFormattedLabel(text: String) =
        text.replace(oldValue = "vs.", newValue = "vs.\n")
}

/*
 * Chooses and builds the ticket layout of a score board notification, using the context of the
 * ScoreBinding it wraps.
 */
package com.alletec.livenotifications.viewbuilder

import android.widget.RemoteViews
import com.alletec.livenotifications.GameState
import com.alletec.livenotifications.LiveActivity
import com.alletec.livenotifications.R
import com.alletec.livenotifications.viewbuilder.BindingUtil.setClickLink
import com.alletec.livenotifications.viewbuilder.BindingUtil.setImageUri

/** The ticket view of a score board: before a game with ticketed events, it offers the tickets link. */
class TicketsBinding(private val score: ScoreBinding) {

    /**
     * False when contentState is null, since null is not PRE; all three conditions must hold, so a
     * blank deeplink alone hides the ticket view.
     */
    fun shouldUseTickets(act: LiveActivity): Boolean =
        act.contentState?.gameState == GameState.PRE && act.ticketingEventIDs.isNotEmpty() && act.ticketingDeeplink.isNotBlank()

    suspend fun buildExpandedView(act: LiveActivity): RemoteViews =
        RemoteViews(score.cont.packageName, R.layout.live_activities_notification_ticket).apply {
            setImageUri(score.cont, R.id.sponsor, act.ticketingSponsorImageURL, act.ticketingSponsorDarkModeImageURL)
            setClickLink(score.cont, R.id.live_activities_notification_small, act.ticketingDeeplink)
        }

    /**
     * The collapsed view is the same ticket layout, built again as a separate RemoteViews.
     */
    suspend fun buildCollapsedView(act: LiveActivity): RemoteViews = buildExpandedView(act)
}

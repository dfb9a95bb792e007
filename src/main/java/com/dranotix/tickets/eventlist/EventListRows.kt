/*
 * Provides the Compose content for each kind of row in the events list: an empty-list placeholder,
 * an error card, event cards, an event card with extra vertical padding for the first row, and a
 * notice surface. Every row except the notice wraps its content in ThemeProvider. Taps, retries
 * and sign-out go to callbacks from the adapter or the view holder, so the list's listeners decide
 * what happens.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.composables.EventCard
import com.dranotix.tickets.ticketssdk.internal.theme.TicketsSDKTheme
import com.dranotix.tickets.util.DateUtil

/**
 * The rows of the events list drawn with Compose, one function per row type of
 * [TmxEventListAdapter].
 */

@Composable
internal fun ThemeProvider(useDarkTheme: Boolean, content: @Composable () -> Unit) {
    // Sets every row's theme in one place; each caller in this file passes false.
    TicketsSDKTheme(darkTheme = useDarkTheme, content = content)
}

/**
 * The placeholder of a screen with no events: upcoming and past screens have their own text.
 */
@Composable
internal fun NoEventsContent(
    adapter: TmxEventListAdapter,
    holder: TmxEventListAdapter.NoEventsViewHolder
) {
    // The when is an exhaustive expression over the two screen types, so a new EventsScreenType
    // value will not compile here until it is given its own text.
    val text = when (holder.screenType) {
        EventsScreenType.UPCOMING -> R.string.tickets_tmx_error_view_zero_tickets_error
        EventsScreenType.PAST -> R.string.tickets_tmx_error_view_past_event_empty_tickets
    }
    ThemeProvider(useDarkTheme = false) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(text), textAlign = TextAlign.Center)
            // The button calls the adapter's retry listener on both the upcoming and the past
            // screen.
            Button(modifier = Modifier.padding(top = 16.dp), onClick = adapter.retryButtonListener) {
                Text(stringResource(R.string.tickets_tmx_error_view_button_refresh))
            }
        }
    }
}

/**
 * The error card at the top of the list: the error, when the list was last loaded, and retry and
 * sign-out buttons.
 */
@Composable
internal fun ErrorItemsContent(
    error: String,
    lastUpdatedMillis: Long,
    onRetry: () -> Unit,
    onLogout: () -> Unit
) {
    val resources = LocalContext.current.resources
    ThemeProvider(useDarkTheme = false) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = error)
            Text(
                text = if (lastUpdatedMillis > 0) {
                    stringResource(R.string.tickets_last_updated_on) + " " +
                        DateUtil.makeIntervalTimeText(resources, System.currentTimeMillis() - lastUpdatedMillis)
                } else {
                    stringResource(R.string.tickets_last_updated_never)
                }
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = onRetry) { Text(stringResource(R.string.tickets_tmx_error_view_button_try_again)) }
                OutlinedButton(onClick = onLogout) { Text(stringResource(R.string.tickets_sign_out)) }
            }
        }
    }
}

/**
 * An event row; a tap opens the event through the list's listener.
 */
@Composable
internal fun EventItemContent(
    data: TmxEventListModel.EventInfo,
    holder: TmxEventListAdapter.EventViewHolder
) {
    ThemeProvider(useDarkTheme = false) {
        // listener is nullable, so a tap made before one is set does nothing; event and hero rows
        // both pass false as the second argument.
        EventCard(data = data, onClick = { holder.listener?.onListFragmentInteraction(data, false) })
    }
}

/**
 * The first, larger card of the list.
 */
@Composable
internal fun HeroItemContent(
    data: TmxEventListModel.EventInfo,
    holder: TmxEventListAdapter.HeroViewHolder
) {
    ThemeProvider(useDarkTheme = false) {
        EventCard(
            modifier = Modifier.padding(vertical = 8.dp),
            data = data,
            onClick = { holder.listener?.onListFragmentInteraction(data, false) }
        )
    }
}

/**
 * A one-line notice over the list.
 */
@Composable
internal fun InviteToastView(message: String) {
    // This is the only row not wrapped in ThemeProvider, so it takes whatever theme surrounds its
    // caller.
    Surface(modifier = Modifier.fillMaxWidth().padding(16.dp), tonalElevation = 4.dp) {
        Text(text = message, modifier = Modifier.padding(16.dp))
    }
}

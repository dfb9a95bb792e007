/*
 * Turns experience analytics events into conversion tags. The extension subscribes to an emitter's
 * tracked events and maps each one through getConversion. It forwards only non-null tags to the
 * tracker.
 */
package unnamed

import io.rover.sdk.core.streams.subscribe
import io.rover.sdk.core.tracking.ConversionsTrackerService
import io.rover.sdk.experiences.data.events.MiniAnalyticsEvent
import io.rover.sdk.experiences.services.ClassicEventEmitter
import java.util.Locale

/**
 * Listens to a [ClassicEventEmitter] and routes particular events to the [ConversionsTrackerService].
 */
fun ConversionsTrackerService.startListening(emitter: ClassicEventEmitter) {
    emitter.trackedEvents.subscribe { event ->
        val conversion = getConversion(event)
        if (conversion != null) {
            this.trackConversion(conversion)
        }
    }
}

/**
 * Block taps and screen presentations yield their conversion tag unchanged, and poll answers
 * append the chosen option. All other events, and any event without a conversion, give null.
 */
private fun getConversion(event: MiniAnalyticsEvent): String? {
    return when (event) {
        is MiniAnalyticsEvent.BlockTapped -> event.block.conversion?.tag
        is MiniAnalyticsEvent.ScreenPresented -> event.screen.conversion?.tag
        is MiniAnalyticsEvent.PollAnswered -> {
            val conversion = event.block.conversion
            if (conversion != null) {
                // Only spaces are replaced, and only the option text is lowercased, using
                // Locale.ROOT so the result does not vary with device locale; tag "vote" with
                // option "Big Dog" gives "vote_big_dog".
                conversion.tag + "_" +
                        event.option.text.replace(" ", "_").lowercase(Locale.ROOT)
            } else {
                null
            }
        }
        else -> null
    }
}

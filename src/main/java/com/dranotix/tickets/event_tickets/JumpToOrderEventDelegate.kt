package com.dranotix.tickets.event_tickets

/** How a jump to an order or event ended. */
enum class JumpToOrderOrEventResultType { SUCCESS, NETWORK_ERROR }

/** The outcome of a jump to an order or event, with its message. */
data class JumpToOrderOrEventResult(val type: JumpToOrderOrEventResultType, val message: String)

/**
 * Hands the outcome of jumpToOrderOrEvent (the event's tickets loaded, or failed) to the listener that the
 * host set.
 */
object JumpToOrderEventDelegate {
    val handler = Handler()

    class Handler {
        var listener: ((JumpToOrderOrEventResult) -> Unit)? = null

        fun sendResponseMessage(result: JumpToOrderOrEventResult) {
            listener?.invoke(result)
        }
    }
}

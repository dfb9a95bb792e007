/*
 * Turns a logged outcome into a tracking event and posts it through ApiV2. It returns early when
 * consent is missing or when the event level orders after configLogLevel. Otherwise it writes the
 * status, device ID, exception details and any buffered log lines into ctx.values, and sends that
 * same map as the event metadata.
 */
package com.melrarex.lavasdk.internal.core

import com.melrarex.lavasdk.LavaLogLevel
import com.melrarex.lavasdk.internal.ApiModels
import com.melrarex.lavasdk.internal.ApiV2
import com.melrarex.lavasdk.internal.AuthManager
import com.melrarex.lavasdk.internal.Wrapper
import java.util.UUID

internal object ServerLogger {
    /**
     * Levels are compared by enum order against this threshold, which defaults to ERROR.
     */
    internal var configLogLevel: LavaLogLevel = LavaLogLevel.ERROR

    internal fun sendToServer(
        eventLogLevel: LavaLogLevel,
        ctx: ExecutionContext,
        intentMessage: String,
        status: String,
        resultAsString: String?,
        e: Throwable? = null
    ) {
        if (!ctx.hasPerformanceAndLoggingConsent() || eventLogLevel > configLogLevel) {
            return
        }

        ctx.values.let { eventValues ->
            eventValues["logLevel"] = eventLogLevel.toString()
            eventValues["logContext"] = ctx.logContext
            // Trimming removes the trailing space that ResultLogger appends, and a blank message
            // is left out entirely.
            if (intentMessage.trim().isNotEmpty()) eventValues["intentMessage"] = intentMessage.trim()
            eventValues["status"] = status
            if (!resultAsString.isNullOrEmpty()) {
                eventValues["result"] = resultAsString
            }
            eventValues["device_id"] = AuthManager.getAppInstallID()
            if (e != null) {
                eventValues["exception" ] = e.localizedMessage ?: e.toString()
                eventValues["exceptionStackTrace" ] = e.stackTraceToString()
            }
            ctx.log.let { log ->
                if (log.isNotEmpty()) {
                    // An entry without an error prints the text null at its end.
                    val lines = log.map { "${it.level} ${it.message} ${it.error?.localizedMessage}" }
                    eventValues["log"] = ResultLogger.convertToString(lines)
                }
            }
        }
        // The upload request gets its own context with a random UUID rather than reusing ctx,
        // whose values form the payload.
        val networkRequestContextForLogEvents = ExecutionContext(UUID.randomUUID().toString(), "")
        ApiV2.postTrackEvent(ApiModels.TrackEvent(action = Wrapper.WRAPPER_TRACKER_TYPE, category = Wrapper.WRAPPER_TRACKER_CATEGORY, meta_data = ctx.values, tracker_type = Wrapper.WRAPPER_TRACKER_TYPE), networkRequestContextForLogEvents)
    }
}

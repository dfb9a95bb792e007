/*
 * Turns SDK Track objects into API track events and posts them through ApiV2, recording each event
 * on the execution context it is given. The three consent-specific entry points run track inside
 * Wrapper.execWithCatch with their own consent flags. The post is skipped when consent is refused.
 * Because they keep the default error mode, a thrown error is logged and then rethrown.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.Track
import com.melrarex.lavasdk.internal.core.ExecutionContext

internal object TrackEventManager {

    fun track(t: Track, logCtx: ExecutionContext) {
        logCtx.addValue("track", t)

        ApiV2.postTrackEvent(
            ApiModels.TrackEvent(
                action = t.action,
                category = t.category,
                meta_data = (t.metadata ?: mapOf()) + mapOf("device_id" to AuthManager.getAppInstallID()),
                path = t.path,
                tags = t.tags,
                tracker_type = t.trackerType,
                user_params = t.userParams
            ),
            logCtx
        )
    }

    /**
     * Posts an event that is already built, without converting it and without adding device_id.
     */
    fun trackRawEvent(t: ApiModels.TrackEvent, logCtx: ExecutionContext) {
        logCtx.addValue("track", t)

        ApiV2.postTrackEvent(
            t,
            logCtx
        )
    }

    fun trackFunctional(t: Track) {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.Functional),
            false,
            { logCtx ->
                track(t, logCtx)
            }
        )
    }

    /**
     * Passes two flags to the consent check, StrictlyNecessary and Targeting, unlike the other
     * entry points.
     */
    fun trackTargeting(t: Track) {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary, LavaPIConsentFlag.Targeting),
            false,
            { logCtx ->
                track(t, logCtx)
            }
        )
    }

    fun trackPerformanceAndLogging(t: Track) {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.PerformanceAndLogging),
            false,
            { logCtx ->
                track(t, logCtx)
            }
        )
    }
}

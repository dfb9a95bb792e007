/*
 * Decides whether a string is an SDK deep link and dispatches it. Pass links go to
 * InAppPassManager, and trigger links become a tracked event with category "deeplink". Both checks
 * run inside Wrapper.retVal with strictly necessary consent, and a null result from it counts as
 * false. Until LavaPendingUIQueue reports the SDK ready, handling is queued and later replayed
 * with the same arguments.
 */
package com.melrarex.lavasdk.internal.deeplink

import android.content.Context
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.Track
import com.melrarex.lavasdk.internal.StringUtils
import com.melrarex.lavasdk.internal.TrackEventManager
import com.melrarex.lavasdk.internal.Wrapper
import com.melrarex.lavasdk.internal.core.LavaPendingUIQueue
import com.melrarex.lavasdk.internal.inapppass.InAppPassManager

internal class DeepLinkManager {

    companion object {
        val instance = DeepLinkManager()

        private const val DEEP_LINK_PASS = "lava/inapp/pass"
        private const val DEEP_LINK_TRIGGER = "lava/trigger/"
    }

    fun canHandleDeepLink(deepLinkUrl: String?): Boolean {
        return Wrapper.retVal(setOf(LavaPIConsentFlag.StrictlyNecessary), false, {
            it.addValue("deepLinkUrl", deepLinkUrl)

            val url = deepLinkUrl?.trim() ?: ""

            // The URL is trimmed here but not in handleDeepLink. It must pass hasAnyProtocol and
            // contain either marker somewhere in the string.
            if (url.isNotEmpty() && StringUtils.hasAnyProtocol(url) &&
                (url.contains(DEEP_LINK_PASS) || url.contains(DEEP_LINK_TRIGGER))
            ) {
                return@retVal true
            }

            return@retVal false
        }) ?: false
    }

    fun handleDeepLink(ctx: Context, data: String?, listener: ResultListener?): Boolean {
        if (!LavaPendingUIQueue.sdkReady) {
            LavaPendingUIQueue.addPendingTasks {
                handleDeepLink(ctx, data, listener)
            }
            // queued until the SDK is ready; reported as handled
            return true
        }

        return Wrapper.retVal(setOf(LavaPIConsentFlag.StrictlyNecessary), false, {
            it.addValue("data", data)
            if (data.isNullOrEmpty()) {
                it.e("Empty deep link")
                return@retVal false
            }

            // The pass marker is checked first, so a link that contains both markers is handled as
            // a pass.
            if (data.contains(DEEP_LINK_PASS)) {
                return@retVal InAppPassManager.instance.handlePassLink(ctx, data)
            } else if (data.contains(DEEP_LINK_TRIGGER)) {
                val action = data.substringAfter(DEEP_LINK_TRIGGER, "")
                if (action.isEmpty()) {
                    it.e("Empty action")
                    return@retVal false
                } else {
                    val event = Track(action, "deeplink")
                    TrackEventManager.trackPerformanceAndLogging(event)
                }
            }
            else {
                return@retVal false
            }
            // This line is reached only through the trigger branch after tracking, and the outcome
            // of the tracking call is not checked.
            true
        }, listener = listener) ?: false
    }
}

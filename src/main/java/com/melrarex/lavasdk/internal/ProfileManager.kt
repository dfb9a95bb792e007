/*
 * Fetches and updates the signed-in user's profile through ApiV2 and reports the outcome to a
 * ProfileListener. Both operations run asynchronously under Wrapper.execWithCatch, require
 * StrictlyNecessary and Functional consent, and refuse a user marked anonymous. updateProfile
 * posts the converted profile. On success it calls getProfileData with the same listener, so the
 * listener receives the newly fetched profile rather than the one it posted. Most paths record
 * either an error or the profile on the ExecutionContext and then complete it.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.ProfileListener
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.UserProfile
import com.melrarex.lavasdk.internal.core.ExecutionContext
import com.melrarex.lavasdk.internal.core.ExecutionMode

object ProfileManager {

    fun getProfileData(listener: ProfileListener) {
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary, LavaPIConsentFlag.Functional), true, { logCtx ->
            if (logCtx.hasRequiredConsentFlags()) {
                // The check is != true, so an absent user (null) still gets a profile request;
                // only a user confirmed anonymous is turned away.
                if (AuthManager.getUser()?.isAnonymous() != true) {
                    ApiV2.getUserProfile(object : ProfileRawListener {
                        override fun onProfile(
                            success: Boolean,
                            message: String,
                            profile: ApiModels.UserProfileRaw?,
                            logCtx: ExecutionContext
                        ) {
                            if (!success) {
                                logCtx.setError("Failed to getUserProfile: $message")
                            } else {
                                logCtx.addValue("profile", profile)
                            }
                            // The context is completed before the listener is called. On failure,
                            // profile is null, so the listener gets a null UserProfile.
                            logCtx.complete()
                            listener.onProfile(success, message, profile?.toProfile())
                        }
                    }, logCtx)
                } else {
                    logCtx.setError("Invoked for anonymous user")
                    logCtx.complete()
                    listener.onProfile(false, "anon user", null)
                }
            } else {
                // This consent branch reports to the listener only; it neither sets an error nor
                // completes logCtx.
                listener.onProfile(false, logCtx.consentErrorMessage(), null)
            }
        }, executionMode = ExecutionMode.ASYNC)
    }

    fun updateProfile(profile: UserProfile, listener: ProfileListener?) {
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary, LavaPIConsentFlag.Functional), true, { logCtx ->
            if (!logCtx.hasRequiredConsentFlags()) {
                logCtx.setError(logCtx.consentErrorMessage())
                logCtx.complete()
                listener?.onProfile(false, logCtx.consentErrorMessage(), null)
                return@execWithCatch
            }

            // The check is == true, so with no current user the update still goes ahead.
            if (AuthManager.getUser()?.isAnonymous() == true) {
                logCtx.setError("Invoked for anonymous user")
                logCtx.complete()
                listener?.onProfile(false, "anon user", null)
                return@execWithCatch
            }

            ApiV2.postUserProfile(ApiModels.UserProfileRaw.fromProfile(profile),
                object : ResultListener {
                    override fun onResult(success: Boolean, message: String) {
                        if (success) {
                            logCtx.addValue("profile", profile)
                            if (listener != null) {
                                // On success the listener is answered by the follow-up fetch,
                                // which runs under its own execution context; with no listener the
                                // fetch is skipped.
                                getProfileData(listener)
                            }
                        } else {
                            logCtx.setError("Failed to postUserProfile: $message")
                            listener?.onProfile(success, message, null)
                        }
                        // This update's context is completed in both branches; the follow-up fetch
                        // does not complete it.
                        logCtx.complete()
                    }
                }, logCtx)
        }, executionMode = ExecutionMode.ASYNC)
    }
}

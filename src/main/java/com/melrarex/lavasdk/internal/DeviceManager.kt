/*
 * Builds device records from the stored app version, notification token and install ID, and posts
 * them through ApiV2 inside Wrapper executions run in ASYNC mode. sendDeviceInfo and
 * setNotificationToken both pass through postDevice, which logs the record, posts it and then
 * finishes the startup queue and the context. clearDeviceInfo posts a blank record and then resets
 * the token and device ID. Without StrictlyNecessary consent, getDeviceInfo yields the blank
 * record.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.internal.core.ExecutionContext
import com.melrarex.lavasdk.internal.core.ExecutionMode
import com.melrarex.lavasdk.internal.core.LavaPendingUIQueue

internal object DeviceManager {

    private var deviceId: String? = null

    /**
     * A missing SPManager instance or a null appVersion both give "UNKNOWN".
     */
    private fun getAppVersion(): String {
        return SPManager.getInstance()?.appVersion?.toString() ?: "UNKNOWN"
    }

    /**
     * All nine fields are empty strings; the same blank record serves for missing consent and for
     * clearing.
     */
    private fun getEmptyDeviceInfo(): ApiModels.DeviceInfo {
        return ApiModels.DeviceInfo(
            "", "", "", "", "", "", "", "", ""
        )
    }

    private fun postDevice(di: ApiModels.DeviceInfo, logCtx: ExecutionContext) {
        logCtx.addValue("deviceInfo", di)

        ApiV2.postDevice(di, object : ResultListener {
            override fun onResult(success: Boolean, message: String) {
                if (!success) logCtx.setError(message)
                // Runs on failure too, so the pending UI queue is released whatever the post
                // result, before the context completes.
                LavaPendingUIQueue.initCompleted()
                logCtx.complete()
            }
        }, logCtx)
    }

    internal fun clearDeviceInfo(callback: (() -> Unit)? = null) {
        Wrapper.exec(
            emptySet(),
            false,
            { logCtx ->
                ApiV2.postDevice(getEmptyDeviceInfo(), object : ResultListener {
                    override fun onResult(success: Boolean, message: String) {
                        if (!success) logCtx.setError(message)
                        // This starts its own execution; if a token is stored, it stores null and
                        // posts another record.
                        setNotificationToken(null)
                        setDeviceId(null)
                        if (callback != null) callback()
                        logCtx.complete()
                    }
                }, logCtx)
            },
            executionMode = ExecutionMode.ASYNC
        )
    }

    fun getDeviceId(): String? {
        return SPManager.getInstance()?.getAppInstallID()
    }

    fun getDeviceInfo(): ApiModels.DeviceInfo {
        if (!ConsentManager.hasConsentFlags(setOf(LavaPIConsentFlag.StrictlyNecessary))) {
            return getEmptyDeviceInfo()
        }

        return ApiModels.toDeviceInfo(getAppVersion(), getNotificationToken(), getDeviceId())
    }

    fun getNotificationToken(): String? {
        return SPManager.getInstance()?.gcmId
    }

    fun sendDeviceInfo() {
        Wrapper.exec(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            { logCtx ->
                postDevice(getDeviceInfo(), logCtx)
            },
            executionMode = ExecutionMode.ASYNC
        )
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun setNotificationToken(token: String?) {
        Wrapper.execWithCatch(
            setOf(LavaPIConsentFlag.StrictlyNecessary),
            false,
            { logCtx ->
                val currToken = SPManager.getInstance()?.gcmId
                // A null stored token never short-circuits: stored null and new null still store
                // and post.
                if (currToken != null && currToken == token) {
                    logCtx.i("Not updating notification token because it is unchanged: $currToken")
                    return@execWithCatch
                }

                logCtx.i("Updating notification token to: $token, from $currToken")

                // Stored before posting, so getNotificationToken returns the new token even if the
                // post fails.
                SPManager.getInstance()?.gcmId = token
                postDevice(ApiModels.toDeviceInfo(getAppVersion(), token), logCtx)
            }
        )
    }
}

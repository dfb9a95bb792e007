/*
 * Collects the state of one operation: log entries, JSON-encoded values and error messages, with
 * consent checks delegated to ConsentManager. The e, i and d methods write each message to CLog
 * and also record it in the log list. setError marks the context as failed, and nothing resets
 * that flag. Both complete overloads report through ResultLogger and then unregister the context
 * from Wrapper, so complete should be the last call made on a context.
 */
package com.melrarex.lavasdk.internal.core

import com.google.gson.Gson
import com.melrarex.lavasdk.LavaLogLevel
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.internal.ConsentManager
import com.melrarex.lavasdk.internal.Wrapper

internal class ExecutionContext(
    val contextId: String,
    val logContext: String,
    val intentMessage: String? = null,

    val requiredConsentFlags: Set<LavaPIConsentFlag> = emptySet()
) {

    val log = arrayListOf<LogEntry>()
    val values = mutableMapOf<String, String>()
    val errors = arrayListOf<String>()
    var completionCallback: ResultListener? = null
    var failed = false
        private set

    fun hasStrictlyNecessaryConsent(): Boolean =
        ConsentManager.hasConsentFlags(
            setOf(
                LavaPIConsentFlag.StrictlyNecessary
            )
        )

    fun hasPerformanceAndLoggingConsent(): Boolean =
        ConsentManager.hasConsentFlags(
            setOf(
                LavaPIConsentFlag.PerformanceAndLogging
            )
        )

    fun hasRequiredConsentFlags(): Boolean =
        ConsentManager.hasConsentFlags(requiredConsentFlags)

    fun consentErrorMessage(): String =
        ConsentManager.consentErrorMessage(requiredConsentFlags)

    fun setError(message: String) {
        failed = true
        errors.add(message)
    }

    fun e(msg: String, e: Throwable? = null) {
        CLog.e(msg, e)
        log.add(LogEntry(msg, LavaLogLevel.ERROR, e))
    }

    fun i(msg: String) {
        CLog.i(msg)
        log.add(LogEntry(msg, LavaLogLevel.INFO, null))
    }

    fun d(msg: String, e: Throwable? = null) {
        CLog.d(msg, e)
        log.add(LogEntry(msg, LavaLogLevel.DEBUG, e))

    }

    /**
     * Unlike the no-argument overload, this overload never invokes completionCallback.
     */
    fun <T> complete(result: T?) {
        if (!failed)
            ResultLogger.logSuccess(this, result)
        else
            ResultLogger.logFailed(this)
        Wrapper.unregisterContext(this)
    }

    fun complete() {
        if (!failed)
            ResultLogger.logSuccess(this)
        else
            ResultLogger.logFailed(this)
        completionCallback?.let {
            if (failed) {
                // Errors are joined with the default ", " separator, so ["a", "b"] becomes "a, b".
                it.onResult(false, errors.joinToString { it })
            } else {
                it.onResult(true, "")
            }
        }
        Wrapper.unregisterContext(this)
    }

    fun <T> addValue(name: String, value: T) {
        // A repeated name overwrites the earlier entry, and each call serializes its value with a
        // new Gson instance.
        values[name] = Gson().toJson(value)
    }
}

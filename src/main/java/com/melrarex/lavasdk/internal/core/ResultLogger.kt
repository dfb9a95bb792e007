/*
 * Writes the outcome of an operation held in an ExecutionContext to the local CLog output and then
 * forwards it to ServerLogger. Each public method builds the same optional intent prefix and logs
 * one summary line plus one line per context value. Only after that does it call sendToServer,
 * which adds its own keys to ctx.values, so the local lines show the values as they were before
 * those keys were added.
 */
package com.melrarex.lavasdk.internal.core

import com.google.gson.Gson
import com.melrarex.lavasdk.LavaLogLevel

internal object ResultLogger {

    fun logSuccess(ctx: ExecutionContext) {
        val message = getIntentMessage(ctx)
        // Log with Success prefix and tag
        CLog.i("${ctx.logContext} ${message}$SUCCEEDED")
        logValues(ctx)

        ServerLogger.sendToServer(LavaLogLevel.INFO, ctx, message, SUCCEEDED, null)
    }

    fun <T> logSuccess(ctx: ExecutionContext, result: T) {
        val resultAsString = convertToString(result)
        val message = getIntentMessage(ctx)
        // Log with Success prefix, result and tag
        CLog.i("${ctx.logContext} ${message}$SUCCEEDED: $resultAsString")
        logValues(ctx)

        ServerLogger.sendToServer(LavaLogLevel.INFO, ctx, message, SUCCEEDED, resultAsString)
    }

    /**
     * A trailing space lets the prefix run straight into the status word, as in "Load SUCCEEDED";
     * a null or empty message gives "".
     */
    private fun getIntentMessage(ctx: ExecutionContext) = if (ctx.intentMessage.isNullOrEmpty()) "" else "${ctx.intentMessage} "

    private fun logValues(ctx: ExecutionContext) {
        ctx.values.forEach {
            CLog.i("          ${it.key}: ${it.value}")
        }
    }

    /**
     * Null becomes "Void"; anything else becomes Gson JSON, so a plain string result is written
     * with surrounding quotes.
     */
    internal fun <T> convertToString(v: T): String = v?.let { Gson().toJson(it) } ?: "Void"

    fun logException(ctx: ExecutionContext, e: Throwable) {
        val message = getIntentMessage(ctx)
        // Log with error prefix, exception message, tag and exception trace
        CLog.e("${ctx.logContext} ${message}$ERROR ${e.localizedMessage}", e)
        logValues(ctx)

        ServerLogger.sendToServer(LavaLogLevel.ERROR, ctx, message, ERROR, null, e)
    }

    fun logFailed(ctx: ExecutionContext) {
        val message = getIntentMessage(ctx)
        // The default separator joins errors a and b as "a, b".
        val errorString = ctx.errors.joinToString { it }
        CLog.e("${ctx.logContext} ${message}$ERROR $errorString")
        logValues(ctx)

        ServerLogger.sendToServer(LavaLogLevel.ERROR, ctx, message, ERROR, errorString)
    }

    private const val SUCCEEDED = "SUCCEEDED"
    private const val ERROR = "ERROR"
    private const val FAILED = "ERROR"

}

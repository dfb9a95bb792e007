/*
 * Runs SDK work inside an ExecutionContext with a random UUID id, the caller's class and method
 * name, and the required consent flags. The context is registered in a shared map so findContext
 * can look it up by id. Unless custom consent handling is asked for, each runner checks consent
 * first; when consent is refused it reports the failure to the context and the listener, then
 * unregisters the context. In SYNC mode the context is completed and unregistered after the block;
 * in other modes it stays registered. exec always rethrows errors after logging them, while
 * execWithCatch and retVal can instead return the error or a fallback value.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.internal.core.ErrorMode
import com.melrarex.lavasdk.internal.core.ExecutionContext
import com.melrarex.lavasdk.internal.core.ExecutionMode
import com.melrarex.lavasdk.internal.core.ResultLogger
import java.util.UUID

internal object Wrapper {
    const val WRAPPER_TRACKER_CATEGORY = "debug"
    const val WRAPPER_TRACKER_TYPE = "log"

    /**
     * Maps contextId to its context. An entry is added at registration and stays until
     * unregisterContext removes it.
     */
    private val contexts = mutableMapOf<String, ExecutionContext>()

    // "Class.method" of the first stack frame outside Wrapper that follows a Wrapper frame
    private val logContext: String
        get() {
            val stackTrace = Thread.currentThread().stackTrace
            val name = Wrapper::class.qualifiedName
            var wrapperIndex = -1
            var callerIndex = -1
            // Frames are scanned from the top. For example, the frames [Thread.getStackTrace,
            // Wrapper.getLogContext, Wrapper.exec, TrackEventManager.trackFunctional] give
            // wrapperIndex 1 and callerIndex 3, because Wrapper frames after the first one are
            // skipped.
            stackTrace.forEachIndexed { index, element ->
                if (wrapperIndex == -1) {
                    if (element.className == name) {
                        wrapperIndex = index
                    }
                } else {
                    if (callerIndex == -1) {
                        if (element.className != name) {
                            callerIndex = index
                        }
                    }
                }
            }
            stackTrace.getOrNull(callerIndex)?.let {
                return "${it.className}.${it.methodName}"
            }

            // Returned when no Wrapper frame is found, or when no other frame follows it.
            return "Context???"
        }

    internal fun findContext(contextId: String): ExecutionContext? {
        return contexts[contextId]
    }

    private fun registerContext(ctx: ExecutionContext) {
        contexts[ctx.contextId] = ctx
    }

    internal fun unregisterContext(ctx: ExecutionContext) {
        contexts.remove(ctx.contextId)
    }

    fun ServerTrack(t: ApiModels.TrackEvent): Boolean =
        t.tracker_type == WRAPPER_TRACKER_TYPE

    fun exec(
        requiredConsentFlags: Set<LavaPIConsentFlag>,
        useCustomConsentHandling: Boolean = false,
        code: (ExecutionContext) -> Unit,
        intentMessage: String? = null,
        executionMode: ExecutionMode = ExecutionMode.SYNC,
        listener: ResultListener? = null
    ) {
        // The context is registered before the consent check, so a refusal has to remove it again
        // before returning.
        val context = ExecutionContext(
            contextId = UUID.randomUUID().toString(),
            logContext = logContext,
            intentMessage = intentMessage,
            requiredConsentFlags = requiredConsentFlags
        )
        context.completionCallback = listener
        registerContext(context)



        // A refusal does not throw. The message goes to the context and the listener, and the
        // block never runs.
        if (!useCustomConsentHandling && !ConsentManager.hasConsentFlags(requiredConsentFlags)) {
            context.e(ConsentManager.consentErrorMessage(requiredConsentFlags))
            listener?.onResult(false, ConsentManager.consentErrorMessage(requiredConsentFlags))
            unregisterContext(context)
            return
        }


        try {
            code(context)
            if (executionMode == ExecutionMode.SYNC) {
                context.complete()
            }
        } catch (e: Throwable) {
            ResultLogger.logException(context, e)
            // The exception is logged on the context and rethrown unchanged; the finally block
            // still unregisters a SYNC context.
            throw e
        } finally {
            if (executionMode == ExecutionMode.SYNC) {
                unregisterContext(context)
            }
        }
    }

    fun execWithCatch(
        requiredConsentFlags: Set<LavaPIConsentFlag>,
        useCustomConsentHandling: Boolean = false,
        code: (ExecutionContext) -> Unit,
        errorMode: ErrorMode = ErrorMode.RETHROW_EXCEPTIONS,
        intentMessage: String? = null,
        executionMode: ExecutionMode = ExecutionMode.SYNC,
        useExecutionContext: ExecutionContext? = null,
        listener: ResultListener? = null
    ): Throwable? {
        // A supplied context is reused as it is. It is not registered, gets no listener, and is
        // neither completed nor unregistered here.
        val currentContext = useExecutionContext ?: ExecutionContext(
            contextId = UUID.randomUUID().toString(),
            logContext = logContext,
            intentMessage = intentMessage,
            requiredConsentFlags = requiredConsentFlags
        ).also {
            it.completionCallback = listener
            registerContext(it)
        }

        if (!useCustomConsentHandling && !ConsentManager.hasConsentFlags(requiredConsentFlags)) {
            currentContext.e(ConsentManager.consentErrorMessage(requiredConsentFlags))
            listener?.onResult(false, ConsentManager.consentErrorMessage(requiredConsentFlags))
            if (useExecutionContext == null) {
                unregisterContext(currentContext)
            }
            // A refusal returns a new Throwable instead of throwing, so callers get the same kind
            // of result as for a caught failure.
            return Throwable("Require consent flags: $requiredConsentFlags")
        }

        try {
            code(currentContext)

            if (executionMode == ExecutionMode.SYNC && useExecutionContext == null) {
                currentContext.complete()
            }

            return null
        } catch (e: Throwable) {
            ResultLogger.logException(currentContext, e)

            // With any other errorMode the caught error is returned instead of thrown.
            if (errorMode == ErrorMode.RETHROW_EXCEPTIONS) {
                throw e
            }
            return e
        } finally {
            if (executionMode == ExecutionMode.SYNC && useExecutionContext == null) {
                unregisterContext(currentContext)
            }
        }
    }

    fun <T> retVal(
        requiredConsentFlags: Set<LavaPIConsentFlag>,
        useCustomConsentHandling: Boolean = false,
        code: (ExecutionContext) -> T,
        errorMode: ErrorMode = ErrorMode.RETHROW_EXCEPTIONS,
        intentMessage: String? = null,
        errorValue: T? = null,
        executionMode: ExecutionMode = ExecutionMode.SYNC,
        listener: ResultListener? = null
    ): T? {
        // Unlike exec and execWithCatch, this does not attach the listener as completionCallback,
        // so the listener hears only about a consent refusal.
        val context = ExecutionContext(
            contextId = UUID.randomUUID().toString(),
            logContext = logContext,
            intentMessage = intentMessage,
            requiredConsentFlags = requiredConsentFlags
        )
        registerContext(context)

        if (!useCustomConsentHandling && !ConsentManager.hasConsentFlags(requiredConsentFlags)) {
            context.e(ConsentManager.consentErrorMessage(requiredConsentFlags))
            listener?.onResult(false, ConsentManager.consentErrorMessage(requiredConsentFlags))
            unregisterContext(context)
            // This null looks the same as a null result from the block or a swallowed failure that
            // has no errorValue.
            return null
        }

        try {
            val result = code(context)
            if (executionMode == ExecutionMode.SYNC) {
                context.complete(result)
            }
            return result
        } catch (e: Throwable) {
            ResultLogger.logException(context, e)

            if (errorMode == ErrorMode.RETHROW_EXCEPTIONS) {
                throw e
            }
            // For example, with an errorMode that does not rethrow and errorValue 0, any thrown
            // error returns 0.
            if (errorValue != null) {
                return errorValue
            }
            return null
        } finally {
            if (executionMode == ExecutionMode.SYNC) {
                unregisterContext(context)
            }
        }
    }

    /** Forms with the block last, for callers that pass it as a trailing lambda. */
    fun exec(
        requiredConsentFlags: Set<LavaPIConsentFlag>,
        useCustomConsentHandling: Boolean = false,
        executionMode: ExecutionMode = ExecutionMode.SYNC,
        code: (ExecutionContext) -> Unit
    ) = exec(requiredConsentFlags, useCustomConsentHandling, code, executionMode = executionMode)

    /**
     * Forwards only errorMode. The intent message, execution mode, context and listener keep their
     * defaults.
     */
    fun execWithCatch(
        requiredConsentFlags: Set<LavaPIConsentFlag>,
        useCustomConsentHandling: Boolean = false,
        errorMode: ErrorMode = ErrorMode.RETHROW_EXCEPTIONS,
        code: (ExecutionContext) -> Unit
    ): Throwable? = execWithCatch(requiredConsentFlags, useCustomConsentHandling, code, errorMode)

    /**
     * errorValue keeps its null default, so a swallowed error returns null.
     */
    fun <T> retVal(
        requiredConsentFlags: Set<LavaPIConsentFlag>,
        useCustomConsentHandling: Boolean = false,
        errorMode: ErrorMode = ErrorMode.RETHROW_EXCEPTIONS,
        code: (ExecutionContext) -> T
    ): T? = retVal(requiredConsentFlags, useCustomConsentHandling, code, errorMode)
}

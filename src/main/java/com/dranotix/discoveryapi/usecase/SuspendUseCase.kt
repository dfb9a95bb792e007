package com.dranotix.discoveryapi.usecase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Suspending [UseCase].
 * Supply a [coroutineDispatcher] to dictate where to run [execute].
 */
abstract class SuspendUseCase<in Request, Result>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Function to run the [UseCase] on the supplied [coroutineDispatcher].
     */
    suspend operator fun invoke(parameter: Request): Resource<Result> {
        // Every Exception but CancellationException becomes Resource.Error instead of being
        // thrown to the caller.
        return try {
            // Only execute runs on the dispatcher; the try/catch stays on the caller's context.
            withContext(coroutineDispatcher) { execute(parameter) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }

    /**
     * Override this to set the code to be executed.
     */
    @Throws(RuntimeException::class)
    protected abstract suspend fun execute(parameter: Request): Resource<Result>
}

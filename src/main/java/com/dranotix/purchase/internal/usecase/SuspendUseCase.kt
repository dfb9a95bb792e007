/*
 * Provides a base for use cases whose suspend work runs on an injected dispatcher. Subclasses
 * implement execute, and invoke switches to that dispatcher and turns any thrown Exception into
 * Resource.Error.
 */
package com.dranotix.purchase.internal.usecase

import com.dranotix.purchase.internal.util.Resource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal abstract class SuspendUseCase<Request : Any, Result : Any>(
    private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(parameter: Request): Resource<Result> {
        return try {
            withContext(coroutineDispatcher) {
                execute(parameter)
            }
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }

    protected abstract suspend fun execute(parameter: Request): Resource<Result>
}

/*
 * Wraps a Retrofit call for a promoted-ad response body in a suspending use case that returns a
 * Resource. execute calls makeNetworkCall, which enqueues the call and suspends until a Retrofit
 * callback resumes the coroutine. Cancelling the coroutine cancels the HTTP call, and any other
 * failure becomes Resource.Error.
 */
package com.dranotix.promoted.usecase.promoted

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.promoted.PromotedAdService

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class GetPromotedAdResponseUseCase(
    private val promotedRepository: PromotedAdService,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<String, ResponseBody?>(coroutineDispatcher) {

    /**
     * Any exception from the call other than cancellation, including an HttpException for a non-2xx status, is returned as
     * Resource.Error rather than thrown to the caller.
     */
    override suspend fun execute(parameter: String): Resource<ResponseBody?> = try {
        Resource.Success(makeNetworkCall(parameter))
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation keeps propagating instead of being reported as an
        // error result.
        throw e
    } catch (e: Exception) {
        Resource.Error(e)
    }

    private suspend fun makeNetworkCall(parameter: String): ResponseBody? {
        return suspendCancellableCoroutine { continuation ->
            val call = promotedRepository.getPromotedAdCall(parameter)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // A successful response can still have a null body, which becomes
                    // Success(null); a non-2xx status resumes with HttpException.
                    if (response.isSuccessful) continuation.resume(response.body())
                    else continuation.resumeWithException(HttpException(response))
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // call.cancel() can deliver onFailure for a continuation that is already
                    // cancelled, so resuming is skipped in that case.
                    if (!continuation.isCancelled) continuation.resumeWithException(t)
                }
            })

            // Ties the in-flight request to the coroutine: cancelling the coroutine aborts the
            // enqueued call.
            continuation.invokeOnCancellation { call.cancel() }
        }
    }
}

package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.internal.core.ExecutionContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Re-enqueues a copy of the same Call up to retryCount times, shared across failures and
 * retry-worthy responses; with the default 3, at most four attempts total.
 */
internal abstract class RetryCallback<T> (val call: Call<T>, val retryCount: Int = 3, val logCtx: ExecutionContext): Callback<T> {

    var count = 0

    abstract fun shouldRetry(response: Response<T>): Boolean

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Once retries are exhausted, failures and responses are dropped silently; subclasses get
        // no final callback.
        if (count < retryCount) {
            count++
            retry()
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (shouldRetry(response))
            if (count < retryCount) {
                count++
                retry()
            }
    }

    fun retry() {
        logCtx.d("RETRY: $count")
        // Enqueuing an already executed Call is rejected by Retrofit unless it was cloned first.
        call.clone().enqueue(this)
    }

}

/*
 * Wraps a Retrofit call so its outcome is delivered as a BaseResult. enqueue wraps the caller's
 * callback in DeviceBindingResultCallEnqueueCallback together with this call, and clone wraps a
 * clone of the delegate. The other methods, apart from execute, pass straight to the delegate.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps a call so that every outcome, error answers and failures included, arrives as a
 * successful BaseResult.
 */
internal class DeviceBindingResultCall(
    private val delegate: Call<Any>
) : Call<BaseResult<Any, DeviceBindingError>> {

    /**
     * The casts are unchecked because of type erasure; they widen the result type from Any to a
     * star type that the callback class accepts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun enqueue(callback: Callback<BaseResult<Any, DeviceBindingError>>) {
        delegate.enqueue(
            DeviceBindingResultCallEnqueueCallback(
                callback as Callback<BaseResult<*, DeviceBindingError>>,
                this as Call<BaseResult<*, DeviceBindingError>>
            )
        )
    }

    /**
     * Only the asynchronous path is supported; Retrofit's suspend functions go through enqueue.
     */
    override fun execute(): Response<BaseResult<Any, DeviceBindingError>> =
        throw UnsupportedOperationException("DeviceBindingResultCall is asynchronous only")

    /**
     * The copy is wrapped again, so a retried call keeps the BaseResult handling.
     */
    override fun clone(): Call<BaseResult<Any, DeviceBindingError>> = DeviceBindingResultCall(delegate.clone())

    /**
     * Execution and cancel state are those of the delegate.
     */
    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}

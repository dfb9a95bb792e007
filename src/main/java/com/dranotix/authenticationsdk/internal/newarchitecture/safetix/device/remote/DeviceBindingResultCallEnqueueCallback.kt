/*
 * Bridges a raw Retrofit callback to one that expects BaseResult. Every outcome, including a
 * transport failure, is delivered as Response.success carrying a BaseResult, so the downstream
 * callback only ever sees onResponse. Successful bodies become Success, HTTP error codes become
 * NetworkError filled from the JSON error body when it parses, and thrown failures become
 * GenericError with the throwable's message. The downstream callback receives resultCall, not the
 * raw call.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeviceBindingResultCallEnqueueCallback(
    private val callback: Callback<BaseResult<*, DeviceBindingError>>,
    private val resultCall: Call<BaseResult<*, DeviceBindingError>>
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // A successful response with a null body is delivered as a success holding Unit.
            (response.body() ?: Unit).let {
                callback.onResponse(
                    resultCall,
                    Response.success(BaseResult.Success(it))
                )
            }
        } else {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val errorAdapter = moshi.adapter(ServerError::class.java)
            val errorBody = response.errorBody()
            // string() reads the error body stream, so it is read only this once.
            val errorString = errorBody?.string()
            val serverError =
                if (errorBody != null && errorString != null) {
                    // Malformed or non-matching JSON yields null instead of throwing, and the
                    // NetworkError then carries three null fields.
                    runCatching { errorAdapter.fromJson(errorString) }.getOrNull()
                } else {
                    null
                }
            callback.onResponse(
                resultCall,
                Response.success(
                    BaseResult.NetworkError(
                        serverError?.status,
                        serverError?.error,
                        serverError?.message
                    )
                )
            )
        }
    }

    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        callback.onResponse(
            resultCall,
            Response.success(BaseResult.GenericError(throwable.message))
        )
    }
}

/*
 * Lets Retrofit serve service methods declared to return Call<BaseResult<T, DeviceBindingError>>:
 * the factory recognises that shape and returns a CallAdapter that wraps the raw call in
 * DeviceBindingResultCall.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class DeviceBindingResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<Any, Call<BaseResult<Any, DeviceBindingError>>>? {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit tries
        // the next registered factory.
        if (getRawType(returnType) != Call::class.java) {
            return null
        }
        if (returnType is ParameterizedType) {
            val callType: Type = getParameterUpperBound(0, returnType)
            if (callType is ParameterizedType && callType.rawType == BaseResult::class.java) {
                return object : CallAdapter<Any, Call<BaseResult<Any, DeviceBindingError>>> {
                    /**
                     * The body type that Retrofit converts is BaseResult's first argument, so for
                     * Call<BaseResult<Foo, DeviceBindingError>> it is Foo.
                     */
                    override fun responseType(): Type = getParameterUpperBound(0, callType)

                    override fun adapt(call: Call<Any>): Call<BaseResult<Any, DeviceBindingError>> =
                        DeviceBindingResultCall(call)
                }
            }
        }
        return null
    }
}

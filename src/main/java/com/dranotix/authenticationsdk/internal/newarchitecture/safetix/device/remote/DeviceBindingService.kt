/*
 * Declares the device-binding endpoints for Retrofit. Each path is relative and resolves against
 * the base URL of the Retrofit that creates the service. Headers come per call from a map, and
 * request bodies go through Retrofit's converter. The BaseResult return types need a call adapter;
 * DeviceBindingResultCall is the wrapped call that delivers them.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.GetDeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.StartDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** Retrofit form of the device-binding service; answers come wrapped by DeviceBindingResultCall. */
internal interface DeviceBindingService : SafetixDeviceBindingRemoteDataSource {
    /**
     * POST whose body is the start request.
     */
    @POST("device-binding/start")
    override suspend fun startDeviceBinding(
        @HeaderMap headers: Map<String, String>, @Body request: StartDeviceBindingRequest
    ): BaseResult<StartDeviceBindingResponse, DeviceBindingError>

    /**
     * POST whose body is the completion request; the answer is typed as Unit.
     */
    @POST("device-binding/complete")
    override suspend fun completeDeviceBinding(
        @HeaderMap headers: Map<String, String>, @Body request: CompleteDeviceBindingRequest
    ): BaseResult<Unit, DeviceBindingError>

    /**
     * GET with only headers and no body.
     */
    @GET("device-binding/keys")
    override suspend fun getDeviceKeys(@HeaderMap headers: Map<String, String>): BaseResult<GetDeviceKeysResponse, DeviceBindingError>
}

/*
 * Contract for the three remote calls of device binding. Each call sends headers built by the
 * caller and returns a BaseResult typed with DeviceBindingError, so failures arrive as values
 * rather than as thrown exceptions. DeviceBindingService implements it through Retrofit.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.GetDeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response.StartDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

/** The device-binding service: start (challenge), complete (attested key), and the account's keys. */
internal interface SafetixDeviceBindingRemoteDataSource {
    /**
     * Sends the start request and returns the service's start response.
     */
    suspend fun startDeviceBinding(
        headers: Map<String, String>, request: StartDeviceBindingRequest
    ): BaseResult<StartDeviceBindingResponse, DeviceBindingError>

    /**
     * Sends the completion request; success carries only Unit.
     */
    suspend fun completeDeviceBinding(
        headers: Map<String, String>, request: CompleteDeviceBindingRequest
    ): BaseResult<Unit, DeviceBindingError>

    /**
     * Reads the account's device keys; the call has no request body.
     */
    suspend fun getDeviceKeys(headers: Map<String, String>): BaseResult<GetDeviceKeysResponse, DeviceBindingError>
}

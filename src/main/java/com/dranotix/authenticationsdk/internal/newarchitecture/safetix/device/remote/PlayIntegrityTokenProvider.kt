/*
 * Requests a Play Integrity token bound to a nonce supplied by the caller and returns the token
 * string as a success. The request is built with a fixed cloud project number and the nonce. It is
 * sent through an IntegrityManager created from the context and awaited as a suspending task. An
 * IntegrityServiceException becomes a SpecificError carrying the service's error code; other
 * exceptions are not caught here and reach the caller.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import kotlinx.coroutines.tasks.await
import org.koin.core.annotation.Factory

@Factory
internal class PlayIntegrityTokenProvider(
    private val context: Context
) : SafetixAttestationRemoteDataSource {

    override suspend fun getToken(nonce: String)
            : BaseResult<String, out DeviceBindingError> {
        return try {
            val tokenRequest = IntegrityTokenRequest.builder()
                .setCloudProjectNumber(CLOUD_PROJECT_NUMBER)
                .setNonce(nonce)
                .build()
            val integrityManager = IntegrityManagerFactory.create(context)
            val task = integrityManager.requestIntegrityToken(tokenRequest)
            // await suspends until the task completes and rethrows its failure, which is how an
            // IntegrityServiceException reaches the catch.
            task.await().token().toSuccessResult()
        } catch (exception: IntegrityServiceException) {
            BaseResult.SpecificError(
                DeviceBindingError.PlayIntegrityError(exception.errorCode)
            )
        }
    }

    private companion object {
        const val CLOUD_PROJECT_NUMBER = 0L
    }
}

/*
 * Maps device-key records between the domain types and their database counterparts, reading and
 * writing them through the device-key local data source. Recovery fetches the account's device
 * keys from the remote source and picks the first one whose private key is still on this device.
 * It then persists either that key or the EmptyAfterRecoveryAttempt marker, so later reads can
 * tell that a recovery already found nothing. Deletion removes the key through the binding local
 * source before clearing the stored record. Every error result from a data source is returned to
 * the caller unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import org.koin.core.annotation.Factory
import org.koin.core.parameter.parametersOf

/**
 * Holds no mutable state of its own; everything it persists goes through the three injected data
 * sources.
 */
@Factory
internal class SafetixDeviceKeyRepositoryImpl(
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource,
    private val deviceBindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val deviceBindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
) : SafetixDeviceKeyRepository {

    /**
     * A null value from the source means nothing has been stored yet and stays null. This is
     * distinct from EmptyAfterRecoveryAttempt, which records that a recovery ran and matched no
     * key.
     */
    override suspend fun getStoredDeviceKeyData(): BaseResult<StoredDeviceKeyData?, DeviceBindingError> {
        return when (val resultFromSource = deviceKeyLocalDataSource.getDeviceKeyData()) {
            is BaseResult.Success -> {
                val value = resultFromSource.value
                val storedData = when (value) {
                    DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> StoredDeviceKeyData.EmptyAfterRecoveryAttempt
                    is DbStoredDeviceKeyData.Exists -> StoredDeviceKeyData.Exists(value.dbDeviceKey.toDeviceKey())
                    null -> null
                }
                BaseResult.Success(storedData)
            }

            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError,
                -> resultFromSource
        }
    }

    /**
     * The when is exhaustive over the domain cases, so adding a new StoredDeviceKeyData case
     * forces a mapping here.
     */
    override suspend fun storeDeviceKeyData(data: StoredDeviceKeyData) {
        val dbData = when (data) {
            StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
            is StoredDeviceKeyData.Exists -> DbStoredDeviceKeyData.Exists(DbDeviceKey.fromDeviceKey(data.key))
        }
        deviceKeyLocalDataSource.storeDeviceKeyData(dbData)
    }

    override suspend fun recoverValidDeviceKey(
        authToken: String?,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // HeadersBuilder is resolved from the global Koin context with appId, apiKey and appName
        // as parameters rather than being injected. The service name is the AuthSource enum
        // constant's name, and the same source is paired with the auth token.
        val headers = AuthSdkKoinContext.koin.get<HeadersBuilder> { parametersOf(appId, apiKey, appName) }.build(
            service = source.name,
            uuid = "",
            authTokens = Pair(source, authToken),
        )
        // Any error from fetching the keys is returned as is, and nothing is written locally in
        // that case.
        when (val response = deviceBindingRemoteDataSource.getDeviceKeys(headers = headers)) {
            is BaseResult.Success -> {
                // First listed key whose private key is present on this device
                val mostRecentlyCreatedKey = response.value.keys
                    .firstOrNull { keyResponse ->
                        keyResponse.deviceKeyId.fromBase64Url()?.let { deviceKeyId ->
                            deviceBindingLocalDataSource.doesPrivateKeyExist(deviceKeyId)
                        } == true
                    }

                /* No key on this device matches: remember that recovery was attempted */
                if (mostRecentlyCreatedKey == null) {
                    deviceKeyLocalDataSource.storeDeviceKeyData(
                        DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt,
                    )
                    // Success with a null key, so callers can tell "no matching key" apart from a
                    // failed request.
                    return null.toSuccessResult()
                }

                /* Persist the recovered key, or mark recovery as attempted if it can't be decoded */
                val publicKeyParameters = mostRecentlyCreatedKey.pubKeyCredParams
                // If the matched key has no pubKeyCredParams, nothing is stored and no recovery
                // marker is set, so the previously stored data is kept, unlike the other null
                // outcomes.
                if (publicKeyParameters != null) {
                    // Decoded again here; the filter above already required this same decode to
                    // return non-null.
                    val keyId = mostRecentlyCreatedKey.deviceKeyId.fromBase64Url()
                    // An identifier that DbSignatureAlgorithm does not map yields null, which
                    // leads to the marker branch below.
                    val alg = DbSignatureAlgorithm.fromCoseAlgorithmIdentifier(publicKeyParameters.alg)

                    val recoveredDeviceKey = if (keyId != null && alg != null) {
                        val dbKey = DbDeviceKey(
                            deviceKeyId = keyId,
                            signatureAlgorithm = alg,
                        )
                        // The recovered key is persisted before it is returned, so a later
                        // getStoredDeviceKeyData finds it without another network call.
                        deviceKeyLocalDataSource.storeDeviceKeyData(
                            DbStoredDeviceKeyData.Exists(dbKey),
                        )
                        dbKey.toDeviceKey()
                    } else {
                        // Marks the recovery as attempted, so later reads see
                        // EmptyAfterRecoveryAttempt instead of null.
                        deviceKeyLocalDataSource.storeDeviceKeyData(
                            DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt,
                        )
                        null
                    }

                    return recoveredDeviceKey.toSuccessResult()
                } else {
                    return null.toSuccessResult()
                }
            }

            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError,
                -> return response
        }
    }

    /**
     * If the stored data is null or EmptyAfterRecoveryAttempt, this succeeds without touching
     * anything, and the marker is left in place.
     */
    override suspend fun deleteStoredDeviceKeyData(): BaseResult<Unit, DeviceBindingError> {
        val storedDeviceKeyData = when (val resultFromSource = deviceKeyLocalDataSource.getDeviceKeyData()) {
            is BaseResult.Success -> resultFromSource.value
            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError,
                -> return resultFromSource
        }
        if (storedDeviceKeyData !is DbStoredDeviceKeyData.Exists) {
            return Unit.toSuccessResult()
        }
        // The key is deleted through the binding source before the stored record is cleared. If
        // that deletion fails, the record stays, so a retry can still find the key id. On success,
        // the result of deleteDeviceKeyData becomes the overall result.
        return when (val resultFromSource = deviceBindingLocalDataSource.deleteDeviceKey(deviceKeyId = storedDeviceKeyData.dbDeviceKey.deviceKeyId)) {
            is BaseResult.Success -> deviceKeyLocalDataSource.deleteDeviceKeyData()
            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError,
                -> resultFromSource
        }
    }
}

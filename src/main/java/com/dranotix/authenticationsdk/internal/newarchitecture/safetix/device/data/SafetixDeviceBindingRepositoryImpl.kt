/*
 * Runs a device-binding handshake with the server and manages the device key used in it. The
 * challenge and algorithm id that startDeviceBinding decodes from the server's options are the
 * inputs createDeviceKey takes. The AttestedDeviceKey that createDeviceKey builds, from a remote
 * attestation token and a locally created key, is what completeDeviceBinding sends back. Once the
 * server accepts it, the key is stored locally. attestDeviceKey and signDeviceKey work on a key
 * the caller already holds. Every method returns error results from its data sources unchanged and
 * only reshapes success values.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.isSuccess
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import com.dranotix.authenticationsdk.internal.newarchitecture.util.sha256
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url

import org.koin.core.annotation.Factory
import org.koin.core.parameter.parametersOf

/**
 * Koin's factory scope gives each injection a new repository, and its data sources are supplied
 * through the constructor.
 */
@Factory
internal class SafetixDeviceBindingRepositoryImpl(
    private val bindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val bindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
    private val attestationRemoteDataSource: SafetixAttestationRemoteDataSource,
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource
) : SafetixDeviceBindingRepository {

    override suspend fun startDeviceBinding(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError> {
        // The builder is looked up per call rather than injected, because it needs this call's
        // appId, apiKey and appName as Koin parameters.
        val headersBuilder: HeadersBuilder =
            AuthSdkKoinContext.koin.get { parametersOf(appId, apiKey, appName) }
        // The service name is the AuthSource enum constant's name, and the auth token is paired
        // with that same source.
        val headers =
            headersBuilder.build(
                service = source.name,
                uuid = "",
                authTokens = source to authToken
            )
        // The app id header is written into the built map after build, so build must return a
        // mutable map.
        headers["x-tmx-app-id"] = appId
        val request = StartDeviceBindingRequest(appId = appId)
        val result = bindingRemoteDataSource.startDeviceBinding(headers, request)
        return when (result) {
            is BaseResult.Success -> {
                // fromBase64Url yields null for input it cannot decode, and that null is checked
                // below.
                val challenge = result.value.options.challenge.fromBase64Url()
                // Only the first offered credential parameter is used; an empty list gives a null
                // algorithm.
                val algorithm = result.value.options.pubKeyCredParams.firstOrNull()?.alg
                // If either value is missing, a server-side success is turned into a GenericError
                // with no message. For example, an empty pubKeyCredParams list fails here even
                // when the challenge decoded correctly.
                if (challenge != null && algorithm != null) {
                    StartDeviceBindingInfo(challenge, algorithm).toSuccessResult()
                } else {
                    BaseResult.GenericError()
                }
            }

            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError -> result
        }
    }

    override suspend fun completeDeviceBinding(
        authToken: String,
        attestedKey: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError> {
        val headersBuilder: HeadersBuilder =
            AuthSdkKoinContext.koin.get { parametersOf(appId, apiKey, appName) }
        val headers =
            headersBuilder.build(
                service = source.name,
                uuid = "",
                authTokens = source to authToken
            )
        headers["x-tmx-app-id"] = appId
        // The raw key id and attestation bytes are base64url-encoded for the JSON request body.
        val request =
            CompleteDeviceBindingRequest(
                deviceKeyId = attestedKey.key.deviceKeyId.toBase64Url(),
                attestation = attestedKey.attestation.toBase64Url()
            )
        // The remote result is returned as it is; also only adds a side effect. On failure,
        // nothing is written, so previously stored key data stays untouched.
        return bindingRemoteDataSource.completeDeviceBinding(headers, request).also { result ->
            if (result.isSuccess) {
                // Successful completion records the key as existing, converted from the domain
                // DeviceKey to its database form.
                val data =
                    DbStoredDeviceKeyData.Exists(
                        DbDeviceKey.fromDeviceKey(attestedKey.key)
                    )
                deviceKeyLocalDataSource.storeDeviceKeyData(data)
            }
        }
    }

    override suspend fun createDeviceKey(
        challenge: ByteArray,
        algorithmId: Int,
        eventId: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> {
        // An algorithm id that fromCoseAlgorithmIdentifier does not recognise becomes a
        // GenericError carrying a message. In that case neither the attestation service nor local
        // key creation is reached.
        val algorithmResult =
            DbSignatureAlgorithm.fromCoseAlgorithmIdentifier(algorithmId)?.toSuccessResult()
                ?: BaseResult.GenericError("invalid cose algorithm id")
        val result = when (algorithmResult) {
            is BaseResult.Success -> {
                // The attestation token is requested with the binding challenge as its base64url
                // nonce. The token is then handed to the local source together with the challenge
                // and the resolved algorithm.
                val token = attestationRemoteDataSource.getToken(challenge.toBase64Url())
                when (token) {
                    is BaseResult.Success -> {
                        bindingLocalDataSource.createDeviceKey(
                            challenge,
                            algorithmResult.value,
                            token.value
                        )
                    }

                    is BaseResult.SpecificError,
                    is BaseResult.GenericError,
                    is BaseResult.NetworkError -> token
                }
            }

            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError -> algorithmResult
        }
        // On success the value is a pair: first holds the stored key record and second the
        // attestation bytes. The record's algorithm is converted back to its name form for the
        // domain DeviceKey.
        return when (result) {
            is BaseResult.Success -> {
                BaseResult.Success(
                    AttestedDeviceKey(
                        key = DeviceKey(
                            result.value.first.deviceKeyId,
                            result.value.first.signatureAlgorithm.toName()
                        ),
                        attestation = result.value.second
                    )
                )
            }

            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError -> result
        }
    }

    /**
     * Unlike the other methods, this one is not suspending; signing is done by the local data
     * source. The domain key is converted to its database form, and the attestation bytes are what
     * get signed.
     */
    override fun signDeviceKey(attestedKey: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError> {
        return when (
            val result =
                bindingLocalDataSource.sign(
                    DbDeviceKey.fromDeviceKey(attestedKey.key),
                    attestedKey.attestation
                )
        ) {
            is BaseResult.Success -> {
                // The returned SignedDeviceKey keeps the caller's original attested key alongside
                // the signature, signed data and format reported by the local source.
                BaseResult.Success(
                    SignedDeviceKey(
                        signature = result.value.signature,
                        signedData = result.value.signedData,
                        key = attestedKey,
                        format = result.value.format
                    )
                )
            }

            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError -> result
        }
    }

    override suspend fun attestDeviceKey(
        key: DeviceKey,
        eventId: String,
        accessToken: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> {
        // The attestation nonce is the SHA-256 of the event id joined with the access token
        val hashedImplicitId = (eventId + accessToken).toByteArray(Charsets.UTF_8).sha256()
        // The digest is base64url-encoded and sent as the nonce. For example, eventId "e1" with
        // accessToken "t" hashes the UTF-8 bytes of "e1t".
        return when (
            val token =
                attestationRemoteDataSource.getToken(hashedImplicitId.toBase64Url())
        ) {
            is BaseResult.Success -> {
                // The returned token string itself, as UTF-8 bytes, becomes the attestation. This
                // differs from createDeviceKey, where the local source produces the attestation
                // bytes.
                BaseResult.Success(
                    AttestedDeviceKey(
                        key,
                        token.value.toByteArray(Charsets.UTF_8)
                    )
                )
            }

            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError -> {
                // Attestation failures are passed on unchanged; the key is not wrapped in any
                // result.
                token
            }
        }
    }
}

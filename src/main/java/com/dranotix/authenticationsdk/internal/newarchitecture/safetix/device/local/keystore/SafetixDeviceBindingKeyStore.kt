/*
 * Binds a device to a signing key kept in the platform key store, with the Base64 form of a random
 * id used as the key alias. Creation generates the key pair with an attestation challenge, reads
 * the certificate chain for that alias, and signs the integrity token as CMS data with the new
 * private key. Later calls find the same key by alias to sign data, to test whether it exists, or
 * to delete it. The listed exceptions become generic error results, and error variants from
 * collaborators are returned unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.isSuccess
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbKeyStoreSignature
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromUUID
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import org.koin.core.annotation.Factory
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.UUID

/**
 * Koin builds a new instance for each injection; the class holds no state of its own beyond its
 * collaborators.
 */
@Factory
internal class SafetixDeviceBindingKeyStore(
    private val cmsSignedDataGenerator: CMSSignedDataGenerator,
    private val keyPairGenerator: SafetixDeviceKeyPairGenerator,
    private val certificateChainGenerator: SafetixDeviceCertificateChainGenerator,
    private val keyStoreProvider: SafetixSystemKeyStoreProvider
) : SafetixDeviceBindingLocalDataSource {

    /**
     * Function creates key pair in keystore and returns the device key together with
     * a CMS signature of the integrity token
     */
    override fun createDeviceKey(
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm,
        integrityToken: String
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError> = try {
        // These id bytes, Base64-encoded, form the alias shared by key generation, the chain
        // lookup, getPrivateKey and deleteDeviceKey, so all of them must use the same encoding.
        val deviceKeyId = UUID.randomUUID().fromUUID()

        // The generator returns null instead of throwing, so a failed generation shows up only as
        // a null private key further down.
        val keyPair = keyPairGenerator.invoke(deviceKeyId, challenge, signatureAlgorithm)

        // The chain is looked up even if generation failed; in that case the alias has no chain,
        // and the lookup's GenericError is returned as is.
        when (val certificateChainResult = certificateChainGenerator.invoke(deviceKeyId)) {
            is BaseResult.Success -> {
                val certificateChain = certificateChainResult.value
                // A missing key pair or private key yields a GenericError that carries no cause.
                keyPair?.private?.let { privateKey ->
                    val signResult = integrityToken.toByteArray()
                        .run {
                            // Kotlin's toByteArray encodes the token as UTF-8, and those bytes are
                            // signed together with the chain read above.
                            cmsSignedDataGenerator.sign(
                                data = this,
                                privateKey = privateKey,
                                signatureAlgorithm = signatureAlgorithm,
                                certificateChain = certificateChain
                            )
                        }
                    // On success the pair holds the new key's id and algorithm plus the CMS bytes;
                    // sign errors pass through unchanged.
                    when (signResult) {
                        is BaseResult.Success -> Pair(
                            DbDeviceKey(
                                deviceKeyId = deviceKeyId,
                                signatureAlgorithm = signatureAlgorithm,
                            ),
                            signResult.value
                        ).toSuccessResult()
                        is BaseResult.SpecificError -> signResult
                        is BaseResult.GenericError -> signResult
                        is BaseResult.NetworkError -> signResult
                    }
                } ?: BaseResult.GenericError()
            }
            is BaseResult.SpecificError -> certificateChainResult
            is BaseResult.GenericError -> certificateChainResult
            is BaseResult.NetworkError -> certificateChainResult
        }
    } catch (e: Exception) {
        // The catch takes every Exception, including runtime ones, so this method never throws.
        e.toGenericError()
    }

    override fun deleteDeviceKey(deviceKeyId: ByteArray): BaseResult<Unit, DeviceBindingError> = try {
        // The alias is derived from the id exactly as at creation.
        keyStoreProvider.getKeyStore().deleteEntry(deviceKeyId.toBase64())

        Unit.toSuccessResult()
    } catch (e: KeyStoreException) {
        e.toGenericError()
    }

    /**
     * The result is true only when the lookup succeeds and finds an entry; any lookup error counts
     * as absent.
     */
    override fun doesPrivateKeyExist(deviceKeyId: ByteArray): Boolean {
        val privateKey = getPrivateKey(deviceKeyId)
        return privateKey.isSuccess && (privateKey as BaseResult.Success).value != null
    }

    /**
     * Function generates signature for data by specified key in keystore
     */
    override fun sign(
        key: DbDeviceKey, data: ByteArray
    ): BaseResult<DbKeyStoreSignature, DeviceBindingError> = try {
        // The algorithm stored in the DbDeviceKey at creation selects the Signature instance, so
        // key and scheme stay matched.
        when (val privateKeyResult = getPrivateKey(key.deviceKeyId)) {
            is BaseResult.Success -> {
                val privateKey = privateKeyResult.value
                // A missing alias gives Success(null) from getPrivateKey, which is turned into a
                // GenericError here.
                if (privateKey == null) {
                    BaseResult.GenericError()
                } else {
                    Signature
                        .getInstance(key.signatureAlgorithm.algorithmName)
                        .apply {
                            // The Signature must be initialised for signing before update, and
                            // sign() is called only after all data has been fed in.
                            initSign(privateKey)
                            update(data)
                        }
                        .run { sign() }
                        .let { signature ->
                            BaseResult.Success(
                                DbKeyStoreSignature(
                                    signature = signature,
                                    signedData = data,
                                    key = key,
                                )
                            )
                        }
                }
            }
            is BaseResult.SpecificError -> privateKeyResult
            is BaseResult.GenericError -> privateKeyResult
            is BaseResult.NetworkError -> privateKeyResult
        }
    } catch (e: NoSuchAlgorithmException) {
        // Only these three exceptions are mapped; any other exception propagates to the caller.
        e.toGenericError()
    } catch (e: InvalidKeyException) {
        e.toGenericError()
    } catch (e: SignatureException) {
        e.toGenericError()
    }

    /**
     * Function to get the private key of device from keystore
     */
    private fun getPrivateKey(
        deviceKeyId: ByteArray
    ): BaseResult<PrivateKey?, DeviceBindingError> = try {
        // load(null) initialises the key store before access, because getEntry on an unloaded
        // store throws KeyStoreException.
        val keyStore = keyStoreProvider.getKeyStore().apply {
            load(null)
        }

        (keyStore.getEntry(deviceKeyId.toBase64(), null) as KeyStore.PrivateKeyEntry?).run {
            // An absent alias makes getEntry return null, which becomes Success(null) rather than
            // an error.
            this?.privateKey.toSuccessResult()
        }
    } catch (e: IOException) {
        e.toGenericError()
    } catch (e: NoSuchAlgorithmException) {
        e.toGenericError()
    } catch (e: CertificateException) {
        e.toGenericError()
    } catch (e: UnrecoverableEntryException) {
        e.toGenericError()
    } catch (e: KeyStoreException) {
        e.toGenericError()
    } catch (e: ClassCastException) {
        // An entry that is not a private key entry fails the cast and is reported as a
        // GenericError.
        e.toGenericError()
    }
}

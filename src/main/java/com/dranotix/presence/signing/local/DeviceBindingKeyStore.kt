/*
 * Signs bytes with a private key held in the system key store, found under the Base64 form of the
 * key id. The sign method first asks getPrivateKey to load the store and read the entry, and
 * returns any lookup error unchanged. It then signs with the named algorithm and wraps the
 * signature together with the input and the key. The listed checked exceptions become generic
 * errors instead of propagating.
 */
package com.dranotix.presence.signing.local

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.base.toGenericError
import com.dranotix.presence.base.toSuccessResult
import com.dranotix.presence.signing.data.model.local.DbKeyStoreSignature
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError
import com.dranotix.presence.util.toBase64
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
import org.koin.core.annotation.Factory

@Factory
internal class DeviceBindingKeyStore(
    private val keyStoreProvider: SystemKeyStoreProvider
) : DeviceSigningLocalDataSource {

    @Suppress("UNCHECKED_CAST")
    override fun sign(
        key: DbDeviceKey,
        data: ByteArray
    ): BaseResult<DbKeyStoreSignature, DeviceSigningError> {
        return try {
            // The return inside this when leaves sign at once, so signing is never attempted after
            // a failed lookup.
            val privateKey = when (val privateKeyResult = getPrivateKey(key.id)) {
                is BaseResult.Success -> privateKeyResult.value
                is BaseResult.SpecificError,
                is BaseResult.GenericError,
                is BaseResult.NetworkError ->
                    return privateKeyResult as BaseResult<DbKeyStoreSignature, DeviceSigningError>
            }
            // A missing alias yields a null key as a success; this throws
            // IllegalArgumentException, which is returned as a generic error below.
            require(privateKey != null)
            // Signature needs initSign before update and update before sign; the wrong order
            // throws SignatureException, which is caught below.
            val sign: ByteArray = Signature.getInstance(key.signatureAlgorithmName).apply {
                initSign(privateKey)
                update(data)
            }.sign()

            // The result keeps the signed input and the key next to the signature bytes.
            val signature = DbKeyStoreSignature(sign, data, key)
            BaseResult.Success(signature)
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: InvalidKeyException) {
            e.toGenericError()
        } catch (e: SignatureException) {
            e.toGenericError()
        } catch (e: IllegalArgumentException) {
            e.toGenericError()
        }
    }

    private fun getPrivateKey(deviceKeyId: ByteArray): BaseResult<PrivateKey?, DeviceSigningError> {
        return try {
            val keyStore = keyStoreProvider.keyStore
            // A KeyStore must be loaded before entries can be read; the null argument passes no
            // stream or password.
            keyStore.load(null)

            // The alias is the unpadded Base64 of the id, so the two bytes 0x00 0x00 give "AAA".
            // An absent alias gives null, which becomes a success holding null. An entry of
            // another kind throws ClassCastException, which is caught below.
            val privateKeyEntry = keyStore.getEntry(
                deviceKeyId.toBase64(),
                null
            ) as KeyStore.PrivateKeyEntry?
            privateKeyEntry?.privateKey.toSuccessResult()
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
            e.toGenericError()
        }
    }
}

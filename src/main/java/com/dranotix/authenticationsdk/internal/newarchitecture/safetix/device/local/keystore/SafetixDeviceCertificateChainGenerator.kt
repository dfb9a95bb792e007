/*
 * Reads the certificate chain stored under a device key's alias, which is the Base64 form of its
 * id, and keeps only the X.509 certificates. A missing chain is treated as a failure, and key
 * store or loading exceptions become generic error results.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import org.koin.core.annotation.Factory
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

@Factory
internal class SafetixDeviceCertificateChainGenerator(
    private val keyStoreProvider: SafetixSystemKeyStoreProvider
) {
    /**
     * Function to retrieve a certificate chain for specific key alias
     */
    operator fun invoke(
        deviceKeyId: ByteArray
    ): BaseResult<List<X509Certificate>, DeviceBindingError> = try {
        // The store must be loaded before getCertificateChain, or the call throws
        // KeyStoreException.
        val keyStore = keyStoreProvider.getKeyStore().apply {
            load(null)
        }

        // A null chain is rethrown as KeyStoreException and caught below, so a missing alias and a
        // failed read both return GenericError. Certificates of other types are dropped, and a
        // chain with none left succeeds as an empty list.
        keyStore
            .getCertificateChain(deviceKeyId.toBase64())
            ?.filterIsInstance<X509Certificate>()
            ?.toSuccessResult()
            ?: throw KeyStoreException("No certificate chain found for device key alias")
    } catch (e: KeyStoreException) {
        e.toGenericError()
    } catch (e: IOException) {
        e.toGenericError()
    } catch (e: NoSuchAlgorithmException) {
        e.toGenericError()
    } catch (e: CertificateException) {
        e.toGenericError()
    }
}

package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64
import org.koin.core.annotation.Factory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

@Factory
internal class SafetixDeviceKeyPairGenerator(
    private val keyStoreProvider: SafetixSystemKeyStoreProvider
) {
    /**
     * Returns null on any failure instead of throwing, so callers cannot tell which step went
     * wrong.
     */
    operator fun invoke(
        deviceKeyId: ByteArray,
        challenge: ByteArray,
        signatureAlgorithm: DbSignatureAlgorithm
    ): KeyPair? = try {
        // The provider name is the keystore's, so the private key is generated and kept inside
        // that keystore.
        KeyPairGenerator.getInstance(
            /* algorithm = */ signatureAlgorithm.encryptionAlgorithm,
            /* provider = */ keyStoreProvider.getKeyStoreName()
        ).apply {
            // The alias is the Base64 id; lookups, signing and deletion must use the same
            // encoding.
            val builder = KeyGenParameterSpec.Builder(
                /* keyStoreAlias = */ deviceKeyId.toBase64(),
                /* purposes = */ KeyProperties.PURPOSE_SIGN,
            )
                .setAlgorithmParameterSpec(
                    ECGenParameterSpec(signatureAlgorithm.curve)
                )
                .setUserAuthenticationRequired(false)
                .setAttestationChallenge(challenge)
                .setDigests(signatureAlgorithm.digestAlgorithm)
            // The Android R and newer authentication parameters are added last, after the base
            // options are set.
            val param = builder
                .addUserAuthenticationParameters()
                .build()

            // The attestation challenge set on the builder is embedded in the generated
            // certificate chain.
            initialize(param)
        }.run {
            generateKeyPair()
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Depending on Android version the parameters for user authentication are different
     * Function sets the user authentication parameters on Android R and newer
     */
    private fun KeyGenParameterSpec.Builder.addUserAuthenticationParameters(): KeyGenParameterSpec.Builder {
        // setUserAuthenticationParameters exists only from API 30, so older versions skip the call
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With timeout 0, authentication would be required on every use, but it only takes
            // effect if user authentication is required, which is set to false above.
            setUserAuthenticationParameters(
                /* timeout: Int = */ 0,
                /* type: Int = */ KeyProperties.AUTH_DEVICE_CREDENTIAL // The type of authenticator(s)
                // that can be used to authorize use of the key
            );
        }

        return this
    }
}

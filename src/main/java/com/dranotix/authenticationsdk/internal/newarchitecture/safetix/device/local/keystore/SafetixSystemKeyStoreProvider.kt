package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import java.security.KeyStore

/**
 * The system key store that holds the device-binding keys.
 */
internal class SafetixSystemKeyStoreProvider {
    fun getKeyStoreName(): String = KEY_STORE_NAME

    fun getKeyStore(): KeyStore = KeyStore.getInstance(KEY_STORE_NAME)

    private companion object {
        const val KEY_STORE_NAME = "AndroidKeyStore"
    }
}

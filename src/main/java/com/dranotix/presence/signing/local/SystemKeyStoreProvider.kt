package com.dranotix.presence.signing.local

import java.security.KeyStore

/** The system key store that holds the device-binding keys. */
class SystemKeyStoreProvider {
    val keyStore: KeyStore
        get() = KeyStore.getInstance("AndroidKeyStore")
}

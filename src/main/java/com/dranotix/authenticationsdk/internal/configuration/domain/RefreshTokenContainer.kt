package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

/**
 * Holds the refresh wrapper for an authenticator that is built before the wrapper exists.
 */
class RefreshTokenContainer {
    var refreshTokenWrapper: RefreshTokenWrapper? = null
}

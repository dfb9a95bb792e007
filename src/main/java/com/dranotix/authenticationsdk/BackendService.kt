package com.dranotix.authenticationsdk

/**
 * A back end that an external login is exchanged for.
 */
enum class BackendService(val authSource: AuthSource) {
    HOST(AuthSource.HOST),
    ARCHTICS(AuthSource.ARCHTICS),
    MFX(AuthSource.MFX)
}

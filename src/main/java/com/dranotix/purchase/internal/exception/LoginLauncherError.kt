/*
 * Reasons a login launch can fail, each with a numeric code from 1 to 3.
 */
package com.dranotix.purchase.internal.exception

internal enum class LoginLauncherError(val code: Int) {
    INTENT_EMPTY(1),
    EXTERNAL_TOKEN_EMPTY(2),
    EXTERNAL_TOKEN_PROVIDER_NULL(3)
}

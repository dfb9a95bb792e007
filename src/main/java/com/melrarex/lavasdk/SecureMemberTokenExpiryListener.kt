package com.melrarex.lavasdk

/**
 * Register through subscribeSecureMemberTokenExpiry. The host should call setSecureMemberToken
 * before invoking onSuccess, and should call onError when it cannot refresh the token.
 */
interface SecureMemberTokenExpiryListener {
    /**
     * Called when a Secure Member Token is expiring and needs to be updated.
     *
     * The listener SHOULD call onSuccess once the secure member token has been updated.
     * The listener SHOULD call onError passing a Throwable describing the issue.
     */
    fun onExpire(onSuccess: () -> Unit, onError: (Throwable) -> Unit)
}

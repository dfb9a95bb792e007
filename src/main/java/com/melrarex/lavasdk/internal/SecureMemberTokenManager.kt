/*
 * Keeps weakly held token-expiry listeners, so subscribing does not keep them alive, and calls
 * each live one's onExpire with the given callbacks; entries whose listener was collected are
 * skipped.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.SecureMemberTokenExpiryListener
import java.lang.ref.WeakReference

object SecureMemberTokenManager {
    private var listeners: MutableList<WeakReference<SecureMemberTokenExpiryListener>> = mutableListOf()

    fun notifyListeners(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        listeners.forEach {
            it.get()?.onExpire(onSuccess, onError)
        }
    }

    /**
     * A listener already present by equality is not added twice.
     */
    fun subscribeSecureMemberToken(listener: SecureMemberTokenExpiryListener) {
        for (l in listeners) {
            if (l.get() == listener) return
        }

        listeners.add(WeakReference(listener))
    }

    fun unsubscribeSecureMemberToken(listener: SecureMemberTokenExpiryListener) {
        listeners.removeAll { it.get() == listener }
    }
}

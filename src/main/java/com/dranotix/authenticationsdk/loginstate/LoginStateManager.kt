/*
 * Keeps the service login state, posting each change to LiveData and storing it for immediate
 * reads.
 */
package com.dranotix.authenticationsdk.loginstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.koin.core.annotation.Single

@Single
class LoginStateManager {

    private val _loginStateLiveData = MutableLiveData<ServiceLoginState>()

    /**
     * postValue delivers on the main thread later, so LiveData.value can lag; this field gives
     * currentState the newest value right away.
     */
    @Volatile
    private var lastState: ServiceLoginState? = null
    val loginStateLiveData: LiveData<ServiceLoginState> = _loginStateLiveData

    internal fun setCurrentState(newState: ServiceLoginState) {
        lastState = newState
        _loginStateLiveData.postValue(newState)
    }

    /** The last state set; assigning one posts it like [setCurrentState]. */
    internal var currentState: ServiceLoginState?
        get() = lastState ?: _loginStateLiveData.value
        @JvmName("assignCurrentState")
        set(value) { value?.let { setCurrentState(it) } }
}

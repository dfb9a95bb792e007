package com.melrarex.lavasdk

/**
 * Registered through init's initListener. It is invoked at most once per init, after the SDK is
 * usable.
 */
interface LavaInitListener {
    /**
     * Handy callback called when the SDK is ready to be used.
     */
    fun onCompleted()
}

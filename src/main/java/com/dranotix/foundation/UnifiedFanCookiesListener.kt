package com.dranotix.foundation

/** Receives the sign-in requests a web page makes through the unified fan-cookies bridge. */
interface UnifiedFanCookiesListener {
    fun onShowSignIn()

    fun onShowSignIn(json: String)

    fun onUpdateLogin()

    fun onLoginStatusRequested()

    fun onInitMFA(json: String)
}

package com.dranotix.prepurchase.login

import android.webkit.JavascriptInterface

/** The sign-in calls a discovery page makes on the app. */
interface IUnifiedFanCookiesJsInterface {

    @JavascriptInterface
    fun appviewGetLoginStatus()

    @JavascriptInterface
    fun appviewInitMFA(json: String)

    @JavascriptInterface
    fun appviewShowSignIn()

    @JavascriptInterface
    fun appviewShowSignIn(json: String)

    @JavascriptInterface
    fun appviewUpdateLogin()
}

/*
 * Builds the JavaScript call strings for login status and MFA completion, runs each on the given
 * WebView and returns the string. The call runs directly when already on the main thread and is
 * posted to the WebView's queue otherwise, since evaluateJavascript must run on the UI thread; a
 * null WebView only yields the string.
 */
package com.dranotix.prepurchase.unified

import android.os.Looper
import android.webkit.WebView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Builds JS method strings for various [UnifiedWebView] methods to be passed to evaluateJavaScript
 *
 */
object UnifiedWebViewUtil {

    @JvmStatic
    fun appviewLoginStatusUpdated(webView: WebView?, loggedIn: Boolean): String {
        val js = "appviewLoginStatusUpdated($loggedIn)"

        // Call the JS method on the main (UI) thread upon building the JS string.
        webView?.apply {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(this, js)
            } else {
                post { callJsMethod(this, js) }
            }
        }

        return js
    }

    @JvmStatic
    fun appviewMfaCompletedSuccess(webView: WebView?, dvt: String): String {
        // dvt goes in unescaped; e.g. dvt abc gives appviewInitMFACompleted({"success": true,
        // "dvt": "abc"}).
        val onSuccessMethod = "appviewInitMFACompleted({" +
            "\"success\": true, " +
            "\"dvt\": \"$dvt\"})"
        webView?.apply {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(this, onSuccessMethod)
            } else {
                post { callJsMethod(this, onSuccessMethod) }
            }
        }
        return onSuccessMethod
    }

    @JvmStatic
    fun appviewMfaCompletedFailure(webView: WebView?, errorString: String): String {
        // errorString is spliced in as raw object members, so it must already be JSON key-value
        // text, e.g. "error": "x".
        val onErrorMethod = "appviewInitMFACompleted({" +
            "\"success\": false, "+
            " $errorString})"
        webView?.apply {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(this, onErrorMethod)
            } else {
                post { callJsMethod(this, onErrorMethod) }
            }
        }
        return onErrorMethod
    }

    @JvmStatic
    fun getMfaParams(mfaString: String): Map<String?, Any?> {
        val gson = Gson()
        // With an Object value type Gson turns JSON numbers into Double, so callers read e.g. 5 as
        // 5.0.
        val mapType = object : TypeToken<Map<String?, Any?>?>() {}.type
        return gson.fromJson(mfaString, mapType)
    }

    private fun callJsMethod(webView: WebView, js: String) {
        // Null callback: the script's result value is discarded.
        webView.evaluateJavascript(js, null)
    }
}

/*
 * Builds JavaScript call strings, evaluates them in a WebView when one is supplied, and returns
 * each string whether or not a view was given. Calls made from a background thread are posted to
 * the view so evaluation runs on the main thread. A separate helper turns a JSON string into a
 * generic map with Gson.
 */
package com.dranotix.mobile.discovery.unified

import android.os.Looper
import android.webkit.WebView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object UnifiedWebViewUtil {

    @JvmStatic
    fun appviewLoginStatusUpdated(view: WebView?, isLoggedIn: Boolean): String {
        val js = "appviewLoginStatusUpdated($isLoggedIn)"
        if (view != null) {
            // Already on the main thread, so the script is evaluated now instead of being queued.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(view, js)
            } else {
                view.post { callJsMethod(view, js) }
            }
        }
        return js
    }


    @JvmStatic
    fun appviewMfaCompletedSuccess(view: WebView?, dvt: String): String {
        // dvt is placed inside the quotes as-is, so abc gives appviewInitMFACompleted({"success":
        // true, "dvt": "abc"}).
        val js = "appviewInitMFACompleted({\"success\": true, \"dvt\": \"$dvt\"})"
        if (view != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(view, js)
            } else {
                view.post { callJsMethod(view, js) }
            }
        }
        return js
    }

    @JvmStatic
    fun appviewMfaCompletedFailure(view: WebView?, errorString: String): String {
        // errorString is inserted unquoted, so it must already be object-member text such as
        // "code": 5.
        val js = "appviewInitMFACompleted({\"success\": false,  $errorString})"
        if (view != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(view, js)
            } else {
                view.post { callJsMethod(view, js) }
            }
        }
        return js
    }

    @JvmStatic
    fun getMfaParams(mfaString: String): Map<String, Any> {
        val type = object : TypeToken<Map<String, Any>>() {}.type
        // Gson maps JSON numbers to Double here, so {"n":1} yields n mapped to 1.0.
        return Gson().fromJson<Map<String, Any>>(mfaString, type)
    }

    private fun callJsMethod(view: WebView, js: String) {
        // The null callback means the script's return value is discarded.
        view.evaluateJavascript(js, null)
    }
}

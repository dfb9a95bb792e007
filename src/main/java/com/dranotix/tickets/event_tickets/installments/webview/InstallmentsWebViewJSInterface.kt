package com.dranotix.tickets.event_tickets.installments.webview

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.newarchitecture.webview.javascriptinterface.JavascriptInterfaceBridge

class InstallmentsWebViewJSInterface(
    private val onClose: (ticketStateUpdated: Boolean, toastMessage: String) -> Unit
) : JavascriptInterfaceBridge {

    /**
     * Name the page's scripts use to reach this object, so the JS side calls
     * Android.appviewCloseWebview(...).
     */
    override val name: String = "Android"

    /**
     * Dismiss installments webview, reporting whether the ticket state was updated
     * (defaults to true) and the toast message to show (defaults to empty).
     */
    @JavascriptInterface
    @Suppress("FunctionName") // JS interface function name requirement
    fun appviewCloseWebview(json: String) {
        val data = Gson().fromJson(json, CloseWebViewData::class.java)
        // Missing fields arrive as null through Gson even though the properties are declared
        // nullable, so the defaults are applied here.
        onClose(data.ticketStateUpdated ?: true, data.toastMessage ?: "")
    }

    data class CloseWebViewData(
        @SerializedName("ticketStateUpdated") val ticketStateUpdated: Boolean?,
        @SerializedName("toastMessage") val toastMessage: String?
    )
}

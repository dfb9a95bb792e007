package com.belravel.common.android.bus.events

import com.google.gson.JsonObject

/** The outcome of an in-app purchase, sent back to the web page that started it. */
class YCWebPurchaseObject {
    var method: String? = null
    private var success = false
    private var reason: String? = null

    fun setSuccess(success: Boolean) { this.success = success }
    fun setReason(reason: String?) { this.reason = reason }

    val jsonObject: JsonObject
        get() = JsonObject().apply {
            addProperty("success", success)
            reason?.let { addProperty("reason", it) }
        }
}

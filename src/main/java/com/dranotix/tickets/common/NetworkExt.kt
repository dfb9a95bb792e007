/*
 * Builds a User-Agent header value from the app name, the JVM http.agent property and the SDK
 * version. It also runs a block only when the device has a network connection, and shows an
 * offline dialog instead.
 */
package com.dranotix.tickets.common

import android.app.AlertDialog
import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

const val HEADER_USER_AGENT = "User-Agent"

fun Context.buildUserAgent(): String {
    val appName = appName()
    val agentValue = System.getProperty("http.agent") ?: ""

    var stringBuilder = ""

    // Strip trailing ')' characters so the SDK version can be appended inside the parentheses
    for (i in agentValue.length - 1 downTo -1 + 1) {
        if (agentValue[i] != ')') {
            stringBuilder = agentValue.substring(0, i + 1)
            break
        }
    }
    val sdkVersionNum = TicketsSDKSingleton.versionNumber
    return "$appName $stringBuilder; PSDK $sdkVersionNum)"
}

fun MutableMap<String, String>.appendUserAgent(context: Context) = put(HEADER_USER_AGENT, context.buildUserAgent())

inline fun Context.isDeviceConnected(action: () -> Unit) {

    // When offline, action is never called and the user only sees a dismissible message.
    if (TmxNetworkUtil.isDeviceConnected()) {
        action()
    } else {
        AlertDialog.Builder(this, R.style.TMTicketsBrandingColorDialogStyle)
                .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
                .setNeutralButton(R.string.tickets_okay) { dialog, _ ->
                    dialog.dismiss()
                }.show()
    }
}

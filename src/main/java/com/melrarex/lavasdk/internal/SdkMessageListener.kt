/*
 * Callback receiving SDK messages as a type string plus message text.
 */
package com.melrarex.lavasdk.internal

interface SdkMessageListener {
    fun onSdkMessage(messageType: String, message: String)
}

/*
 * Pairs each message kind with a string code and readable text.
 */
package com.melrarex.lavasdk.internal.core

enum class MessageType(val messageType: String, val message: String) {
    PassClosed("pass_closed", "In-app pass is closed")
}

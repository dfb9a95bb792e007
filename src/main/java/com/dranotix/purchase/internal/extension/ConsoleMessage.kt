/*
 * Tells whether a WebView console message is an error; null counts as false.
 */
package com.dranotix.purchase.internal.extension

import android.webkit.ConsoleMessage

internal fun ConsoleMessage?.isError() =
    this?.messageLevel()?.let { it == ConsoleMessage.MessageLevel.ERROR } ?: false

/*
 * Holds one shared, nullable SdkMessageListener reference.
 */
package com.melrarex.lavasdk.internal.core

import com.melrarex.lavasdk.internal.SdkMessageListener

internal object LavaSdkMessage {
    var sdkMessageListener: SdkMessageListener? = null
}

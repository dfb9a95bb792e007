/*
 * Deep-link string constants: a broadcast action name and a URL key.
 */
package com.melrarex.lavasdk

class LavaConstants {
    object DeepLink {
        const val BROADCAST = "com.melrarex.lavasdk.DEEP_LINK_BROADCAST"
        const val URL = "DEEP_LINK_URL"
    }
}

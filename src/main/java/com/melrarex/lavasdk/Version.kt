/*
 * SDK version string and short commit hash, visible only inside this module.
 */
package com.melrarex.lavasdk

internal object Version {
    const val version = "2.0.31"
    const val sha = "ddce95c2"
}

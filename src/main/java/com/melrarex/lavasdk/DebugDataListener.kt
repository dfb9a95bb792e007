/*
 * Receives a DebugData snapshot, which may be null instead of populated.
 */
package com.melrarex.lavasdk

interface DebugDataListener {
    fun onDebugData(data: DebugData?)
}

/*
 * Immutable SDK parameters, with secure member token enforcement off by default.
 */
package com.melrarex.lavasdk.internal

internal data class LavaParams(
    val appKey: String,
    val clientId: String,
    val smallIcon: String,

    val enforceSecureMemberToken: Boolean = false
)

/*
 * Groups an optional email with an optional external id and system, all null by default.
 */
package com.melrarex.lavasdk.internal

internal data class UserCredentials(
    val email: String? = null,
    val externalId: String? = null,
    val externalSystem: String? = null
)

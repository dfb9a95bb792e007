/*
 * Holds the list of authentication sources that a login should target.
 */
package com.dranotix.authenticationsdk

data class LoginConfiguration (
    val backendsToLogin: List<AuthSource>
)

package com.melrarex.lavasdk

/**
 * A Lava user, optionally associated with an email address and/or an external id.
 */
data class LavaUser(
    val email: String = "",
    val externalId: String = "",
    val externalSystem: String = "",
) {
    /**
     * User has not been associated with an email address and/or external id
     */
    val isAnonymous
        get() = externalId.isEmpty() && email.isEmpty()

    /**
     * User can be referred to by an email address and/or external id
     */
    val isNormalUser
        get() = externalId.isNotEmpty() || email.isNotEmpty()
}

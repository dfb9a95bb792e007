/*
 * Optional first name, last name and phone number of a user, each defaulting to null.
 */
package com.melrarex.lavasdk

data class UserProfile(
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null
)

package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

/**
 * The signed-in member as the assign features show it.
 */
data class CurrentUser(
    val firstName: String,
    val lastName: String?,
    val phone: String?,
    val email: String?
) {
    /** Email when there is one, else the phone number. */
    val mailOrPhone: String?
        get() = email ?: phone
}

package com.dranotix.tickets.safetix

/**
 * Binds the member's account to a Google account for the wallet: sends both tokens and answers
 * the server's reply; a refused binding is thrown.
 */
interface GoogleBindingRepository {
    suspend fun startGoogleBinding(data: GoogleBindingData): String
}

/** The member's token for the SDK's server and the token of the Google account to bind. */
data class GoogleBindingData(val tmToken: String, val googleToken: String)

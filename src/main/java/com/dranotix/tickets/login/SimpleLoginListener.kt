package com.dranotix.tickets.login

/**
 * Redeclares the four PresenceLoginListener callbacks without default bodies, so every implementer
 * must still supply all four.
 */
interface SimpleLoginListener : PresenceLoginListener {
    override fun onLoginSuccessful(backendName: TMLoginApi.BackendName, accessToken: String)

    override fun onTokenRefreshed(backendName: TMLoginApi.BackendName, accessToken: String)

    override fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName)

    override fun onLoginFailed(backendName: TMLoginApi.BackendName, errorMessage: String)
}

/*
 * Defines callbacks for login and token-refresh outcomes, each tagged with the backend it
 * concerns. The nested Method enum names login-related events, several of which, such as logout,
 * cache clearing and member updates, have no callback method here.
 */
package com.dranotix.tickets.login

interface PresenceLoginListener {

    fun onTokenRefreshed(backendName: TMLoginApi.BackendName, accessToken: String)

    fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName)

    fun onLoginSuccessful(backendName: TMLoginApi.BackendName, accessToken: String)

    fun onLoginFailed(backendName: TMLoginApi.BackendName, errorMessage: String)

    enum class Method {
        LOGIN_SUCCESSFUL,
        LOGIN_FAILED,
        LOGIN_CANCELLED,
        LOGIN_METHOD_USED,
        FORGOT_PASSWORD_CLICKED,
        CACHE_CLEARED,
        MEMBER_UPDATED,
        LOGOUT_SUCCESSFUL,
        LOGOUT_ALL_SUCCESSFUL,
        TOKEN_REFRESHED,
        REFRESH_TOKEN_FAILED,
        LOGIN_WINDOW_DID_DISPLAY,
        LOGOUT_FAILED,
    }

}

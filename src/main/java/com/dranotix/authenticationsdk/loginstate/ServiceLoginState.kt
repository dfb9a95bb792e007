package com.dranotix.authenticationsdk.loginstate

/**
 * Steps of the login and logout flows, published by LoginStateManager.
 */
enum class ServiceLoginState {
    LOGIN_STARTED,
    LOGIN_PRESENTED,
    LOGIN_LINK_ACCOUNT_PRESENTED,
    LOGIN_ABORTED,
    LOGIN_FAILED,
    LOGIN_COMPLETED,
    LOGGED_IN,
    TOKEN_REFRESHED,
    LOGOUT_STARTED,
    LOGOUT_COMPLETED
}

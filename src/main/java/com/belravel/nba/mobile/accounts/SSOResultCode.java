package com.belravel.nba.mobile.accounts;

/** How a third-party sign-in or account link ended; passed back to the screen that started it. */
public enum SSOResultCode {
    THIRD_PARTY_LOGIN_SUCCESS,
    THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION,
    THIRD_PARTY_YC_REGISTRATION_SUCCESS,
    LINK_ACCOUNT_SUCCESS,
    LINK_ACCOUNT_FAILURE
}

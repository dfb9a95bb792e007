package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.thirdparty.AuthenticationType;

/** Credentials sent with an SSO sign-in or registration. */
public interface SSOCredentials {
    AuthenticationType getAuthenticationType();
}

/*
 * Carries the outcome of an OAuth authorization as SSO credentials: the code, plus the redirect
 * URI and PKCE verifier the request used, all set once in the constructor.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.io.Serializable;

/** The authorization code of an OAuth sign-in, with the redirect URI and PKCE verifier it was asked with. */
public class OAuthCredentials implements SSOCredentials, Serializable {
    public final String authorizationCode;
    public final String redirectUri;
    public final AuthenticationType authenticationType;
    public final String codeVerifier;

    public OAuthCredentials(String authorizationCode, String redirectUri, AuthenticationType authenticationType, String codeVerifier) {
        this.authorizationCode = authorizationCode;
        this.redirectUri = redirectUri;
        this.authenticationType = authenticationType;
        this.codeVerifier = codeVerifier;
    }

    @Override
    public AuthenticationType getAuthenticationType() {
        // Returns the type passed to the constructor, so one class serves every OAuth provider
        // rather than naming a fixed type.
        return authenticationType;
    }
}

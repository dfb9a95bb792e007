package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.io.Serializable;

/** A social sign-in through Janrain: the provider's name, its token and, for some providers, a secret. */
public class JanrainSocialCredentials implements SSOCredentials, Serializable {

    public final String provider;
    public final String token;
    public final String secret;

    public JanrainSocialCredentials(String provider, String token, String secret) {
        this.provider = provider;
        this.token = token;
        this.secret = secret;
    }

    @Override
    public AuthenticationType getAuthenticationType() {
        return AuthenticationType.JANRAIN;
    }
}

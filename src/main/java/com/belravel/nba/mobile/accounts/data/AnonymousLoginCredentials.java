/*
 * Carries the two ids of an anonymous sign-in and always reports the anonymous authentication
 * type.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.io.Serializable;

/** An anonymous sign-in, identified by the install id and the advertising id. */
public class AnonymousLoginCredentials implements SSOCredentials, Serializable {

    public final String installId;
    public final String advertisingId;

    public AnonymousLoginCredentials(String installId, String advertisingId) {
        this.installId = installId;
        this.advertisingId = advertisingId;
    }

    @Override
    public AuthenticationType getAuthenticationType() {
        // Fixed whatever the ids hold, so even null ids still report ANONYMOUS.
        return AuthenticationType.ANONYMOUS;
    }
}

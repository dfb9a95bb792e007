package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

/** The answer of an account verification: whether the third-party credentials were accepted. */
public class VerifyResult implements SSOResource {

    private final boolean verified;

    public VerifyResult(Node response) {
        verified = response != null && response.getBooleanChildWithName("Verified");
    }

    public boolean isVerified() {
        return verified;
    }
}

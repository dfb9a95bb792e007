/*
 * Sends an XML body that the caller built to /available, unchanged, and parses the reply into an
 * AvailabilityCheck. The method adds nothing to the body, so the caller owns its whole format,
 * including any XML declaration. The request is tagged AVAILABLE so that listeners can tell
 * availability results apart.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.AvailabilityCheck;

/**
 * Asks whether an identity (the XML request body the caller built) is still free to register (POST /available).
 */
public class CheckAvailableMethod extends AbstractSSORestMethod<AvailabilityCheck> {

    private static final String PATH = "/available";

    private final String mBody;
    public CheckAvailableMethod(String requestBody) {
        mRequestType = AccountRequestType.AVAILABLE;
        mBody = requestBody;
    }

    @Override
    protected Request buildRequest() {
        // The default parameters go on the URL; the caller's body is the only payload.
        return new Request(ConnectionFactory.RequestMethod.POST, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, mBody);
    }

    @Override
    protected AvailabilityCheck handleSuccessfulResponse(SSOResponse response) {
        // The whole response node goes to AvailabilityCheck, which reads the answer from it.
        return new AvailabilityCheck(response.getResponseNode());
    }
}

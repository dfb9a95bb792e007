/*
 * Checks credentials against an app id: the constructor renders a VerifyRequest with the auth type
 * and, for account credentials, the user name and password; buildRequest posts it to the path
 * ending in the app id; and a successful answer becomes a VerifyResult.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.VerifyResult;

/**
 * Verifies third-party credentials (user name and password) without signing in (POST /verify/{appId}).
 */
public class VerifyAccountMethod extends AbstractSSORestMethod<VerifyResult> {

    private static final String PATH = "/verify/";

    private final String mAppId;
    private final String mBody;
    /**
     * The type argument, not credentials.getAuthenticationType(), fills the Type element.
     */
    public VerifyAccountMethod(String appId, AuthenticationType type, SSOCredentials credentials) {
        mRequestType = AccountRequestType.VERIFY;
        mAppId = appId;
        Node request = new Node("VerifyRequest");
        request.addChild(new Node("Type", AuthenticationType.toString(type)));
        // Only AccountCredentials carry a name and password; any other SSOCredentials, such as an
        // anonymous one, sends just the Type element.
        if (credentials instanceof AccountCredentials) {
            request.addChild(new Node("Username", ((AccountCredentials) credentials).accountId));
            request.addChild(new Node("Password", ((AccountCredentials) credentials).accountPass));
        }
        mBody = "<?xml version=\"1.0\"?>" + request.toNetworkString();
    }

    @Override
    protected Request buildRequest() {
        // appId "abc" makes the path "/verify/abc", followed by the default query parameters.
        return new Request(ConnectionFactory.RequestMethod.POST, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH + mAppId, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, mBody);
    }

    @Override
    protected VerifyResult handleSuccessfulResponse(SSOResponse response) {
        return new VerifyResult(response.getResponseNode());
    }
}

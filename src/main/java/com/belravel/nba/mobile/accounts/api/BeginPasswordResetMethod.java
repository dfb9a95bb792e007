/*
 * Sends the email from the first recovery step to the server as a small XML body. The request is
 * tagged PW_RESET_BEGIN so listeners can tell which result they get. The body is built once in the
 * constructor, so later changes to the ForgotPasswordData do not reach it. A success carries no
 * data: it is logged and null is returned.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;

/**
 * Starts a password reset: the server mails a pin to the given address (POST /password/reset/begin).
 */
public class BeginPasswordResetMethod extends AbstractSSORestMethod<SSOResource> {

    private static final String PATH = "/password/reset/begin";

    private final String mBody;
    public BeginPasswordResetMethod(ForgotPasswordData data) {
        mRequestType = AccountRequestType.PW_RESET_BEGIN;
        Node request = new Node("PasswordResetBeginRequest");
        request.addChild(new Node("Email", data.getEmail()));
        // The body is an XML declaration followed by a PasswordResetBeginRequest element holding
        // one Email child.
        mBody = "<?xml version=\"1.0\"?>" + request.toNetworkString();
    }

    @Override
    protected Request buildRequest() {
        // For this POST the default parameters go on the URL itself and the params slot stays
        // null; the body carries the payload.
        return new Request(ConnectionFactory.RequestMethod.POST, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, mBody);
    }

    @Override
    protected SSOResource handleSuccessfulResponse(SSOResponse response) {
        DLog.v("SSO|RestMethod", "Successful response for " + PATH);
        return null;
    }
}

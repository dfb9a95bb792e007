/*
 * Ends password recovery: the email from the first step, the pin the user typed and the new
 * password go together in one XML body. The body is built in the constructor, so the
 * ForgotPasswordData must already hold all three values when this is created. The request is
 * tagged PW_RESET_END. A success is logged and returns null, so callers learn only that it
 * succeeded.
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
 * Sets the new password of a password reset, with its pin (POST /password/reset/finish).
 */
public class FinishPasswordResetMethod extends AbstractSSORestMethod<SSOResource> {

    private static final String PATH = "/password/reset/finish";

    private final String mBody;
    public FinishPasswordResetMethod(ForgotPasswordData data) {
        mRequestType = AccountRequestType.PW_RESET_END;
        // The body holds the Email, Pin and Password children, in that order, under
        // PasswordResetFinishRequest.
        Node request = new Node("PasswordResetFinishRequest");
        request.addChild(new Node("Email", data.getEmail()));
        request.addChild(new Node("Pin", data.getUserPinEntry()));
        request.addChild(new Node("Password", data.getNewPassword()));
        mBody = "<?xml version=\"1.0\"?>" + request.toNetworkString();
    }

    @Override
    protected Request buildRequest() {
        // The default parameters go on the URL, and the reset details travel only in the POST
        // body.
        return new Request(ConnectionFactory.RequestMethod.POST, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, mBody);
    }

    @Override
    protected SSOResource handleSuccessfulResponse(SSOResponse response) {
        DLog.v("SSO|RestMethod", "Successful response for " + PATH);
        return null;
    }
}

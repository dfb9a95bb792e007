/*
 * Unlinks one account type: the constructor renders an UnlinkRequest body from the type's string
 * form, buildRequest posts it to a path read from app resources, and success yields no data
 * object.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobileapp.R;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

/**
 * Unlinks an account type from the signed-in user (POST to the unlink path).
 */
public class UnlinkAccountMethod extends AbstractSSORestMethod<SSOResource> {

    private final String mBody;
    public UnlinkAccountMethod(AuthenticationType type) {
        mRequestType = AccountRequestType.UNLINK_ACCOUNT;
        Node request = new Node("UnlinkRequest");
        request.addChild(new Node("Type", AuthenticationType.toString(type)));
        mBody = "<?xml version=\"1.0\"?>" + request.toNetworkString();
    }

    @Override
    protected Request buildRequest() {
        // The path comes from a string resource at build time, so the application instance must
        // exist when the request is built, not only when the method is constructed.
        String path = BaseApplication.getInstance().getResources().getString(R.string.SSO_UNLINK);
        return new Request(ConnectionFactory.RequestMethod.POST, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + path, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, mBody);
    }

    @Override
    protected SSOResource handleSuccessfulResponse(SSOResponse response) {
        DLog.v("SSO|RestMethod", "Successful response for unlink");
        // Callers get a null resource on success and must judge the outcome from the response
        // itself.
        return null;
    }
}

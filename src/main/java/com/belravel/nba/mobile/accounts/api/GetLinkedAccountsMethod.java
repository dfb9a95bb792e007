/*
 * Lists the account types linked to the signed-in user. Its path comes from the SSO_LINK string
 * resource rather than a constant, so it can differ between resource sets. The constructor sets
 * bypassCache and tags the request GET_ACCOUNT_LINKAGES, and the reply becomes LinkedAccounts.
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
import com.belravel.nba.mobile.accounts.data.LinkedAccounts;

/**
 * Lists the account types linked to the signed-in user (GET /link).
 */
public class GetLinkedAccountsMethod extends AbstractSSORestMethod<LinkedAccounts> {

    public GetLinkedAccountsMethod() {
        mRequestType = AccountRequestType.GET_ACCOUNT_LINKAGES;
        bypassCache = true;
    }

    @Override
    protected Request buildRequest() {
        // The resource is read through the application instance, so building the request needs no
        // activity context.
        String path = BaseApplication.getInstance().getResources().getString(R.string.SSO_LINK);
        return new Request(ConnectionFactory.RequestMethod.GET, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + path, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, null);
    }

    @Override
    protected LinkedAccounts handleSuccessfulResponse(SSOResponse response) {
        // The whole response node goes to LinkedAccounts, which reads the linkages from it.
        return new LinkedAccounts(response.getResponseNode());
    }
}

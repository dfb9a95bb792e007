/*
 * Fetches seat data for one app id: the constructor fixes the request type and app id,
 * buildRequest makes a GET with the default headers and no body, and the root node of a successful
 * answer becomes a SeatInfo.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.SeatInfo;

/**
 * Gets the signed-in ticket holder's current seats for this app (GET /seats/{appId}).
 */
public class GetSeatInfoMethod extends AbstractSSORestMethod<SeatInfo> {

    private static final String PATH = "/seats/";

    private final String mAppId;
    /**
     * The app id is appended to the path as given, so "abc" yields the auth base URL plus
     * "/seats/abc", with the default query parameters added after it.
     */
    public GetSeatInfoMethod(String appId) {
        mRequestType = AccountRequestType.GET_SEAT_INFO;
        mAppId = appId;
    }

    @Override
    protected Request buildRequest() {
        return new Request(ConnectionFactory.RequestMethod.GET, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH + mAppId, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, null);
    }

    @Override
    protected SeatInfo handleSuccessfulResponse(SSOResponse response) {
        return new SeatInfo(response.getResponseNode());
    }
}

/*
 * Fetches the user's merged profile for one segment by adding the segment name straight onto the
 * path. The reply becomes a ProfileData labelled "COMBINED", not with the requested segment's
 * name. The request is tagged GET_COMBINED_PROFILE.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.ProfileData;

/**
 * Reads the user's combined profile for one segment (GET /profile2/user/combined/{segment}).
 */
public class CombinedProfileGETMethod extends AbstractSSORestMethod<ProfileData> {

    private static final String PATH = "/profile2/user/combined/";

    private final String mSegment;
    public CombinedProfileGETMethod(String segment) {
        mRequestType = AccountRequestType.GET_COMBINED_PROFILE;
        mSegment = segment;
    }

    @Override
    protected Request buildRequest() {
        // The segment is added by plain string joining, with no encoding. "favorites" gives
        // .../profile2/user/combined/favorites, and a null segment gives .../combined/null.
        return new Request(ConnectionFactory.RequestMethod.GET, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH + mSegment, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, null);
    }

    @Override
    protected ProfileData handleSuccessfulResponse(SSOResponse response) {
        // The label is always "COMBINED", whatever mSegment was, so readers of the result cannot
        // tell the segment from it.
        return new ProfileData(response.getResponseNode(), "COMBINED");
    }
}

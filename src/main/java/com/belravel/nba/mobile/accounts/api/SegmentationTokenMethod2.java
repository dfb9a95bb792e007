/*
 * Requests a segmentation token: the constructor keeps the ticket and always bypasses the cache,
 * buildRequest sends a JSON body to the segmentation base URL, and a successful XML answer becomes
 * a SegmentationToken.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.SegmentationToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges a segmentation sign-on ticket (empty for a signed-out user) for a segmentation token (POST /rest-common/segmentation/token).
 */
public class SegmentationTokenMethod2 extends AbstractSSORestMethod<SegmentationToken> {

    private static final String PATH = "/rest-common/segmentation/token";

    private final String mTicket;
    public SegmentationTokenMethod2(String ticket) {
        mRequestType = AccountRequestType.SEGMENTATION_TOKEN;
        mTicket = ticket;
        bypassCache = true;
    }

    @Override
    protected Request buildRequest() {
        // Own headers instead of the default ones, because the body is JSON while the answer is
        // parsed as XML.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/xml");
        // The defaults are copied before the application id is added, so the shared map isn't
        // changed; this map goes into the Request's parameters, which RestClient appends to the
        // URL.
        HashMap<String, String> params = new HashMap<>(ConnectionFactory.DEFAULT_PARAMETERS);
        params.put("application", com.belravel.nba.mobile.util.config.Config.APP_ID);
        // A null ticket is sent as an empty string; the device token is read when the request is
        // built, not at construction.
        String body = String.format("{\"Ticket\":\"%s\",\"DeviceToken\":\"%s\"}", mTicket == null ? "" : mTicket, BelravelAccountManager.getDeviceToken());
        return new Request(ConnectionFactory.RequestMethod.POST, BelravelAccountManager.SEGMENTATION_BASE_URL + PATH, headers, params, body);
    }

    @Override
    protected SegmentationToken handleSuccessfulResponse(SSOResponse response) {
        return new SegmentationToken(response.getResponseNode());
    }
}

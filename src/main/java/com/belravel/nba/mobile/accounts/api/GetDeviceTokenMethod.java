/*
 * Asks the auth server for this install's device token. Unlike the password methods, it builds its
 * XML body inside buildRequest, so the advertising and analytics ids are read each time a request
 * is built. The reply becomes a DeviceToken, and the request is tagged GET_YC_DEVICE_TOKEN.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.DeviceToken;

/**
 * Registers this install in the device store and gets its device token (POST /device/token).
 */
public class GetDeviceTokenMethod extends AbstractSSORestMethod<DeviceToken> {

    private static final String PATH = "/device/token";
    public GetDeviceTokenMethod() {
        mRequestType = AccountRequestType.GET_YC_DEVICE_TOKEN;
    }

    @Override
    protected Request buildRequest() {
        Node request = new Node("DeviceTokenRequest");
        // VendorId carries the advertising id and AnalyticsId carries the analytics id, both taken
        // from AnalyticsManager.
        request.addChild(new Node("VendorId", AnalyticsManager.getAdvertisingId()));
        request.addChild(new Node("AnalyticsId", AnalyticsManager.getAnalyticsId()));
        // The XML declaration is put in front of the serialized node, as the other XML-posting
        // methods do.
        return new Request(ConnectionFactory.RequestMethod.POST, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, "<?xml version=\"1.0\"?>" + request.toNetworkString());
    }

    @Override
    protected DeviceToken handleSuccessfulResponse(SSOResponse response) {
        return new DeviceToken(response.getResponseNode());
    }
}

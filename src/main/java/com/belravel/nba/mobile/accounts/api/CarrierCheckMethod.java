/*
 * Asks the auth server whether the device's mobile carrier qualifies. It sends the carrier string
 * from CarrierData as the "carrier" query parameter, next to the defaults, and turns the reply's
 * response node into a CarrierCheck. The request is tagged CARRIER_CHECK.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.common.android.util.CarrierData;
import com.belravel.nba.mobile.accounts.data.CarrierCheck;

/**
 * Asks whether the device's carrier qualifies for carrier offers (GET /carrier/check?carrier=...).
 */
public class CarrierCheckMethod extends AbstractSSORestMethod<CarrierCheck> {

    private static final String PATH = "/carrier/check";
    public CarrierCheckMethod() {
        mRequestType = AccountRequestType.CARRIER_CHECK;
    }

    @Override
    protected Request buildRequest() {
        // The defaults are copied into a new map, so adding "carrier" leaves the shared
        // DEFAULT_PARAMETERS map of other requests unchanged.
        java.util.HashMap<String, String> params = new java.util.HashMap<>(ConnectionFactory.DEFAULT_PARAMETERS);
        params.put("carrier", CarrierData.getCarrierString());
        // Unlike the POST methods, the parameters go in the Request's params slot rather than in
        // the URL, and the Request attaches them.
        return new Request(ConnectionFactory.RequestMethod.GET, BelravelAccountManager.YC_AUTH_BASE_URL + PATH, getDefaultHeaders(), params, null);
    }

    @Override
    protected CarrierCheck handleSuccessfulResponse(SSOResponse response) {
        return new CarrierCheck(response.getResponseNode());
    }
}

/*
 * Sends a Facebook access token to a remote sessions connect endpoint. action receives the token
 * and starts a new thread that calls postFacebookData. postFacebookData sends a GET carrying the
 * API key given at construction, the network name facebook and the token. It only logs whether the
 * response status was in the 2xx range.
 */
package com.belravel.nba.mobile.tradeablebits;

import android.util.Log;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.integration.IntegrationEventAction;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class TradableBitsEventAction implements IntegrationEventAction<String> {

    private static final String TAG = TradableBitsEventAction.class.getSimpleName();
    private String mApiKey;

    public TradableBitsEventAction(String apiKey) {
        mApiKey = apiKey;
    }

    @Override
    public String getActionType() {
        return "FACEBOOKD_LOGIN";
    }

    @Override
    public Class getParamType() {
        return String.class;
    }

    @Override
    public void action(final String facebookToken) {
        // Runs on its own thread because postFacebookData waits for the network call; action
        // returns at once, and no result is passed back to the caller.
        new Thread() {
            @Override
            public void run() {
                postFacebookData(facebookToken);
            }
        }.start();
    }

    public void postFacebookData(String accessToken) {
        String urlString = "https://tradablebits.com/api/v1/sessions/connect";
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("api_key", mApiKey);
        requestParams.put("network", "facebook");
        requestParams.put("access_token", accessToken);
        // Nothing is returned from this method, so a failed connect is visible only in the log
        // lines below.
        Connection con = ConnectionFactory.getConnection(urlString, ConnectionFactory.RequestMethod.GET, null, null, requestParams, false, false, false);
        // Any status from 200 through 299 inclusive is logged as success.
        if (con.code >= HttpURLConnection.HTTP_OK && con.code < HttpURLConnection.HTTP_MULT_CHOICE) {
            Log.d(TAG, "Tradable bits successful");
        } else {
            Log.e(TAG, "Tradable bits unsuccessfull");
        }
    }
}

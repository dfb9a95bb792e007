/*
 * Requests a segmentation ticket by posting the user's cached SSO access ticket, wrapped in JSON,
 * to the segmentation service, and turns the XML reply into a SegmentationTicket.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.SegmentationTicket;
import com.belravel.nba.mobile.util.config.Config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SegmentationTicketRequest  extends AbstractSSORestMethod<SegmentationTicket> {

    private static final String SEGMENTATION_TICKET_ENDPOINT = "/rest-common/signon/ticket";

    @Override
    protected Request buildRequest() {

        String urlString = BelravelAccountManager.SEGMENTATION_BASE_URL + SEGMENTATION_TICKET_ENDPOINT;

        // These headers are built here rather than taken from getDefaultHeaders, so no
        // X-BelraVel-Ticket header is sent and the ticket travels only in the body.
        Map<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("Content-Type", "application/json");
        defaultHeaders.put("Accept", "application/xml");
        defaultHeaders.put("Connection", "close");

        HashMap<String,String> params = new HashMap<>(1);
        params.put("application", Config.APP_ID);
        // The defaults are added after application, so a default parameter with the same name
        // would replace the app ID.
        params.putAll(ConnectionFactory.DEFAULT_PARAMETERS);

        JSONObject jsonObject = new JSONObject();
        JSONObject innerJsonObject = new JSONObject();

        try {
            innerJsonObject.put("Ticket", BelravelAccountManager.getCachedAccessTicket());
            jsonObject.put("UMS", innerJsonObject);
        } catch (JSONException e) {
        }

        String body = jsonObject.toString();

        // The body sent is {"UMS":{"Ticket":"<cached ticket>"}}, built by formatting the cached
        // ticket straight into the string.
        body = String.format("{\"UMS\":{\"Ticket\":\"%s\"}}", BelravelAccountManager.getCachedAccessTicket());

        return new Request(ConnectionFactory.RequestMethod.POST, urlString, defaultHeaders, params, body);
    }

    @Override
    protected SegmentationTicket handleSuccessfulResponse(SSOResponse response) {
        // A missing reply or reply node yields a null result instead of a SegmentationTicket.
        if(response==null || response.getResponseNode()==null)
            return null;

        return new SegmentationTicket(response.getResponseNode());
    }

    class Ticket {
    }
}

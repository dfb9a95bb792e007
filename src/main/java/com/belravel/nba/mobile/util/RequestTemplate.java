/*
 * Holds a request description whose fields carry Gson names: url, method, headers, query
 * parameters and body text. It turns these into the values the connection layer uses: a
 * RequestMethod enum, a header map with a live ticket filled in, and body bytes.
 */
package com.belravel.nba.mobile.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.personalizedjersey.PersonalizedJerseyManager;
import com.belravel.nba.mobile.picks.PicksManager;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.survey.SurveyManager;

import java.util.HashMap;
import java.util.Map;

public class RequestTemplate {
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("method")
    @Expose
    public String method;
    @SerializedName("headers")
    @Expose
    public Map<String, String> headers = new HashMap();
    @SerializedName("queryParameters")
    @Expose
    public Map<String, String> queryParameters = new HashMap();
    @SerializedName("data")
    @Expose
    public String data;

    /**
     * Maps the verb case-insensitively; POST and any unrecognised verb such as 'PATCH' become
     * POST. method must be set, since it is upper-cased without a null check.
     */
    public ConnectionFactory.RequestMethod getMethod() {
        ConnectionFactory.RequestMethod requestMethod = null;

        switch (method.toUpperCase()) {
            case "GET":
                requestMethod = ConnectionFactory.RequestMethod.GET;
                break;
            case "PUT":
                requestMethod = ConnectionFactory.RequestMethod.PUT;
                break;
            case "DELETE":
                requestMethod = ConnectionFactory.RequestMethod.DELETE;
                break;
            case "POST":
            default:
                requestMethod = ConnectionFactory.RequestMethod.POST;
                break;
        }

        return requestMethod;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        // With a null or empty map, or no ticket header, the stored map itself is returned, so
        // changes the caller makes to it alter the template.
        if (headers != null && !headers.isEmpty()) {
            // The placeholder is swapped for a live ticket in a copy of the stored map, so the
            // template keeps its placeholder. Any other value is replaced with the SSO ticket.
            if (headers.containsKey("X-BelraVel-Ticket")) {
                // This local copy shadows the field, and only the copy gets the ticket. The stored
                // header value must be non-null, because switching on a null string throws.
                Map<String, String> headers = new HashMap<>(this.headers);
                switch (headers.get("X-BelraVel-Ticket")) {
                    case "{{AR_TICKET}}":
                        headers.put("X-BelraVel-Ticket", PersonalizedJerseyManager.getInstance().getTicket());
                        break;
                    case "{{SSO_TICKET}}":
                        headers.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
                        break;
                    case "{{LOYALTY_TICKET}}":
                        headers.put("X-BelraVel-Ticket", LoyaltyManager.getLoyaltyCachedAccessTicket());
                        break;
                    case "{{PICKS_TICKET}}":
                        headers.put("X-BelraVel-Ticket", PicksManager.getInstance().getTicket());
                        break;
                    case "{{MEDIA_TICKET}}":
                        headers.put("X-BelraVel-Ticket", SurveyManager.getInstance().getSurveyTicket());
                        break;
                    default:
                        headers.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
                }
                return headers;
            }
        }

        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Returned as stored; unlike headers, no placeholder substitution happens here.
     */
    public Map<String, String> getQueryParameters() {
        return queryParameters;
    }

    public void setQueryParameters(Map<String, String> queryParameters) {
        this.queryParameters = queryParameters;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns null when no body is set; otherwise each call encodes the text with the platform
     * default charset.
     */
    public byte[] getData() {
        if (data == null) {
            return null;
        } else {
            return data.getBytes();
        }
    }

}

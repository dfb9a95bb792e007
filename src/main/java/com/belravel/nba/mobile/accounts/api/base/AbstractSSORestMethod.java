package com.belravel.nba.mobile.accounts.api.base;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Performs an SSO API request.
 */
public abstract class AbstractSSORestMethod<T extends SSOResource> {


    //type of rest request
    protected AccountRequestType mRequestType;
    /**
     * Passed straight to the client on every execute; subclasses set it to skip the client's
     * cache.
     */
    protected boolean bypassCache = false;

    /**
     * builds the request, delegates to RestClient to actually perform it, converts response to data object.
     */
    public SSORestMethodResult<T> execute() {

        //construct request
        Request request = buildRequest();

        //execute request and get response from server, as raw SSOResponse object
        RestClient restClient = new RestClient();
        // The client result is used without a null check, so execute assumes it always returns a
        // response object.
        SSOResponse ssoResponse = restClient.execute(request, bypassCache);

        //parsed xml response
        Node responseNode = ssoResponse.getResponseNode();

        //DEBUG: show response
        DLog.v("YCAuth|RestMethod", "SERVER RESPONSE for type ["+ mRequestType + "]: " + (responseNode!=null ? responseNode.toNetworkString(): "response node is null"));

        //attempt to convert response to data object
        SSOResource result = null;

        // get result if response successful
        if (ssoResponse.getHttpResponseCode() == HttpURLConnection.HTTP_OK) {
            // Reached only after the status was read from ssoResponse, so only the missing-node
            // case can be true here; it is reported, but the handler is still called afterwards.
            if(ssoResponse==null || ssoResponse.getResponseNode()==null) {

                // Records the request that produced an empty 200 body before the exception is
                // sent, so the report carries these breadcrumbs.
                FirebaseCrashlytics.getInstance().log("url:" + request.getUrl());
                for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                    // the SSO ticket is a credential and is not written to the crash log
                    String headerValue = "X-BelraVel-Ticket".equals(entry.getKey()) ? "<hidden>" : entry.getValue();
                    FirebaseCrashlytics.getInstance().log("header:" + entry.getKey() + " = " + headerValue);
                }
                // the body may carry credentials, so only its presence is logged
                FirebaseCrashlytics.getInstance().log("body present:" + (request.getBody() != null));
                FirebaseCrashlytics.getInstance().log("method:" + request.getMethod());

                FirebaseCrashlytics.getInstance().recordException(new Exception("failed request"));
            }
            result = handleSuccessfulResponse(ssoResponse);
        }

        // On any status other than 200 the result is null, and the caller reads the raw response
        // for the error.
        return new SSORestMethodResult<>(ssoResponse, (T) result);
    }

    public AccountRequestType getRequestType() {
        return mRequestType;
    }

    /**
     * Convenience method allowing subclasses to add necessary headers to
     * all requests that are initiated on behalf of existing YC acct
     */
    final protected Map<String,String> getDefaultHeaders() {
        HashMap<String,String> defaultHeaders = new HashMap<>();
        // The ticket header is added only for an authenticated user, so unauthenticated calls rely
        // on the body alone.
        defaultHeaders.put("Content-Type", "application/xml");
        defaultHeaders.put("Accept", "application/xml");
        defaultHeaders.put("Connection", "close");
        if(BelravelAccountManager.isUserAuthenticated()) {
            defaultHeaders.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
        } else {
            DLog.v("SSO|RestMethod", "SSO Ticket Header NOT set because not authenticated");
        }

        return defaultHeaders;
    }

    /**
     * build the request. implemented per request type
     */
    protected abstract Request buildRequest();

    /**
     * called if the response has HTTP status 200.
     */
    protected abstract T handleSuccessfulResponse(SSOResponse response);

}

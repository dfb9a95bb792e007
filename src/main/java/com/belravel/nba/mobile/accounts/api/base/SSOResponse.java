package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.xml.Node;

/** The raw answer of the SSO server: its HTTP status and parsed XML body (null when none). */
public class SSOResponse {

    private final Node responseNode;
    private final int httpResponseCode;

    public SSOResponse(Node responseNode, int httpResponseCode) {
        this.responseNode = responseNode;
        this.httpResponseCode = httpResponseCode;
    }

    public Node getResponseNode() {
        return responseNode;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }
}

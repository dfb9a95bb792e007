/*
 * Holds one request's parts for RestClient: the method classes build it in buildRequest, and
 * RestClient reads it through the getters.
 */
package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.network.ConnectionFactory;

import java.util.Map;

/** One SSO HTTP request: method, url, headers, query parameters and XML body. */
public class Request {

    private final ConnectionFactory.RequestMethod method;
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> parameters;
    private final String body;

    /**
     * Keeps the given maps and strings as they are; a null parameters map means the url is used
     * unchanged, and a null body means nothing is written.
     */
    public Request(ConnectionFactory.RequestMethod method, String url, Map<String, String> headers,
                   Map<String, String> parameters, String body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.parameters = parameters;
        this.body = body;
    }

    public ConnectionFactory.RequestMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public String getBody() {
        return body;
    }
}

package com.belravel.nba.mobile.accounts.api.base;

/** The result of an SSO request: the raw response and, on success, the data made from it. */
public class SSORestMethodResult<T extends SSOResource> {

    private final SSOResponse ssoResponse;
    private final T resource;

    public SSORestMethodResult(SSOResponse ssoResponse, T resource) {
        this.ssoResponse = ssoResponse;
        this.resource = resource;
    }

    public SSOResponse getSSOResponse() {
        return ssoResponse;
    }

    public T getResource() {
        return resource;
    }
}

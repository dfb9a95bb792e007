package com.belravel.nba.mobile.accounts.api.base;

/** A data object made from a successful SSO response. */
public interface SSOResource {
}

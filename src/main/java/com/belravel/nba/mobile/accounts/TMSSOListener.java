package com.belravel.nba.mobile.accounts;

import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;

/** The outcome of a Ticketmaster Presence sign-in that TicketmasterPresSSOLoginActivity ran for a screen. */
public interface TMSSOListener {
    void onTMSSOSuccess();

    void onTMSSOFailure(boolean isTMHostLogin, SSOErrorResponse error);
}

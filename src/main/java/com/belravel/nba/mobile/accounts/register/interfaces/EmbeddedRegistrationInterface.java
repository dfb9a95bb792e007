package com.belravel.nba.mobile.accounts.register.interfaces;

import com.belravel.nba.mobile.accounts.data.RegistrationData;

/** What an embedded sign-up form asks of the screen that hosts it. */
public interface EmbeddedRegistrationInterface {
    void startSSOSignup(RegistrationData data);

    void finishRegistration();
}

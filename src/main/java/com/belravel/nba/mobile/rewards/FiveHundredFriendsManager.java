package com.belravel.nba.mobile.rewards;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.RegistrationData;

/**
 * Enrolls a new account in the 500Friends loyalty program. The enrollment goes through the sign-on
 * server as a FIVE_HUNDRED_FRIENDS registration; the listener hears REGISTER on success or failure.
 */
public class FiveHundredFriendsManager {

    public static void enrollUser(BelravelAccountManager.AccountRequestListener listener, RegistrationData data) {
        BelravelAccountManager.registerUser(AuthenticationType.FIVE_HUNDRED_FRIENDS, listener, data, false);
    }
}

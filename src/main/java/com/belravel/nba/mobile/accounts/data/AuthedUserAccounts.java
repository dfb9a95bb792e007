package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;

import java.util.LinkedHashSet;

/** The account types linked to the signed-in user, kept in preferences as JSON. */
public class AuthedUserAccounts extends LinkedHashSet<AuthenticationType> {
}

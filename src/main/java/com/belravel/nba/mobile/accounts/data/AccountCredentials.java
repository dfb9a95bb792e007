/*
 * Holds the credentials for signing in through one authentication type: an id and password,
 * registration details, a provider token, or Ticketmaster member data. Which of these is set
 * depends on the constructor used. Each constructor sets only the fields for its kind and nulls
 * the final ones it does not use, and getAuthenticationType reports the chosen type.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.io.Serializable;

public class AccountCredentials implements Serializable, SSOCredentials
{
	private static final long serialVersionUID = 4330129630224954389L;

	public AuthenticationType accountType;
	public final String accountId;
	public final String accountPass;
	public final String token;
	public final String secret;
	public TicketmasterMemberData ticketmasterMemberData;
	public RegistrationData registrationData;

	// email/pass
	public AccountCredentials(AuthenticationType accountType, String accountId, String accountPass) 
	{
		this.accountType = accountType;
		this.accountId = accountId;
		this.accountPass = accountPass;
		token = null;
		secret = null;
	}

	// registration data
	public AccountCredentials(AuthenticationType accountType, RegistrationData registrationData) 
	{
		this.accountType = accountType;
		this.registrationData = registrationData;
		accountId = null;
		accountPass = null;
		token = null;
		secret = null;
	}

	/**
	 * The token is kept only for FACEBOOK, JANRAIN, TICKETMASTER_ARCHTICS, SEATGEEK and AXS; for
	 * any other type, such as TICKETMASTER, it is dropped and token stays null.
	 */
	public AccountCredentials(AuthenticationType accountType, String token) 
	{
		this.accountType = accountType;
		if (accountType == AuthenticationType.FACEBOOK || accountType == AuthenticationType.JANRAIN || accountType == AuthenticationType.TICKETMASTER_ARCHTICS || accountType == AuthenticationType.SEATGEEK || accountType == AuthenticationType.AXS)
			this.token = token;
		else
			this.token = null;
		registrationData = null;
		accountId = null;
		accountPass = null;
		secret = null;
	}
	
	/**
	 * The type is always TICKETMASTER_HOST, whatever the member data holds.
	 */
	public AccountCredentials(TicketmasterMemberData ticketmasterMemberData) 
	{
		this.accountType = AuthenticationType.TICKETMASTER_HOST;
		this.ticketmasterMemberData = ticketmasterMemberData;
		accountId = null;
		accountPass = null;
		token = null;
		secret = null;
		registrationData = null;
	}

	@Override
	public AuthenticationType getAuthenticationType() {
		return accountType;
	}
}

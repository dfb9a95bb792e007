/*
 * Groups a Ticketmaster member's profile and token values in one serializable object. The values
 * are set once in the constructor and read through getters only; there are no setters, so nothing
 * here changes an instance after it is made.
 */
package com.belravel.nba.mobile.accounts.data;

import java.io.Serializable;

/** The Ticketmaster member's details sent with a host sign-in or link. */
public class TicketmasterMemberData implements Serializable {

    private String accessToken, email, firstName, lastName, postalCode, language, market, country,
            hmacId, idToken, doNotSell, memberId;

    /**
     * Takes twelve strings by position. Since all share one type, swapping two arguments still
     * compiles, so each call must follow this order, from accessToken first to memberId last. None
     * of the values is checked for null.
     */
    public TicketmasterMemberData(String accessToken, String email, String firstName, String lastName,
                                  String postalCode, String language, String market, String country,
                                  String hmacId, String idToken, String doNotSell, String memberId) {
        this.accessToken = accessToken;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.postalCode = postalCode;
        this.language = language;
        this.market = market;
        this.country = country;
        this.hmacId = hmacId;
        this.idToken = idToken;
        this.doNotSell = doNotSell;
        this.memberId = memberId;
    }

    public String getAccessToken() { return accessToken; }
    public String getEmail() { return email; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getPostalCode() { return postalCode; }
    public String getLanguage() { return language; }
    public String getMarket() { return market; }
    public String getCountry() { return country; }
    public String getHmacId() { return hmacId; }
    public String getIdToken() { return idToken; }
    /**
     * doNotSell is kept as the text it was given, not as a boolean, so reading its meaning is left
     * to the caller.
     */
    public String getDoNotSell() { return doNotSell; }
    public String getMemberId() { return memberId; }
}

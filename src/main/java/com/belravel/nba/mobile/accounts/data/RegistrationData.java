/*
 * Holds sign-up or sign-in form values in a string map keyed by profile key. Forms can therefore
 * put any field, while the named accessors read and write fixed keys. The object also serves as
 * SSO credentials, with the account type fixed when it is constructed.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.util.HashMap;

/**
 * The fields a user enters to sign up or sign in, by profile key; the getters and setters name
 * the common ones.
 */
public class RegistrationData extends HashMap<String, String> implements SSOCredentials {

    private static final long serialVersionUID = 1L;

    private final AuthenticationType authenticationType;

    public RegistrationData() {
        // Defaults the account type to BELRAVEL.
        this(AuthenticationType.BELRAVEL);
    }

    public RegistrationData(AuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    @Override
    public AuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    /**
     * Getters return null for a key that was never put, as HashMap.get does. Setters overwrite any
     * earlier value, and putting null keeps the key present with a null value.
     */
    public String getEmail() { return get("email"); }
    public void setEmail(String email) { put("email", email); }
    /**
     * Stored under its own key, confirm_email, with no getter here and no comparison against
     * email.
     */
    public void setConfirmEmail(String email) { put("confirm_email", email); }
    public String getPassword() { return get("password"); }
    public void setPassword(String password) { put("password", password); }
    public String getPhoneNo() { return get("phone"); }
    public void setPhoneNo(String phone) { put("phone", phone); }
    public String getDob() { return get("birth_date"); }
    public void setDob(String dob) { put("birth_date", dob); }
    public String getGender() { return get("gender"); }
    public void setGender(String gender) { put("gender", gender); }
    public String getFirst() { return get("first_name"); }
    public void setFirst(String first) { put("first_name", first); }
    public String getLast() { return get("last_name"); }
    public void setLast(String last) { put("last_name", last); }
    /**
     * The address fields have getters only, so they must be filled through put with these same
     * keys, for example put("city", value).
     */
    public String getAddress1() { return get("address1"); }
    public String getAddress2() { return get("address2"); }
    public String getCity() { return get("city"); }
    public String getState() { return get("state"); }
    public String getAddressSubdivison2() { return get("address_subdivision2"); }
    public String getPostalCode() { return get("postal_code"); }
    public String getCountryCode() { return get("country_code"); }
}

/*
 * Builds and runs the single sign-on registration call: the constructor serializes the
 * registration data once into a RegisterRequest XML body, and buildRequest later posts that stored
 * body to the register endpoint. The body carries the email and password as credentials, a
 * CreateNewAccount flag, and a Profile list of Key/Value entries. Those entries come either from a
 * fixed mapping of known fields or from every key of the data copied as is. On HTTP 200 the
 * inherited execute calls handleSuccessfulResponse, which turns the Ticket and ValidSpan children
 * of the reply into an AuthTicketInfo.
 */
package com.belravel.nba.mobile.accounts.api;

import android.util.Log;
import android.util.Xml;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.AuthTicketInfo;
import com.belravel.nba.mobile.accounts.data.RegistrationData;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class RegisterUserMethod extends AbstractSSORestMethod<AuthTicketInfo> {

    /**
     * Appended to the auth base URL in buildRequest, giving the path <base>/register.
     */
    private static final String PATH_REGISTER   = "/register";

    private AuthenticationType mAuthType;

    /**
     * Serialized once in the constructor, so every buildRequest call reuses the same string; it is
     * empty if serialization failed.
     */
    private String mBody;

    /**
     * isCustom picks the profile layout: true copies every key of data verbatim as an entry name,
     * while false maps a fixed set of known keys to server field names.
     */
    public RegisterUserMethod(AuthenticationType thirdPartyAuthType,
                              RegistrationData data,
                              boolean isCustom) {

        // execute logs this type next to the server response, so it has to be set before execute
        // runs.
        mRequestType = AccountRequestType.REGISTER;
        mAuthType = thirdPartyAuthType;
        if (isCustom)
            mBody = getCustomRegistrationRequestXml(data);
        else
            mBody = getEmailRegistrationRequestXml(data);
    }


    @Override
    protected Request buildRequest() {
        String urlString = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_REGISTER;
        // Default query parameters go into the URL here, so the params argument of the Request
        // below stays null.
        urlString = ConnectionFactory.addQueryParameters(urlString, ConnectionFactory.DEFAULT_PARAMETERS);
        // These headers declare XML for both request and reply; the X-BelraVel-Ticket header is
        // added only when a user is already authenticated, so a first registration goes out
        // without it.
        Map<String, String> defaultHeaders = getDefaultHeaders();
        return new Request(ConnectionFactory.RequestMethod.POST, urlString, defaultHeaders, null, mBody);
    }

    @Override
    protected AuthTicketInfo handleSuccessfulResponse(SSOResponse response) {
        DLog.v("SSO|RestMethod", "Successful response for " + PATH_REGISTER);
        // Only reached from execute after an HTTP 200; the Ticket and ValidSpan text of the parsed
        // reply is passed to AuthTicketInfo unchanged.
        String ticket = response.getResponseNode().getTextForChild("Ticket");
        String validSpan = response.getResponseNode().getTextForChild("ValidSpan");

        return new AuthTicketInfo(ticket, validSpan, true, true, true);
    }

    private String getEmailRegistrationRequestXml(RegistrationData data) {
        DLog.v("YCAuth", "Attempting YC register/refresh with YC identity: " + data.getEmail());
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            // No startDocument call is made, so no XML declaration is written and the output
            // begins at the RegisterRequest tag.
            xmlSerializer.setOutput(writer);
            // add root tag
            xmlSerializer.startTag("", "RegisterRequest");
            // add identity info
            xmlSerializer.startTag("", "Credentials");
            xmlSerializer.startTag("", "Identity");
            xmlSerializer.text(data.getEmail());
            xmlSerializer.endTag("", "Identity");
            xmlSerializer.startTag("", "Passphrase");
            xmlSerializer.text(data.getPassword());
            xmlSerializer.endTag("", "Passphrase");
            xmlSerializer.endTag("", "Credentials");

            xmlSerializer.startTag("", "CreateNewAccount");
            // The CreateNewAccount flag is written as the text true for every registration body.
            xmlSerializer.text("true");
            xmlSerializer.endTag("", "CreateNewAccount");
            // profile fields

            xmlSerializer.startTag("", "Profile");
            // note that addProfileData can add a variable number of fields to the XML
            addProfileData(xmlSerializer, data);
            xmlSerializer.endTag("", "Profile");
            // close tags
            xmlSerializer.endTag("", "RegisterRequest");
            // endDocument closes any still-open tags and flushes the serializer, so the writer
            // holds the complete document when it is read.
            xmlSerializer.endDocument();
            return writer.toString();
        }
        catch(IOException e) {
            // The IOException is logged and the method falls through to return an empty string,
            // which then becomes the request body.
            Log.e("SSO", "Error serializing registration XML", e);
        }
        return "";
    }

    /**
     * Same layout as the email variant; only the Profile entries differ, since they come from
     * addCustomProfileData.
     */
    private String getCustomRegistrationRequestXml(RegistrationData data) {
        DLog.v("YCAuth", "Attempting Custom YC register/refresh with YC identity: " + data.getEmail());
        XmlSerializer xmlSerializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            xmlSerializer.setOutput(writer);
            // add root tag
            xmlSerializer.startTag("", "RegisterRequest");
            // add identity info
            xmlSerializer.startTag("", "Credentials");
            xmlSerializer.startTag("", "Identity");
            xmlSerializer.text(data.getEmail());
            xmlSerializer.endTag("", "Identity");
            xmlSerializer.startTag("", "Passphrase");
            xmlSerializer.text(data.getPassword());
            xmlSerializer.endTag("", "Passphrase");
            xmlSerializer.endTag("", "Credentials");

            xmlSerializer.startTag("", "CreateNewAccount");
            xmlSerializer.text("true");
            xmlSerializer.endTag("", "CreateNewAccount");
            // profile fields

            xmlSerializer.startTag("", "Profile");
            // note that addCustomProfileData can add a variable number of fields to the XML
            addCustomProfileData(xmlSerializer, data);
            xmlSerializer.endTag("", "Profile");
            // close tags
            xmlSerializer.endTag("", "RegisterRequest");
            xmlSerializer.endDocument();
            return writer.toString();
        }
        catch(IOException e) {
            Log.e("SSO", "Error serializing registration XML", e);
        }
        return "";
    }

    /**
     * Each known key present in data adds one Entry, in this fixed order, with the value read
     * through the matching getter rather than by the key. For example, data holding only FirstName
     * and ZIP yields two entries, first_name and then address_postal; keys outside this list are
     * ignored.
     */
    public static void addProfileData(XmlSerializer xmlSerializer,
                                      RegistrationData data) throws IOException {
        if (data.containsKey("EmailAddress"))
            addProfileField("email", data.getEmail(), xmlSerializer);

        if (data.containsKey("PhoneNumber"))
            addProfileField("phone", data.getPhoneNo(), xmlSerializer);

        if (data.containsKey("FirstName"))
            addProfileField("first_name", data.getFirst(), xmlSerializer);

        if (data.containsKey("LastName"))
            addProfileField("last_name", data.getLast(), xmlSerializer);

        if (data.containsKey("DOB"))
            addProfileField("birth_date", data.getDob(), xmlSerializer);

        if (data.containsKey("Gender"))
            addProfileField("gender", data.getGender(), xmlSerializer);

        if (data.containsKey("Address1"))
            addProfileField("address_street_1", data.getAddress1(), xmlSerializer);

        if (data.containsKey("Address2"))
            addProfileField("address_street_2", data.getAddress2(), xmlSerializer);

        if (data.containsKey("City"))
            addProfileField("address_city", data.getCity(), xmlSerializer);

        if (data.containsKey("State"))
            addProfileField("address_subdivision_1", data.getState(), xmlSerializer);

        // The presence check uses the key State 2, with a space, while the value comes from
        // getAddressSubdivison2.
        if (data.containsKey(("State 2")))
            addProfileField("address_subdivision_2", data.getAddressSubdivison2(), xmlSerializer);

        if (data.containsKey("ZIP"))
            addProfileField("address_postal", data.getPostalCode(), xmlSerializer);

        if (data.containsKey("CountryCode"))
            addProfileField("address_country", data.getCountryCode(), xmlSerializer);
    }

    /**
     * Writes one Entry per key of data, using the key itself as the entry name and data.get(key)
     * as its value, so nothing is renamed or filtered; entry order follows the key set's iteration
     * order.
     */
    public static void addCustomProfileData(XmlSerializer xmlSerializer,
                                            RegistrationData data) throws IOException {
        for (String key : data.keySet()) {
            addProfileField(key, data.get(key), xmlSerializer);
        }
    }

    /**
     * Write a single <Entry> element for a key/value pair
     */
    public static void addProfileField(String key, String value, XmlSerializer xmlSerializer) throws IOException {
                // The chain works because each XmlSerializer call returns the serializer, and text
                // escapes markup characters in the key and value.
                xmlSerializer
                    .startTag("", "Entry")
                        .startTag("", "Key")
                        .text(key)
                        .endTag("", "Key")
                        .startTag("", "Value")
                        .text(value)
                        .endTag("", "Value")
                    .endTag("", "Entry");
    }

}

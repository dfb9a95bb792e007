/*
 * Builds the XML body and the POST request that asks the SSO service for an auth ticket, then
 * reads the ticket out of a successful reply as an AuthTicketInfo. The constructor picks one
 * builder by AuthenticationType and stores its output in mBody. buildRequest later sends that
 * stored body to the ticket URL, and handleSuccessfulResponse pulls the ticket, validity and
 * creation values from the response node. Most bodies are a TicketRequest root holding one
 * provider element, sometimes with a CreateNewAccount sibling after it. Three builders stream with
 * XmlSerializer; the rest build a Node tree and prepend an XML declaration.
 */
package com.belravel.nba.mobile.accounts.api;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.accounts.data.AuthTicketInfo;
import com.belravel.nba.mobile.accounts.data.GigyaSocialCredentials;
import com.belravel.nba.mobile.accounts.data.JanrainSocialCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.data.TicketmasterMemberData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class AuthenticateUserMethod extends AbstractSSORestMethod<AuthTicketInfo>
{
    /**
     * Set once in the constructor and read by the Ticketmaster, Facebook, Twitter, Amex and
     * 500Friends builders: CreateNewAccount can be added only when this is true.
     */
    private boolean isSSOV2;
    private AuthenticationType mAuthType;
    /**
     * Written into the AppId element by most builders; the BELRAVEL body takes Config.APP_ID
     * instead, and the Facebook and Twitter bodies carry no AppId at all.
     */
    private String mAppId;
    /**
     * Fixed at construction, so every buildRequest call on one instance sends the same body; an
     * unknown type leaves it as "".
     */
    private String mBody;

    /**
     * Callers must pass credentials of the subclass that matches type (RegistrationData for
     * BELRAVEL, AnonymousLoginCredentials for ANONYMOUS, AccountCredentials for most others),
     * because the builders cast without checking and a mismatch throws ClassCastException.
     * workflow is read only for FACEBOOK and TICKETMASTER.
     */
    public AuthenticateUserMethod(String appId, boolean isSSOV2, AuthenticationType type,
                                  SSOConfigData.Workflow workflow, SSOCredentials credentials)
    {
        mRequestType = AccountRequestType.AUTHENTICATE;
        mAuthType = type;
        // isSSOV2 and mAppId must be assigned before the body is built on the last constructor
        // line, because the builders read both fields; built earlier, they would see false and
        // null.
        this.isSSOV2 = isSSOV2;
        mAppId = appId;
        mBody = getAuthenticationRequestXml(type, workflow, credentials);
    }

    /**
     * Builds the URL as the auth base URL plus the ticket method name from string resources, then
     * appends the default query parameters, and POSTs mBody with the default headers.
     */
    @Override
    protected Request buildRequest()
    {
        String urlMethodName = BaseApplication.getInstance().getResources().getString(R.string.SSO_TICKET);
        String urlString = BelravelAccountManager.YC_AUTH_BASE_URL + urlMethodName;
        urlString = ConnectionFactory.addQueryParameters(urlString, ConnectionFactory.DEFAULT_PARAMETERS);
        return new Request(ConnectionFactory.RequestMethod.POST, urlString, getDefaultHeaders(), null, mBody);
    }

    /**
     * A missing response node is swapped for an empty Node, so the three child lookups below run
     * on an empty node instead of dereferencing null.
     */
    @Override
    protected AuthTicketInfo handleSuccessfulResponse(final SSOResponse response)
    {
        DLog.v("SSO|RestMethod", "Successful response for /ticket");
        Node stathubNode = response.getResponseNode();
        Resources res = BaseApplication.getInstance().getResources();
        if (stathubNode == null)
        {
            stathubNode = new Node();
        }

        // Element names for the ticket, its validity and the creation flag come from string
        // resources, so changing the reply format means changing those resources, not this method.
        String ticket = stathubNode.getTextForChild(res.getString(R.string.ticket_response_ticket_node));
        String valid = stathubNode.getTextForChild(res.getString(R.string.ticket_response_valid_node));

        boolean creationValue = stathubNode.getBooleanChildWithName(res.getString(R.string.ticket_response_creation_node));

        // Only ticket, valid and creationValue come from the reply; the two middle arguments are
        // the constant true on every successful response.
        return new AuthTicketInfo(ticket, valid, true, true, creationValue);
    }

    /**
     * Returns the XML body of the authentication request, with the
     * auth request root node matching the given authentication type.
     * Unknown types yield an empty string.
     */
    private String getAuthenticationRequestXml(AuthenticationType authType, SSOConfigData.Workflow pSSOConfig, SSOCredentials creds)
    {
        // Each case maps one AuthenticationType to its builder and casts creds to the subclass
        // that builder expects.
        switch (authType)
        {
            case BELRAVEL:
                return getEmailAuthenticationRequestXml((RegistrationData) creds);
            case FACEBOOK:
                // Credential sharing is allowed only when the workflow has not disabled BelraVel
                // credentials. This value decides whether CreateNewAccount is added under SSO V2.
                return getFacebookAuthenticationRequestXml((AccountCredentials) creds, !pSSOConfig.disableYCCredentials);
            case TICKETMASTER:
                return getTicketmasterAuthenticationRequestXml((AccountCredentials) creds, !pSSOConfig.disableYCCredentials);
            case TICKETMASTER_ARCHTICS:
                return getTicketmasterArchticsAuthenticationRequestXml((AccountCredentials) creds);
            case TICKETMASTER_HOST:
                return getTicketmasterHostAuthenticationRequestXml((AccountCredentials) creds);
            case VERITIX:
                return getVeritixRequestXml((AccountCredentials) creds);
            case ONESPORT:
                return getOnesportAuthenticationRequestXml((AccountCredentials) creds);
            case CLEENG:
                return getCleengAuthenticationRequestXml((AccountCredentials) creds);
            case FIVE_HUNDRED_FRIENDS:
                return get500FriendsAuthenticationRequestXml((AccountCredentials) creds);
            case AMEX:
                // AMEX and INVISION always pass false, so neither body can ever carry
                // CreateNewAccount, even under SSO V2.
                return getAmexAuthenticationRequestXml((AccountCredentials) creds, false);
            case INVISION:
                return getInvisionAuthenticationRequestXml((AccountCredentials) creds, false);
            case VERITIX2:
                return getVeritix2RequestXml((AccountCredentials) creds);
            case ANONYMOUS:
                return getAnonymousAuthRequestXml((AnonymousLoginCredentials) creds);
            case JANRAIN:
                // Janrain and Gigya get the uncast creds because their builders choose between a
                // social-token form and an email/password form by the runtime type.
                return getJanrainAuthRequestXml(creds);
            case SPORTSGROUND:
                return getSportgroundRequestXml((AccountCredentials) creds);
            case GIGYA:
                return getGigyaRequestXml(creds);
            case AXS:
                return getAXSRequestXml((AccountCredentials) creds);
            case SEATGEEK:
                return getSeatGeekRequestXml((AccountCredentials) creds);
            // A type with no case yields an empty body, which buildRequest still POSTs.
            default:
                return "";
        }
    }

    /**
     * Streams the body with Android's XmlSerializer, whose text() escapes markup characters
     * itself. No startDocument call is made, so unlike the Node-based builders the output has no
     * XML declaration. Any IOException is logged and yields "".
     */
    private String getJanrainAuthRequestXml(SSOCredentials creds) {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startTag("", "TicketRequest");
            {
                serializer.startTag("", "Janrain");
                {
                    // JanrainSocialCredentials send provider, token and an optional secret; any
                    // other SSOCredentials must be AccountCredentials and send Email and Password.
                    // AppId follows in both cases.
                    if (creds instanceof JanrainSocialCredentials) {
                        JanrainSocialCredentials socialCredentials = (JanrainSocialCredentials) creds;
                        serializer.startTag("", "SocialProvider").text(socialCredentials.provider).endTag("", "SocialProvider");
                        serializer.startTag("", "SocialToken").text(socialCredentials.token).endTag("", "SocialToken");
                        // SocialSecretToken is written only when a secret exists; a null secret
                        // leaves the element out rather than sending it empty.
                        if(socialCredentials.secret != null) {
                            serializer.startTag("", "SocialSecretToken").text(socialCredentials.secret).endTag("", "SocialSecretToken");
                        }
                    } else {
                        AccountCredentials c = (AccountCredentials)creds;
                        serializer.startTag("", "Email").text(c.accountId).endTag("", "Email");
                        serializer.startTag("", "Password").text(c.accountPass).endTag("", "Password");
                    }
                    serializer.startTag("", "AppId").text(mAppId).endTag("", "AppId");
                }
                serializer.endTag("", "Janrain");
            }
            serializer.endTag("", "TicketRequest");
            // endDocument closes any tags still open and flushes the serializer, so the
            // StringWriter holds the complete body only after this call.
            serializer.endDocument();
            return writer.toString();
        } catch (IOException e) {
            Log.e("SSO", "Error serializing auth XML", e);
            return "";
        }
    }

    /**
     * Same structure and error handling as the Janrain builder, with a Gigya element and
     * GigyaSocialCredentials as the social-token case.
     */
    private String getGigyaRequestXml(SSOCredentials creds) {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startTag("", "TicketRequest");
            {
                serializer.startTag("", "Gigya");
                {
                    if (creds instanceof GigyaSocialCredentials) {
                        GigyaSocialCredentials socialCredentials = (GigyaSocialCredentials) creds;
                        serializer.startTag("", "SocialProvider").text(socialCredentials.provider).endTag("", "SocialProvider");
                        serializer.startTag("", "SocialToken").text(socialCredentials.token).endTag("", "SocialToken");
                        if(socialCredentials.secret != null) {
                            serializer.startTag("", "SocialSecretToken").text(socialCredentials.secret).endTag("", "SocialSecretToken");
                        }
                    } else {
                        AccountCredentials c = (AccountCredentials)creds;
                        serializer.startTag("", "Email").text(c.accountId).endTag("", "Email");
                        serializer.startTag("", "Password").text(c.accountPass).endTag("", "Password");
                    }
                    serializer.startTag("", "AppId").text(mAppId).endTag("", "AppId");
                }
                serializer.endTag("", "Gigya");
            }
            serializer.endTag("", "TicketRequest");
            serializer.endDocument();
            return writer.toString();
        } catch (IOException e) {
            Log.e("SSO", "Error serializing auth XML", e);
            return "";
        }
    }

    /**
     * Streams a Sportsground element with Username, Password and AppId; the credentials are
     * written as a username here, not as an email.
     */
    private String getSportgroundRequestXml(AccountCredentials creds) {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startTag("", "TicketRequest");
            {
                serializer.startTag("", "Sportsground");
                {
                    serializer.startTag("", "Username").text(creds.accountId).endTag("", "Username");
                    serializer.startTag("", "Password").text(creds.accountPass).endTag("", "Password");
                    serializer.startTag("", "AppId").text(mAppId).endTag("", "AppId");
                }
                serializer.endTag("", "Sportsground");
            }
            serializer.endTag("", "TicketRequest");
            serializer.endDocument();
            return writer.toString();
        } catch (IOException e) {
            Log.e("SSO", "Error serializing auth XML", e);
            return "";
        }
    }

    /**
     * Identifies the device instead of a user: AppId, then InstallId, then the advertising id sent
     * under the VendorId element. The whole body, with those ids, is written to the verbose log.
     */
    private String getAnonymousAuthRequestXml(AnonymousLoginCredentials creds)
    {
        Node stathubNode = new Node("TicketRequest");
        Node anonymousNode = new Node("Anonymous");
        anonymousNode.addChild(new Node("AppId", mAppId));
        anonymousNode.addChild(new Node("InstallId", creds.installId));
        anonymousNode.addChild(new Node("VendorId", creds.advertisingId));

        stathubNode.addChild(anonymousNode);
        DLog.v("YCAuth", "Auth xml: " + stathubNode.toNetworkString());
        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * Sends Email, Password and AppId under an Invision element. allowCredSharing is not read, so
     * no CreateNewAccount is ever added here.
     */
    private String getInvisionAuthenticationRequestXml(AccountCredentials creds, boolean allowCredSharing)
    {
        Node stathubNode = new Node("TicketRequest");

        Node eventNode = new Node("Invision");

        Node emailNode = new Node("Email", creds.accountId);
        Node passwordNode = new Node("Password", creds.accountPass);
        Node appIdNode = new Node("AppId", mAppId);

        DLog.v("YCAuth", "Attempting YC /ticket with Invision identity: " + emailNode.text);

        eventNode.addChild(emailNode);
        eventNode.addChild(passwordNode);
        eventNode.addChild(appIdNode);

        stathubNode.addChild(eventNode);
        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * Signs in with the email and password held in RegistrationData, under the Identity and
     * Passphrase elements.
     */
    private String getEmailAuthenticationRequestXml(RegistrationData registrationData)
    {
        Node stathubNode = new Node("TicketRequest");
        // CreateNewAccount is always sent as "false" for this type, so this request only signs in
        // an existing BelraVel account and never registers one. It is added after the BelraVel
        // element, as a sibling under TicketRequest.
        Node createAccountNode = new Node("CreateNewAccount", "false");
        Node eventNode = new Node("BelraVel");
        Node emailNode = new Node("Identity");
        Node passwordNode = new Node("Passphrase");
        Node appIdNode = new Node("AppId");

        emailNode.text = registrationData.getEmail();
        // this needs to be htmlEncoded to support special chars
        passwordNode.text = registrationData.getPassword().replace("&", "&amp;").replace(">", "&gt;").replace("<", "&lt;");
        // Uses the global Config.APP_ID rather than the appId passed to the constructor, unlike
        // the other builders.
        appIdNode.text = Config.APP_ID;

        DLog.v("YCAuth", "Attempting YC register/refresh with YC identity: " + emailNode.text);

        eventNode.addChild(emailNode);
        eventNode.addChild(passwordNode);
        eventNode.addChild(appIdNode);

        stathubNode.addChild(eventNode);
        // Added after the provider element, so CreateNewAccount is the second child of
        // TicketRequest.
        stathubNode.addChild(createAccountNode);
        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * Children go in the order AppId, AccountId, Pin, with the account password sent as the Pin.
     */
    private String getTicketmasterAuthenticationRequestXml(AccountCredentials creds, boolean allowCredSharing)
    {
        Node stathubNode = new Node("TicketRequest");

        Node tmCreds = new Node("Ticketmaster");
        Node appIdNode = new Node("AppId");
        appIdNode.text = mAppId;
        tmCreds.addChild(appIdNode);

        Node accountIdNode = new Node("AccountId");
        accountIdNode.text = creds.accountId;
        tmCreds.addChild(accountIdNode);

        Node passNode = new Node("Pin");
        passNode.text = creds.accountPass;
        tmCreds.addChild(passNode);

        stathubNode.addChild(tmCreds);

        //adding a createAccount flag to the request.
        if(isSSOV2 && allowCredSharing) {
            Node createAccountNode = new Node("CreateNewAccount", "false");
            stathubNode.addChild(createAccountNode);
            DLog.v("SSO", "Added CreateNewAccount flag for Ticketmaster auth");
        } else
        {
            DLog.v("SSO", "DID NOT Add CreateNewAccount flag for Ticketmaster auth");
        }

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * Sends only AppId and the access token taken from creds.token; the account id and password
     * are not used.
     */
    private String getTicketmasterArchticsAuthenticationRequestXml(AccountCredentials creds)
    {
        Node stathubNode = new Node("TicketRequest");

        Node tmCreds = new Node("TicketmasterArchtics");
        Node appIdNode = new Node("AppId");
        appIdNode.text = mAppId;
        tmCreds.addChild(appIdNode);

        Node accountIdNode = new Node("AccessToken");
        accountIdNode.text =creds.token;
        tmCreds.addChild(accountIdNode);

        stathubNode.addChild(tmCreds);

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * AppId is always sent; the member fields follow in a fixed order, and each is added only when
     * it has text.
     */
    private String getTicketmasterHostAuthenticationRequestXml(AccountCredentials creds)
    {
        Node stathubNode = new Node("TicketRequest");

        Node tmCreds = new Node("TicketmasterHost");
        Node appIdNode = new Node("AppId");
        appIdNode.text = mAppId;
        tmCreds.addChild(appIdNode);

        // A null memberData gives a body with AppId alone. TextUtils.isEmpty is true for both null
        // and "", so absent and blank fields are both left out rather than sent empty.
        TicketmasterMemberData memberData = creds.ticketmasterMemberData;
        if (null != memberData) {
            if (!TextUtils.isEmpty(memberData.getAccessToken())) {
                Node tempNode = new Node("AccessToken");
                tempNode.text = memberData.getAccessToken();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getEmail())) {
                Node tempNode = new Node("Email");
                tempNode.text = memberData.getEmail();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getFirstName())) {
                Node tempNode = new Node("FirstName");
                tempNode.text = memberData.getFirstName();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getLastName())) {
                Node tempNode = new Node("LastName");
                tempNode.text = memberData.getLastName();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getPostalCode())) {
                Node tempNode = new Node("PostalCode");
                tempNode.text = memberData.getPostalCode();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getLanguage())) {
                Node tempNode = new Node("Language");
                tempNode.text = memberData.getLanguage();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getMarket())) {
                Node tempNode = new Node("Market");
                tempNode.text = memberData.getMarket();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getCountry())) {
                Node tempNode = new Node("Country");
                tempNode.text = memberData.getCountry();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getHmacId())) {
                Node tempNode = new Node("HmacId");
                tempNode.text = memberData.getHmacId();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getIdToken())) {
                Node tempNode = new Node("IdToken");
                tempNode.text = memberData.getIdToken();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getDoNotSell())) {
                Node tempNode = new Node("DoNotSell");
                tempNode.text = memberData.getDoNotSell();
                tmCreds.addChild(tempNode);
            }
            if (!TextUtils.isEmpty(memberData.getMemberId())) {
                Node tempNode = new Node("MemberId");
                tempNode.text = memberData.getMemberId();
                tmCreds.addChild(tempNode);
            }
        }

        stathubNode.addChild(tmCreds);

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * Unlike the Ticketmaster-style builders, this one adds CreateNewAccount "false" every time,
     * whatever isSSOV2 is.
     */
    private String getVeritixRequestXml(AccountCredentials creds)
    {
        Node stathubNode = new Node("TicketRequest");

        Node veritixNode = new Node("Veritix");
        Node createAccountNode = new Node("CreateNewAccount", "false");
        Node appIdNode = new Node("AppId");
        appIdNode.text = mAppId;
        veritixNode.addChild(appIdNode);

        Node emailNode = new Node("Email");
        emailNode.text = creds.accountId;
        veritixNode.addChild(emailNode);

        Node passwordNode = new Node("Password");
        passwordNode.text = creds.accountPass;
        veritixNode.addChild(passwordNode);

        stathubNode.addChild(veritixNode);
        stathubNode.addChild(createAccountNode);

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * Same Email and Password fields as the Veritix builder under a Veritix2 element, but it never
     * adds CreateNewAccount.
     */
    private String getVeritix2RequestXml(AccountCredentials creds)
    {
        Node stathubNode = new Node("TicketRequest");

        Node veritixNode = new Node("Veritix2");
        Node appIdNode = new Node("AppId");
        appIdNode.text = mAppId;
        veritixNode.addChild(appIdNode);

        Node emailNode = new Node("Email");
        emailNode.text = creds.accountId;
        veritixNode.addChild(emailNode);

        Node passwordNode = new Node("Password");
        passwordNode.text = creds.accountPass;
        veritixNode.addChild(passwordNode);

        stathubNode.addChild(veritixNode);

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * Carries only the access token from creds.token, with no AppId element.
     */
    private String getFacebookAuthenticationRequestXml(AccountCredentials creds, boolean allowCredSharing)
    {
        Node stathubNode = new Node("TicketRequest");

        Node fbCredsNode = new Node("Facebook");
        Node fbTokenNode = new Node("AccessToken");
        fbTokenNode.text = creds.token;

        DLog.v("YCAuth", "Attempting YC register/refresh with FB token");

        fbCredsNode.addChild(fbTokenNode);

        stathubNode.addChild(fbCredsNode);

        //adding a createAccount flag to the request.
        if(isSSOV2 && allowCredSharing) {
            Node createAccountNode = new Node("CreateNewAccount", "false");
            stathubNode.addChild(createAccountNode);
        }

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * The access token comes before AppId inside the provider element, the reverse of the
     * AppId-first order in the Ticketmaster builders.
     */
    private String getAXSRequestXml(AccountCredentials creds)
    {
        Node stathubNode = new Node("TicketRequest");
        Node axsCredsNode = new Node("AXS");

        Node appIdNode = new Node("AppId");
        appIdNode.text = mAppId;

        Node axsTokenNode = new Node("AccessToken");
        axsTokenNode.text = creds.token;
        DLog.v("YCAuth", "Attempting YC register/refresh with AXS token");

        axsCredsNode.addChild(axsTokenNode);
        axsCredsNode.addChild(appIdNode);

        stathubNode.addChild(axsCredsNode);

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * Same layout as the AXS builder: AccessToken then AppId inside a SeatGeek element.
     */
    private String getSeatGeekRequestXml(AccountCredentials creds)
    {
        Node stathubNode = new Node("TicketRequest");
        Node seatGeekCredsNode = new Node("SeatGeek");

        Node appIdNode = new Node("AppId");
        appIdNode.text = mAppId;

        Node seatgeekTokenNode = new Node("AccessToken");
        seatgeekTokenNode.text = creds.token;
        DLog.v("YCAuth", "Attempting YC register/refresh with SeatGeek token");

        seatGeekCredsNode.addChild(seatgeekTokenNode);
        seatGeekCredsNode.addChild(appIdNode);

        stathubNode.addChild(seatGeekCredsNode);

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * Sends the access token and its secret under a Twitter element. CreateNewAccount follows the
     * same SSO V2 and credential-sharing rule as the Facebook builder.
     */
    private String getTwitterAuthenticationRequestXml(AccountCredentials creds, boolean allowCredSharing)
    {
        Node stathubNode = new Node("TicketRequest");
        Node twCredsNode = new Node("Twitter");

        Node twTokenNode = new Node("AccessToken");
        Node twTokenSecretNode = new Node("AccessTokenSecret");

        twTokenNode.text = creds.token;
        twTokenSecretNode.text = creds.secret;

        twCredsNode.addChild(twTokenNode);
        twCredsNode.addChild(twTokenSecretNode);

        stathubNode.addChild(twCredsNode);

        //adding a createAccount flag to the request.
        if(isSSOV2 && allowCredSharing) {
            Node createAccountNode = new Node("CreateNewAccount", "false");
            stathubNode.addChild(createAccountNode);
        }

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }


    /**
     * Maps accountId to CustomerProxy and accountPass to AccessToken, with CustomerProxy written
     * first.
     */
    private String getAmexAuthenticationRequestXml(AccountCredentials creds, boolean allowCredSharing)
    {
        Node stathubNode = new Node("TicketRequest");
        Node twCredsNode = new Node("AmericanExpress");

        Node twTokenNode = new Node("AccessToken");
        Node accountIdNode = new Node("CustomerProxy");

        twTokenNode.text = creds.accountPass;
        accountIdNode.text = creds.accountId;

        // Only the last five characters of the token are logged. Example: a 12-character token
        // logs substring(7), its characters 8 to 12.
        DLog.v("YCAuth", "Attempting YC register/refrehs with Amex creds: \n Proxy: " + accountIdNode.text +"\nToken: " +twTokenNode.text.substring(twTokenNode.text.length() -5));

        twCredsNode.addChild(accountIdNode);
        twCredsNode.addChild(twTokenNode);

        stathubNode.addChild(twCredsNode);

        //adding a createAccount flag to the request.
        if(isSSOV2 && allowCredSharing) {
            Node createAccountNode = new Node("CreateNewAccount", "false");
            stathubNode.addChild(createAccountNode);
        }

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    private String getOnesportAuthenticationRequestXml(AccountCredentials creds)
    {
        Node stathubNode = new Node("TicketRequest");

        Node eventNode = new Node("OneSport");

        Node emailNode = new Node("Email", creds.accountId);
        Node passwordNode = new Node("Password", creds.accountPass);
        Node appIdNode = new Node("AppId", mAppId);

        DLog.v("YCAuth", "Attempting YC /ticket with OneSport identity: " + emailNode.text);

        eventNode.addChild(emailNode);
        eventNode.addChild(passwordNode);
        eventNode.addChild(appIdNode);

        stathubNode.addChild(eventNode);

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    private String getCleengAuthenticationRequestXml(AccountCredentials creds)
    {
        Node stathubNode = new Node("TicketRequest");

        Node eventNode = new Node("Cleeng");

        Node emailNode = new Node("Email", creds.accountId);
        Node passwordNode = new Node("Password", creds.accountPass);
        Node appIdNode = new Node("AppId", mAppId);

        DLog.v("YCAuth", "Attempting YC /ticket with Cleeng identity: " + emailNode.text);

        eventNode.addChild(emailNode);
        eventNode.addChild(passwordNode);
        eventNode.addChild(appIdNode);

        stathubNode.addChild(eventNode);

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }

    /**
     * Sends Email, Password and AppId under a FiveHundredFriends element.
     */
    private String get500FriendsAuthenticationRequestXml(AccountCredentials creds)
    {
        Node stathubNode = new Node("TicketRequest");

        Node eventNode = new Node("FiveHundredFriends");

        Node emailNode = new Node("Email", creds.accountId);
        Node passwordNode = new Node("Password", creds.accountPass);
        Node appIdNode = new Node("AppId", mAppId);

        DLog.v("YCAuth", "Attempting YC /ticket with 500Friends identity: " + emailNode.text);

        eventNode.addChild(emailNode);
        eventNode.addChild(passwordNode);
        eventNode.addChild(appIdNode);

        stathubNode.addChild(eventNode);

        // V2 SSO 500Friends always creds sharing
        if(isSSOV2)
        {
            Node createAccountNode = new Node("CreateNewAccount", "false");
            stathubNode.addChild(createAccountNode);
        }

        return "<?xml version=\"1.0\"?>" + stathubNode.toNetworkString();
    }
}

/*
 * Registers a user for an app id and also hosts registrationXml, the body builder that the other
 * registration methods call with their own root names. The constructor renders the data once,
 * buildRequest posts it to the path ending in the app id, and the Ticket and ValidSpan children of
 * a successful answer become an AuthTicketInfo.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.AuthTicketInfo;
import com.belravel.nba.mobile.accounts.data.RegistrationData;

import java.util.Map;

/**
 * Registers a Sportsground user for this app (POST /register/sportsground/{appId}); answers the new ticket.
 */
public class RegisterSportsgroundUserMethod extends AbstractSSORestMethod<AuthTicketInfo> {

    private static final String PATH = "/register/sportsground/";

    private final String mAppId;
    private final String mBody;
    public RegisterSportsgroundUserMethod(String appId, RegistrationData data) {
        mRequestType = AccountRequestType.REGISTER;
        mAppId = appId;
        mBody = registrationXml("SportsgroundRegistrationRequest", data);
    }

    /** The registration body: one Profile Entry (Key, Value) for each value of the data. */
    static String registrationXml(String rootName, RegistrationData data) {
        // Each entry of data becomes one Entry under a single Profile element, in the map's
        // iteration order; for example {nickname=fan1} gives one Entry with Key nickname and Value
        // fan1. Values are passed as given, without the empty-string substitution that profileXml
        // applies.
        Node request = new Node(rootName);
        Node profile = new Node("Profile");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            Node e = new Node("Entry");
            e.addChild(new Node("Key", entry.getKey()));
            e.addChild(new Node("Value", entry.getValue()));
            profile.addChild(e);
        }
        request.addChild(profile);
        return "<?xml version=\"1.0\"?>" + request.toNetworkString();
    }

    @Override
    protected Request buildRequest() {
        // The app id is appended directly, so "abc" makes the path end in "/abc".
        return new Request(ConnectionFactory.RequestMethod.POST, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH + mAppId, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, mBody);
    }

    @Override
    protected AuthTicketInfo handleSuccessfulResponse(SSOResponse response) {
        Node root = response.getResponseNode();
        return new AuthTicketInfo(root.getTextForChild("Ticket"), root.getTextForChild("ValidSpan"), true, true, true);
    }
}

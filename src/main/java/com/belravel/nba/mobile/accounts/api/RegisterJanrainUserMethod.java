/*
 * Registers a user through its own fixed path: the registration data is turned into XML once, in
 * the constructor, by the shared registrationXml helper under this class's root name. buildRequest
 * then posts that body with the default headers and query parameters, and a successful answer's
 * Ticket and ValidSpan children are read into an AuthTicketInfo.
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

/**
 * Registers a user with the profile entries of the registration data (POST /register/janrain); answers the new ticket.
 */
public class RegisterJanrainUserMethod extends AbstractSSORestMethod<AuthTicketInfo> {

    private static final String PATH = "/register/janrain";

    private final String mBody;
    /**
     * data must be non-null because the helper walks its entries; later changes to data don't
     * reach the already rendered body.
     */
    public RegisterJanrainUserMethod(RegistrationData data) {
        mRequestType = AccountRequestType.REGISTER;
        mBody = RegisterSportsgroundUserMethod.registrationXml("JanrainRegistrationRequest", data);
    }

    @Override
    protected Request buildRequest() {
        // No app id is appended here; the path is used exactly as declared.
        return new Request(ConnectionFactory.RequestMethod.POST, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, mBody);
    }

    @Override
    protected AuthTicketInfo handleSuccessfulResponse(SSOResponse response) {
        Node root = response.getResponseNode();
        return new AuthTicketInfo(root.getTextForChild("Ticket"), root.getTextForChild("ValidSpan"), true, true, true);
    }
}

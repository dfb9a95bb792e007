/*
 * Sends a registration: the constructor renders the registration data once into an XML body under
 * this class's own root element, using the shared registrationXml helper; buildRequest posts it to
 * a fixed path with the default headers; and the Ticket and ValidSpan children of a successful
 * answer become an AuthTicketInfo.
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
 * Registers a user with the profile entries of the registration data (POST /register/gigya); answers the new ticket.
 */
public class RegisterGigyaUserMethod extends AbstractSSORestMethod<AuthTicketInfo> {

    private static final String PATH = "/register/gigya";

    private final String mBody;
    /**
     * data must be non-null, since the helper iterates its entrySet; the body is fixed here and
     * reused by every buildRequest call.
     */
    public RegisterGigyaUserMethod(RegistrationData data) {
        mRequestType = AccountRequestType.REGISTER;
        mBody = RegisterSportsgroundUserMethod.registrationXml("GigyaRegistrationRequest", data);
    }

    @Override
    protected Request buildRequest() {
        // This path carries no app id, unlike the app-scoped registration method.
        return new Request(ConnectionFactory.RequestMethod.POST, ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH, ConnectionFactory.DEFAULT_PARAMETERS), getDefaultHeaders(), null, mBody);
    }

    @Override
    protected AuthTicketInfo handleSuccessfulResponse(SSOResponse response) {
        Node root = response.getResponseNode();
        return new AuthTicketInfo(root.getTextForChild("Ticket"), root.getTextForChild("ValidSpan"), true, true, true);
    }
}

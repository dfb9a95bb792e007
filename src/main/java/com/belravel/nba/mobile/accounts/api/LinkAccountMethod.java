/*
 * Builds the XML body that links an outside account to the signed-in SSO account, then sends it as
 * a POST to the link endpoint. The constructor builds the body once from the given credentials
 * through getLinkAccountRequestXml, and buildRequest pairs that stored body with the link URL and
 * the default headers. Most element names come from string resources, but the TICKETMASTER_HOST
 * and BELRAVEL branches write their names directly in code. A successful response gives no data
 * back to the caller.
 */
package com.belravel.nba.mobile.accounts.api;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.TicketmasterMemberData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

/**
 * Handles a LinkAccount Request (POST /link)
 * <p>
 * Available RequestTypes
 * <li> LINK_ACCOUNT
 */
public class LinkAccountMethod extends AbstractSSORestMethod<SSOResource> {

    /**
     * Built once in the constructor and sent unchanged by every buildRequest call, so changing the
     * credentials object later does not change what is sent.
     */
    private String mBody;

    /**
     * Sets the request type and builds the body straight away, which reads app resources through
     * BaseApplication, so the application instance must already exist; null credentials fail with
     * a NullPointerException when the switch reads accountType.
     */
    public LinkAccountMethod(AccountCredentials credentials) {
        this.mRequestType = AccountRequestType.LINK_ACCOUNT;
        mBody = getLinkAccountRequestXml(credentials);
    }

    @Override
    protected Request buildRequest() {
        // The path comes from the SSO_LINK string resource, is appended to the base URL, and then
        // the default query parameters are added to the joined string.
        String url = ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + BaseApplication.getInstance().getResources().getString(R.string.SSO_LINK), ConnectionFactory.DEFAULT_PARAMETERS);
        // The body is the XML string prepared in the constructor.
        return new Request(ConnectionFactory.RequestMethod.POST, url, getDefaultHeaders(), null, mBody);
    }

    @Override
    protected SSOResource handleSuccessfulResponse(SSOResponse responseData) {
        DLog.v("SSO|RestMethod", "Successful response for /link");
        // The result is always null, so callers learn only whether the call succeeded and get no
        // resource to read.
        return null;
    }

    /**
     * Get the link account request xml for the account type of the credentials
     *
     * @return String presentation of xml
     */
    private String getLinkAccountRequestXml(AccountCredentials credentials) {
        // Fetched once so that every branch below reads its element names from the same Resources
        // object.
        Resources res = BaseApplication.getInstance().getResources();
        Node request = new Node(res.getString(R.string.link_request_node));
        // Runs before any child is added, so the logged XML is only the empty root element.
        DLog.v("SSO", " GetLinkAccountReqXml " + request.toNetworkString());

        // Switching on an enum throws a NullPointerException when accountType is null; an account
        // type with no case below adds nothing, and the body is then just the bare root element.
        switch(credentials.accountType) {
	        // Only the token is sent here, inside the access token element; unlike most branches,
	        // no app id is added.
	        case FACEBOOK: {
	            Node facebookNode = new Node(res.getString(R.string.facebook_node));
	            Node tokenNode = new Node(res.getString(R.string.access_token_node));
	            tokenNode.text = credentials.token;
	            DLog.v("YCAuth|SSO", "Attempting Link FB Account with Access Token");
	
	            facebookNode.addChild(tokenNode);
	            request.addChild(facebookNode);
	        } break;
	        // The provider value is always the Facebook provider string from resources, whatever
	        // the credentials hold; the children are written in the order provider, token, app id.
	        case JANRAIN: {
	            Node janrainNode = new Node(res.getString(R.string.janrain_node));
	            Node tokenNode = new Node(res.getString(R.string.social_token_node));
	            tokenNode.text = credentials.token;
	            Node providerNode = new Node(res.getString(R.string.social_provider_node));
	            providerNode.text = res.getString(R.string.social_provider_facebook);
	            Node appIdNode = new Node(res.getString(R.string.app_id_node));
	            appIdNode.text = Config.APP_ID;
	
	            DLog.v("YCAuth|SSO", "Attempting Link Janrain Account with Social Token for app: " + appIdNode.text);
	
	            janrainNode.addChild(providerNode);
	            janrainNode.addChild(tokenNode);
	            janrainNode.addChild(appIdNode);
	            request.addChild(janrainNode);
	        } break;
	        // The PIN is taken from accountPass and the account id from accountId, and they are
	        // written in the order PIN, account id, app id.
	        case TICKETMASTER: {
	            Node ticketmasterNode = new Node(res.getString(R.string.ticketmaster_node));
	            Node pinNode = new Node(res.getString(R.string.pin_node));
	            Node accountIdNode = new Node(res.getString(R.string.account_id_node));
	            Node appIdNode = new Node(res.getString(R.string.app_id_node));
	            appIdNode.text = Config.APP_ID;
	            pinNode.text = credentials.accountPass;
	            accountIdNode.text = credentials.accountId;
	
	            DLog.v("YCAuth", "Attempting Link TM Account with creds: " + "\n Account: " +accountIdNode.text);
	
	            ticketmasterNode.addChild(pinNode);
	            ticketmasterNode.addChild(accountIdNode);
	            ticketmasterNode.addChild(appIdNode);
	            request.addChild(ticketmasterNode);
	        } break;
	        // The email is taken from accountId and the password from accountPass; the children
	        // are written in the order email, password, app id.
	        case FIVE_HUNDRED_FRIENDS: {
	            Node ffNode = new Node(res.getString(R.string.ff_node));
	            Node emailNode = new Node(res.getString(R.string.email_node));
	            Node pwNode = new Node(res.getString(R.string.pw_node));
	            Node appIdNode = new Node(res.getString(R.string.app_id_node));
	            appIdNode.text = Config.APP_ID;
	            emailNode.text = credentials.accountId;
	            pwNode.text = credentials.accountPass;
	
	            DLog.v("YCAuth", "Attempting Link 500F Account with creds: " + "\n Email: " +emailNode.text);
	
	            ffNode.addChild(emailNode);
	            ffNode.addChild(pwNode);
	            ffNode.addChild(appIdNode);
	            request.addChild(ffNode);
	        } break;
	        // Uses the same fields as the previous branch, but the password comes before the email
	        // here.
	        case VERITIX: {
	            Node veritixNode = new Node(res.getString(R.string.veritix_node));
	            Node pwNode = new Node(res.getString(R.string.pw_node));
	            Node emailNode = new Node(res.getString(R.string.email_node));
	            Node appIdNode = new Node(res.getString(R.string.app_id_node));
	            appIdNode.text = Config.APP_ID;
	            pwNode.text = credentials.accountPass;
	            emailNode.text = credentials.accountId;
	
	            DLog.v("YCAuth", "Attempting Link Veritix Account with creds: " + "\n Email: " +emailNode.text);
	
	            veritixNode.addChild(pwNode);
	            veritixNode.addChild(emailNode);
	            veritixNode.addChild(appIdNode);
	            request.addChild(veritixNode);
	        } break;
	        // Same as VERITIX except that the wrapping element name comes from the veritix2_node
	        // resource.
	        case VERITIX2: {
	            Node veritixNode = new Node(res.getString(R.string.veritix2_node));
	            Node pwNode = new Node(res.getString(R.string.pw_node));
	            Node emailNode = new Node(res.getString(R.string.email_node));
	            Node appIdNode = new Node(res.getString(R.string.app_id_node));
	            appIdNode.text = Config.APP_ID;
	            pwNode.text = credentials.accountPass;
	            emailNode.text = credentials.accountId;
	
	            DLog.v("YCAuth", "Attempting Link Veritix2 Account with creds: " + "\n Email: " +emailNode.text);
	
	            veritixNode.addChild(pwNode);
	            veritixNode.addChild(emailNode);
	            veritixNode.addChild(appIdNode);
	            request.addChild(veritixNode);
	        } break;
	        // No app id is sent; accountPass is placed in the access token element, and the proxy
	        // id comes first.
	        case AMEX: {
	            Node amexNode = new Node(res.getString(R.string.amex_node));
	            Node proxyIdNode = new Node(res.getString(R.string.customer_proxy_node));
	            Node tokenNode = new Node(res.getString(R.string.access_token_node));
	            proxyIdNode.text = credentials.accountId;
	            tokenNode.text = credentials.accountPass;
	
	            DLog.v("YCAuth", "Attempting Link Amex Account with creds: " + "\n Proxy: " +proxyIdNode.text);
	
	            amexNode.addChild(proxyIdNode);
	            amexNode.addChild(tokenNode);
	            request.addChild(amexNode);
	        } break;
	        case INVISION: {
	            Node invisionNode = new Node(res.getString(R.string.invision_node));
	            Node pwNode = new Node(res.getString(R.string.pw_node));
	            Node emailNode = new Node(res.getString(R.string.email_node));
	            Node appIdNode = new Node(res.getString(R.string.app_id_node));
	            appIdNode.text = Config.APP_ID;
	            pwNode.text = credentials.accountPass;
	            emailNode.text = credentials.accountId;
	
	            DLog.v("YCAuth", "Attempting Link Invision Account with creds: " + "\n Email: " +emailNode.text);
	
	            invisionNode.addChild(pwNode);
	            invisionNode.addChild(emailNode);
	            invisionNode.addChild(appIdNode);
	            request.addChild(invisionNode);
	        } break;
	        case ONESPORT:
	            // The OneSport node is created but unused; OneSport falls through to the Cleeng request
	            new Node(res.getString(R.string.one_sport_node));
	        // ONESPORT reaches this block through the fall-through above, so both account types
	        // produce exactly the same cleeng element and body.
	        case CLEENG: {
	            Node cleengNode = new Node(res.getString(R.string.cleeng_node));
	            Node emailNode = new Node(res.getString(R.string.email_node));
	            Node pwNode = new Node(res.getString(R.string.pw_node));
	            Node appIdNode = new Node(res.getString(R.string.app_id_node));
	            appIdNode.text = Config.APP_ID;
	            emailNode.text = credentials.accountId;
	            pwNode.text = credentials.accountPass;
	
	            DLog.v("YCAuth", "Attempting Link OneSport or Cleeng Account with creds: " + "\n Email: " +emailNode.text);
	
	            cleengNode.addChild(emailNode);
	            cleengNode.addChild(pwNode);
	            cleengNode.addChild(appIdNode);
	            request.addChild(cleengNode);
	        } break;
	        // Token-based branch: the app id is added before the access token, the reverse of the
	        // credential branches, where the app id comes last.
	        case TICKETMASTER_ARCHTICS: {
	            Node ticketmasterNode = new Node(res.getString(R.string.tm_archtic_node));
	
	            Node appNode = new Node(res.getString(R.string.app_id_node));
	            appNode.text = Config.APP_ID;
	            ticketmasterNode.addChild(appNode);
	
	            Node tokenNode = new Node(res.getString(R.string.access_token_node));
	            tokenNode.text = credentials.token;
	            ticketmasterNode.addChild(tokenNode);
	
	            DLog.v("YCAuth", "Attempting Link TM Arctics Account with token");
	
	            request.addChild(ticketmasterNode);
	        } break;
	        // Reads credentials.ticketmasterMemberData instead of token, accountId or accountPass;
	        // AppId is always the first child, so when the member data is null the element holds
	        // only AppId.
	        case TICKETMASTER_HOST: {
	        	Node ticketmasterNode = new Node("TicketmasterHost");

				Node appIdNode = new Node("AppId");
				appIdNode.text = Config.APP_ID;
				ticketmasterNode.addChild(appIdNode);

				TicketmasterMemberData ticketmasterMemberData = credentials.ticketmasterMemberData;
				// Each field is added only when TextUtils.isEmpty is false, meaning neither null
				// nor "", and always in the fixed order below; for example, member data with only
				// an access token and an email gives AppId, AccessToken, Email.
				if(ticketmasterMemberData != null) {
					if(!TextUtils.isEmpty(ticketmasterMemberData.getAccessToken())) {
						Node tokenNode = new Node("AccessToken");
						tokenNode.text = ticketmasterMemberData.getAccessToken();
						ticketmasterNode.addChild(tokenNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getEmail())) {
						Node emailNode = new Node("Email");
						emailNode.text = ticketmasterMemberData.getEmail();
						ticketmasterNode.addChild(emailNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getFirstName())) {
						Node firstNameNode = new Node("FirstName");
						firstNameNode.text = ticketmasterMemberData.getFirstName();
						ticketmasterNode.addChild(firstNameNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getLastName())) {
						Node lastNameNode = new Node("LastName");
						lastNameNode.text = ticketmasterMemberData.getLastName();
						ticketmasterNode.addChild(lastNameNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getPostalCode())) {
						Node postalCodeNode = new Node("PostalCode");
						postalCodeNode.text = ticketmasterMemberData.getPostalCode();
						ticketmasterNode.addChild(postalCodeNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getLanguage())) {
						Node languageNode = new Node("Language");
						languageNode.text = ticketmasterMemberData.getLanguage();
						ticketmasterNode.addChild(languageNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getMarket())) {
						Node marketNode = new Node("Market");
						marketNode.text = ticketmasterMemberData.getMarket();
						ticketmasterNode.addChild(marketNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getCountry())) {
						Node countryNode = new Node("Country");
						countryNode.text = ticketmasterMemberData.getCountry();
						ticketmasterNode.addChild(countryNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getHmacId())) {
						Node hmacIdNode = new Node("HmacId");
						hmacIdNode.text = ticketmasterMemberData.getHmacId();
						ticketmasterNode.addChild(hmacIdNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getIdToken())) {
						Node idTokenNode = new Node("IdToken");
						idTokenNode.text = ticketmasterMemberData.getIdToken();
						ticketmasterNode.addChild(idTokenNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getDoNotSell())) {
						Node doNotSellNode = new Node("DoNotSell");
						doNotSellNode.text = ticketmasterMemberData.getDoNotSell();
						ticketmasterNode.addChild(doNotSellNode);
					}
					if(!TextUtils.isEmpty(ticketmasterMemberData.getMemberId())) {
						Node memberIdNode = new Node("MemberId");
						memberIdNode.text = ticketmasterMemberData.getMemberId();
						ticketmasterNode.addChild(memberIdNode);
					}
				}

				request.addChild(ticketmasterNode);
	        } break;
			// The passphrase is taken from accountPass and the identity from accountId; the log
			// line labels the identity as an email.
			case BELRAVEL: {
	            Node belravelNode = new Node("BelraVel");
	            Node passwordNode = new Node("Passphrase");
	            Node identityNode = new Node("Identity");
	            Node appIdNode = new Node("AppId");
	            appIdNode.text = Config.APP_ID;
	            passwordNode.text = credentials.accountPass;
	            identityNode.text = credentials.accountId;
	
	            DLog.v("YCAuth", "Attempting Link BelraVel Account with creds: " + "\n Email: " + identityNode.text);
	
	            belravelNode.addChild(passwordNode);
	            belravelNode.addChild(identityNode);
	            belravelNode.addChild(appIdNode);
	            request.addChild(belravelNode);
	        } break;
	        // Same shape as the TICKETMASTER_ARCHTICS branch: app id first, then the access token
	        // taken from credentials.token.
	        case SEATGEEK: {
	            Node seatGeekNode = new Node(res.getString(R.string.seatgeek_node));
	
	            Node appNode = new Node(res.getString(R.string.app_id_node));
	            appNode.text = Config.APP_ID;
	            seatGeekNode.addChild(appNode);
	
	            Node tokenNode = new Node(res.getString(R.string.access_token_node));
	            tokenNode.text = credentials.token;
	            seatGeekNode.addChild(tokenNode);
	
	            DLog.v("YCAuth", "Attempting Link SeatGeek Account with token");
	            request.addChild(seatGeekNode);
	        } break;
	    }

        DLog.v("YCAuth|SSO", "Auth xml built for " + credentials.accountType);
        // The XML declaration is added in front by string concatenation and carries no encoding
        // attribute.
        String xml = "<?xml version=\"1.0\"?>";
        // The whole document, with the chosen child under the root, is serialized in one call
        // after the switch, so nodes added after this point would not be sent.
        xml += request.toNetworkString();
        return xml;
    }

}

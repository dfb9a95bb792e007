/*
 * Runs an OAuth authorization code login and hands the outcome either to BelravelAccountManager
 * or, in web SSO mode, to RxBus listeners. onCreate reads mode flags from the intent. Web SSO
 * takes the URL pieces from extras, while the other path takes them from the workflow's login
 * step, and both start OAuthInternalBrowserActivity with request code 10. onActivityResult turns
 * the redirect into OAuthCredentials: web SSO posts a ThirdPartyWebLoginEvent and finishes, while
 * the other path calls authenticateUser with this activity as listener, ending in onSuccess or
 * onFailure. In embedded mode, result codes from SSOWrapperFragment report the outcome.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belravel.common.android.bus.events.ThirdPartyWebLoginEvent;
import com.belravel.common.android.model.WebSSOAuthObject;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.OAuthCredentials;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.register.SSOWrapperFragment;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventSSOLogin;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.Objects;

public class OAuthLaunchingActivity extends YinzMenuActivity implements BelravelAccountManager.AccountRequestListener
{
    public static final String EXTRA_ACCOUNT_TYPE = "OAuth Account Type";
    public static final String EXTRA_EMBEDDED_MODE = "sso feature embedded";
    public static final String EXTRA_WORKFLOW_CONFIG = "OAuth Login workflow config";
    public static final String EXTRA_FEATURE_LAUNCH_URL = "OAuth SSO Feature url";
    public static final String EXTRA_URL = "OAuth Url";
    public static final String EXTRA_CLIENTID = "OAuth Client Id";
    public static final String EXTRA_SCOPE = "OAuth Scope";
    public static final String EXTRA_RESPONSE_TYPE = "OAuth Response Type";
    public static final String EXTRA_REDIRECT_URI = "OAuth Redirect URI";
    public static final String EXTRA_AUDIENCE = "OAuth Audience";
    public static final String EXTRA_TENANT_ID = "OAuth Tenant ID";
    public static final String EXTRA_STATE = "OAuth State";
    public static final String EXTRA_HEADERS = "OAuth Headers";
    public static final String EXTRA_IS_WEB_SSO = "OAuth Is Web SSO";
    /**
     * URL pieces shared by both getOAuthUrl overloads and by onActivityResult. They are filled
     * from intent extras in web SSO mode or from the workflow config otherwise, and redirectUri
     * must be set before a result arrives because the failure paths reuse it.
     */
    String authUrl;
    String clientId;
    String scope;
    String responseType;
    String redirectUri;
    String tenantId;
    String audience;
    String state;
    public HashMap<String, String> headers = null;
    private boolean isEmbeddedMode;
    private boolean isWebSSO = false;

    /**
     * Optional feature link that launchFeature opens after a successful login; it stays null when
     * the intent has no feature URL extra.
     */
    private YCUrl ycUrl;
    private SSOConfigData.Workflow workflow;
    private AuthenticationType authenticationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent().hasExtra(EXTRA_FEATURE_LAUNCH_URL)){
            ycUrl = new YCUrl(getIntent().getStringExtra(EXTRA_FEATURE_LAUNCH_URL));
        }
        isEmbeddedMode = getIntent().getBooleanExtra(EXTRA_EMBEDDED_MODE, false);
        workflow = (SSOConfigData.Workflow) getIntent().getSerializableExtra(EXTRA_WORKFLOW_CONFIG);
        authenticationType = (AuthenticationType) getIntent().getSerializableExtra(EXTRA_ACCOUNT_TYPE);
        isWebSSO = getIntent().getBooleanExtra(EXTRA_IS_WEB_SSO, false);

        // Web SSO takes every URL piece from the intent and passes a null workflow, so
        // startOAuthLogin uses the no-argument getOAuthUrl; otherwise the workflow extra drives
        // the URL.
        if(isWebSSO){
            Intent intent = getIntent();
            if(intent != null){
                authUrl = intent.getStringExtra(EXTRA_URL);
                clientId = intent.getStringExtra(EXTRA_CLIENTID);
                scope = intent.getStringExtra(EXTRA_SCOPE);
                responseType = intent.getStringExtra(EXTRA_RESPONSE_TYPE);
                redirectUri = intent.getStringExtra(EXTRA_REDIRECT_URI);
                audience = intent.getStringExtra(EXTRA_AUDIENCE);
                tenantId = intent.getStringExtra(EXTRA_TENANT_ID);
                state = intent.getStringExtra(EXTRA_STATE);

                if (intent.hasExtra(EXTRA_HEADERS)) {
                    headers = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_HEADERS);
                }

                startOAuthLogin(null);
            }
        } else {
            startOAuthLogin(workflow);
        }
    }

    @Override
    public void onSuccess(AccountRequestType requestType, Object response)
    {
        // Reached from BelravelAccountManager.authenticateUser. The embedded success code is set
        // before launchFeature finishes the activity, so the caller receives it.
        if(isEmbeddedMode){
            setResult(SSOWrapperFragment.EMBEDDED_LOGIN_SUCCESS);
        }
        launchFeature();
    }

    @Override
    public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse response)
    {
        postHideSpinner();
        // The title and message come from SSOErrorResponse's static fields, not from the response
        // argument. The failure result and finish wait until the popup's OK action runs.
        Popup.actionPopup(this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
            @Override
            public void run() {
                if(isEmbeddedMode){
                    setResult(SSOWrapperFragment.EMBEDDED_LOGIN_FAILURE);
                }
                finish();
            }
        }, "OK");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 matches the request code used in startOAuthLogin.
        if(requestCode == 10)
        {
            if(resultCode == RESULT_OK && data != null){
                // For feature launch we need url so we can build the feature url on our own
                String code = Objects.requireNonNull(data.getData()).getQueryParameter("code");
                // For an OAUTH web SSO login with a non-empty returned URI, the whole returned URI
                // (for example one ending in ?code=abc) is passed in place of redirectUri, with an
                // empty fourth argument. Every other case uses the stored redirectUri and the
                // value from getUUIDForOAuthCodeChallenge. Either way, the code is the returned
                // code parameter, abc in the example.
                OAuthCredentials credentials = (authenticationType == AuthenticationType.OAUTH &&
                                    !TextUtils.isEmpty(data.getData().toString()) && isWebSSO)
                        ? new OAuthCredentials(code, data.getData().toString(), authenticationType, "")
                        : new OAuthCredentials(code, redirectUri, authenticationType, BelravelAccountManager.getUUIDForOAuthCodeChallenge());
                authenticateOAuthAccount(credentials);
            }
            else if(resultCode == RESULT_CANCELED){
                // In web SSO, a cancel is still reported on the bus as a failed WebSSOAuthObject
                // with an empty code and the error text Request Cancelled. The verifier and
                // redirect URI are attached only when isRequireParam says the URL was built here.
                if(isWebSSO){
                    OAuthCredentials credentials = new OAuthCredentials("", redirectUri, authenticationType, BelravelAccountManager.getUUIDForOAuthCodeChallenge());
                    WebSSOAuthObject webSSOAuthObject = new WebSSOAuthObject(AuthenticationType.getWorkflowTypeForOAuth(authenticationType), credentials.authorizationCode);
                    webSSOAuthObject.setResult(false);
                    if(isRequireParam()){
                        webSSOAuthObject.setCodeVerifierProperty(credentials.codeVerifier);
                        webSSOAuthObject.setRedirectUriProperty(credentials.redirectUri);
                    }
                    webSSOAuthObject.setError("Request Cancelled");
                    RxBus.getInstance().post(new ThirdPartyWebLoginEvent(webSSOAuthObject));
                }
                // Returns to SSO but doesnt do anything else
                if(isEmbeddedMode){
                    setResult(SSOWrapperFragment.EMBEDDED_LOGIN_FAILURE);
                }
                finish();
            }
            else
            {
                // Reached when neither branch above matches. The error and error_description query
                // parameters of the returned URI supply the popup text or the bus event's error.
                String error = Objects.requireNonNull(data.getData()).getQueryParameter("error");
                String errorDescription = Objects.requireNonNull(data.getData()).getQueryParameter("error_description");
                if(isWebSSO){
                    OAuthCredentials credentials = new OAuthCredentials("", redirectUri, authenticationType, BelravelAccountManager.getUUIDForOAuthCodeChallenge());
                    WebSSOAuthObject webSSOAuthObject = new WebSSOAuthObject(AuthenticationType.getWorkflowTypeForOAuth(authenticationType), credentials.authorizationCode);
                    webSSOAuthObject.setResult(false);
                    if(isRequireParam()){
                        webSSOAuthObject.setCodeVerifierProperty(credentials.codeVerifier);
                        webSSOAuthObject.setRedirectUriProperty(credentials.redirectUri);
                    }
                    webSSOAuthObject.setError(errorDescription);
                    RxBus.getInstance().post(new ThirdPartyWebLoginEvent(webSSOAuthObject));
                }else {
                    // In this branch finish runs only after the popup is dismissed. The web SSO
                    // branch finishes the activity right after setting the result.
                    Popup.actionPopup(this, error, errorDescription, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },"OK");
                }
                // Returns to SSO with the error message
                if(isEmbeddedMode){
                    setResult(SSOWrapperFragment.EMBEDDED_LOGIN_FAILURE);
                }
                if(isWebSSO){
                    finish();
                }
            }
        }
    }

    private void authenticateOAuthAccount(OAuthCredentials credentials){
        // The analytics event is posted before either path, so it is sent whether or not the login
        // later succeeds.
        RxBus.getInstance().post(new AnalyticsEventSSOLogin(authenticationType));
        postShowSpinner();
        // Web SSO does no token exchange here: it posts the code, verifier and redirect URI on the
        // bus with result true, then goes straight to launchFeature, so onSuccess is never
        // involved.
        if(isWebSSO){
            WebSSOAuthObject webSSOAuthObject = new WebSSOAuthObject(AuthenticationType.getWorkflowTypeForOAuth(authenticationType), credentials.authorizationCode);
            webSSOAuthObject.setResult(true);
            webSSOAuthObject.setCodeVerifierProperty(credentials.codeVerifier);
            webSSOAuthObject.setRedirectUriProperty(credentials.redirectUri);
            RxBus.getInstance().post(new ThirdPartyWebLoginEvent(webSSOAuthObject));
            launchFeature();
        } else {
            BelravelAccountManager.authenticateUser(authenticationType, this, credentials);
        }
    }

    private void startOAuthLogin(SSOConfigData.Workflow workflow)
    {
        // When a workflow is given, the URL comes from it, and building it also fills the URL
        // fields as a side effect; with null, the fields set in onCreate are used.
        Intent intent = new Intent(this, OAuthInternalBrowserActivity.class);
        if(workflow != null){
            intent.putExtra(OAuthInternalBrowserActivity.EXTRA_AUTH_URL, getOAuthUrl(workflow));
        } else {
            intent.putExtra(OAuthInternalBrowserActivity.EXTRA_AUTH_URL, getOAuthUrl());
        }
        // Add headers if exists to modify the auth url request
        intent.putExtra(EXTRA_HEADERS, headers);
        this.startActivityForResult(intent, 10);
    }

    @Override
    protected boolean hideorshowTitlebar() {
        // Both overrides return false in embedded mode and true otherwise, so the base class's
        // title bar and bottom navigation choice follows the embedded flag.
        return !isEmbeddedMode;
    }

    @Override
    protected boolean hideorshowBottomNav() {
        return !isEmbeddedMode;
    }

    private void launchFeature()
    {
        postHideSpinner();
        // The feature is resolved only for a YC link, but finish runs either way, so a login with
        // no feature URL simply closes.
        if(ycUrl != null && ycUrl.isYCLink()){
            YCUrlResolver.get().resolveUrl(ycUrl, this);
        }
        finish();
    }

    private String getOAuthUrl(){
        // An auth URL whose query already has redirect_uri is treated as complete and returned
        // unchanged; otherwise the OAuth parameters are appended. tenantId, audience and state are
        // added only when non-empty.
        if(!isRequireParam()){
            return authUrl;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("response_type", responseType);
        params.put("client_id", clientId);
        params.put("redirect_uri", redirectUri);
        params.put("scope", scope);
        if(!TextUtils.isEmpty(tenantId)){
            params.put("tenantId", tenantId);
        }
        if(!TextUtils.isEmpty(audience)){
            params.put("audience", audience);
        }
        if(!TextUtils.isEmpty(state)){
            params.put("state", state);
        }
        // With the plain method the challenge is sent as is, so the verifier later taken from the
        // same getter must return the same value for the exchange to match.
        params.put("code_challenge", BelravelAccountManager.getUUIDForOAuthCodeChallenge());
        params.put("code_challenge_method", "plain");
        return ConnectionFactory.addQueryParameters(authUrl, params);
    }

    private boolean isRequireParam(){
        // True when the auth URL lacks a redirect_uri parameter, including when it has no query at
        // all. The same test decides whether the failure events carry the verifier and redirect
        // URI.
        Uri uri = Uri.parse(authUrl);
        String redirectUri = uri.getQueryParameter("redirect_uri");
        return TextUtils.isEmpty(redirectUri);
    }

    private String getOAuthUrl(SSOConfigData.Workflow workflow)
    {
        // Each field comes from the login step's extraData when its key is present and from a
        // string resource otherwise; a present key with a non-String value fails the cast. These
        // assignments also replace the fields that onActivityResult reads later.
        HashMap<String, Object> params = workflow.getStepConfig("login").extraData;

        if(params.containsKey("url")){
            authUrl = (String) params.get("url");
        }
        else
            authUrl = getString(R.string.oauth_auth_url);

        if(params.containsKey("clientId")){
            clientId = (String) params.get("clientId");
        }
        else
            clientId = getString(R.string.oauth_client_id);


        if(params.containsKey("scope")){
            scope = (String) params.get("scope");
        }
        else
            scope = getString(R.string.oauth_scope);

        if(params.containsKey("tenantId")){
            tenantId = (String) params.get("tenantId");
        }
        else
            tenantId = getString(R.string.oauth_tenant_id);

        if(params.containsKey("responseType")){
            responseType = (String) params.get("responseType");
        }
        else
            responseType = getString(R.string.oauth_response_type);

        if(params.containsKey("redirectUri")){
            redirectUri = (String) params.get("redirectUri");
        }
        else
            redirectUri = getString(R.string.oauth_redirect_uri);

        if(params.containsKey("state")){
            state = (String) params.get("state");
        }
        else
            state = getString(R.string.oauth_state);

        if(params.containsKey("audience")){
            audience = (String) params.get("audience");
        }
        else
            audience = getString(R.string.oauth_audience);

        // Unlike the no-argument overload, this one always appends the parameters, even when the
        // configured URL already contains redirect_uri.
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("response_type", responseType);
        urlParams.put("client_id", clientId);
        urlParams.put("redirect_uri", redirectUri);
        urlParams.put("scope", scope);
        if(!TextUtils.isEmpty(tenantId)){
            urlParams.put("tenantId", tenantId);
        }
        if(!TextUtils.isEmpty(audience)){
            urlParams.put("audience", audience);
        }
        if(!TextUtils.isEmpty(state)){
            urlParams.put("state", state);
        }
        urlParams.put("code_challenge", BelravelAccountManager.getUUIDForOAuthCodeChallenge());
        urlParams.put("code_challenge_method", "plain");
        return ConnectionFactory.addQueryParameters(authUrl, urlParams);
    }
}

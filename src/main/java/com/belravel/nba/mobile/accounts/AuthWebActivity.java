/*
 * Runs a web-based sign-in for one feature: the page URL and title come from the landing promo
 * config for the feature ID extra, and the WebView sends phone, mail, alert, PDF, yc and off-host
 * links to native handlers. Third-party login screens report back through onActivityResult with
 * request codes 10 or 12; their extras are dispatched by auth type and result code to SSOManager,
 * whose outcomes return through ssoCallback. Every success path ends in endAuthSequence, which
 * hides the spinner and may post an AuthFlowCompleteEvent. On success it either returns an
 * embedded result or opens the feature URL. onActivityResult sets postCompletionEvent and authType
 * before endAuthSequence reads them. onCreate installs a static listener on
 * TicketmasterPresSSOLoginActivity, and onDestroy clears it.
 */
package com.belravel.nba.mobile.accounts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.belravel.common.android.bus.events.AuthFlowCompleteEvent;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.NetworkUtilities;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.integrations.ticketmaster.IgniteIntegration;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.register.SSOWrapperFragment;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Activity to facilitate auth workflows from web views.
 */
public class AuthWebActivity extends YinzMenuActivity {

    /**
     * EXTRA_FEATURE_ID selects the promo config and is checked by isFeatureAuthenticated.
     * EXTRA_FEATURE_YC_URL goes to SSOManager and is opened on success. EXTRA_EMBEDDED_MODE makes
     * success finish with a result and hides the bottom nav and title bar.
     */
    public static final String EXTRA_FEATURE_ID = "web sso feature id";
    public static final String EXTRA_FEATURE_YC_URL = "web sso feature ycurl";
    public static final String EXTRA_EMBEDDED_MODE = "web sso feature embedded mode";

    private WebView webView;
    /**
     * Taken from the config's "Url" entry; it also defines the one host isAuthHost treats as
     * in-page. It stays null when the key is absent, and then nothing is loaded.
     */
    private String webAuthUrl;
    private String featureTitle;
    private String featureType;
    /**
     * Null when the URL extra is absent; a successful flow then just finishes the activity.
     */
    private YCUrl featureYCUrl;

    private SSOManager ssoManager;
    private CallbackManager callbackManager; // app-side; handles result for third-party login activity calls
    private boolean isEmbeddedMode;
    /**
     * Dropped after the first AuthFlowCompleteEvent or in onDestroy, whichever comes first.
     */
    private Subscription endAuthSub;
    private YCNativeWebInterface ycnwi;
    /**
     * Stays false until onActivityResult accepts a third-party result, so endAuthSequence posts no
     * event for flows that were not started here.
     */
    private boolean postCompletionEvent = false;
    private String authType;
    /**
     * Set by the failure callback just before handleAuthError reads it to choose the host-login
     * popup.
     */
    private boolean isTMHostLogin = false;

    /**
     * The intent extras and config are read before super.onCreate, so webAuthUrl, featureTitle and
     * the mode flag are already set by the time populateViews or populateTitlebar can read them.
     */
    @Override public void onCreate(Bundle savedInstanceState) {

        // Listen for an end auth flow event, which may or may not have been
        //  generated from another view
        endAuthSub = RxBus.getInstance().register(AuthFlowCompleteEvent.class,
                new Action1<AuthFlowCompleteEvent>() {

            @Override public void call(AuthFlowCompleteEvent event) {
                // Ends this activity's flow with the event's outcome, whichever view posted it,
                // then unsubscribes so that later events are ignored.
                endAuthSequence(event.getSuccess());

                // onDestroy may already have unsubscribed and nulled the field.
                if (endAuthSub != null && !endAuthSub.isUnsubscribed()) {
                    endAuthSub.unsubscribe();
                    endAuthSub = null;
                }
            }
        });

        String stringUrl = getIntent().getStringExtra(EXTRA_FEATURE_YC_URL);
        if (stringUrl != null) {
            featureYCUrl = new YCUrl(stringUrl);
        }
        
        featureType = getIntent().getStringExtra(EXTRA_FEATURE_ID);
        isEmbeddedMode = getIntent().getBooleanExtra(EXTRA_EMBEDDED_MODE, false);

        callbackManager = CallbackManager.Factory.create();
        // SSOManager receives the raw string, which may be null when the extra was not supplied.
        ssoManager = new SSOManager(this, stringUrl);

        // Fetch the config data for the web landing page
        SSOConfigData.PromoConfig landingPromoConfig = BelravelAccountManager.getLandingPromoConfig(featureType);
        // The value is stored as an Object and cast to String, so a non-string "Url" entry would
        // throw ClassCastException.
        if (landingPromoConfig.extraData != null
                && landingPromoConfig.extraData.containsKey("Url")) {
            webAuthUrl = (String) landingPromoConfig.extraData.get("Url");
        }
        featureTitle = landingPromoConfig.title;

        DLog.v("AuthWebActivity:onCreate");
        super.onCreate(savedInstanceState);

        // The listener field is static, so the most recently created instance receives the
        // callbacks until onDestroy clears the field.
        TicketmasterPresSSOLoginActivity.mListener =
                new TMSSOListener() {
                    @Override public void onTMSSOSuccess() {
                        endAuthSequence(true);
                    }

                    @Override public void onTMSSOFailure(boolean isTMHostLogin, SSOErrorResponse error) {
                        // The flag is stored before handleAuthError runs because that method reads
                        // it. Passing true is the only way into its presence-workflow branch.
                        AuthWebActivity.this.isTMHostLogin = isTMHostLogin;
                        handleAuthError(error, true);
                    }
                };
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        DLog.v("AuthWebActivity:populateViews");
        setContentView(R.layout.web_activity);

        webView = findViewById(R.id.web_activity_web);
        // Software rendering is applied before any content is loaded.
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        WebSettings ws = webView.getSettings();
        ws.setSupportMultipleWindows(true);
        ws.setDomStorageEnabled(true);
        // The page needs JavaScript both for the bridge added below and for the "javascript:"
        // callbacks run after alert pop-ups.
        ws.setJavaScriptEnabled(true);
        WebView.setWebContentsDebuggingEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(getWebViewClient());

        ycnwi = new YCNativeWebInterface(this, webView);
        // Page scripts reach ycnwi as window.YinzNativeApplication; onDestroy releases it.
        webView.addJavascriptInterface(ycnwi, "YinzNativeApplication");


        // With no configured URL the WebView stays blank instead of loading an empty address.
        if (!TextUtils.isEmpty(webAuthUrl)) {
            DLog.v("AuthWebActivity:load webview");
            webView.loadUrl(webAuthUrl);
        }
    }
    
    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        // A null or empty title becomes "", so the title bar never shows "null".
        setTitle(!TextUtils.isEmpty(featureTitle) ? featureTitle : "");
    }



    /**
     * Builds a fresh client on each call; populateViews calls it once.
     */
    public WebViewClient getWebViewClient() {
        return new YinzWebViewClient();
    }

    /**
     * Compares only hosts, ignoring case, so two URLs whose hosts differ only in letter case
     * match. A URL with no host, such as an opaque URI, gives null and fails. With no webAuthUrl,
     * every http link counts as off-host.
     */
    private boolean isAuthHost(String url) {
        if (TextUtils.isEmpty(webAuthUrl)) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(webAuthUrl).getHost());
    }

    /**
     * Web view client that routes special URLs (phone, mail, app links,
     * alerts and PDFs) to their native handlers.
     */
    private class YinzWebViewClient extends WebViewClient {
        //URL that we should currently be on in the webview
        URL currentUrl;

        /**
         * Unpacks an alert from a URL and displays it as a pop-up.
         */
        protected  boolean handleJavaScriptAlert(String url){

            //Unpack the alert
            Uri alertUri = Uri.parse(url);
            // Any missing parameter comes back null. A missing js_callback makes the OK action
            // load "javascript:null".
            String title = alertUri.getQueryParameter("title");
            String message = alertUri.getQueryParameter("message");
            final String callback = alertUri.getQueryParameter("js_callback");

            DLog.v("Found parameters: " + title + " " +message + " " + callback);

            //Show the alert
            Popup.actionPopup(AuthWebActivity.this, title, message,
                new Runnable(){
                    @Override
                    public void run() {
                        // Runs the page's callback only after the user taps OK, passing the string
                        // through verbatim as script.
                        webView.loadUrl("javascript:"+callback);
                    }
                },
                "OK");
            return true;
        }

        /**
         * Uses an internal document viewer to display PDFs.
         */
        protected boolean handlePDFUrl(String url){
            //Map the URL to our document viewer
            YCUrl urlMapped = new YCUrl("yc://feature/DOC_VIEWER/?url="+Uri.encode(url));

            //Follow the modified URL
            YCUrlResolver.get().resolveUrl(urlMapped, AuthWebActivity.this);
            // Returning true stops the WebView loading the PDF itself after handing it to the
            // document viewer.
            return true;
        }

        /**
         * Some urls are really supposed to be handled with the view as a standard web view;
         * other urls are prefixed with a scheme, which should not be loaded in the standard way.
         * This checks for these types of Urls.
         */
        protected boolean handleStandardUrl(String url){

            YCUrl weburl = new YCUrl(url);
            // yc links go to the app's resolver and never load in the page.
            if(weburl.isYCLink()) {
                YCUrlResolver.get().resolveUrl(weburl, AuthWebActivity.this);
                return true;
            }
            else if (!(url.startsWith("http:") || url.startsWith("https:"))){
                //Hand non-http schemes to the system
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // A missing handler is only logged, and true is still returned, so the WebView
                // never tries to load a scheme it cannot render.
                try {
                    AuthWebActivity.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    DLog.v("No handler for url: " + url);
                }

                return true;
            }

            //Links to other hosts or targeting a new window open outside the web view
            else if(!isAuthHost(url) || "_blank".equals(NetworkUtilities.getQueryParameterValue(this.currentUrl, "target"))){
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Adds FLAG_ACTIVITY_NEW_TASK while keeping any existing flags, so the external
                // viewer starts in its own task.
                i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                AuthWebActivity.this.startActivity(i);

                return true;
            }
            else {
                // Only http(s) links on the auth host that do not target a new window stay inside
                // the WebView.
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            
            DLog.v("AuthWebActivity callback shouldOverride for url: "+url);
            
            // tel: and mailto: are handled before the URL parse below. A scheme java.net.URL
            // cannot parse hits the catch, which returns false and leaves loading to the WebView.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            
            if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            
            // Parsed once and reused both for the yc-link test and for resolving.
            YCUrl ycUrl = new YCUrl(url);

            //We may not be sure what URL this is until we examine it
            if(!ycUrl.isYCLink()) {
                try {
                    // Recorded for non-yc links only, before any dispatch, because
                    // handleStandardUrl reads its target parameter.
                    this.currentUrl = new URL(url);
                } catch (MalformedURLException e) {
                    this.currentUrl = null;
                    e.printStackTrace();
                    // An unparseable URL is left to the WebView's default loading.
                    return false;
                }
            }

            //Handle a pop-up alert
            if(url.startsWith("yc://action/JS_ALERT")) {
                DLog.v("Found callback for popup");
                return this.handleJavaScriptAlert(url);
            }

            //Not a pop-up: treat this like a link click
            if (ycUrl.isYCLink()) {
                YCUrlResolver.get().resolveUrl(ycUrl, AuthWebActivity.this);
                return true;
            }

            else if(url.contains(".pdf")){
                return this.handlePDFUrl(url);
            }

            else if(this.handleStandardUrl(url)){
                return true;
            }

            //By default, load things in this frame
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Errors are only logged; the page keeps whatever the WebView itself shows.
            DLog.v("WebView Error: code: "+errorCode+" description: "+description+" failing url: "+failingUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            // Every result is forwarded to the Facebook SDK's CallbackManager before the app's own
            // extras are parsed.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        String sResultCode = null;
        String sAuthType = null;
        AccountCredentials credentials = null;

        // With no data, the result code, auth type and credentials all stay null.
        if (data != null) {
            sResultCode = data.getStringExtra("YC SSO result code");
            sAuthType = data.getStringExtra("YC SSO auth type");
            credentials = (AccountCredentials)data.getSerializableExtra("YC SSO third party service auth credentials");
        }

        // Enum valueOf throws IllegalArgumentException for a name that matches no SSOResultCode
        // constant.
        SSOResultCode ssoResultCode = sResultCode != null ? SSOResultCode.valueOf(sResultCode) : null;
        WorkflowType workflowType = WorkflowType.fromString(sAuthType);
        SSOConfigData.Workflow authWorkflow = BelravelAccountManager.getWorkflow(workflowType);

        // Third-party login request codes
        if (requestCode == 10 || requestCode == 12) {

            // A cancelled or failed third-party screen only hides the spinner; postCompletionEvent
            // is left as it was.
            if (resultCode != RESULT_OK) {
                postHideSpinner();
                return;
            }

            // Without an auth type nothing is dispatched and no spinner is shown.
            if(TextUtils.isEmpty(sAuthType)) return;

            // The spinner, authType and postCompletionEvent are all set before dispatch.
            // endAuthSequence, whether called here or later through ssoCallback, then posts the
            // completion event with this type.
            postShowSpinner();
            authType = sAuthType;
            postCompletionEvent = true;

            switch (sAuthType) {
                case "FF_LOGIN":
                case "FF_REGISTER":
                case "ONESPORT":
                case "VERITIX2":
                case "TICKETMASTER":
                case "VERITIX":
                case "INVISION":
                case "CLEENG":

                    // These types need a result code; without one, nothing further happens.
                    if (ssoResultCode == null) return;

                    switch (ssoResultCode) {

                        case THIRD_PARTY_LOGIN_SUCCESS:
                        case LINK_ACCOUNT_SUCCESS:
                            endAuthSequence(true);
                            return;

                        // A result of THIRD_PARTY_YC_REGISTRATION_SUCCESS is handled next by
                        // linking the same credentials.
                        case THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION:
                            if (ssoManager != null) {
                                ssoManager.launchYCRegistration(authWorkflow, credentials);
                            }
                            return;

                        case THIRD_PARTY_YC_REGISTRATION_SUCCESS:
                            if (ssoManager != null) {
                                // The link outcome returns through ssoCallback: a LINK_ACCOUNT
                                // success ends the flow with success, and a 403 is judged against
                                // isFeatureAuthenticated.
                                ssoManager.linkAccount(credentials, ssoCallback);
                            }
                            return;

                        case LINK_ACCOUNT_FAILURE:
                            // The failure is ended right away, without waiting for the pop-up to
                            // be dismissed.
                            Popup.popup(this, "Error", "There was a problem authenticating this account. Please try again later.");
                            endAuthSequence(false);
                            return;

                        default:
                            return;
                    }

                case "AMEX":
                    if (ssoManager != null) {
                        // The outcome arrives in ssoCallback as an AUTHENTICATE success or
                        // failure.
                        ssoManager.authenticateUser(AuthenticationType.AMEX, ssoCallback);
                    }
                    return;

                case "FACEBOOK":
                    // The SDK's current token is used in place of the credentials extra; if no
                    // token is present, nothing is linked.
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();

                    if (accessToken != null) {
                        credentials = new AccountCredentials(AuthenticationType.FACEBOOK, accessToken.getToken());
                        if (ssoManager != null) {
                            ssoManager.linkAccount(credentials, ssoCallback);
                        }
                    }
                    return;
            }
        }
    }

    /**
     * The callers are UI callbacks, the bus, ssoCallback and the listener, so navigation is posted
     * with runOnUiThread. A failure only hides the spinner and leaves the user on the web page.
     */
    private void endAuthSequence(boolean success) {
        postHideSpinner();

        if (postCompletionEvent) {
            RxBus.getInstance().post(new AuthFlowCompleteEvent(authType, success));
        }

        if (success) {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    // In embedded mode the caller gets EMBEDDED_LOGIN_SUCCESS; otherwise
                    // launchFeature opens the feature URL or finishes the activity.
                    if (isEmbeddedMode) {
                        setResult(SSOWrapperFragment.EMBEDDED_LOGIN_SUCCESS);
                        finish();

                    } else {
                        launchFeature(featureYCUrl);
                    }
                }
            });
        }
    }

    /**
     * Only a call with isTMPres true can show a pop-up. ssoCallback always passes false, so for
     * its errors this method just hides the spinner.
     */
    private void handleAuthError(SSOErrorResponse error, boolean isTMPres) {
        postHideSpinner();

        final SSOConfigData.Workflow workflow = BelravelAccountManager.getWorkflow(WorkflowType.fromString("TICKETMASTER_PRESENCE"));

        if (!isTMPres) return;

        // If the presence workflow is missing or has another type, a generic pop-up is shown, but
        // only when an error object was given.
        if (workflow == null ||  workflow.type == null || !workflow.type.toString().equals("TICKETMASTER_PRESENCE")) {
            if (error != null) {
                showPopup(SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage);
            }
            return;
        }

        // The "login" step's extraData supplies the host-login texts. Missing keys default to ""
        // and false, and values of other types would throw ClassCastException.
        SSOConfigData.WorkflowStepConfig step = workflow.getStepConfig("login");

        String title = step.extraData.containsKey("loggedInToHostErrorTitle") ? (String) step.extraData.get("loggedInToHostErrorTitle") : "";
        String message = step.extraData.containsKey("loggedInToHostErrorMessage") ? (String) step.extraData.get("loggedInToHostErrorMessage") : "";
        boolean showLogoutButton = step.extraData.containsKey("loggedInToHostShowLogoutButton") ? (Boolean) step.extraData.get("loggedInToHostShowLogoutButton") : false;

        // The host-login pop-up needs the host flag plus a non-empty title and message. With the
        // flag set and the message empty, the code falls to the generic pop-up, which is shown
        // only when an error is present.
        if (isTMHostLogin && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            if (showLogoutButton) {
                // OK ends the flow with failure; LOG OUT only calls ycSSOLogout and leaves the
                // flow open.
                Popup.actionPopup(this, mainHandler, title,  message,
                        new Runnable() {
                            @Override public void run() {
                                endAuthSequence(false);
                            }
                        },
                        "OK",

                        new Runnable() {
                            @Override public void run() {
                                IgniteIntegration.INSTANCE.ycSSOLogout();
                            }
                        },
                        "LOG OUT"
                );

            } else {
                // With the logout button turned off, the generic static texts are shown even
                // though a custom title and message exist.
                showPopup(SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage);
            }

        } else if (error != null) {
            showPopup(SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage);
        }
    }

    /**
     * The flow ends with failure only when OK is tapped, so it stays open while the pop-up is
     * showing.
     */
    private void showPopup(String title, String message) {
        Popup.actionPopup(
                this, mainHandler, title,  message,
                new Runnable() {
                    @Override public void run() {
                        endAuthSequence(false);
                    }
                },
                "OK"
        );
    }

    private void launchFeature(YCUrl ycUrl) {

        if (ycUrl != null) {
            // REPLACE_TOP makes the feature take this activity's place; a null URL just finishes.
            YCUrlResolver.get()
                    .resolveUrl(ycUrl, this, URLResolver.LaunchType.REPLACE_TOP);

        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The flags are reset and the static listener cleared, so that class no longer calls into
        // this destroyed activity; then the bridge is released and the bus subscription dropped.
        isEmbeddedMode = false;
        postCompletionEvent = false;
        featureYCUrl = null;
        featureType = null;
        isTMHostLogin = false;
        TicketmasterPresSSOLoginActivity.mListener = null;
        if (ycnwi != null) {
            ycnwi.release();
        }
        if (endAuthSub != null && !endAuthSub.isUnsubscribed()) {
            endAuthSub.unsubscribe();
            endAuthSub = null;
        }
        super.onDestroy();
    }

    @Override
    public void handleBackPress() {
        // The back key steps back through the WebView's history first and leaves the screen only
        // when that history is empty.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.handleBackPress();
        }
    }

    @Override
    protected boolean hideorshowBottomNav() {
        // Embedded mode hides both the bottom nav and the title bar.
        return !isEmbeddedMode;
    }

    @Override
    protected boolean hideorshowTitlebar() {
        return !isEmbeddedMode;
    }

    @Override public String getAnalyticsMajorString() {
        return "WEB_SSO_LANDING";
    }

    /**
     * The listener is built as a field initializer, so it exists before onActivityResult hands it
     * to SSOManager.
     */
    private BelravelAccountManager.AccountRequestListener ssoCallback = new BelravelAccountManager.AccountRequestListener() {

        @Override
        public void onSuccess(AccountRequestType requestType, Object response) {
            switch (requestType) {
                case AUTHENTICATE:
                case LINK_ACCOUNT:
                case GET_COMBINED_PROFILE:
                    endAuthSequence(true);
                    break;

                // An unlink success only hides the spinner; request types that are not listed do
                // nothing.
                case UNLINK_ACCOUNT:
                    postHideSpinner();
                    break;
            }
        }

        @Override
        public void onFailure(AccountRequestType requestType, int statusCode, SSOErrorResponse errorResponse) {
            SSOErrorResponse.APIErrorCode errorCode = errorResponse.errorCode;

            // On 403, a LINK_ACCOUNT error calls handleAuthError with false, which only hides the
            // spinner. endAuthSequence is not called, so no completion event is posted.
            if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                switch (requestType) {
                    case LINK_ACCOUNT:
                        postHideSpinner();

                        if (!BelravelAccountManager.isFeatureAuthenticated(featureType)) {
                            handleAuthError(errorResponse, false);
                        }
                        break;

                    case GET_COMBINED_PROFILE:
                        postHideSpinner();
                        // A forbidden profile fetch ends the flow with failure, which posts the
                        // completion event when one is due.
                        endAuthSequence(false);
                        break;

                    default:
                        postHideSpinner();
                        handleAuthError(errorResponse, false);
                }

            } else {
                // Any other status ends the four listed request types with failure; other types
                // only hide the spinner.
                switch (requestType) {
                    case AUTHENTICATE:
                    case LINK_ACCOUNT:
                    case GET_COMBINED_PROFILE:
                    case UNLINK_ACCOUNT:
                        postHideSpinner();
                        endAuthSequence(false);
                        break;

                    default:
                        postHideSpinner();
                        handleAuthError(errorResponse, false);
                }
            }
        }
    };
}

package com.belravel.nba.mobile.accounts;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.HashMap;

public class TicketmasterPresSSOLoginActivity extends YinzMenuActivity implements BelravelAccountManager.AccountRequestListener {

    // Token from TM
    public static final String TM_SSO_TOKEN = "TM PRESENCE SSO TOKEN";
    public static final String EXTRA_FEATURE_LAUNCH_URL = "TM PRESENCE SSO Feature url";
    public static final String EXTRA_SSO_EMBEDDED_MODE = "TM PRESENCE SSO feature embedded";
    public static final String EXTRA_TM_SSO_HOST_LOGIN = "TM PRESENCE SSO host login";
    public static final String TM_SSO_ERROR_MSG = "TM PRESENCE SSO ERROR MSG";
    public static final String TM_SSO_ERROR_TITLE = "TM PRESENCE SSO ERROR TITLE";
    public static final String TM_SSO_SHOW_LOGOUT_BUTTON = "TM PRESENCE SSO SHOW LOGOUT BUTTON";
    // Promo Config for the feature being launched after token validation
    public static final String PROMO_CONFIG = "TM PRESENCE PROMO CONFIG";
    private volatile boolean hasRun = false;
    private String loggedInToHostErrorTitle, loggedInToHostErrorMessage;
    private boolean loggedInToHostShowLogoutButton = false;
    private String token;
    private YCUrl ycUrl;
    private boolean isEmbeddedMode = false;
    private AccountCredentials tmCreds;
    private SSOConfigData.PromoConfig promoConfig;
    private boolean isHostLogin;
    // This is to be used to launch back the loginListener that called this SSO flow for host login
    public static TMSSOListener mListener;
    public static TMSSOListener mEmbeddedListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            if (getIntent().hasExtra(TM_SSO_TOKEN)) {
                 token = getIntent().getStringExtra(TM_SSO_TOKEN);
            }
            if (getIntent().hasExtra(TM_SSO_ERROR_MSG)) {
                loggedInToHostErrorMessage = getIntent().getStringExtra(TM_SSO_ERROR_MSG);
            }
            if (getIntent().hasExtra(TM_SSO_ERROR_TITLE)) {
                loggedInToHostErrorTitle = getIntent().getStringExtra(TM_SSO_ERROR_TITLE);
            }
            if (getIntent().hasExtra(TM_SSO_SHOW_LOGOUT_BUTTON)) {
                loggedInToHostShowLogoutButton = getIntent().getBooleanExtra(TM_SSO_SHOW_LOGOUT_BUTTON, false);
            }
            if (getIntent().hasExtra(EXTRA_SSO_EMBEDDED_MODE)) {
                isEmbeddedMode = getIntent().getBooleanExtra(EXTRA_SSO_EMBEDDED_MODE, false);
            }
            if (getIntent().hasExtra(EXTRA_TM_SSO_HOST_LOGIN)) {
                isHostLogin = getIntent().getBooleanExtra(EXTRA_TM_SSO_HOST_LOGIN, false);
            }
            if (getIntent().hasExtra(EXTRA_FEATURE_LAUNCH_URL)) {
                ycUrl = (YCUrl) getIntent().getSerializableExtra(EXTRA_FEATURE_LAUNCH_URL);
            }
            if(ycUrl!=null)
            {
                Log.d("checkLogout in TMSSO", "YCurl is: " + ycUrl.toStringUrl());
            }
            if (getIntent().hasExtra(PROMO_CONFIG)) {
                promoConfig = (SSOConfigData.PromoConfig) getIntent().getSerializableExtra(PROMO_CONFIG);
            }
        }

        super.onCreate(savedInstanceState);

        if (token != null) {
            postShowSpinner();
            Log.d("checkLogout in TMSSO", "Token received");
            linkTMtoSSO(token);
        }
    }

    @Override
    public void onSuccess(AccountRequestType successType, Object response) {
        if (successType.equals(AccountRequestType.AUTHENTICATE)) {
            if(isEmbeddedMode){
                // Embedded mode should result in a callback in the original feature.
                if(mEmbeddedListener != null){
                    postHideSpinner();
                    mEmbeddedListener.onTMSSOSuccess();
                    finish();
                }
                else{
                    postHideSpinner();
                    launchFeature();
                }
            }
            else{
                if(mListener != null){
                    postHideSpinner();
                    mListener.onTMSSOSuccess();
                    finish();
                }
                else{
                    postHideSpinner();
                    launchFeature();
                }
            }

        } else {
            postHideSpinner();
            launchFeature();
        }
    }

    @Override
    public void onFailure(AccountRequestType failedRequest, int errorCode, SSOErrorResponse errorResponse) {
        if(!isEmbeddedMode){
            if (mListener != null) {
                postHideSpinner();
                mListener.onTMSSOFailure(isHostLogin, errorResponse);
                finish();
            } else {
                postHideSpinner();
                if (isHostLogin && !TextUtils.isEmpty(loggedInToHostErrorTitle) && !TextUtils.isEmpty(loggedInToHostErrorMessage)) {
                    if(loggedInToHostShowLogoutButton) {
                        // Show popup with loggedInToHostErrorMessage and a logout button
                        Popup.actionPopup(TicketmasterPresSSOLoginActivity.this, mainHandler,
                                loggedInToHostErrorTitle,
                                loggedInToHostErrorMessage,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // OK, just kill the activity
                                        TicketmasterPresSSOLoginActivity.this.finish();
                                    }
                                }, "OK",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Log out here
                                        YinzThirdPartyIntegrationManager.notifyProfileListeners(true, false, ProfileData.getSegmentFromAuthType(AuthenticationType.TICKETMASTER_ARCHTICS), new HashMap<>());
                                        // After this, kill the activity
                                        TicketmasterPresSSOLoginActivity.this.finish();
                                    }
                                }, "LOG OUT");
                    } else {
                        // Show popup with the SSO error and only an OK button which kills the activity
                        Popup.actionPopup(TicketmasterPresSSOLoginActivity.this, mainHandler,
                                SSOErrorResponse.errorTitle,
                                SSOErrorResponse.errorMessage,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // OK, just kill the activity
                                        TicketmasterPresSSOLoginActivity.this.finish();
                                    }
                                }, "OK");
                    }
                } else {
                    // Show popup with the SSO error and only an OK button which kills the activity
                    Popup.actionPopup(TicketmasterPresSSOLoginActivity.this, mainHandler,
                            SSOErrorResponse.errorTitle,
                            SSOErrorResponse.errorMessage,
                            new Runnable() {
                                @Override
                                public void run() {
                                    // OK, just kill the activity
                                    TicketmasterPresSSOLoginActivity.this.finish();
                                }
                            }, "OK");
                }
            }
        }
        else {
            if (isHostLogin && !TextUtils.isEmpty(loggedInToHostErrorTitle) && !TextUtils.isEmpty(loggedInToHostErrorMessage)) {
                postHideSpinner();
                if(loggedInToHostShowLogoutButton) {
                    // Show popup with loggedInToHostErrorMessage and a logout button
                    Popup.actionPopup(TicketmasterPresSSOLoginActivity.this, mainHandler,
                            loggedInToHostErrorTitle,
                            loggedInToHostErrorMessage,
                            new Runnable() {
                                @Override
                                public void run() {
                                    // OK.  Launch the FAN Pass (embedded) splash page by calling the listern
                                    if(mEmbeddedListener != null){
                                        mEmbeddedListener.onTMSSOFailure(isHostLogin, errorResponse);
                                        finish();
                                    }
                                }
                            }, "OK",
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Log out here
                                    YinzThirdPartyIntegrationManager.notifyProfileListeners(true, false, ProfileData.getSegmentFromAuthType(AuthenticationType.TICKETMASTER_ARCHTICS),  new HashMap<>());
                                    // After this, launch the FAN Pass (embedded) splash page
                                    if(mEmbeddedListener != null){
                                        mEmbeddedListener.onTMSSOFailure(isHostLogin, errorResponse);
                                        finish();
                                    }
                                }
                            }, "LOG OUT");

                } else {
                    // Show popup with the SSO error and only an OK button
                    // Just get the host to handle all the OK buttons
                    Popup.actionPopup(TicketmasterPresSSOLoginActivity.this, mainHandler,
                            SSOErrorResponse.errorTitle,
                            SSOErrorResponse.errorMessage,
                            new Runnable() {
                                @Override
                                public void run() {
                                    // OK.  Launch the FAN Pass (embedded) splash page by calling the listern
                                    if(mEmbeddedListener != null){
                                        mEmbeddedListener.onTMSSOFailure(isHostLogin, errorResponse);
                                        finish();
                                    }
                                }
                            }, "OK");
                }

            } else {
                postHideSpinner();
                // Show popup with the SSO error and only an OK button
                // Just get the host to handle all the OK buttons
                Popup.actionPopup(TicketmasterPresSSOLoginActivity.this, mainHandler,
                        SSOErrorResponse.errorTitle,
                        SSOErrorResponse.errorMessage,
                        new Runnable() {
                            @Override
                            public void run() {
                                // OK.  Launch the FAN Pass (embedded) splash page by calling the listern
                                if(mEmbeddedListener != null){
                                    mEmbeddedListener.onTMSSOFailure(isHostLogin, errorResponse);
                                    finish();
                                }
                            }
                        }, "OK");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void launchFeature() {
        postHideSpinner();

        if (ycUrl != null) {
            if (ycUrl.isYCLink()) {
                YCUrlResolver.get().resolveUrl(ycUrl, this);
            }
            finish();
        } else {
            finish();
        }
    }


    /**
     * Links the existing belravel account (or creates a new one) with the provided OriginId
     *
     * @param OriginIdToken used to link to belravel account
     */
    public void linkTMtoSSO(String OriginIdToken) {
        // Do not run if it has run before. This is to prevent multiple calls to link account.
        if (hasRun) {
            return;
        }

        // If this has not been run, run it and set hasRun to true. That way it is only run once.
        hasRun = true;

        // Builds the Ticketmaster credentials from the token
        if (OriginIdToken != null) {
            tmCreds = new AccountCredentials(AuthenticationType.TICKETMASTER_ARCHTICS, OriginIdToken);
        } else {
            // Exits activity if there is no token because there's nothing to link.
            finish();
            return;
        }

        // Check if user is already authenticated
        if (!BelravelAccountManager.isUserAuthenticated()) {
            // Immediately authenticates the user (Creates account) if it is not yet authenticated
            BelravelAccountManager.authenticateUser(AuthenticationType.TICKETMASTER_ARCHTICS, this, tmCreds);
        } else {
            // Otherwise, just links the user to the pre-existing account
            BelravelAccountManager.linkAccount(this, tmCreds);
        }
    }

    public static void unlinkTMtoSSO() {
        BelravelAccountManager.unlinkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType successType, Object response) {
                String message = "Successfully unlinked account for type: ";
                DLog.v("SSO|TM_ARCTICS", message);
            }

            @Override
            public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse errorResponse) {
                DLog.v("SSO|TM_ARCTICS", "Failure unlinking account. Response code: " + errorCode + " title: " + SSOErrorResponse.errorTitle
                        + " message: " + SSOErrorResponse.errorMessage);
            }
        }, AuthenticationType.TICKETMASTER_ARCHTICS);
    }
}

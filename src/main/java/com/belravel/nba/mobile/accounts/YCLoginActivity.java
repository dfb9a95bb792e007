/*
 * Runs a login screen for one configured sign-in workflow and reports the outcome to the activity
 * that launched it. onCreate reads the workflow config and link-account flag from the launching
 * intent, and populateViews hosts the login fragment. The fragment's submit path reaches
 * requestLogin, which builds credentials, keeps them in creds and starts an authenticate or link
 * request with requestListener as the callback. The listener's success and failure branches either
 * show an error popup that clears the form or call endLoginSequence, which sets the activity
 * result and finishes.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.integration.IntegrationEventManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventSSOLogin;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * {@link YCLoginActivity} extends {@link YinzMenuActivity} to create a login
 * screen that prompts the user for their YC or third party (depending on {@link WorkflowType}) credentials.
 * <p>
 * {@link YCLoginActivity} finishes with one of the following {@link SSOResultCode}'s (or none):
 * <ul>
 *     <li>{@link SSOResultCode#THIRD_PARTY_LOGIN_SUCCESS} - returned when a third party login succeeds</li>
 *     <li>{@link SSOResultCode#THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION} - returned
 *     when the third party credentials are valid but have no YC account link.</li>
 *     <li>{@link SSOResultCode#LINK_ACCOUNT_SUCCESS} / {@link SSOResultCode#LINK_ACCOUNT_FAILURE} -
 *     returned in the link account flow</li>
 * </ul>
 */
public class YCLoginActivity extends YinzMenuActivity {

    /**
     * Intent extra keys a caller must set. The link flag defaults to false when absent, but
     * onCreate dereferences the workflow config, so that extra is required.
     */
    public static final String EXTRA_LINK_ACCOUNT = "Login Activity is link account";
    public static final String EXTRA_WORKFLOW_CONFIG = "LoginActivity workflow config";

    /**
     * Set once in onCreate from config.type. Because they come from a single enum value, at most
     * one of the third-party flags is true, which requestLogin's chain of early returns relies on.
     */
    private boolean isLinkAccountFlow = false;
    private boolean isTicketmasterWorkflow = false;
    private boolean isOnesportWorkflow = false;
    private boolean isVeritixWorkflow = false;
    private boolean isCleengWorkflow = false;
    private boolean is500FriendsWorkflow = false;
    private boolean isInvisionWorkflow = false;
    private boolean isSportsgroundWorkflow = false;
    private boolean registered = false;

    /**
     * Workflow definition passed in by the caller; its type picks the auth type, the success and
     * failure branches, and the step configs for "login" and "credential_error".
     */
    private SSOConfigData.Workflow config;
    private SSOConfigData.WorkflowStepConfig loginStepConfig;
    /**
     * Credentials of the latest request, assigned inside each requestLogin call so the listener
     * and redirectToBelravelRegistration can send them back to the caller in the result intent.
     */
    private AccountCredentials creds;
    /**
     * Shared callback for every request this screen starts; both methods branch first on the
     * request kind and then on config.type.
     */
    BelravelAccountManager.AccountRequestListener requestListener = new BelravelAccountManager.AccountRequestListener() {
        @Override
        public void onSuccess(AccountRequestType request, Object result) {

            // Each success branch ends the screen with RESULT_OK; only the result code and whether
            // creds are attached differ, and unlisted workflow types do nothing at all.
            switch(request)
            {
                // Authenticate and register successes end the same way. BelraVel login finishes
                // with no result code, while third-party logins return THIRD_PARTY_LOGIN_SUCCESS
                // with the credentials.
                case AUTHENTICATE:
                case REGISTER:
                    // For the app's own account login, no code is attached, so the caller receives
                    // a bare RESULT_OK and no credentials extra.
                    switch(config.type)
                    {
                        case BELRAVEL_LOGIN:
                            DLog.v("SSO", "Successful YC auth, now getting user profile");
                            endLoginSequence(RESULT_OK, null, null);
                            break;

                        case TICKETMASTER:
                            DLog.v("SSO", "Successful TM login, now returning to ssolanding to launch feature");
                            endLoginSequence(RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;

                        case VERITIX:
                        case VERITIX2:
                            DLog.v("SSO", "Successful Veritix login, now returning to ssolanding to launch feature");
                            endLoginSequence(RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            // This is the only success branch that also fires an integration
                            // action event, sent after endLoginSequence has posted its finish.
                            IntegrationEventManager.performActionEvent("sso login event action type", "linked-veritix");
                            break;

                        case ONESPORT:
                            DLog.v("SSO", "Successful OneSport login, now returning to ssolanding to launch feature");
                            endLoginSequence(RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;

                        case CLEENG:
                            DLog.v("SSO", "Successful Cleeng login, now returning to ssolanding to launch feature");
                            endLoginSequence(RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;

                        case FF_LOGIN:
                            DLog.v("SSO", "Successful FF login, now returning to ssolanding to launch feature");
                            endLoginSequence(RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;

                        case INVISION:
                            DLog.v("SSO", "Successful Invision login, now returning to ssolanding to launch feature");
                            endLoginSequence(RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;

                        case SPORTSGROUND_LOGIN:
                            DLog.v("SSO", "Successful Sportsground login, now returning to ssolanding to launch feature");
                            endLoginSequence(RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;

                        default: break;
                    }
                    break;

                // Any listed workflow type that links successfully returns LINK_ACCOUNT_SUCCESS
                // with the credentials used for the link.
                case LINK_ACCOUNT:
                    switch(config.type)
                    {
                        case BELRAVEL_LOGIN:
                            DLog.v("SSO", "Successful BelraVel login, now returning to ssolanding to launch feature");
                            endLoginSequence(RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;

                        case TICKETMASTER:
                            DLog.v("SSO", "Successful TM link, now returning to link account activity");
                            endLoginSequence(RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;

                        case VERITIX:
                        case VERITIX2:
                            DLog.v("SSO", "Successful Veritix link, now returning to link account activity");
                            endLoginSequence(RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;

                        case ONESPORT:
                            DLog.v("SSO", "Successful OneSport link, now returning to link account activity");
                            endLoginSequence(RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;

                        case CLEENG:
                            DLog.v("SSO", "Successful Cleeng link, now returning to link account activity");
                            endLoginSequence(RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;

                        case FF_LOGIN:
                            DLog.v("SSO", "Successful FF login, now returning to ssolanding to launch feature");
                            endLoginSequence(RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;

                        case INVISION:
                            DLog.v("SSO", "Successful Invision login, now returning to ssolanding to launch feature");
                            endLoginSequence(RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;

                        default: break;
                    }
                    break;

                default: break;
            }

        }

        @Override
        public void onFailure(AccountRequestType request, int httpStatusCode, SSOErrorResponse error) {
            // The spinner is hidden up front, so every failure path below, including those that
            // return early, leaves the form usable again.
            postHideSpinner();
            switch (request) {

                case AUTHENTICATE:
                    switch (config.type) {
                        // These two cases have no body and fall through to the next group, so all
                        // four types go straight to handleAuthError without checking the HTTP
                        // status.
                        case ONESPORT:
                        case CLEENG:

                        case VERITIX:
                        case VERITIX2:
                            handleAuthError(error);
                            break;
                        case TICKETMASTER:
                        case FF_LOGIN:
                        case INVISION:
                            // A 403 from these third-party logins carries an API error code.
                            // NO_YC_ACCOUNT means the third-party credentials were accepted but
                            // have no BelraVel link, so the caller is sent to registration.
                            // INVALID_CREDS and LOOKUP_FAILED show the credential-error popup.
                            if (httpStatusCode == HttpURLConnection.HTTP_FORBIDDEN) {

                                // The error body is read only on a 403; on any other status this
                                // branch never touches error, so a missing body matters only here.
                                SSOErrorResponse.APIErrorCode errCode = error.errorCode;
                                DLog.v("SSO", "FOund no YC account logging in with 3P.  api error: "
                                        + errCode);
                                if (errCode == SSOErrorResponse.APIErrorCode.NO_YC_ACCOUNT) {

                                    redirectToBelravelRegistration(config.type);
                                } else if (errCode == SSOErrorResponse.APIErrorCode.INVALID_CREDS
                                        || errCode == SSOErrorResponse.APIErrorCode.LOOKUP_FAILED) {
                                    handleAuthError(error);
                                } else {
                                    // A 403 with any other API error code gets the plain popup
                                    // whose only button clears the password field.
                                    Popup.actionPopup(YCLoginActivity.this, mainHandler,
                                            SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage,
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    clearForm();
                                                }
                                            }, "OK");
                                }

                            } else {

                                Popup.actionPopup(YCLoginActivity.this, mainHandler,
                                        SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage,
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                clearForm();
                                            }
                                        }, "OK");
                            }
                            break;
                        // Workflow types not named above, including the app's own login, always
                        // get the credential-error popup from handleAuthError.
                        default:
                            handleAuthError(error);
                            break;
                    }
                    // Returning here skips the shared popup at the bottom, so each authenticate
                    // failure shows exactly one dialog.
                    return;

                case REGISTER:

                    // For OneSport and Cleeng, a 403 on register is read as "no BelraVel account
                    // for this user". Any other register failure falls through to the generic
                    // popup.
                    if ((config.type == WorkflowType.ONESPORT
                            || config.type == WorkflowType.CLEENG) && httpStatusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        //if onesport or cleeng returns 403 to register we have no YC account for that user
                        redirectToBelravelRegistration(config.type);
                        return;
                    }
                    // A register failure that is not one of these 403 cases breaks out and ends in
                    // the shared popup below.
                    break;

                // A failed link still finishes with RESULT_OK. The failure is carried only by
                // LINK_ACCOUNT_FAILURE, and no credentials are attached.
                case LINK_ACCOUNT:
                    switch (config.type) {
                        case TICKETMASTER:
                        case VERITIX:
                        case VERITIX2:
                        case ONESPORT:
                        case CLEENG:
                        case FF_LOGIN:
                        case INVISION:
                        case BELRAVEL_LOGIN:
                            endLoginSequence(RESULT_OK, SSOResultCode.LINK_ACCOUNT_FAILURE, null);
                            return;

                        default:
                            // An unlisted workflow type returns with the spinner hidden, no popup
                            // and the screen left open.
                            return;
                    }

                // A seat-info failure ends the screen with RESULT_OK and no result code, the same
                // result a plain BelraVel login success gives.
                case GET_SEAT_INFO:
                    endLoginSequence(RESULT_OK, null, null);
                    return;
                default:
                    break;
            }

            // Reached by REGISTER failures that were not redirected and by any request kind
            // without its own case.
            DLog.v("SSO", "Default block in onFailure being called");
            Popup.actionPopup(YCLoginActivity.this, mainHandler,
                    SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage,
                    new Runnable() {
                        @Override
                        public void run() {
                            clearForm();
                        }
                    }, "OK", null, null);
        }
    };
    /**
     * Request body for the app's own login path only; the third-party paths send creds instead.
     */
    private RegistrationData loginData;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        DLog.v("Calling onCreate() in YCLoginActivity");
        // Both extras are read before super.onCreate, so config, the flags and loginStepConfig are
        // already set when the base activity's setup runs.
        isLinkAccountFlow = getIntent().getBooleanExtra(EXTRA_LINK_ACCOUNT, false);
        config = (SSOConfigData.Workflow) getIntent().getSerializableExtra(EXTRA_WORKFLOW_CONFIG);

        DLog.v("SSO", "found config: " + (config != null) + " type: " + config.type);
        isTicketmasterWorkflow = (config.type == WorkflowType.TICKETMASTER);
        isOnesportWorkflow = (config.type == WorkflowType.ONESPORT);
        isCleengWorkflow = (config.type == WorkflowType.CLEENG);
        is500FriendsWorkflow = (config.type == WorkflowType.FF_LOGIN);
        isVeritixWorkflow = (config.type == WorkflowType.VERITIX || config.type == WorkflowType.VERITIX2);
        isInvisionWorkflow = (config.type == WorkflowType.INVISION);
        isSportsgroundWorkflow = (config.type == WorkflowType.SPORTSGROUND_LOGIN);
        // The "login" step supplies the title, the description, the fragment's settings and the
        // optional forgot-password URL.
        loginStepConfig = config.getStepConfig("login");
        DLog.v("SSO", "Found loginStepCOnfig: " + (loginStepConfig != null) + " descr: " + loginStepConfig.description);
        super.onCreate(savedInstanceState);

        // loginData holds the email and password for the BelraVel login request only.
        loginData = new RegistrationData();
    }


    @Override
    protected void populateTitlebar() {
        // A title already set on the activity wins; the step title only fills an empty one.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = loginStepConfig.title;
        }

        super.populateTitlebar();
    }

    @Override
    protected void populateViews() {
        setContentView(com.belravel.nba.mobileapp.R.layout.yc_login_activity);
        // After recreation the fragment manager restores the tagged fragment, so this check stops
        // a second login fragment from being stacked on top of it.
        if (getSupportFragmentManager().findFragmentByTag("Login") != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The add is put on the back stack, so pressing back first pops the login fragment before
        // it leaves the activity.
        transaction.addToBackStack(null);
        final YCLoginFragment ycLoginFragment = YCLoginFragment.newInstance(loginStepConfig);
        transaction.add(com.belravel.nba.mobileapp.R.id.content_frame, ycLoginFragment, "Login");
        transaction.commit();
    }


    /**
     * Called from the login form. The spinner stays up until a listener callback hides it or
     * endLoginSequence runs. Both VERITIX types link as VERITIX here, while the sign-in branch
     * below keeps VERITIX2 apart.
     */
    public void requestLogin(String email, String pw) {

        showSpinner();
        if (isLinkAccountFlow) {
            // For a link, the workflow type alone picks the AuthenticationType, and the
            // credentials are sent through linkAccount, not authenticateUser.
            switch (config.type) {
                case BELRAVEL_LOGIN:
                    BelravelAccountManager.linkAccount(requestListener,
                            this.creds = new AccountCredentials(AuthenticationType.BELRAVEL, email, pw));
                    break;
                case TICKETMASTER:
                    BelravelAccountManager.linkAccount(requestListener,
                            this.creds = new AccountCredentials(AuthenticationType.TICKETMASTER, email, pw));
                    break;
                case VERITIX:
                case VERITIX2:
                    BelravelAccountManager.linkAccount(requestListener,
                            this.creds = new AccountCredentials(AuthenticationType.VERITIX, email, pw));
                    break;
                case ONESPORT:
                    BelravelAccountManager.linkAccount(requestListener,
                            this.creds = new AccountCredentials(AuthenticationType.ONESPORT, email, pw));
                    break;
                case CLEENG:
                    BelravelAccountManager.linkAccount(requestListener,
                            this.creds = new AccountCredentials(AuthenticationType.CLEENG, email, pw));
                    break;
                case FF_LOGIN:
                    BelravelAccountManager.linkAccount(requestListener,
                            this.creds = new AccountCredentials(AuthenticationType.FIVE_HUNDRED_FRIENDS, email, pw));
                    break;
                case INVISION:
                    BelravelAccountManager.linkAccount(requestListener,
                            this.creds = new AccountCredentials(AuthenticationType.INVISION, email, pw));
                    break;
                default:
                    break;
            }
        } else {

            // Each third-party branch returns right after starting its request, so only one
            // request is sent per call.
            if (isTicketmasterWorkflow) {
                BelravelAccountManager.authenticateUser(AuthenticationType.TICKETMASTER, requestListener,
                        this.creds = new AccountCredentials(AuthenticationType.TICKETMASTER, email, pw));
                return;
            }

            if (isVeritixWorkflow) {
                // The same ternary picks the auth type for the request and for the stored
                // credentials, so the two always match.
                BelravelAccountManager.authenticateUser(config.type == WorkflowType.VERITIX2 ? AuthenticationType.VERITIX2 : AuthenticationType.VERITIX, requestListener,
                        this.creds = new AccountCredentials(config.type == WorkflowType.VERITIX2 ? AuthenticationType.VERITIX2 : AuthenticationType.VERITIX, email, pw));
                return;
            }

            if (isOnesportWorkflow) {
                BelravelAccountManager.authenticateUser(AuthenticationType.ONESPORT, requestListener,
                        this.creds = new AccountCredentials(AuthenticationType.ONESPORT, email, pw));
                return;
            }

            if (isCleengWorkflow) {
                BelravelAccountManager.authenticateUser(AuthenticationType.CLEENG, requestListener,
                        this.creds = new AccountCredentials(AuthenticationType.CLEENG, email, pw));
                return;
            }

            if (is500FriendsWorkflow) {
                BelravelAccountManager.authenticateUser(AuthenticationType.FIVE_HUNDRED_FRIENDS, requestListener,
                        this.creds = new AccountCredentials(AuthenticationType.FIVE_HUNDRED_FRIENDS, email, pw));
                return;
            }

            if (isInvisionWorkflow) {
                BelravelAccountManager.authenticateUser(AuthenticationType.INVISION, requestListener,
                        this.creds = new AccountCredentials(AuthenticationType.INVISION, email, pw));
                return;
            }

            if (isSportsgroundWorkflow) {
                BelravelAccountManager.authenticateUser(AuthenticationType.SPORTSGROUND, requestListener,
                        this.creds = new AccountCredentials(AuthenticationType.SPORTSGROUND, email, pw));
                return;
            }

            // Only when no third-party flag matched does the BelraVel path run. It sends loginData,
            // not creds, and it is the only path that posts the SSO login analytics event.
            loginData.setEmail(email);
            loginData.setPassword(pw);
            final AuthenticationType type = AuthenticationType.BELRAVEL;
            // The analytics event is posted on the bus before the request goes out, so it counts
            // attempts, not successful logins.
            RxBus.getInstance().post(new AnalyticsEventSSOLogin(AuthenticationType.BELRAVEL));
            BelravelAccountManager.authenticateUser(type, requestListener, loginData);
        }
    }

    /**
     * Builds the credential-error popup from the "credential_error" step's buttons. If that step
     * has a "register" button, its label becomes the second action, which resolves the button's
     * ycUrl in this activity; otherwise only the OK button shows. OK always clears the password.
     */
    public void handleAuthError(final SSOErrorResponse errResponse) {
        final HashMap<String, SSOConfigData.WorkflowButton> buttons = config.getStepConfig("credential_error").buttons;
        if (buttons.containsKey("register")) {
            final SSOConfigData.WorkflowButton registerButton = buttons.get("register");
            Popup.actionPopup(YCLoginActivity.this, mainHandler,
                    SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage,
                    new Runnable() {
                        @Override
                        public void run() {
                            clearForm();
                        }
                    }, "OK",
                    new Runnable() {
                        @Override
                        public void run() {
                            YCUrlResolver.get().resolveUrl(registerButton.ycUrl, YCLoginActivity.this);
                        }
                    }, registerButton.label);
        } else {

            Popup.actionPopup(YCLoginActivity.this, mainHandler,
                    SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage,
                    new Runnable() {
                        @Override
                        public void run() {
                            clearForm();
                        }
                    }, "OK");
        }
    }

    /**
     * Maps the workflow type to THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION. A type that is not listed
     * leaves yc_result null, so endLoginSequence finishes with a bare RESULT_OK and no credentials
     * extra.
     */
    private void redirectToBelravelRegistration(WorkflowType type) {
        SSOResultCode yc_result = null;
        switch (type) {
            case TICKETMASTER:
                yc_result = SSOResultCode.THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION;
                break;
            case VERITIX:
            case VERITIX2:
                yc_result = SSOResultCode.THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION;
                break;
            case ONESPORT:
                yc_result = SSOResultCode.THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION;
                break;
            case CLEENG:
                yc_result = SSOResultCode.THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION;
                break;
            case FF_LOGIN:
                yc_result = SSOResultCode.THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION;
                break;
            case INVISION:
                yc_result = SSOResultCode.THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION;
                break;
        }
        // The third-party credentials go back with the code so the caller can carry them into
        // BelraVel registration.
        endLoginSequence(RESULT_OK, yc_result, creds);
    }

    /**
     * Hides the spinner and posts the result and finish to the main handler, so it can be called
     * from a request callback on any thread. With a code, the launching intent is reused as the
     * result data and gains the code's name and the credentials under fixed keys the caller reads
     * back.
     */
    private void endLoginSequence(final int result, final SSOResultCode yc_result, final AccountCredentials creds) {
        postHideSpinner();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (yc_result != null) {
                    DLog.v("SSO", "Adding yc code to intent in endLoginSequence(): " + yc_result.name());
                    Intent i = getIntent();
                    i.putExtra("YC SSO auth result code", yc_result.name());
                    i.putExtra("YC SSO third party service auth credentials", creds);
                    setResult(result, i);
                } else
                    setResult(result);

                DLog.v("SSO", "FINISHING");

                finish();
            }
        });
    }

    /**
     * Opens the step's forgot_password_url in the web screen when the "login" step defines one;
     * otherwise it opens the built-in forgot-password screen.
     */
    public void startForgotPassword() {
        if (loginStepConfig != null && loginStepConfig.extraData.containsKey("forgot_password_url")) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("YinzMenuActivity url param", (String) loginStepConfig.extraData.get("forgot_password_url"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, YCForgotPasswordActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Default after an error popup keeps the email and clears only the password.
     */
    private void clearForm() {
        clearForm(false, true);
    }

    /**
     * Forwards to the fragment found by the same "Login" tag populateViews used; if the fragment
     * is gone, nothing is cleared.
     */
    private void clearForm(boolean email, boolean password) {
        YCLoginFragment fragment = (YCLoginFragment) getSupportFragmentManager()
                .findFragmentByTag("Login");

        if (fragment != null) {
            fragment.clearForm(email, password);
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        return "LOGIN";
    }
}

/*
 * Shows a login or registration form for the BelraVel account service, then sends the user on to
 * InfoGateActivity once an account is in place. Login goes from requestLogin through
 * authenticateUser and requestListener, then fetches the profile through mSSOCallback, and
 * endLoginSequence finishes the activity. Registration moves the state machine from the email form
 * through an availability check to registerUser, then endRegistrationSequence shows a success
 * popup. Both paths share the intent-derived fields, the workflow configs loaded in onCreate, and
 * the registerData, loginData and profileFields holders. The profile, opt-in and register
 * responses come back through listener callbacks, and work is posted onto mainHandler before
 * results are set or the activity finishes.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.register.AuthInfoGateRegisterAccountFragment;
import com.belravel.nba.mobile.accounts.register.RegistrationState;
import com.belravel.nba.mobile.accounts.register.RegistrationWorkflowListener;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventSSOLogin;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventSSORegister;
import com.belravel.nba.mobile.rewards.TermsDialogConfigData;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts either the BelraVel login form or the registration form, chosen by EXTRA_IS_LOGIN_FLOW.
 * Registration advances EMAIL, then CHECK_AVAILABLE, then SUBMIT through onStepCompleted and
 * setState, and on success hands off to InfoGateActivity.
 */
public class AuthInfoGateLandingActivity extends YinzMenuActivity implements RegistrationWorkflowListener {

    private BelravelAccountManager.AccountRequestListener checkinListener;

    //intent params
    private String featureType;
    /**
     * Never null once onCreate has run, because both branches there either cast a passed object or
     * construct a new YCUrl; it is forwarded unchanged to InfoGateActivity.
     */
    private YCUrl featureYCUrl;
    /**
     * These keys are read from the launching intent, and the same keys are written when this
     * activity starts InfoGateActivity, so both sides must keep them identical.
     */
    public static final String EXTRA_FEATURE_YC_URL = "auth info gate feature ycurl";
    public static final String EXTRA_FEATURE_ID     = "auth info gate feature id";
    public static final String EXTRA_INFO_GATE_ID   = "info gate id";
    /**
     * Key under which an SSOResultCode name is stored in the result intent by the end-sequence
     * methods; onActivityResult also logs it when a returning intent carries it.
     */
    public static final String YC_SSO_RESULT_CODE = "YC SSO auth result code";
    public static final String EXTRA_REGISTRATION_DATA    = "registration data";
    /**
     * Only read from the intent and passed through to InfoGateActivity; nothing in this class
     * branches on it.
     */
    public static final String EXTRA_ALWAYS_LAUNCH_FORM = "auth info gate always launch form";
    public static final String EXTRA_IS_LOGIN_FLOW = "auth info gate is login flow";
    private String infoGateID;
    private boolean alwaysLaunchForm;
    /**
     * onActivityResult checks both request codes, and either one returning RESULT_OK triggers the
     * profile fetch that leads to the info gate.
     */
    public static final int REQUEST_CODE_REGISTER = 10;
    public static final int REQUEST_CODE_PW_LOGIN = 12;

    SSOConfigData.Workflow registrationConfig;
    /**
     * Starts at EMAIL so that populateViews, which calls setState(currState) in the registration
     * flow, shows the email form first; onStepCompleted advances it.
     */
    RegistrationState currState = RegistrationState.EMAIL;

    private SSOConfigData.Workflow loginConfig;

    /**
     * Selects the form, title and terms data, and decides whether a successful profile load
     * finishes the activity and opens the info gate.
     */
    private boolean isLoginFlow = false;

    private SSOConfigData.PromoConfig promoConfig;
    private SSOConfigData.WorkflowStepConfig loginStepConfig;
    private SSOConfigData.WorkflowStepConfig registrationStepConfig;
    private TermsDialogConfigData loginTermsData;
    private TermsDialogConfigData registrationTermsData;

    /**
     * Accumulates registration form fields merged in onStepCompleted; its email feeds the
     * availability check and its full contents feed registerUser and the info gate extras.
     */
    private RegistrationData registerData;
    /**
     * Receives the email and password on every requestLogin call, overwriting the previous
     * attempt, and is passed to authenticateUser.
     */
    private RegistrationData loginData;
    /**
     * Reassigned to a fresh register fragment each time the EMAIL state is entered or
     * startBelravelRegistration runs.
     */
    private AuthInfoGateRegisterAccountFragment customFragment;

    /**
     * Null until registerEmailOptIn is called; each call replaces the list with one key/value
     * pair, which setEmailOptIn sends as the USER profile segment.
     */
    private ArrayList<KeyValuePair> profileFields;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All config and intent fields are set before super.onCreate, so populateTitlebar and
        // populateViews find them assigned if the base class calls those overrides from its own
        // onCreate.
        DLog.v("Calling onCreate() in YCLoginActivity");
        Intent intent = getIntent();

        // fall back to the SSO feature url string extra when no YCUrl was passed
        if(intent.getSerializableExtra(EXTRA_FEATURE_YC_URL)!=null) {
            this.featureYCUrl = (YCUrl)intent.getSerializableExtra(EXTRA_FEATURE_YC_URL);
        } else {
            this.featureYCUrl = new YCUrl(intent.getStringExtra("sso feature ycurl"));
        }
        this.featureType = intent.getStringExtra(EXTRA_FEATURE_ID);
        this.infoGateID  = intent.getStringExtra(EXTRA_INFO_GATE_ID);

        this.alwaysLaunchForm = intent.getBooleanExtra(EXTRA_ALWAYS_LAUNCH_FORM, false);
        this.isLoginFlow = intent.getBooleanExtra(EXTRA_IS_LOGIN_FLOW, false);

        // getLandingPromoConfig must return a non-null config whose buttons list is non-null,
        // since the log lines below dereference both.
        promoConfig = BelravelAccountManager.getLandingPromoConfig(this.featureType);
        DLog.v("SSO", "Found promoConfig image url: " + promoConfig.imageUrl);
        DLog.v("SSO", "Found promoConfig description: " + promoConfig.description);
        DLog.v("SSO", "Found promoConfig buttons: " + promoConfig.buttons.size());

        // The "BELRAVEL_LOGIN" workflow and its "login" step must both exist. The log line below
        // dereferences loginStepConfig, and the titlebar and login fragment read it too.
        loginConfig = BelravelAccountManager.getWorkflow(WorkflowType.fromString("BELRAVEL_LOGIN"));
        loginStepConfig = loginConfig.getStepConfig("login");
        DLog.v("SSO", "Found loginStepConfig: " + (loginStepConfig != null) + " descr: " + loginStepConfig.description);
        loginTermsData = loginConfig.termsData;
        loginData = new RegistrationData();

        // The "BELRAVEL_REGISTER" workflow must exist. registrationConfig.type is read on the next
        // lines and again when the profile callback decides whether to open the info gate.
        registrationConfig = BelravelAccountManager.getWorkflow(WorkflowType.fromString("BELRAVEL_REGISTER"));
        // registrationStepConfig is only null-checked in the log; populateTitlebar and
        // startBelravelRegistration read its title directly, so the "register" step must exist for
        // the registration flow.
        registrationStepConfig = registrationConfig.getStepConfig("register");
        DLog.v("SSO", "Calling onCreate: workflow type: " + registrationConfig.type);
        DLog.v("SSO", "Found registrationStepCOnfig: " + (registrationStepConfig!=null));
        DLog.v("SSO", "found config: " + (registrationConfig!=null) + " type: " + registrationConfig.type);
        registrationTermsData = registrationConfig.termsData;
        registerData = new RegistrationData();



        super.onCreate(savedInstanceState);



        // populate only hides the spinner, so the spinner shown here is dismissed straight away.
        this.showSpinner();
        this.populate();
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
        super.onDestroy();
    }

    @Override
    protected void populateTitlebar() {
        // Reads the title of whichever step config matches the flow, so that step config must be
        // non-null for the chosen flow.
        super.populateTitlebar();

        if(isLoginFlow){
            setTitle(loginStepConfig.title);
        } else {
            setTitle(registrationStepConfig.title);
        }
    }

    @Override
    protected void populateViews() {

        // The layout must contain content_frame, because every fragment transaction in this class
        // targets it.
        setContentView(R.layout.auth_info_gate_landing_activity);

        if(isLoginFlow){
            FragmentManager fm = getSupportFragmentManager();
            // Because the first fragment is put on the back stack, pressing back pops it and
            // leaves the empty frame before a second press closes the activity.
            FragmentTransaction transaction = fm.beginTransaction().addToBackStack(null);
            // The "Login" tag is what clearForm looks up to reset the password field after an
            // error popup.
            transaction.add(R.id.content_frame, AuthInfoGateLoginFragment.newInstance(loginStepConfig), "Login");
            transaction.commit();
        } else {
            // With currState still EMAIL this adds the register fragment; any other value would
            // skip the form and run that step's request directly.
            setState(currState);
        }

    }

    private void populate() {
        hideSpinner();
    }

    /**
     * Resolves the button's ycurl into an Intent through YCUrlResolver and starts it.
     */
    private void launchYCurl(SSOConfigData.AuthButton button) {
        Intent landingIntent = YCUrlResolver.get().resolveUrl(button.ycurl, this);
        startActivity(landingIntent);

    }

    /**
     * Shared by updateProfileAndEnterFeature, which yields GET_COMBINED_PROFILE, and
     * setEmailOptIn, which yields UPDATE_PROFILE_SEGMENT; each branch hides the spinner that the
     * request path left showing.
     */
    private BelravelAccountManager.AccountRequestListener mSSOCallback = new BelravelAccountManager.AccountRequestListener() {
        @Override
        public void onSuccess(AccountRequestType type, Object data) {
            switch (type){
                case AUTHENTICATE:
                    updateProfileAndEnterFeature();
                    break;
                case GET_COMBINED_PROFILE:
                    DLog.v("SSO", "User profile successfully updated.  moving on to seat info");
                    ProfileData pData = (ProfileData)data;

                    postHideSpinner();

                    // The registration flow is excluded here because
                    // endRegistrationSequence starts InfoGateActivity itself once its success
                    // popup is dismissed. Dropping this check would open the info gate twice.
                    if(featureYCUrl!=null && infoGateID!=null && isLoginFlow){
                        Intent intent = new Intent(AuthInfoGateLandingActivity.this, InfoGateActivity.class);
                        intent.putExtra(EXTRA_FEATURE_YC_URL, featureYCUrl);
                        intent.putExtra(EXTRA_INFO_GATE_ID, infoGateID);
                        intent.putExtra(EXTRA_REGISTRATION_DATA, registerData);
                        intent.putExtra(EXTRA_ALWAYS_LAUNCH_FORM, alwaysLaunchForm);
                        startActivity(intent);
                    }
                    // In the login flow a loaded profile finishes this activity with RESULT_OK and
                    // no result data; the registration flow is left open for
                    // endRegistrationSequence.
                    if(isLoginFlow){
                        endLoginSequence(RESULT_OK, null, null);
                    }
                    break;
                // A saved opt-in only stops the spinner. endRegistrationSequence is started right
                // after setEmailOptIn without waiting for this reply, so the success popup and
                // this save are not ordered.
                case UPDATE_PROFILE_SEGMENT:{
                    DLog.v("JSON", "It worked!");
                    postHideSpinner();

                    break;
                }
                default:
                    postHideSpinner();
            }
        }

        @Override
        public void onFailure(AccountRequestType type, int statusCode, SSOErrorResponse error) {

            // Reads errorCode before any status check, so every failure delivered here must carry
            // a non-null error object.
            SSOErrorResponse.APIErrorCode code = error.errorCode;

            DLog.v("SSO", "FOund no YC account logging in with 3P.  api error: " + code);

            // A 403 response is handled separately from all other status codes, but both branches
            // treat a failed profile fetch the same way.
            if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                switch(type) {
                    // Unlike the success path, this does not test isLoginFlow, so a failed profile
                    // fetch opens the info gate in either flow as long as both extras are set.
                    case GET_COMBINED_PROFILE:
                        DLog.v("SSO", "User profile failed to setData.  moving on to set info");
                        postHideSpinner();

                        if(featureYCUrl!=null && infoGateID!=null){
                            Intent intent = new Intent(AuthInfoGateLandingActivity.this, InfoGateActivity.class);
                            intent.putExtra(EXTRA_FEATURE_YC_URL, featureYCUrl);
                            intent.putExtra(EXTRA_INFO_GATE_ID, infoGateID);
                            intent.putExtra(EXTRA_REGISTRATION_DATA, registerData);
                            intent.putExtra(EXTRA_ALWAYS_LAUNCH_FORM, alwaysLaunchForm);
                            startActivity(intent);
                        }
                        if(isLoginFlow){
                            endLoginSequence(RESULT_OK, null, null);
                        }
                        break;
                    case AUTHENTICATE:
                        code = error.errorCode;
                        DLog.v("SSO", "FOund no YC account logging in with 3P.  api error: " + code);
                        // NO_YC_ACCOUNT shows nothing, and INVALID_CREDS or LOOKUP_FAILED show the
                        // shared error popup whose OK does nothing; any other code ends with only
                        // the final spinner hide.
                        if (code == SSOErrorResponse.APIErrorCode.NO_YC_ACCOUNT) {

                        } else if (code == SSOErrorResponse.APIErrorCode.INVALID_CREDS || code == SSOErrorResponse.APIErrorCode.LOOKUP_FAILED){
                            Popup.actionPopup(AuthInfoGateLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                                @Override
                                public void run() {

                                }
                            }, "OK");

                        }

                        break;
                    default:
                        if (code == SSOErrorResponse.APIErrorCode.NO_YC_ACCOUNT) {

                        } else if (code == SSOErrorResponse.APIErrorCode.INVALID_CREDS || code == SSOErrorResponse.APIErrorCode.LOOKUP_FAILED){
                            Popup.actionPopup(AuthInfoGateLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                                @Override
                                public void run() {

                                }
                            }, "OK");

                        }

                        break;
                }

            } else {
                switch(type) {
                    case GET_COMBINED_PROFILE:
                        DLog.v("SSO", "User profile failed to setData.  moving on to set info");
                        postHideSpinner();
                        if(featureYCUrl!=null && infoGateID!=null){
                            Intent intent = new Intent(AuthInfoGateLandingActivity.this, InfoGateActivity.class);
                            intent.putExtra(EXTRA_FEATURE_YC_URL, featureYCUrl);
                            intent.putExtra(EXTRA_INFO_GATE_ID, infoGateID);
                            intent.putExtra(EXTRA_REGISTRATION_DATA, registerData);
                            intent.putExtra(EXTRA_ALWAYS_LAUNCH_FORM, alwaysLaunchForm);
                            startActivity(intent);
                        }
                        if(isLoginFlow){
                            endLoginSequence(RESULT_OK, null, null);
                        }
                        break;
                    // A failed opt-in save uses the Popup overload without mainHandler and shows a
                    // fixed message; registration has already moved on to its success popup.
                    case UPDATE_PROFILE_SEGMENT:
                        Popup.actionPopup(AuthInfoGateLandingActivity.this, "", "Error in saving data.", new Runnable() {
                            @Override
                            public void run() {

                            }}, "OK");
                        break;
                    // Any other request type that fails with a non-403 status shows the shared SSO
                    // error title and message.
                    default:
                        postHideSpinner();
                        Popup.actionPopup(AuthInfoGateLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, "OK");

                        break;

                }

            }


            // Runs after every branch, so the spinner stops even for codes that show no popup.
            postHideSpinner();
        }
    };

    @Override
    protected void onActivityResult(int rc, int resultCode, Intent data) {
        super.onActivityResult(rc, resultCode, data);
        // Example: a login result with rc 12 and RESULT_OK calls updateProfileAndEnterFeature, and
        // mSSOCallback then handles GET_COMBINED_PROFILE; any other result code only hides the
        // spinner.
        DLog.v("SSO|Facebook", "onActivityResult request code: " + rc + " result code: " + resultCode);

        if(data!=null) {
            DLog.v("SSO", "Found SSO result code: " + data.getStringExtra(YC_SSO_RESULT_CODE));
        }

        if(rc==REQUEST_CODE_REGISTER || rc==REQUEST_CODE_PW_LOGIN){
            if(resultCode == RESULT_OK) {
                DLog.v("SSO", "Found SSO resultCode OK");
                //update the user profile and move on to the info gate.
                updateProfileAndEnterFeature();
            } else {
                DLog.v("SSO", "onActivityResult returned with code RESULT_CANCEL");
                postHideSpinner();
            }
        }
    }

    /**
     * Fetches the profile with mSSOCallback, whose GET_COMBINED_PROFILE branches decide whether to
     * open InfoGateActivity and whether to finish.
     */
    private void updateProfileAndEnterFeature() {
        DLog.v("SSO", "Beginning user data retrieval");
        BelravelAccountManager.getBasicUserProfile(mSSOCallback);
    }

    /**
     * The chosen constant's name() string is what the end-sequence methods store under
     * YC_SSO_RESULT_CODE.
     */
    public enum SSOResultCode {
        THIRD_PARTY_LOGIN_SUCCESS,
        THIRD_PARTY_LOGIN_FAILED_LOOKUP,
        THIRD_PARTY_LOGIN_INVALID_CREDENTIALS,
        THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION,
        THIRD_PARTY_YC_REGISTRATION_SUCCESS,
        LINK_ACCOUNT_SUCCESS,
        LINK_ACCOUNT_FAILURE,
    }

    /**
     * This is the listener for the login request sent from requestLogin. After a REGISTER success
     * under the BELRAVEL_LOGIN workflow, the activity finishes with RESULT_OK and no result data.
     */
    BelravelAccountManager.AccountRequestListener requestListener = new BelravelAccountManager.AccountRequestListener() {

        @Override
        public void onSuccess(AccountRequestType type, Object result) {
            switch(type){
                case AUTHENTICATE:
                    // A successful login does not finish here; it fetches the profile first, and
                    // the profile callback ends the login sequence.
                    updateProfileAndEnterFeature();
                    break;
                case REGISTER:
                    // handle flow specific actions.
                    switch (loginConfig.type) {
                        case BELRAVEL_LOGIN:
                            DLog.v("SSO", "Successful YC auth, now getting user profile");
                            endLoginSequence(RESULT_OK, null, null);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(AccountRequestType type, int statusCode, final SSOErrorResponse error) {
            postHideSpinner(); //ensures that if we ever hit this case we stop the spinner.
            switch (type) {
                case AUTHENTICATE:
                    // Credential failures go to handleAuthError, which may offer a register button
                    // taken from the workflow config.
                    handleAuthError(error);
                    break;
                default:
                    DLog.v("SSO", "Default block in onFailure being called");
                    Popup.actionPopup(AuthInfoGateLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                        @Override
                        public void run() {
                            // clearForm() keeps the email and clears only the password on the
                            // login fragment.
                            clearForm();
                        }
                    }, "OK", null, null);
                    break;
            }
        }
    };

    /**
     * Stores the credentials in loginData, posts the SSO login analytics event, then calls
     * authenticateUser; requestListener handles the reply and hides the spinner on failure.
     */
    public void requestLogin(String email, String password) {

        showSpinner();
        this.loginData.setEmail(email);
        this.loginData.setPassword(password);

        AuthenticationType authType = AuthenticationType.BELRAVEL;

        RxBus.getInstance().post(new AnalyticsEventSSOLogin(authType));
        BelravelAccountManager.authenticateUser(authType, requestListener, this.loginData);
    }

    public void handleAuthError(SSOErrorResponse error) {
        // The BELRAVEL_LOGIN workflow must define a "credential_error" step with a non-null
        // buttons map, because it is dereferenced without a check.
        HashMap<String, SSOConfigData.WorkflowButton> buttons = loginConfig.getStepConfig("credential_error").buttons;

        // offer a register button alongside OK when the credential error step config provides one
        if(buttons.containsKey("register")){
            final SSOConfigData.WorkflowButton registerButton = buttons.get("register");
            // Two-button popup: OK clears the password, and the second button, labelled from
            // config, passes the register button's ycUrl to YCUrlResolver.
            Popup.actionPopup(AuthInfoGateLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                @Override
                public void run() {
                    clearForm();
                }
            }, "OK", new Runnable() {
                @Override
                public void run() {
                    YCUrlResolver.get().resolveUrl(registerButton.ycUrl, AuthInfoGateLandingActivity.this);
                }
            }, registerButton.label);
        } else {
            Popup.actionPopup(AuthInfoGateLandingActivity.this, mainHandler, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                @Override
                public void run() {
                    clearForm();
                }
            }, "OK");
        }
    }

    /**
     * @param resultCode RESULT_OK, RESULT_CANCELED
     * @param yc_result See SSOResultCode for enum values
     *
     */

    private void endLoginSequence(final int resultCode, final SSOResultCode yc_result, final AccountCredentials creds) {
        postHideSpinner();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(yc_result!=null) {
                    DLog.v("SSO", "Adding yc code to intent in endLoginSequence(): " + yc_result.name());
                    Intent ticketConnectIntent = getIntent();
                    ticketConnectIntent.putExtra(YC_SSO_RESULT_CODE, yc_result.name());
                    ticketConnectIntent.putExtra("YC SSO third party service auth credentials", creds);
                    AuthInfoGateLandingActivity.this.setResult(resultCode, ticketConnectIntent);
                } else {
                    AuthInfoGateLandingActivity.this.setResult(resultCode);
                }

                DLog.v("SSO", "FINISHING");
                AuthInfoGateLandingActivity.this.finish();

            }});
    }

    /**
     * A forgot_password_url in the login step's extraData opens that page in WebActivity;
     * otherwise, or when loginStepConfig is null, the native YCForgotPasswordActivity opens.
     * extraData must be non-null whenever loginStepConfig is.
     */
    public void startForgotPassword() {
        if(loginStepConfig != null && loginStepConfig.extraData.containsKey("forgot_password_url")){
            Intent forgotPasswordIntent = new Intent(AuthInfoGateLandingActivity.this, WebActivity.class);
            forgotPasswordIntent.putExtra("YinzMenuActivity url param", (String)loginStepConfig.extraData.get("forgot_password_url"));
            startActivity(forgotPasswordIntent);
        } else {
            Intent forgotPasswordIntent = new Intent(this, YCForgotPasswordActivity.class);
            startActivity(forgotPasswordIntent);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs the work for a registration state. EMAIL adds a new register fragment built from the
     * current registerData, CHECK_AVAILABLE sends the email check, and SUBMIT sends the
     * registration; currState was already set to SUBMIT by onStepCompleted.
     */
    private void setState(RegistrationState state)
    {
        switch(state)
        {
            case EMAIL:
                customFragment = AuthInfoGateRegisterAccountFragment.newInstance(registerData, registrationConfig.getStepConfig("register"));
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction().addToBackStack(null);

                // add rather than replace means each return to EMAIL after a failed check or
                // register stacks another register fragment and back-stack entry over the earlier
                // one.
                transaction.add(R.id.content_frame, customFragment, "email");
                transaction.commit();

                currState = RegistrationState.EMAIL;
                break;
            case CHECK_AVAILABLE:
                currState = RegistrationState.CHECK_AVAILABLE;
                requestCheckAvailability(this.registerData);
                break;
            case SUBMIT:
                requestRegisterUser(AuthenticationType.BELRAVEL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStepCompleted(RegistrationState completedState, RegistrationData data) {
        switch(completedState){
            case EMAIL:
                this.registerData.putAll(data);
                currState = RegistrationState.CHECK_AVAILABLE;
                break;
            case CHECK_AVAILABLE:
                currState = RegistrationState.SUBMIT;
                break;
            default:
                break;
        }
        setState(currState);

    }


    /**
     * Sends only the email to checkIdentityAvailability. Success is posted onto mainHandler to
     * advance the workflow, and failure shows the error popup whose OK returns to the EMAIL form.
     */
    private void requestCheckAvailability(RegistrationData registrationData){
        postShowSpinner();

        BelravelAccountManager.checkIdentityAvailability(AuthenticationType.BELRAVEL, new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType type, Object data) {
                postHideSpinner();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onStepCompleted(RegistrationState.CHECK_AVAILABLE, null);
                    }});

            }

            @Override
            public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {
                postHideSpinner();

                Popup.actionPopup(AuthInfoGateLandingActivity.this, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                    @Override
                    public void run() {
                        setState(RegistrationState.EMAIL);
                    }
                }, "OK");
            }
        }, registrationData.getEmail());
    }

    /**
     * Replaces whatever is in content_frame with a new login fragment tagged "Login" and sets the
     * login title from loginStepConfig, which must be non-null.
     */
    public void startBelravelLogin(SSOConfigData.Workflow config) {
        setTitle(loginStepConfig.title);

        FragmentManager df = getSupportFragmentManager();
        df.beginTransaction().addToBackStack(null).replace(R.id.content_frame, AuthInfoGateLoginFragment.newInstance(loginStepConfig), "Login").commit();


    }

    /**
     * registerData must already hold the form fields merged during the EMAIL step. After a
     * successful register under BELRAVEL_REGISTER, the email opt-in is saved before the result
     * sequence starts.
     */
    private void requestRegisterUser(AuthenticationType type)
    {
        DLog.v("SSO", "Calling requestRegisterUser()");

        // Posts the SSO register analytics event before the request, so the event is recorded even
        // if registration then fails.
        postShowSpinner();
        RxBus.getInstance().post(new AnalyticsEventSSORegister(type));
        BelravelAccountManager.registerUser(type, new BelravelAccountManager.AccountRequestListener() {

            @Override
            public void onSuccess(AccountRequestType type, Object o) {
                DLog.v("YCAuth", "Successfully enrolled in SSO.  calling back from register activity into SSO landing");
                // Only a REGISTER reply under the BELRAVEL_REGISTER workflow saves the opt-in and
                // starts the success sequence; anything else leaves the spinner showing.
                if(type.equals(AccountRequestType.REGISTER)){
                    switch (registrationConfig.type) {
                        case BELRAVEL_REGISTER:
                            setEmailOptIn();
                            endRegistrationSequence(RESULT_OK, null);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {

                // On failure the spinner stops and the error popup's OK resets the workflow to
                // EMAIL, adding a fresh form built from the already merged registerData.
                DLog.v("YCAuth|SSO", "Failed SSO.  Code: " + code + " title: "+SSOErrorResponse.errorTitle+" msg: "+SSOErrorResponse.errorMessage);
                postHideSpinner();


                Popup.actionPopup(AuthInfoGateLandingActivity.this, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                    @Override
                    public void run() {
                        setState(RegistrationState.EMAIL);

                    }}, "OK");

            }

        }, this.registerData, false);

    }

    /**
     * The result is set first, with data only when yc_result is non-null. Under BELRAVEL_REGISTER
     * the popup's OK handler then resets it to a plain RESULT_OK, opens the info gate and
     * finishes. With any other workflow type the activity stays open after the result is set.
     */
    private void endRegistrationSequence(final int resultCode, final SSOResultCode yc_result) {
        postHideSpinner();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(yc_result!=null) {
                    DLog.v("SSO", "Adding yc code to intent in endLoginSequence(): " + yc_result.name());
                    Intent ticketConnectIntent = getIntent();
                    ticketConnectIntent.putExtra(YC_SSO_RESULT_CODE, yc_result.name());
                    // Credentials are built from registerData's email and password, tagged with
                    // the AUTH_INFO_GATE authentication type.
                    ticketConnectIntent.putExtra("YC SSO third party service auth credentials", new AccountCredentials(AuthenticationType.AUTH_INFO_GATE, AuthInfoGateLandingActivity.this.registerData.getEmail(), AuthInfoGateLandingActivity.this.registerData.getPassword()));
                    AuthInfoGateLandingActivity.this.setResult(resultCode, ticketConnectIntent);
                } else {
                    AuthInfoGateLandingActivity.this.setResult(resultCode);
                }
                switch (registrationConfig.type){
                    case BELRAVEL_REGISTER:
                        Popup.actionPopup(AuthInfoGateLandingActivity.this, "", "You have successfully created an account!", new Runnable() {
                            @Override
                            public void run() {

                                // Overwrites any earlier result, so a caller receives RESULT_OK
                                // without result data once the user confirms the success popup.
                                AuthInfoGateLandingActivity.this.setResult(RESULT_OK);
                                Intent intent = new Intent(AuthInfoGateLandingActivity.this, InfoGateActivity.class);
                                intent.putExtra(EXTRA_FEATURE_YC_URL, featureYCUrl);
                                intent.putExtra(EXTRA_INFO_GATE_ID, infoGateID);
                                intent.putExtra(EXTRA_REGISTRATION_DATA, registerData);
                                intent.putExtra(EXTRA_ALWAYS_LAUNCH_FORM, alwaysLaunchForm);
                                startActivity(intent);

                                AuthInfoGateLandingActivity.this.finish();
                            }
                        }, "OK");
                        break;
                    default:
                        break;
                }

            }});
    }

    /**
     * Opens the given URL in WebActivity and adds the title extra only when url_title is
     * non-empty.
     */
    public void onClickThroughListener(String fg_url, String url_title){
        Intent fbIntent = new Intent(AuthInfoGateLandingActivity.this, WebActivity.class);

        if(!TextUtils.isEmpty(url_title)){
            fbIntent.putExtra("YinzMenuActivity title param", url_title);
        }
        fbIntent.putExtra("YinzMenuActivity url param", fg_url);
        startActivity(fbIntent);
    }

    /**
     * Uses the login or registration terms data depending on the flow and does nothing when the
     * data or its URL is missing. A configured title goes under Intent.EXTRA_TITLE, while the
     * fallback "Terms of Service" title goes under the WebActivity title key.
     */
    public void onTnCClickListener(){
        if(isLoginFlow){
            if(loginTermsData!=null){
                if(!TextUtils.isEmpty(loginTermsData.termsUrl)){
                    Intent tycIntent = new Intent(AuthInfoGateLandingActivity.this, WebActivity.class);
                    if(!TextUtils.isEmpty(loginTermsData.title)){
                        tycIntent.putExtra(Intent.EXTRA_TITLE, loginTermsData.title);
                    } else {
                        tycIntent.putExtra("YinzMenuActivity title param", "Terms of Service");
                    }
                    tycIntent.putExtra("YinzMenuActivity url param", loginTermsData.termsUrl);


                    startActivity(tycIntent);
                }

            }
        } else {
            if(registrationTermsData!=null){
                if(!TextUtils.isEmpty(registrationTermsData.termsUrl)){
                    Intent tycIntent = new Intent(AuthInfoGateLandingActivity.this, WebActivity.class);
                    if(!TextUtils.isEmpty(registrationTermsData.title)){
                        tycIntent.putExtra(Intent.EXTRA_TITLE, registrationTermsData.title);
                    } else {
                        tycIntent.putExtra("YinzMenuActivity title param", "Terms of Service");
                    }
                    tycIntent.putExtra("YinzMenuActivity url param", registrationTermsData.termsUrl);


                    startActivity(tycIntent);
                }

            }
        }

    }

    /**
     * Unlike the EMAIL state, this replaces the frame's fragment instead of stacking one, and it
     * also sets the registration title.
     */
    public void startBelravelRegistration(SSOConfigData.Workflow config) {
        setTitle(registrationStepConfig.title);

        customFragment = AuthInfoGateRegisterAccountFragment.newInstance(registerData, registrationConfig.getStepConfig("register"));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction().addToBackStack(null);

        transaction.replace(R.id.content_frame, customFragment, "email");
        transaction.commit();


    }

    private void clearForm(){
        clearForm(false, true);
    }

    private void clearForm(boolean clearEmail, boolean clearPassword){

        // Resolves to null in the registration flow or when no login fragment is present, and the
        // reset is then skipped.
        AuthInfoGateLoginFragment frag = ((AuthInfoGateLoginFragment)getSupportFragmentManager().findFragmentByTag("Login"));

        if(frag!=null){
            frag.clearForm(clearEmail, clearPassword);
        }
    }

    /**
     * Must be called before registration succeeds; otherwise setEmailOptIn sends the list as it
     * stands, which is null if this was never called.
     */
    public void registerEmailOptIn(String field, String value){
        profileFields = new ArrayList<>();
        KeyValuePair<String> emailOptInField = new KeyValuePair<>(field, value);
        profileFields.add(emailOptInField);
    }

    private void setEmailOptIn(){
        DLog.v("SSO", "Beginning user data retrieval");
        // Sends the opt-in pair as the "USER" profile segment; the reply arrives in mSSOCallback
        // under UPDATE_PROFILE_SEGMENT.
        BelravelAccountManager.updateProfileSegment("USER", profileFields, mSSOCallback);
    }


    @Override
    public String getAnalyticsMajorString() {
        // Fixed screen identifier returned for analytics, whichever flow is showing.
        return "CUSTOM_SSO_LANDING";
    }
}

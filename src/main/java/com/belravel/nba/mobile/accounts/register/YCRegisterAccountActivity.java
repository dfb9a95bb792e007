/*
 * Drives account sign-up as a small state machine. onCreate reads the workflow config and optional
 * third-party credentials from the launching intent, and populateViews shows the starting step.
 * Each fragment then reports back through onStepCompleted, which picks the next RegistrationState
 * and hands it to setState. The steps that need the server are the availability check, the
 * 500Friends enrollment and the final registration; they run through BelravelAccountManager or
 * FiveHundredFriendsManager listeners, whose UI work is posted through mainHandler or
 * runOnUiThread. registerData is the one record every step fills in and every request sends, and
 * endRegistrationSequence sets the activity result by workflow type before finishing.
 */
package com.belravel.nba.mobile.accounts.register;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.accounts.SSOResultCode;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.register.interfaces.EmbeddedRegistrationInterface;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventSSORegister;
import com.belravel.nba.mobile.rewards.FiveHundredFriendsManager;
import com.belravel.nba.mobile.rewards.TermsDialogConfigData;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

/**
 * Coordinates SSO registration workflows
 *
 *         NOTES:
 *
 *         For bundling SSO status back to client for all SSO workflows: We use
 *         the following 3 fields back to client:
 *
 *         1. SSO result code (integer) -- RESULT_OK, RESULT_CANCELED 2. SSO
 *         result code (String) 3. SSO credentials (AccountCredentials object)
 */

public class YCRegisterAccountActivity extends YinzMenuActivity implements RegistrationWorkflowListener, EmbeddedRegistrationInterface
{

    /**
     * Intent extra keys read in onCreate. EXTRA_WORKFLOW_CONFIG must carry a serializable
     * SSOConfigData.Workflow, because onCreate reads its type with no null check.
     * EXTRA_THIRD_PARTY_CREDS is optional AccountCredentials.
     */
    public static final String EXTRA_WORKFLOW_CONFIG = "belravel registration workflow";
    public static final String EXTRA_THIRD_PARTY_CREDS = "belravel registration workflow third party credentials";
    /**
     * Boolean extra. When it is true, the flow starts in CUSTOM with an SSOSignupFragment instead
     * of the email step.
     */
    public static final String EXTRA_REGISTER_CUSTOM = "sso register custom ui";


    /**
     * The single record that every step merges into. It is what the availability check, enrollment
     * and registration requests send, and its email and password go into the result credentials.
     */
    private RegistrationData registerData;
    private AccountCredentials thirdPartyCreds;
    private SSOConfigData.Workflow config;
    /**
     * Created only by the CUSTOM state, yet the embedded-mode registration callbacks call it
     * directly, so embedded use relies on the flow having entered CUSTOM.
     */
    private SSOSignupFragment customFragment;
    /**
     * The latest EMAIL fragment, overwritten each time EMAIL is entered; handleBackPress asks it
     * whether a tooltip is open.
     */
    private EmailFragment emailFragment;

    /**
     * Taken from config.termsData. When it is null, 500Friends enrollment starts without the terms
     * dialog.
     */
    private TermsDialogConfigData termsData;
    private SSOConfigData.WorkflowStepConfig registrationStepConfig;

    private boolean registered;
    private boolean isCustom;
    private boolean isEmbeddedMode;
    private boolean is500FriendsRegistration;
    private boolean isLoyalty;

    private BelravelAccountManager.AccountRequestListener checkinListener;

    /**
     * The step shown now. It starts at EMAIL unless onCreate switches it to CUSTOM, and
     * handleBackPress decides where to go from its value.
     */
    private RegistrationState currState = RegistrationState.EMAIL;


    /**
     * Static and starting false. With this value, PASSWORD leads straight to SUBMIT, and going
     * back from SUBMIT lands on PASSWORD, so the demographics step is skipped both ways.
     */
    private static boolean demographicsEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        // The extras are read before super.onCreate so that config, registerData and currState are
        // ready for populateViews, which reads them through setState.
        config = (SSOConfigData.Workflow) intent.getSerializableExtra(EXTRA_WORKFLOW_CONFIG);
        thirdPartyCreds = (AccountCredentials) intent.getSerializableExtra(EXTRA_THIRD_PARTY_CREDS);
        // Only FF_REGISTER sends SUBMIT through the terms prompt and 500Friends enrollment. Every
        // other workflow type registers straight with BelraVel.
        is500FriendsRegistration = config.type == WorkflowType.FF_REGISTER;
        isEmbeddedMode =  getIntent().getBooleanExtra("sso feature embedded", false);

        isCustom = getIntent().getBooleanExtra(EXTRA_REGISTER_CUSTOM, false);
        if(isCustom) {
            currState = RegistrationState.CUSTOM;
        }

        registrationStepConfig = config.getStepConfig("register");

        DLog.v("SSO", "Calling onCreate: workflow type: " + config.type);
        DLog.v("SSO", "Found registrationStepCOnfig: " + (registrationStepConfig != null));

        termsData = config.termsData;
        registerData = new RegistrationData();

        // Pre-populate email if third party creds
        if (thirdPartyCreds != null) {
            DLog.v("SSO", "Found 3p creds of type: " + thirdPartyCreds.accountType);
            // Only FIVE_HUNDRED_FRIENDS credentials pre-fill anything: their accountId becomes the
            // email the EMAIL step is built with. Any other account type leaves registerData
            // empty.
            switch (thirdPartyCreds.accountType) {
                case FIVE_HUNDRED_FRIENDS:
                    DLog.v("SSO", "Setting email for prepopulation: " + thirdPartyCreds.accountId);
                    registerData.setEmail(thirdPartyCreds.accountId);
                    break;

                default:
                    break;
            }
        }

        super.onCreate(savedInstanceState);
    }



    @Override
    protected void populateTitlebar() {
        // Keeps any title already in mTitle and falls back to the register_account string only
        // when it is empty.
        if(TextUtils.isEmpty(mTitle)) {
            mTitle = getResources().getString(R.string.register_account);
        }
        super.populateTitlebar();
    }

    @Override
    protected void populateViews()
    {

        // The layout is set every time. A fragment already in place_holder means the fragment
        // manager has restored the screen, for example after recreation, so adding the current
        // step again would stack a duplicate over it.
        setContentView(R.layout.yc_register_activity);
        if (getSupportFragmentManager().findFragmentById(R.id.place_holder) != null) {
            return;
        }
        setState(currState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    // Registration workflows

    @Override
    public void startSSOSignup(RegistrationData data) {
        // Called by the embedded signup UI with the full form. registerData is replaced rather
        // than merged, and SUBMIT runs at once. Because setState does not set currState for
        // SUBMIT, currState keeps its previous value.
        registerData = data;
        setState(RegistrationState.SUBMIT);
    }

    @Override
    public void finishRegistration() {
        // Embedded flows report with SSOWrapperFragment.EMBEDDED_LOGIN_SUCCESS and no result
        // intent.
        setResult(SSOWrapperFragment.EMBEDDED_LOGIN_SUCCESS);
        finish();
    }

    /**
     * Shows or runs one step. Fragment steps change the view and record currState, CHECK_AVAILABLE
     * starts a request, and SUBMIT starts registration without touching currState, so callers set
     * it first as onStepCompleted does.
     */
    private void setState(RegistrationState state) {
        switch (state) {

            case EMAIL:
                // EMAIL adds to the container rather than replacing, so the new email fragment
                // goes over whatever is already shown. Like PASSWORD and DEMOGRAPHICS, it is
                // pushed onto the back stack.
                emailFragment = EmailFragment.newInstance(registerData, config.getStepConfig("register"));

                getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.place_holder, emailFragment, "email")
                        .commit();

                currState = RegistrationState.EMAIL;
                break;

            case CHECK_AVAILABLE:
                // No fragment changes here: the previous screen stays visible while the check
                // runs, and the response moves on to PASSWORD or back to EMAIL.
                currState = RegistrationState.CHECK_AVAILABLE;
                requestCheckAvailability(registerData);
                break;

            case PASSWORD:
                // Each entry creates a fresh fragment, and replace drops the one shown. Each
                // transaction is pushed to the back stack, so moving backward through setState
                // adds transactions rather than popping them.
                CreatePasswordFragment passwdFragment = new CreatePasswordFragment();

                getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.place_holder, passwdFragment, "Passwd")
                        .commit();

                currState = RegistrationState.PASSWORD;
                break;

            case DEMOGRAPHICS:
                DemographicsFragment demoFragment = new DemographicsFragment();

                getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.place_holder, demoFragment, "Demo")
                        .commit();

                currState = RegistrationState.DEMOGRAPHICS;
                break;

            case SUBMIT:
                if (is500FriendsRegistration)
                {
                    promptFor500FriendsRegistration();
                }
                else
                {
                    requestRegisterUser(AuthenticationType.BELRAVEL);
                }
                break;

            case CUSTOM:
                // CUSTOM is added without a back stack entry and is kept in customFragment so that
                // the embedded success and failure callbacks can reach it.
                customFragment = SSOSignupFragment.newInstance(config);

                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.place_holder, customFragment)
                        .commit();

                currState = RegistrationState.CUSTOM;
                break;

            default:
                break;
        }
    }


    /**
     * With no terms configured, enrollment starts at once. Otherwise the dialog gates it: only
     * Accept enrolls, Cancel only logs, and the terms button opens termsUrl in WebActivity without
     * enrolling. After Cancel or viewing the terms, no request is running and currState stays
     * SUBMIT.
     */
    private void promptFor500FriendsRegistration() {
        if (termsData == null) {
            requestRegister500FriendsUser();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(YCRegisterAccountActivity.this).setTitle(termsData.title);
            builder.setMessage(termsData.description);

            builder.setPositiveButton(termsData.acceptLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    DLog.v("FiveHundredFriends", "Clicked Accept, registering...");
                    requestRegister500FriendsUser();
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    DLog.v("FiveHundredFriends", "Clicked Deny");
                }
            });

            builder.setNeutralButton(termsData.termsLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(YCRegisterAccountActivity.this, WebActivity.class);
                    intent.putExtra("YinzMenuActivity title param", "Terms of Service");
                    intent.putExtra("YinzMenuActivity url param", termsData.termsUrl);
                    YCRegisterAccountActivity.this.startActivity(intent);
                }
            });


            builder.show();
        }
    }

    /**
     * Each fragment reports its finished step here. The parameter currState shadows the field, so
     * this.currState is where the next step is recorded before setState runs it. For example,
     * EMAIL merges the email and yields CHECK_AVAILABLE; that check's success calls back with null
     * data and yields PASSWORD; PASSWORD copies only the password and, with demographics off,
     * yields SUBMIT, which registers.
     */
    @Override
    public void onStepCompleted(RegistrationState currState, RegistrationData data) {

        switch (currState) {

            case EMAIL:
                // collected email, proceed
                registerData.putAll(data);
                this.currState = RegistrationState.CHECK_AVAILABLE;
                break;

            // data is null on this path because requestCheckAvailability passes null, so it is
            // never read here.
            case CHECK_AVAILABLE:
                // check is available
                this.currState = RegistrationState.PASSWORD;
                break;

            case PASSWORD:
                // collected password
                registerData.setPassword(data.getPassword());

                if(!demographicsEnabled) {
                    this.currState = RegistrationState.SUBMIT;
                } else {
                    this.currState = RegistrationState.DEMOGRAPHICS;
                }


                break;

            case DEMOGRAPHICS:
                // collected demographics


                if (data.getDob() != null) {
                    registerData.setDob(data.getDob());
                }
                if (data.getGender() != null) {
                    registerData.setGender(data.getGender());
                }
                if (data.getPhoneNo() != null) {
                    registerData.setPhoneNo(data.getPhoneNo());
                }

                this.currState = RegistrationState.SUBMIT;
                break;

            case CUSTOM:
                // The custom screen gathers every field at once, so its data is merged whole and
                // goes straight to SUBMIT.
                registerData.putAll(data);
                this.currState = RegistrationState.SUBMIT;
                break;


            // Any other state, SUBMIT included, leaves this.currState unchanged, so the setState
            // call below runs the field's current state again.
            default:
                break;
        }

        // transition to new state

        this.setState(this.currState);
    }


    /**
     * Asks the server whether registerData's email is free as a BelraVel identity. Only responses
     * typed AVAILABLE act: success moves on through onStepCompleted, and failure shows the error
     * and returns to EMAIL. A response of any other type only hides the spinner.
     */
    private void requestCheckAvailability(RegistrationData data)
    {
        postShowSpinner();

        BelravelAccountManager.checkIdentityAvailability(AuthenticationType.BELRAVEL, new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType type, Object output) {

                postHideSpinner();
                if (type.equals(AccountRequestType.AVAILABLE)) {
                    // onStepCompleted changes fragments, so it is posted to mainHandler rather
                    // than run inside the callback.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onStepCompleted(RegistrationState.CHECK_AVAILABLE, null);
                        }
                    });
                }
            }

            @Override
            public void onFailure(AccountRequestType type, int resultCode, SSOErrorResponse error) {


                postHideSpinner();
                if (type.equals(AccountRequestType.AVAILABLE))
                {
                    // The popup text comes from SSOErrorResponse's static errorTitle and
                    // errorMessage, not from the error argument; OK rebuilds the EMAIL step.
                    Popup.actionPopup(YCRegisterAccountActivity.this, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage,
                            new Runnable() {
                        @Override
                        public void run() {
                            setState(RegistrationState.EMAIL);
                        }
                    }
                    , "OK");


                }
            }
        }, data.getEmail());
    }

    /**
     * Logs an analytics event, then sends registerData to register under authType. On a REGISTER
     * success, the workflow type picks the ending. 500Friends, Facebook and the other third-party
     * types end with THIRD_PARTY_YC_REGISTRATION_SUCCESS. BELRAVEL_REGISTER either tells the
     * embedded signup fragment or ends with no result code. A workflow type the switch does not
     * list gets no ending.
     */
    private void requestRegisterUser(AuthenticationType authType)
    {
        DLog.v("SSO", "Calling requestRegisterUser()");

        postShowSpinner();
        RxBus.getInstance().post(new AnalyticsEventSSORegister(authType));

        BelravelAccountManager.registerUser(authType,
                new BelravelAccountManager.AccountRequestListener() {
                    @Override
                    public void onSuccess(AccountRequestType type, Object output) {

                        postHideSpinner();
                        if (type.equals(AccountRequestType.REGISTER)) {

                            DLog.v("YCAuth", "Successfully enrolled in SSO.  calling back from register activity into SSO landing");

                            switch(config.type) {
                                case FF_REGISTER:
                                case FF_LOGIN:
                                    endRegistrationSequence(RESULT_OK, SSOResultCode.THIRD_PARTY_YC_REGISTRATION_SUCCESS);
                                    return;

                                case FACEBOOK:
                                    DLog.v("YCAuth|SSO", "1");
                                    endRegistrationSequence(RESULT_OK,SSOResultCode.THIRD_PARTY_YC_REGISTRATION_SUCCESS);
                                    return;
                                case BELRAVEL_REGISTER:
                                    // In embedded mode the activity stays open, and customFragment
                                    // shows the outcome, run on the UI thread.
                                    if (isEmbeddedMode) {
                                        runOnUiThread(
                                                new Runnable()
                                                {
                                                    public void run() {
                                                        customFragment.setRegistrationSuccess();
                                                    }
                                                });

                                    }
                                    else {


                                        // A null code makes endRegistrationSequence set a plain
                                        // RESULT_OK and show the success popup before finishing.
                                        endRegistrationSequence(RESULT_OK, null);
                                    }

                                    return;

                                case CLEENG:
                                case TICKETMASTER:
                                case ONESPORT:
                                case INVISION:
                                    endRegistrationSequence(RESULT_OK,SSOResultCode.THIRD_PARTY_YC_REGISTRATION_SUCCESS);
                                    return;
                            }


                        }

                    }

                    @Override
                    public void onFailure(AccountRequestType type, int resultCode, SSOErrorResponse error) {
                        // Logs the same static SSOErrorResponse fields that are shown to the user.
                        DLog.v("YCAuth|SSO", "Failed SSO.  Code: " + resultCode + " title: " + SSOErrorResponse.errorTitle + " msg: " + SSOErrorResponse.errorMessage);
                        postHideSpinner();
                        if (type.equals(AccountRequestType.REGISTER)) {

                            // Failures split the same way as success: embedded mode reports the
                            // failure inside customFragment, and otherwise a popup sends the user
                            // back to EMAIL to start over.
                            if (isEmbeddedMode)
                            {
                                runOnUiThread(
                                        new Runnable()
                                        {
                                            public void run() {
                                        customFragment.setRegistrationFailure(SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage);
                                            }
                                        });

                            }
                            else {

                                Popup.actionPopup(YCRegisterAccountActivity.this, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage,
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                setState(RegistrationState.EMAIL);
                                            }
                                        }
                                        , "OK");
                            }
                        }
                    }
                }, registerData, false);
    }

    /**
     * Sets the result and closes, running on the main thread via mainHandler. With a non-null
     * code, the launching intent is reused as the result. It gains the code's name plus
     * AccountCredentials of type FIVE_HUNDRED_FRIENDS built from the entered email and password,
     * whatever the workflow type, and callers must read these under the literal keys used here.
     * Each third-party type then finishes at once.
     */
    private void endRegistrationSequence(final int resultCode, final SSOResultCode yc_result)
    {
        postHideSpinner();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(yc_result != null) {

                    DLog.v("SSO", "Adding yc code to intent in endLoginSequence(): " + yc_result.name());
                    Intent returnIntent= YCRegisterAccountActivity.this.getIntent();

                    returnIntent.putExtra("YC SSO auth result code", yc_result.name());
                    returnIntent.putExtra("YC SSO third party service auth credentials", new AccountCredentials(AuthenticationType.FIVE_HUNDRED_FRIENDS, registerData.getEmail(), registerData.getPassword()));
                    setResult(resultCode,returnIntent);
                } else {
                    setResult(resultCode);
                }

                // Workflow types outside these cases get their result set but never reach finish.
                switch(config.type) {
                    case FF_LOGIN:
                    case FF_REGISTER:
                        DLog.v("SSO", "Finishing register workflow for 500F");
                        finish();
                        return;

                    case FACEBOOK:
                        DLog.v("SSO", "Finishing register workflow for Facebook");

                        finish();
                        return;

                    case TICKETMASTER:
                    case ONESPORT:
                    case CLEENG:
                    case INVISION:
                        finish();
                        return;

                    case BELRAVEL_REGISTER:
                        // For BELRAVEL_REGISTER the activity stays open until the success popup is
                        // dismissed. The earlier result is then overwritten with a plain
                        // RESULT_OK, without the extras.
                        Popup.actionPopup(YCRegisterAccountActivity.this, "", "You have successfully created an account!",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }, "OK");

                        return;
                }
            }
        });


    }

    /**
     * Enrolls registerData with 500Friends, the first half of 500Friends sign-up. The spinner is
     * shown directly rather than posted. On success it is not hidden here; it stays up until
     * requestRegisterUser's response hides it.
     */
    private void requestRegister500FriendsUser()
    {
        DLog.v("SSO|FiveHundredFriends", "Calling requestRegister500FriendsUser()");
        showSpinner();

        FiveHundredFriendsManager.enrollUser(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType type, Object output) {

                // The BelraVel registration runs only after 500Friends enrollment succeeds, so
                // enrollment always happens first.
                if (type.equals(AccountRequestType.REGISTER)) {

                    DLog.v("YCAuth|FiveHundredFriends", "Successful 500Friends enrollment.  Now calling /ticket on YC SSO");
                    requestRegisterUser(AuthenticationType.BELRAVEL);
                }


            }

            @Override
            public void onFailure(AccountRequestType type, int resultCode, SSOErrorResponse error)
            {


                postHideSpinner();
                // Only REGISTER-typed failures show the error. OK rebuilds the EMAIL step from the
                // same registerData.
                if (type.equals(AccountRequestType.REGISTER))
                {
                    Popup.actionPopup(YCRegisterAccountActivity.this, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage,
                            new Runnable() {
                                @Override
                                public void run() {
                                    setState(RegistrationState.EMAIL);
                                }
                            }
                            , "OK");
                }
            }
        }, registerData);

    }

    /**
     * Authenticates the collected registerData as a 500Friends account. A REGISTER-typed failure
     * shows the static error text and returns to EMAIL.
     */
    public void requestLogin500FriendsUser()
    {
        postShowSpinner();
        BelravelAccountManager.authenticateUser(AuthenticationType.FIVE_HUNDRED_FRIENDS,
                new BelravelAccountManager.AccountRequestListener() {
                    @Override
                    public void onSuccess(AccountRequestType type, Object output) {

                        DLog.v("YCAuth|FiveHundredFriends", "Successful YC /ticket.  Now updating profile");
                        if (type.equals(AccountRequestType.REGISTER))
                        {
                        }
                    }

                    @Override
                    public void onFailure(AccountRequestType type, int resultCode, SSOErrorResponse error)
                    {


                        postHideSpinner();
                        if (type.equals(AccountRequestType.REGISTER))
                        {
                            Popup.actionPopup(YCRegisterAccountActivity.this, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            setState(RegistrationState.EMAIL);
                                        }
                                    }
                                    , "OK");
                        }
                    }
                }, registerData);



    }

    @Override
    public void handleBackPress() {
        if (isEmbeddedMode) {
            super.handleBackPress();
        }
        else if (RegistrationState.EMAIL != currState)
        {
            if (currState == RegistrationState.SUBMIT)
            {
                // Going back from SUBMIT goes to DEMOGRAPHICS only for workflows other than
                // 500Friends when demographics are enabled, and to PASSWORD otherwise.
                setState((is500FriendsRegistration || !demographicsEnabled) ? RegistrationState.PASSWORD : RegistrationState.DEMOGRAPHICS);

            }
            else if (currState == RegistrationState.DEMOGRAPHICS) {
                setState(RegistrationState.PASSWORD);
            } else if (currState == RegistrationState.PASSWORD) {
                setState(RegistrationState.EMAIL);
            } else {
                // CHECK_AVAILABLE and CUSTOM step back one place in RegistrationState's declared
                // order, so reordering that enum changes where they go.
                int newState = currState.ordinal() - 1;
                setState(RegistrationState.fromOrdinal(newState));

            }

        }

        else {
            if (emailFragment != null && emailFragment.isTooltipShowing()) {
                emailFragment.hideTooltip();
            } else {
                super.handleBackPress();
            }
        }


    }

    @Override
    public String getAnalyticsMajorString()
    {
        // Fixed analytics name for every workflow type; the minor string below is always empty.
        return "SSO_REGISTER";
    }

    @Override
    public String getAnalyticsMinorString()
    {
        return "";
    }

    @Override
    protected boolean hideorshowBottomNav()
    {
        // False in embedded mode and true otherwise; the result depends only on the embedded flag.
        return !isEmbeddedMode;
    }


}

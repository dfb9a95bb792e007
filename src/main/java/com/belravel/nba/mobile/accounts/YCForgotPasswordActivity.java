package com.belravel.nba.mobile.accounts;

import android.os.Bundle;
import android.text.TextUtils;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.accounts.register.CreatePasswordFragment;
import com.belravel.nba.mobile.rewards.LoyaltyConfigData;

/**
 * Activity used to drive the 'Forgot Password' workflow
 */
public class YCForgotPasswordActivity extends YinzMenuActivity implements PasswordRecoveryWorkflowListener {

    public static final String EXTRA_CONFIG = "ForgotPasswordActivity config";

    /**
     * Enum used to hold the current state of the password recovery workflow
     */
    public static enum RecoveryState {
        ENTER_EMAIL,
        REQUEST_BEGIN_RESET,
        EMAIL_SENT,
        ENTER_RECOVERY_PIN,
        REQUEST_VALIDATE_RESET,
        ENTER_NEW_PASSWORD,
        REQUEST_FINISH_RESET
    }

    private LoyaltyConfigData config;
    private RecoveryState currState = RecoveryState.ENTER_EMAIL;
    private YCForgotPasswordFragment forgotFragment;
    private ForgotPasswordData forgotData;
    private BelravelAccountManager.AccountRequestListener passwordResetListener;
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DLog.v("Calling onCreate() in RegisterAccountActivity");

        // Load the configuration data for the workflow header
        config = (LoyaltyConfigData) getIntent().getSerializableExtra(EXTRA_CONFIG);

        super.onCreate(savedInstanceState);

        // Keep track of the active password reset data object
        forgotData = new ForgotPasswordData();

        // Used by all steps of the workflow to talk with the server
        passwordResetListener = new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType type, Object response) {
                loading = false;
                postHideSpinner();
                switch (type) {
                    case PW_RESET_BEGIN:
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onStepCompleted(RecoveryState.REQUEST_BEGIN_RESET, null);
                            }
                        });
                        break;
                    case PW_RESET_VALIDATE:
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onStepCompleted(RecoveryState.REQUEST_VALIDATE_RESET, null);
                            }
                        });
                        break;
                    case PW_RESET_END:
                        Popup.actionPopup(YCForgotPasswordActivity.this, "Password Reset", "Your password has been successfully reset.", new Runnable() {
                            @Override
                            public void run() {
                                // Step back to the login screen
                                YCForgotPasswordActivity.this.finish();
                                // TODO.  Take user all the way back to the login screen.
                            }
                        }, "OK");
                        break;
                }
            }

            @Override
            public void onFailure(AccountRequestType type, int errorCode, SSOErrorResponse errorResponse) {
                loading = false;
                postHideSpinner();
                switch (type) {
                    case PW_RESET_BEGIN:
                        Popup.actionPopup(YCForgotPasswordActivity.this, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                            @Override
                            public void run() {
                                // Just reset back to the email state, so user can retry
                                setState(RecoveryState.ENTER_EMAIL);
                            }
                        }, "OK");
                        break;
                    case PW_RESET_VALIDATE:
                        Popup.actionPopup(YCForgotPasswordActivity.this, SSOErrorResponse.errorTitle, SSOErrorResponse.errorMessage, new Runnable() {
                            @Override
                            public void run() {
                                // Just reset back to the email state, so user can retry
                                setState(RecoveryState.ENTER_EMAIL);
                            }
                        }, "OK");
                        break;
                    case PW_RESET_END:
                        Popup.actionPopup(YCForgotPasswordActivity.this, "Error", "There was a problem resetting your password.  Please try again.", new Runnable() {
                            @Override
                            public void run() {
                                // Just reset back to the email state, so user can retry
                                setState(RecoveryState.ENTER_EMAIL);
                            }
                        }, "OK");
                        break;
                }
            }
        };
    }

    @Override
    protected void populateTitlebar()
    {
        // Assign a title for this activity, if the feature wasn't configured with one
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = config != null ? config.title : getString(com.belravel.nba.mobileapp.R.string.recover_password);
        }

        super.populateTitlebar();
    }

    @Override
    protected void populateViews() {
        // Load the shell layout for the forgot password workflow
        setContentView(com.belravel.nba.mobileapp.R.layout.yc_forgot_pw_activity);

        // Initialize the fragment for the 'Forgot Password' view
        if (getSupportFragmentManager().findFragmentByTag("Forgot") != null) {
            return;
        }
        setState(currState);
    }

    /**
     * Ask the backend to start an instance of the password recovery process for the user's
     * email addr.
     *
     * @param resetData - ForgotPasswordData, holding user email entry
     */
    public void requestBeginReset(ForgotPasswordData resetData) {
        loading = true;
        postShowSpinner();
        BelravelAccountManager.beginPasswordReset(passwordResetListener, resetData);
    }

    /**
     * This method will ask the backend to verify the user recovery pin they entered
     *
     * @param validateData - ForgotPasswordData
     */
    public void requestValidateReset(ForgotPasswordData validateData) {
        loading = true;
        postShowSpinner();
        BelravelAccountManager.validatePasswordReset(passwordResetListener, validateData);
    }

    /**
     * This method will take the user's new password, and have the server reset their pw.
     *
     * @param finishData - ForgotPasswordData.  Holds the user's new password
     */
    public void requestFinishReset(ForgotPasswordData finishData) {
        loading = true;
        postShowSpinner();
        BelravelAccountManager.finishPasswordReset(passwordResetListener, finishData);
    }

    /**
     * Method to handle step to step transitions as the user works through the forgot pw workflow
     */
    private void setState(RecoveryState newState) {
        switch (newState) {
            case ENTER_EMAIL:
                currState = RecoveryState.ENTER_EMAIL;

                // Switch the container Fragment for this activity
                forgotFragment = YCForgotPasswordFragment.newInstance(config);
                getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .add(com.belravel.nba.mobileapp.R.id.content_frame, forgotFragment, "Forgot")
                        .commit();
                break;
            case REQUEST_BEGIN_RESET:
                currState = RecoveryState.REQUEST_BEGIN_RESET;
                requestBeginReset(forgotData);
                break;
            case EMAIL_SENT:
                currState = RecoveryState.EMAIL_SENT;
                break;
            case ENTER_RECOVERY_PIN:
                currState = RecoveryState.ENTER_RECOVERY_PIN;

                EnterPinFragment pinFragment = EnterPinFragment.newInstance(null);

                getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(com.belravel.nba.mobileapp.R.id.content_frame, pinFragment, "Pin")
                        .commit();
                break;
            case REQUEST_VALIDATE_RESET:
                currState = RecoveryState.REQUEST_VALIDATE_RESET;
                requestValidateReset(forgotData);
                break;
            case ENTER_NEW_PASSWORD:
                currState = RecoveryState.ENTER_NEW_PASSWORD;

                CreatePasswordFragment createFragment = CreatePasswordFragment.newInstance();

                getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(com.belravel.nba.mobileapp.R.id.content_frame, createFragment, "Reset")
                        .commit();
                break;
            case REQUEST_FINISH_RESET:
                currState = RecoveryState.REQUEST_FINISH_RESET;
                requestFinishReset(forgotData);
                break;
        }
    }

    @Override
    public void onStepCompleted(RecoveryState nextState, Object updatedData) {

        switch (nextState) {
            case ENTER_EMAIL:
                // This case be hit at the start of the flow (via 'Forgot Password' link)
                // Keeping the email addr provided by the user
                forgotData.setEmail(((ForgotPasswordData) updatedData).getEmail());
                currState = RecoveryState.REQUEST_BEGIN_RESET;
                break;
            case REQUEST_BEGIN_RESET:
                // Hit after the user enters their email address and submits
                currState = RecoveryState.ENTER_RECOVERY_PIN;
                break;
            case EMAIL_SENT:
                // This should only be hit after YC-Auth has sent a recovery email. There is no corresponding UI for this step, as we just show the pin entry form
                if (updatedData != null) {
                    ForgotPasswordData data = (ForgotPasswordData) updatedData;
                    DLog.v("YCAuth", "Adding email to forgot data: " + data.getEmail());
                    forgotData.setEmail(data.getEmail());
                }
                currState = RecoveryState.ENTER_RECOVERY_PIN;
                break;
            case ENTER_RECOVERY_PIN:
                // This case is hit when the user enters a recovery pin and submits
                forgotData.setUserPinEntry(((ForgotPasswordData) updatedData).getUserPinEntry());
                currState = RecoveryState.REQUEST_VALIDATE_RESET;
                break;
            case REQUEST_VALIDATE_RESET:
                currState = RecoveryState.ENTER_NEW_PASSWORD;
                break;
            case ENTER_NEW_PASSWORD:
                // This case is hit when the user enters in their new password.
                forgotData.setNewPassword(((ForgotPasswordData) updatedData).getNewPassword());
                currState = RecoveryState.REQUEST_FINISH_RESET;
                break;
            default:
                break;
        }

        setState(currState);
    }

    @Override
    public void handleBackPress() {
        if (!loading) {
            if (currState == RecoveryState.ENTER_EMAIL ||
                    currState == RecoveryState.EMAIL_SENT) {
                super.handleBackPress();

            } else if (currState == RecoveryState.ENTER_NEW_PASSWORD) {
                // Handing the case where the user is currently entering their new password.
                // Back press gives them a chance to re-enter their recovery pin.
                setState(RecoveryState.ENTER_RECOVERY_PIN);

            } else if (currState == RecoveryState.ENTER_RECOVERY_PIN) {
                // Handling the case where user is currently entering their recovery pin to initiate pw reset
                // Back press gives them a chance to re-enter their account email addr
                setState(RecoveryState.EMAIL_SENT);
            }
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        String majorString = "FORGOT_PW";

        return majorString;
    }
}

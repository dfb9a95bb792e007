package com.belravel.nba.mobile.accounts;

/** Takes each finished step of the forgot-password workflow, with the data the step collected. */
public interface PasswordRecoveryWorkflowListener {
    void onStepCompleted(YCForgotPasswordActivity.RecoveryState completedState, Object data);
}

package com.belravel.nba.mobile.accounts.register;

import com.belravel.nba.mobile.accounts.data.RegistrationData;

/** Takes each finished step of the sign-up workflow, with the data the step collected. */
public interface RegistrationWorkflowListener {
    void onStepCompleted(RegistrationState completedState, RegistrationData data);
}

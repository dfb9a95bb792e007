package com.belravel.nba.mobile.accounts.data;

import java.util.HashMap;

/** What one user has answered to the terms and conditions of each feature (by feature id). */
public class UserStateRecord {

    public static class TermsState {
        public boolean hasAccepted;
        public boolean waitingForUpdate;
    }

    public HashMap<String, TermsState> termsAndConditionsMap = new HashMap<>();

    public void updateTnCs(String featureId, boolean hasAccepted, boolean waitingForUpdate) {
        TermsState state = new TermsState();
        state.hasAccepted = hasAccepted;
        state.waitingForUpdate = waitingForUpdate;
        termsAndConditionsMap.put(featureId, state);
    }
}

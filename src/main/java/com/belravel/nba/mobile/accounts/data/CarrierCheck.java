package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

/** The answer of the carrier check: whether the device's carrier passes. */
public class CarrierCheck implements SSOResource {

    private final boolean checkPassed;

    public CarrierCheck(Node response) {
        checkPassed = response != null && response.getBooleanChildWithName("Passed");
    }

    public boolean isCheckPassed() {
        return checkPassed;
    }
}

package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

/** The answer of the identity availability check: whether the name is still free. */
public class AvailabilityCheck implements SSOResource {

    private final boolean available;

    public AvailabilityCheck(Node response) {
        available = response != null && response.getBooleanChildWithName("Available");
    }

    public boolean isAvailable() {
        return available;
    }
}

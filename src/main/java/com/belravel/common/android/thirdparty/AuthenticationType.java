package com.belravel.common.android.thirdparty;

import com.belravel.common.android.R;
import com.belravel.common.android.model.WorkflowType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/** The sign-in providers an account can be linked with. */
public enum AuthenticationType {
    NONE, ANONYMOUS, BELRAVEL, AUTH_INFO_GATE, OAUTH, FACEBOOK, GIGYA, JANRAIN, NFL_ID, AMEX, AXS, CLEENG,
    FIVE_HUNDRED_FRIENDS, INVISION, ONESPORT, SEATGEEK, SPORTSGROUND, TICKETMASTER, TICKETMASTER_ARCHTICS,
    TICKETMASTER_HOST, VERITIX, VERITIX2;

    /** The icon shown for a linked account; accounts without one are not listed. */
    public static final Map<AuthenticationType, Integer> authenticationIcons;

    static {
        Map<AuthenticationType, Integer> icons = new EnumMap<>(AuthenticationType.class);
        icons.put(FACEBOOK, R.drawable.icon_signin_facebook);
        icons.put(NFL_ID, R.drawable.icon_nflid);
        icons.put(SEATGEEK, R.drawable.icon_seatgeek);
        icons.put(TICKETMASTER, R.drawable.icon_ticketmaster);
        icons.put(TICKETMASTER_ARCHTICS, R.drawable.icon_ticketmaster);
        icons.put(TICKETMASTER_HOST, R.drawable.icon_ticketmaster);
        authenticationIcons = Collections.unmodifiableMap(icons);
    }

    public static String toString(AuthenticationType type) {
        return type == null ? null : type.name();
    }

    /** The sign-in workflow of the same name, or UNKNOWN. */
    public static WorkflowType getWorkflowTypeForOAuth(AuthenticationType type) {
        return type == null ? WorkflowType.UNKNOWN : WorkflowType.fromString(type.name());
    }
}

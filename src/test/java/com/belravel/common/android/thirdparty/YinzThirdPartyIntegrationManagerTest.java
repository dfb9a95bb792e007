/*
 * Registers one integration that records its logout and login-intent calls, then drives the
 * manager's static sign-in state: the access ticket and login status are stored and read back, and
 * the manager's login-intent and logout calls must reach the integration in that order. It then
 * registers an event action for one type and fires events of two types; only the matching one is
 * recorded, leaving three entries.
 */
package com.belravel.common.android.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belravel.common.integration.IntegrationEventAction;
import com.belravel.common.integration.IntegrationEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Sign-in state: the account manager's login, login screen and sign-out reach every integration, and its events reach the actions of their type. */
@RunWith(RobolectricTestRunner.class)
public class YinzThirdPartyIntegrationManagerTest {

    /**
     * Collects calls from the integration and the event action in one list, so order and total
     * count are checked together.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void signInStateAndEventsReachTheIntegrations() {
        YinzThirdPartyIntegrationManager.getInstance().addProfileListener(new YinzThirdPartyIntegration() {
            @Override
            public void ycSSOLogout() {
                calls.add("logout");
            }

            @Override
            public void handleYCLoginIntent(Intent inIntent) {
                calls.add("login " + inIntent.getAction());
            }
        });
        // Static setters; the getters right after read the same state back.
        YinzThirdPartyIntegrationManager.setAccessTicket("t1");
        YinzThirdPartyIntegrationManager.setLoginStatus(true);
        assertTrue(YinzThirdPartyIntegrationManager.getLoginStatus());
        assertEquals("t1", YinzThirdPartyIntegrationManager.getAccessTicket());

        YinzThirdPartyIntegrationManager.handleYCLoginIntent(new Intent("sso"));
        YinzThirdPartyIntegrationManager.ycSSOLogout();
        YinzThirdPartyIntegrationManager.setLoginStatus(false);
        assertFalse(YinzThirdPartyIntegrationManager.getLoginStatus());
        // ArrayList.toString gives "[a, b]"; setLoginStatus(false) added no entry.
        assertEquals("[login sso, logout]", calls.toString());

        // Handles only events whose type string equals the one returned here.
        IntegrationEventManager.registerAction(new IntegrationEventAction<String>() {
            public String getActionType() { return "sso login event action type"; }
            public Class getParamType() { return String.class; }
            public void action(String param) { calls.add("event " + param); }
        });
        // Adds nothing to calls, as the final count of three shows.
        IntegrationEventManager.performActionEvent("gcm tag register action type", "tags");
        IntegrationEventManager.performActionEvent("sso login event action type", "linked-veritix");
        assertEquals("event linked-veritix", calls.get(calls.size() - 1));
        // Two entries from the integration plus one from the matching event make three.
        assertEquals(3, calls.size());
    }
}

/*
 * Checks the sign-on rules directly, with no server or screen. It covers whether a ticket and its
 * expiration string count as a usable session, how an SSOConfigData read from XML gives accounts,
 * workflow steps, feature workflows and promos, and how LinkedAccounts collapses a list of account
 * types. Each test builds its input inline and shares no state with the others.
 */
package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.data.LinkedAccounts;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules sign-on rests on: when a ticket may be used, and how the SSO config gates features. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void aTicketIsUsableWhileItsExpirationIsAhead() {
        // Both expirations are offset one minute from this single reading, so neither can cross
        // the current time while the test runs.
        long now = System.currentTimeMillis();
        assertTrue(AccountUtils.isSessionValid("t", String.valueOf(now + 60_000)));
        // The bare "86400000" below is far less than the current epoch milliseconds, yet it is
        // expected to be valid, so an expiration is not read only as an absolute time.
        assertFalse(AccountUtils.isSessionValid("t", String.valueOf(now - 60_000)));
        // the server's ValidSpan as stored after sign-in
        assertTrue(AccountUtils.isSessionValid("t", "86400000"));
        // An empty ticket is refused even when its expiration is a minute ahead.
        assertFalse(AccountUtils.isSessionValid("", String.valueOf(now + 60_000)));
        // A non-numeric expiration is refused, and so is a null one, rather than either throwing.
        assertFalse(AccountUtils.isSessionValid("t", "soon"));
        assertFalse(AccountUtils.isSessionValid("t", null));
    }

    @Test
    public void featuresCarryTheirAccountsWorkflowsAndLandingPage() {
        SSOConfigData config = new SSOConfigData(NodeFactory.nodeFromString(
                "<SSOConfig><V2Enabled>true</V2Enabled>"
                        + "<Accounts><Account><Type>ticketmaster</Type><ButtonLabel>Tickets</ButtonLabel></Account></Accounts>"
                        + "<Workflows><Workflow><Type>BELRAVEL_LOGIN</Type><Steps><Step><Name>login</Name><Title>Sign in</Title>"
                        + "<ExtraData><id>7</id><loggedInToHostShowLogoutButton>true</loggedInToHostShowLogoutButton></ExtraData>"
                        + "</Step></Steps></Workflow></Workflows>"
                        + "<Features><Feature><Id>TICKETS</Id>"
                        + "<RequiredAccounts><Account><Type>TICKETMASTER</Type></Account></RequiredAccounts>"
                        + "<Workflows><Workflow><Type>TICKETMASTER</Type><FlowYcUrl>yc://feature/TM</FlowYcUrl></Workflow></Workflows>"
                        + "<Promo><Type>buttons</Type><Buttons><Button><Type>BELRAVEL_LOGIN</Type><Label>Sign in</Label></Button></Buttons></Promo>"
                        + "</Feature></Features></SSOConfig>"));

        // The account's Type is lowercase "ticketmaster" but it is found by
        // AuthenticationType.TICKETMASTER. A type with no Account entry gives null.
        assertTrue(config.v2Enabled);
        assertEquals("Tickets", config.getAuthAccount(AuthenticationType.TICKETMASTER).buttonLabel);
        assertNull(config.getAuthAccount(AuthenticationType.FACEBOOK));

        SSOConfigData.WorkflowStepConfig login = config.workflows.get("BELRAVEL_LOGIN").getStepConfig("login");
        assertEquals("Sign in", login.title);
        // ExtraData keeps "7" as a string but turns "true" into Boolean.TRUE.
        assertEquals("7", login.extraData.get("id"));
        assertEquals(Boolean.TRUE, login.extraData.get("loggedInToHostShowLogoutButton"));

        SSOConfigData.SSOFeature tickets = config.features.get("TICKETS");
        assertEquals(AuthenticationType.TICKETMASTER, tickets.requiredAccounts.get(0).type);
        // A feature with no OptionalAccounts element gets an empty list, not null.
        assertTrue(tickets.optionalAccounts.isEmpty());
        // Feature workflows are looked up first by feature Id and then by workflow Type.
        assertEquals("yc://feature/TM", config.featureWorkflows.get("TICKETS").get("TICKETMASTER").flowYcUrl);

        SSOConfigData.PromoConfig promo = config.promos.get("TICKETS");
        // The lowercase promo Type "buttons" maps to the BUTTONS constant.
        assertEquals(SSOConfigData.PromoConfig.PromoType.BUTTONS, promo.promoType);
        assertEquals(WorkflowType.BELRAVEL_LOGIN, promo.buttons.get(0).type);
    }

    @Test
    public void linkedAccountsListEachKnownTypeOnce() {
        LinkedAccounts linked = new LinkedAccounts(NodeFactory.nodeFromString(
                "<Links><Account><Type>facebook</Type></Account><Account><Type>FACEBOOK</Type></Account>"
                        + "<Account><Type>unknown</Type></Account><Account><Type>TICKETMASTER</Type></Account></Links>"));
        // "facebook" and "FACEBOOK" count as one entry and "unknown" is dropped, so four entries
        // give two. The first one keeps its place at index 0.
        assertEquals(2, linked.size());
        assertEquals(AuthenticationType.FACEBOOK, linked.get(0));
        assertTrue(linked.contains(AuthenticationType.TICKETMASTER));
    }
}

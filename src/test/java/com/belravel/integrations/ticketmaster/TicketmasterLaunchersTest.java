package com.belravel.integrations.ticketmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belravel.common.android.thirdparty.TicketingProviderType;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegration;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.RxBus;
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity;
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceTicketBarcodeScreenShown;
import com.belravel.nba.mobile.application.AppStart;
import com.dranotix.pres.sdk.v1.R;
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions;
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.authsdk.SignInServer;
import stubs.server.ContentServer;

/** Issue 9: the ticketing screens as the app opens them from its yc:// links, against the content and sign-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TicketmasterLaunchersTest {

    private static final String TICKETS = "yc://feature/TM_PRESENCE";
    private static final String LOGIN_SCREEN =
            "com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen";
    /** The client configuration of the content server's default ticketing configuration (host key team-host-key). */
    private static final String CONFIGURATION = "{\"locale\":\"en-us\",\"hostConsumerKey\":\"team-host-key\","
            + "\"hostLoginModernAccountsEnabled\":\"true\",\"modernAccountsClientId\":\"client-1\","
            + "\"modernAccountsScope\":\"openid\",\"modernAccountsRedirectScheme\":\"psdkauth\","
            + "\"archticsLoginModernAccountsEnabled\":\"true\",\"archticsModernAccountsClientId\":\"team-client\"}";

    private static ContentServer content;
    private SignInServer signIn;

    @BeforeClass
    public static void startContent() throws IOException {
        content = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopContent() {
        content.close();
    }

    @Before
    public void startSignIn() throws IOException {
        signIn = new SignInServer(0);
        signIn.setConfiguration("team-host-key", CONFIGURATION);
        signIn.setMemberDetails("{\"archticsMember\":{\"member_id\":\"acct.77\",\"email\":\"fan@example.com\",\"first_name\":\"Pat\"}}");
        System.setProperty(SignInServer.SERVER_SETTING, signIn.url());
    }

    @After
    public void stopSignIn() {
        signIn.close();
        System.clearProperty(SignInServer.SERVER_SETTING);
    }

    /** Opens the tickets link as a new member: the login screen, which the sign-in page's redirect completes. */
    private void signInFromTheTicketsLink() {
        Activity login = AppStart.start(TICKETS);
        assertEquals(LOGIN_SCREEN, login.getClass().getName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(
                login, new Intent(Intent.ACTION_VIEW, Uri.parse("psdkauth://login?code=" + signIn.issueCode())));
        AppStart.settle();
    }

    private static Fragment shown(Activity screen) {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.ticketmaster_fragment_container);
    }

    /** Job 2: the tickets link asks a new member to sign in, and shows a signed-in member's events. */
    @Test
    public void ticketsLinkShowsSignInThenTheMembersEvents() {
        signInFromTheTicketsLink();

        Activity tickets = AppStart.start(TICKETS);
        assertEquals(TicketmasterTicketsLauncherActivity.class, tickets.getClass());
        assertNotNull(shown(tickets));
    }

    /** Job 4: the member's ticketing account reaches the listeners, the SDK's analytics are forwarded, app sign-out signs out. */
    @Test
    public void memberInfoReachesListenersAnalyticsAreForwardedAndAppLogoutSignsOut() {
        List<String> members = new ArrayList<>();
        YinzThirdPartyIntegrationManager.getInstance().addProfileListener(new YinzThirdPartyIntegration() {
            @Override
            public void ticketingProviderLogin(TicketingProviderType type, String token, String memberId, String email,
                                               String firstName, String lastName, String phoneNumber) {
                members.add(type + " " + memberId + " " + email);
            }
        });
        List<Object> analytics = new ArrayList<>();
        RxBus.getNamedInstance("ANALYTICS_BUS").register(AnalyticsEventTMPresenceTicketBarcodeScreenShown.class, analytics::add);

        signInFromTheTicketsLink();
        AppStart.start(TICKETS);
        assertEquals("[TICKETMASTER 77 fan@example.com]", members.toString());

        Bundle data = new Bundle();
        data.putString(UserAnalyticsActions.ActionData.EVENT_ID.getActionDataName(), "E1");
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(new UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.getActionName(), data));
        AppStart.settle();
        assertTrue(analytics.toString(), analytics.contains(new AnalyticsEventTMPresenceTicketBarcodeScreenShown("E1")));

        YinzThirdPartyIntegrationManager.ycSSOLogout();
        AppStart.settle();
        assertEquals(LOGIN_SCREEN, AppStart.start(TICKETS).getClass().getName());
    }

    /** Job 3: the purchase link opens the purchase screen of the event, the browse link the pre-purchase screen. */
    @Test
    public void purchaseAndBrowseLinksOpenTheirScreens() {
        Activity purchase = AppStart.start("yc://feature/TM_PURCHASE?eventId=E1");
        assertTrue(String.valueOf(shown(purchase)), shown(purchase).getClass().getName().startsWith("com.dranotix.purchase"));
        Activity browse = AppStart.start("yc://feature/TM_PRE_PURCHASE?attractionId=A1");
        assertTrue(String.valueOf(shown(browse)), shown(browse).getClass().getName().startsWith("com.dranotix.prepurchase"));
    }
}

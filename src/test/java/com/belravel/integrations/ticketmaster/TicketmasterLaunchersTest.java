package com.belravel.integrations.ticketmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belravel.common.android.thirdparty.TicketingProviderType;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegration;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.RxBus;
import com.belravel.integrations.ticketmaster.activity.TicketmasterRetailLauncherActivity;
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity;
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceTicketBarcodeScreenShown;
import com.belravel.integrations.ticketmaster.analytics.events.ticketing.AnalyticsEventTMPresenceTransferInitiatedScreenShown;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.dranotix.pres.sdk.v1.R;
import com.dranotix.tickets.event_tickets.EventTicketsView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions;
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.authsdk.SignInServer;

/** The ticketing screens as the app opens them from its yc:// links, against the start's stand-ins and the sign-in one. */
@RunWith(RobolectricTestRunner.class)
public class TicketmasterLaunchersTest extends ContentServerTest {

    static final String TICKETS = "yc://feature/TM_PRESENCE";
    private static final String LOGIN_SCREEN =
            "com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen";
    /** The client configuration of the content server's default ticketing configuration (host key team-host-key). */
    public static final String CONFIGURATION = "{\"locale\":\"en-us\",\"hostConsumerKey\":\"team-host-key\","
            + "\"hostLoginModernAccountsEnabled\":\"true\",\"modernAccountsClientId\":\"client-1\","
            + "\"modernAccountsScope\":\"openid\",\"modernAccountsRedirectScheme\":\"psdkauth\","
            + "\"archticsLoginModernAccountsEnabled\":\"true\",\"archticsModernAccountsClientId\":\"team-client\"}";

    static final String MEMBER = "{\"archticsMember\":{\"member_id\":\"acct.77\",\"email\":\"fan@example.com\",\"first_name\":\"Pat\"}}";
    static final String EVENT = "{\"event_id\":\"E1\",\"host_event_id\":\"H1\",\"name\":\"Harbor Lights Tour\",\"event_source\":\"archtics\",\"member_id_filter\":\"acct.77\"}";
    private SignInServer signIn;

    @Before
    public void startSignIn() throws IOException {
        signIn = startSignInServer();
    }

    /** The sign-in stand-in with the ticketing config's client configuration and the member. */
    static SignInServer startSignInServer() throws IOException {
        SignInServer signIn = new SignInServer(0);
        signIn.setConfiguration("team-host-key", CONFIGURATION);
        signIn.setMemberDetails(MEMBER);
        System.setProperty(SignInServer.SERVER_SETTING, signIn.url());
        return signIn;
    }

    @After
    public void stopSignIn() {
        signIn.close();
        System.clearProperty(SignInServer.SERVER_SETTING);
    }

    /** Opens the tickets link as a new member: the login screen, which the sign-in page's redirect completes. */
    private void signInFromTheTicketsLink() {
        signInFromTheTicketsLink(signIn);
    }

    static void signInFromTheTicketsLink(SignInServer signIn) {
        Activity login = AppStart.start(TICKETS);
        assertEquals(LOGIN_SCREEN, login.getClass().getName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(
                login, new Intent(Intent.ACTION_VIEW, Uri.parse("psdkauth://login?code=" + signIn.issueCode())));
        AppStart.settle();
    }

    static Fragment shown(Activity screen) {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.ticketmaster_fragment_container);
    }

    /** The views of the screen that show the text, once they do (laid out on a phone-sized screen). */
    static List<View> showing(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        for (int i = 0; i < 10 && found.isEmpty(); i++) {
            AppStart.settle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            ArrayList<View> views = new ArrayList<>();
            root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            found = views;
        }
        return found;
    }

    /** Starts the screen that the given one started last, once its loads have finished. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        return AppStart.open((Class<Activity>) Class.forName(started.getComponent().getClassName()), started);
    }

    /** Taps the event's row on the events screen and opens its tickets screen once its tickets show. */
    static Activity openEvent(Activity events, String name) throws ClassNotFoundException {
        return openEvent(events, name, com.dranotix.tickets.R.id.tickets_view_barcode_id);
    }

    /** The tickets link asks a new member to sign in, then lists the member's events from the start's tickets stand-in. */
    @Test
    public void ticketsLinkShowsSignInThenTheMembersEvents() {
        tickets.addEvents(EVENT.replace("E1", "E3").replace("Harbor Lights Tour", "Summer Finals"));
        signInFromTheTicketsLink();

        Activity screen = AppStart.start(TICKETS);
        assertEquals(TicketmasterTicketsLauncherActivity.class, screen.getClass());
        assertNotNull(shown(screen));
        assertFalse(showing(screen, "Summer Finals").isEmpty());
    }

    /** A refused code shows the login screen's error, and a new try signs the member in. */
    @Test
    public void refusedCodeShowsTheErrorAndANewTrySignsIn() {
        Activity login = AppStart.start(TICKETS);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(
                login, new Intent(Intent.ACTION_VIEW, Uri.parse("psdkauth://login?code=not-issued")));
        AppStart.settle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error != null && error.isShowing());

        signInFromTheTicketsLink();
        assertEquals(TicketmasterTicketsLauncherActivity.class, AppStart.start(TICKETS).getClass());
    }

    /**
     * With the client configuration turning CMS modules and analytics on, a member who must
     * accept the terms of use is shown them; the event's tickets screen asks for its modules, and its barcode's
     * render is sent to the analytics collector.
     */
    @Test
    public void termsModulesAndAnalyticsRunFromTheTicketsScreen() throws ClassNotFoundException {
        signIn.setConfiguration("team-host-key", CONFIGURATION.replace("}",
                ",\"enableCMSModules\":\"true\",\"analyticsEnabled\":\"true\",\"analyticsBatchSize\":1}"));
        signIn.setMemberDetails(MEMBER.replace("\"first_name\"", "\"is_terms_of_use_acceptance_required\":true,\"first_name\""));
        tickets.setTermsOfUse("v2", "<p>Be kind at the venue</p>").addEvents(EVENT)
                .addTickets("E1", "{\"ticket_id\":\"T1\",\"event_id\":\"E1\",\"ticket_source\":\"archtics\",\"section_label\":\"101\","
                        + "\"render_status\":\"AVAILABLE\",\"delivery\":{\"segment_type\":\"BARCODE\",\"barcode\":\"123456789012345\"}}");
        signInFromTheTicketsLink();

        Activity screen = AppStart.start(TICKETS);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms != null && terms.isShowing());
        AppStart.settle();
        terms.findViewById(com.dranotix.tickets.R.id.tickets_agree_btn).performClick();
        AppStart.settle();
        assertEquals("v2", tickets.acceptedTermsVersion);

        Activity event = openEvent(screen, "Harbor Lights Tour");
        assertTrue(tickets.requests.toString(), tickets.requests.stream().anyMatch(r -> r.contains("/modules/cms/modules.json") && r.contains("event=E1")));

        event.findViewById(com.dranotix.tickets.R.id.tickets_view_barcode_id).performClick();
        AppStart.settle();
        assertEquals(TmxTicketAccessPagerView.class, next(event).getClass());
        for (int i = 0; i < 10 && tickets.analytics.isEmpty(); i++) {
            AppStart.settle();
        }
        assertTrue(tickets.analytics.toString(), tickets.analytics.stream().anyMatch(a -> a.contains("render_barcode")));
    }

    /** With tickets for resale in two orders, Sell tickets asks which order to sell from, listing the member's orders. */
    @Test
    public void sellTicketsAsksWhichOfTheMembersOrdersToSell() throws ClassNotFoundException {
        String ticket = "{\"ticket_id\":\"T1\",\"event_id\":\"E1\",\"order_id\":\"1001\",\"ticket_source\":\"archtics\",\"section_label\":\"101\","
                + "\"row_label\":\"A\",\"seat_label\":\"5\",\"posting_status\":\"AVAILABLE\",\"render_status\":\"AVAILABLE\"}";
        tickets.addEvents(EVENT).addTickets("E1", "[" + ticket + "," + ticket.replace("T1", "T2").replace("1001", "1002").replace("\"5\"", "\"7\"") + "]");
        signInFromTheTicketsLink();

        Activity event = openEvent(AppStart.start(TICKETS), "Harbor Lights Tour", com.dranotix.tickets.R.id.tickets_btn_sell_tickets);
        event.findViewById(com.dranotix.tickets.R.id.tickets_btn_sell_tickets).performClick();
        AppStart.settle();

        Fragment orders = tagged(((FragmentActivity) event).getSupportFragmentManager().getFragments(), "SelectOrdersDialogView");
        assertNotNull(orders);
        List<String> shown = AppStart.visibleText(orders.requireView());
        assertTrue(shown.toString(), shown.contains("1001") && shown.contains("1002"));
    }

    /** Taps the event's row in the events list: its tickets screen, once it shows the view. */
    static Activity openEvent(Activity screen, String name, int view) throws ClassNotFoundException {
        View row = showing(screen, name).get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // No browser with a Custom Tabs service on this device: the screen's Google sign-in client finds none to bind.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Activity event = next(screen);
        assertEquals(EventTicketsView.class, event.getClass());
        for (int i = 0; i < 10 && event.findViewById(view) == null; i++) {
            AppStart.settle();
        }
        return event;
    }

    private static Fragment tagged(List<Fragment> fragments, String tag) {
        for (Fragment fragment : fragments) {
            Fragment found = tag.equals(fragment.getTag()) ? fragment : tagged(fragment.getChildFragmentManager().getFragments(), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The member's ticketing account reaches the listeners, the SDK's analytics are forwarded, app sign-out signs out. */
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

    /** A transfer that the tickets SDK reports without extras is still forwarded, with no tickets counted. */
    @Test
    public void transferReportedWithoutExtrasIsForwardedWithNoTickets() {
        List<Object> analytics = new ArrayList<>();
        RxBus.getNamedInstance("ANALYTICS_BUS").register(AnalyticsEventTMPresenceTransferInitiatedScreenShown.class, analytics::add);

        signInFromTheTicketsLink();
        AppStart.start(TICKETS);
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(new UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.getActionName()));
        AppStart.settle();
        assertTrue(analytics.toString(), analytics.contains(new AnalyticsEventTMPresenceTransferInitiatedScreenShown(null, "0", "0.0")));
    }

    /**
     * The purchase link opens the purchase screen of the event (its name and date readable on the bar), the browse
     * link the pre-purchase screen, which shows the attraction that the start's discovery stand-in holds, and whose page
     * opens an event's purchase screen through its JS bridge.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws the bar as a device would
    public void purchaseAndBrowseLinksOpenTheirScreens() throws Exception {
        discovery.add("events", "{\"id\":\"D1\",\"name\":\"Harbor Lights Tour\",\"references\":{\"ticketmaster-us\":\"E1\"}}");
        Activity purchase = AppStart.start("yc://feature/TM_PURCHASE?eventId=E1");
        assertTrue(String.valueOf(shown(purchase)), shown(purchase).getClass().getName().startsWith("com.dranotix.purchase"));
        // The bar shows the event's name and its date (none yet), each readable on the bar's brand colour (4.5:1).
        TextView title = (TextView) showing(purchase, "Harbor Lights Tour").get(0);
        TextView date = (TextView) showing(purchase, "Date and time TBA").get(0);
        View bar = purchase.findViewById(com.dranotix.retail.R.id.toolbar);
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        int ground = drawn.getPixel(bar.getWidth() - 1, bar.getHeight() / 2);
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), ground) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(date.getCurrentTextColor(), ground) >= 4.5);
        discovery.add("attractions", "{\"id\":\"A1\",\"name\":\"Harbor Lights Tour\"}");
        Activity browse = AppStart.start("yc://feature/TM_PRE_PURCHASE?attractionId=A1");
        assertTrue(String.valueOf(shown(browse)), shown(browse).getClass().getName().startsWith("com.dranotix.prepurchase"));
        assertFalse(showing(browse, "Harbor Lights Tour").isEmpty());
        // The page loads, as on a device online: no offline popup.
        WebView page = browse.findViewById(com.dranotix.prepurchase.R.id.discovery_web_view);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        AppStart.settle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        Object bridge = shadowOf(page).getJavascriptInterface("android");
        bridge.getClass().getMethod("appviewGoToEventDetailsPage", String.class).invoke(bridge, "{\"eventID\":\"E2\"}");
        AppStart.settle();
        Activity bought = next(browse);
        assertEquals(TicketmasterRetailLauncherActivity.class, bought.getClass());
        assertEquals("E2", bought.getIntent().getStringExtra("TM IGNITE event id"));
        assertTrue(String.valueOf(shown(bought)), shown(bought).getClass().getName().startsWith("com.dranotix.purchase"));
    }

    /** A ticketing configuration that cannot be loaded (its server unreachable) shows the error popup, whose OK closes the screen. */
    @Test
    public void unloadableConfigurationShowsThePopupAndOkClosesTheScreen() throws Exception {
        AppStart.startApp();
        AppStart.settle();
        Field known = TMConfigManager.class.getDeclaredField("defaultConfiguration");
        known.setAccessible(true);
        known.set(TMConfigManager.getInstance(), null);
        Field address = TMConfigManager.class.getDeclaredField("baseUrl");
        address.setAccessible(true);
        address.set(TMConfigManager.getInstance(), "http://localhost:1/");

        Activity screen = Robolectric.buildActivity(TicketmasterTicketsLauncherActivity.class).setup().get();
        AppStart.settle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup != null && popup.isShowing());
        ((AlertDialog) popup).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertTrue(screen.isFinishing());
    }
}

package com.belravel.common.android.thirdparty;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.data.Message;
import com.belravel.common.android.interfaces.YCThirdPartyIntegrationListener;
import com.belravel.common.android.interfaces.YCThirdPartyNotificationListener;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

/**
 * Hands the app's events (profile, ticketing and analytics updates, push tokens and tags, consent
 * changes, message-centre requests) to every registered third-party integration.
 */
public class YinzThirdPartyIntegrationManager {
    private static final YinzThirdPartyIntegrationManager INSTANCE = new YinzThirdPartyIntegrationManager();

    private final List<YCThirdPartyIntegrationListener> profileListeners = new ArrayList<>();
    private final List<YinzThirdPartyIntegration> consentListeners = new ArrayList<>();
    private final List<YCThirdPartyNotificationListener> notificationListeners = new ArrayList<>();
    private static volatile String accessTicket;
    private static volatile boolean loginStatus;

    public static YinzThirdPartyIntegrationManager getInstance() {
        return INSTANCE;
    }

    /** Starts passing consent changes on to the integrations. */
    public static void init() {
        RxBus.getInstance().register(YCConsentUpdate.class, new Action1<YCConsentUpdate>() {
            @Override
            public void call(YCConsentUpdate update) {
                for (YinzThirdPartyIntegration integration : INSTANCE.snapshot(INSTANCE.consentListeners)) {
                    integration.consentUpdated(update.context);
                }
            }
        });
    }

    private synchronized <T> List<T> snapshot(List<T> list) {
        return new ArrayList<>(list);
    }

    public synchronized void addProfileListener(YCThirdPartyIntegrationListener listener) {
        if (!profileListeners.contains(listener)) profileListeners.add(listener);
    }

    public synchronized void addConsentUpdateListeners(YinzThirdPartyIntegration listener) {
        if (!consentListeners.contains(listener)) consentListeners.add(listener);
    }

    /** A screen that shows messages: each integration sends it the messages it holds. */
    public void addNotificationListener(YCThirdPartyNotificationListener listener) {
        synchronized (this) {
            if (!notificationListeners.contains(listener)) notificationListeners.add(listener);
        }
        for (YCThirdPartyIntegrationListener integration : snapshot(profileListeners)) {
            integration.subscribeToThirdPartyPush(listener);
        }
    }

    public void removeNotificationListener(YCThirdPartyNotificationListener listener) {
        synchronized (this) {
            notificationListeners.remove(listener);
        }
        for (YCThirdPartyIntegrationListener integration : snapshot(profileListeners)) {
            integration.unsubscribeToThirdPartyPush(listener);
        }
    }

    /** Whether the profile segment is one of a ticketing provider's accounts. */
    public boolean isTicketingSegment(String segment) {
        if (segment == null) return false;
        for (AuthenticationType type : new AuthenticationType[]{AuthenticationType.TICKETMASTER,
                AuthenticationType.TICKETMASTER_ARCHTICS, AuthenticationType.TICKETMASTER_HOST,
                AuthenticationType.AXS, AuthenticationType.SEATGEEK, AuthenticationType.VERITIX, AuthenticationType.VERITIX2}) {
            if (type.name().equalsIgnoreCase(segment.trim())) return true;
        }
        return false;
    }

    private static List<YCThirdPartyIntegrationListener> integrations() {
        return INSTANCE.snapshot(INSTANCE.profileListeners);
    }

    /** A linked account's profile arrived (or the lookup failed). */
    public static void notifyProfileListeners(boolean success, boolean linked, String segment, Map<String, ?> profile) {
        HashMap<String, String> values = new HashMap<>();
        if (profile != null) {
            for (Map.Entry<String, ?> e : profile.entrySet()) {
                values.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        for (YCThirdPartyIntegrationListener integration : integrations()) {
            integration.linkedProfileAvailable(success, linked, segment, values);
        }
    }

    /** A ticketing provider signed the user in (loggedIn) or out. */
    public static void notifyTicketingListeners(TicketingProviderType type, boolean loggedIn, String token, String memberId,
                                                String email, String firstName, String lastName, String phone) {
        for (YCThirdPartyIntegrationListener integration : integrations()) {
            if (loggedIn) {
                integration.ticketingProviderLogin(type, token, memberId, email, firstName, lastName, phone);
            } else {
                integration.ticketingProviderLogout(type);
            }
        }
    }

    public static void notifyAnalyticsListeners(String major, String minor, String label) {
        for (YCThirdPartyIntegrationListener integration : integrations()) {
            integration.handleYCAnalyticsEvent(major, minor, label);
        }
    }

    public static void setPushTags(Set<String> tags) {
        for (YCThirdPartyIntegrationListener integration : integrations()) integration.setPushTags(tags);
    }

    public static void setPushToken(String token) {
        for (YCThirdPartyIntegrationListener integration : integrations()) integration.setPushToken(token);
    }

    public static void uninitializePush() {
        for (YCThirdPartyIntegrationListener integration : integrations()) integration.uninitializePush();
    }

    /** The first integration that handles the intent gives the intent to start instead; else null (nothing to start). */
    public static Intent handleThirdPartyIntent(Context context, Intent intent) {
        for (YCThirdPartyIntegrationListener integration : integrations()) {
            Intent handled = integration.handleThirdPartyIntent(context, intent);
            if (handled != null) return handled;
        }
        return null;
    }

    public static void deleteThirdPartyMessage(Message message) {
        for (YCThirdPartyIntegrationListener integration : integrations()) integration.deleteThirdPartyMessage(message);
    }

    public static boolean isDuplicateThirdPartyMessage(Message message, Message existing) {
        for (YCThirdPartyIntegrationListener integration : integrations()) {
            if (integration.isDuplicateThirdPartyMessage(message, existing)) return true;
        }
        return false;
    }

    /** The screen to open for a tapped message, from the integration that owns it. */
    public static Intent thirdPartyNotificationClicked(Message message) {
        for (YCThirdPartyIntegrationListener integration : integrations()) {
            Intent intent = integration.thirdPartyNotificationClick(message);
            if (intent != null) return intent;
        }
        return null;
    }

    /** The ticketing provider's sign-in screen, from the first integration that has one. */
    public static Intent getTicketingLoginIntentFromListener(AuthenticationType type, String tag, Boolean showHelp, Boolean showSignup,
                                                             String baseUrl, YCUrl inUrl, String redirectUri, String state) {
        for (YCThirdPartyIntegrationListener integration : integrations()) {
            Intent intent = integration.getTicketingProviderLoginIntent(type, tag, showHelp, showSignup, baseUrl, inUrl, redirectUri, state);
            if (intent != null) return intent;
        }
        DLog.v(YinzThirdPartyIntegration.TAG, "No ticketing login for " + type);
        return null;
    }

    /** The app's account manager signed the user in to the app's account (it has an access ticket) or out. */
    public static void setLoginStatus(boolean loggedIn) {
        loginStatus = loggedIn;
    }

    public static boolean getLoginStatus() {
        return loginStatus;
    }

    /** The signed-in account's ticket, kept by the app's account manager. */
    public static void setAccessTicket(String ticket) {
        accessTicket = ticket;
    }

    public static String getAccessTicket() {
        return accessTicket;
    }

    /** The app's sign-in screen for an integration that asked for it. */
    public static void handleYCLoginIntent(Intent intent) {
        for (YCThirdPartyIntegrationListener integration : integrations()) integration.handleYCLoginIntent(intent);
    }

    /** The user signed out of the app's account. */
    public static void ycSSOLogout() {
        for (YCThirdPartyIntegrationListener integration : integrations()) integration.ycSSOLogout();
    }
}

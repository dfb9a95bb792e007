package com.belravel.common.android.thirdparty;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.belravel.common.android.data.Message;
import com.belravel.common.android.interfaces.YCThirdPartyIntegrationListener;
import com.belravel.common.android.interfaces.YCThirdPartyNotificationListener;
import com.belravel.common.android.util.YCUrl;

import java.util.HashMap;
import java.util.Set;

/**
 * Base of the app's third-party integrations (ticketing, messaging, ...): every callback does
 * nothing, so an integration overrides only what it handles. Integrations register themselves
 * with YinzThirdPartyIntegrationManager.
 */
public abstract class YinzThirdPartyIntegration implements YCThirdPartyIntegrationListener {
    public static final String TAG = "YinzThirdPartyIntegration";

    @Override public void subscribeToThirdPartyPush(YCThirdPartyNotificationListener listener) { }

    @Override public void unsubscribeToThirdPartyPush(YCThirdPartyNotificationListener listener) { }

    @Override public boolean isDuplicateThirdPartyMessage(Message message1, Message message2) { return false; }

    @Override public void deleteThirdPartyMessage(Message message) { }

    @Override public boolean handleThirdPartyPush(RemoteMessage message) { return false; }

    @Override public Intent thirdPartyNotificationClick(Message message) { return null; }

    @Override public Intent handleThirdPartyIntent(Context context, Intent intent) { return null; }

    @Override public void linkedProfileAvailable(boolean isTicketed, boolean isMember, String email, HashMap<String, String> analytics) { }

    @Override public void setPushTags(Set<String> tags) { }

    @Override public void setPushToken(String token) { }

    @Override public void uninitializePush() { }

    @Override public void ycSSOLogout() { }

    @Override public void handleYCAnalyticsEvent(String tag, String event, String label) { }

    /** The ticketing account of the last ticketingProviderLogin, for integrations that pass it on. */
    protected String email, firstName, lastName, phoneNumber;

    @Override public void ticketingProviderLogin(TicketingProviderType type, String token, String memberId, String email, String firstName, String lastName, String phoneNumber) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
    }

    @Override public void ticketingProviderLogout(TicketingProviderType type) { }

    @Override public void refreshTicketingToken() { }

    @Override public Intent getTicketingProviderLoginIntent(AuthenticationType type, String tag, Boolean showHelp, Boolean showSignup, String baseUrl, YCUrl inUrl, String redirectUri, String state) { return null; }

    @Override public void handleYCLoginIntent(Intent inIntent) { }

    /** The user's consent choices changed. */
    public void consentUpdated(Context context) { }
}

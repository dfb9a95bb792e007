/*
 * Declares the calls a host implements to connect third-party push messaging, single sign-on
 * logout, analytics events and ticketing provider login. Nothing here implements them, so behavior
 * rests with each implementer.
 */
package com.belravel.common.android.interfaces;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.belravel.common.android.data.Message;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.thirdparty.TicketingProviderType;
import com.belravel.common.android.util.YCUrl;

import java.util.HashMap;
import java.util.Set;

/**
 * An interface for handling integrations with 3rd party tools.
 * 
 */
public interface YCThirdPartyIntegrationListener {

    void subscribeToThirdPartyPush(YCThirdPartyNotificationListener listener);

    void unsubscribeToThirdPartyPush(YCThirdPartyNotificationListener listener);

    boolean isDuplicateThirdPartyMessage(Message message1, Message message2);

    void deleteThirdPartyMessage(Message message);

    /**
     * Receives a Firebase Cloud Messaging RemoteMessage; the meaning of the boolean result is left
     * to the implementer.
     */
    boolean handleThirdPartyPush(RemoteMessage message);

    Intent thirdPartyNotificationClick(Message message);

    Intent handleThirdPartyIntent(Context context, Intent intent);

    void linkedProfileAvailable(boolean  isTicketed, boolean isMember, String email, HashMap<String, String> analytics);

    void setPushTags(Set<String> tags);

    void setPushToken(String token);

    void uninitializePush();

    void ycSSOLogout();

    void handleYCAnalyticsEvent(String tag, String event, String label);

    void ticketingProviderLogin(TicketingProviderType type, String email, String tag, String password, String redirectUri, String state, String baseUrl);

    void ticketingProviderLogout(TicketingProviderType type);

    void refreshTicketingToken();

    /**
     * showHelp and showSignup are boxed Booleans, so callers may pass null, and implementations
     * should not unbox them without a null check.
     */
    Intent getTicketingProviderLoginIntent(AuthenticationType type, String tag, Boolean showHelp, Boolean showSignup, String baseUrl, YCUrl inUrl, String redirectUri, String state);

    void handleYCLoginIntent(Intent inIntent);

}

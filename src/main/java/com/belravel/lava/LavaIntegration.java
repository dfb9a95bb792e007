package com.belravel.lava;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Consumer;

import com.google.firebase.messaging.RemoteMessage;
import com.melrarex.lavasdk.ConsentListener;
import com.melrarex.lavasdk.InboxListener;
import com.melrarex.lavasdk.InboxMessage;
import com.melrarex.lavasdk.Lava;
import com.melrarex.lavasdk.LavaInitListener;
import com.melrarex.lavasdk.LavaLogLevel;
import com.melrarex.lavasdk.LavaPIConsentFlag;
import com.melrarex.lavasdk.LavaUser;
import com.melrarex.lavasdk.ResultListener;
import com.melrarex.lavasdk.Track;
import com.melrarex.lavasdk.UserProfile;
import com.melrarex.lavasdk.internal.SdkMessageListener;
import com.melrarex.lavasdk.internal.core.MessageType;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.data.Message;
import com.belravel.common.android.interfaces.YCThirdPartyNotificationListener;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.thirdparty.SessionTokenHelper;
import com.belravel.common.android.thirdparty.TicketingProviderType;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegration;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.integration.util.URLResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LavaIntegration holds information about the current LavaIntegration instance.
 *
 * It also handles signing into Lava if they are not already signed in when the ticketing integration is triggered
 * and registers callbacks with the Lava SDK to listen for tapping on push notifications that come in from lava.
 */
public class LavaIntegration extends YinzThirdPartyIntegration
        implements InboxListener, ConsentListener, LavaInitListener, SdkMessageListener {

    public static final String TAG = LavaIntegration.class.getSimpleName();

    /**
     * The Singleton instance of this class
     */
    private static LavaIntegration INSTANCE;
    private static Application application;
    private static Class pushClass;

    private static YCThirdPartyNotificationListener listener;

    /**
     * Order matters here. Listeners are registered first, then Lava.init, and only then
     * Lava.instance is used. Every later Lava.instance call in this method depends on init having
     * run.
     */
    public static void initLava(Application app, String authKey, Class pushActivityClass) {
        INSTANCE = getInstance();
        application = app;
        pushClass = pushActivityClass;

        YinzThirdPartyIntegrationManager.getInstance().addProfileListener(INSTANCE);
        YinzThirdPartyIntegrationManager.getInstance().addConsentUpdateListeners(INSTANCE);
        // Both the lava_api and lava_client string resources must be non-empty. If either is
        // empty, startup fails with a RuntimeException and nothing below runs.
        if (!app.getString(R.string.lava_api).isEmpty() && !app.getString(R.string.lava_client).isEmpty()) {

            //Pass API and Client keys added to strings.xml as arguments to LAVA SDKs
            Lava.init(app,app.getString(R.string.lava_api),
                    app.getString(R.string.lava_client), authKey, LavaLogLevel.NONE, LavaLogLevel.NONE,
                    getLavaFlagsFromConsent(app), null, null, INSTANCE,
                    true, INSTANCE, null, INSTANCE);
        } else {
            try {
                throw new Exception("missing lava api key or client key");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // With no user, or a user that is not a normal user, an email of null is sent. That leaves
        // the session anonymous, and the callback only logs it.
        LavaUser lavaUser = Lava.instance.getUser();
        if (lavaUser == null || !lavaUser.isNormalUser()) {
            Lava.instance.setEmail(
                    null,
                    new ResultListener() {
                        @Override
                        public void onResult(boolean success, String s) {
                            DLog.v(TAG, "setEmail called with success = " + success + " and message: " + s);
                            handleAnonymousLogin();
                        }
                    });
        }
        // The deep link receiver is registered after the user check, so it is only set up once
        // init has succeeded.
        Lava.instance.registerDeepLinkReceiver(LavaInstallDeepLinkReceiver.class);
    }


    /**
     * Getter for the Singleton instance of this class
     *
     * @return The Singleton instance of this class
     */
    public static LavaIntegration getInstance() {
        DLog.v(TAG, "Getting LavaIntegration instance.");
        // The second null check inside the lock stops two threads from each creating an instance.
        if (INSTANCE == null) {
            synchronized (LavaIntegration.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LavaIntegration();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Returns null when the consent manager gives no list, and an empty set when the list is
     * empty. Categories with no case here, such as SOCIAL_MEDIA, are dropped through the default
     * branch.
     */
    private static Set<LavaPIConsentFlag> getLavaFlagsFromConsent(Context c) {
        List<YCConsentManager.ConsentCategory> consentCategories = YCConsentManager.getInstance(c).getAllowedConsentCategories();
        if (consentCategories != null) {
            Set<LavaPIConsentFlag> consents = new HashSet<>();
            for (YCConsentManager.ConsentCategory consent : consentCategories) {
                switch (consent) {
                    case STRICTLY_NECESSARY:
                        consents.add(LavaPIConsentFlag.StrictlyNecessary);
                        break;
                    case PERFORMANCE_AND_LOGGING:
                        consents.add(LavaPIConsentFlag.PerformanceAndLogging);
                        break;
                    case FUNCTIONAL:
                        consents.add(LavaPIConsentFlag.Functional);
                        break;
                    case TARGETING:
                        consents.add(LavaPIConsentFlag.Targeting);
                        break;
                    // Categories with no Lava flag are skipped, not rejected.
                    default:
                        break;
                }
            }
            return consents;
        }
        return null;
    }

    private static void handleAnonymousLogin() {
        DLog.v(TAG, "Logged in to Lava anonymously");
    }

    /**
     * Helper method that updates the Lava user profile, only for a non-anonymous Lava user.
     *
     * @param firstName   - String of Lava user firstName
     * @param lastName    - String of Lava user lastName
     * @param phoneNumber - String of Lava phoneNumber
     */
    private static void handleEmailLogin(String firstName, String lastName, String phoneNumber) {
        // The profile is only updated for a normal (non-anonymous) user. Anonymous sessions are
        // left unchanged.
        LavaUser user = Lava.instance.getUser();
        // check that there is a Lava user and that it is not anonymous
        if (user != null && user.isNormalUser()) {
            Lava.instance.updateProfile(
                    new UserProfile(firstName, lastName, phoneNumber),
                    (success, message, userProfile) -> {
                        DLog.v(TAG, "onProfile() called with: success = " + success + ", message = " + message + ", userProfile = " + userProfile);
                        // Consent flags are pushed again after every profile update, whether it
                        // succeeded or not.
                        LavaIntegration.getInstance().consentUpdated(application);
                    });
        }
    }

    @Override
    public void setPushToken(String token) {
        Lava.instance.setNotificationToken(token);
    }

    @Override
    public boolean handleThirdPartyPush(RemoteMessage message) {
        // This stays false until initLava has stored the application and push class. A false
        // result leaves the message to other handlers.
        if (application != null && pushClass != null) {
            return Lava.instance.handleNotification(application, pushClass, message.getData());
        }
        return false;
    }

    @Override
    public void ticketingProviderLogin(TicketingProviderType type, String provider, String resolverUrl, String email,
                                       String firstName, String lastName, String phoneNumber) {
        super.ticketingProviderLogin(type, provider, resolverUrl, email, firstName, lastName, phoneNumber);
        // pass the Ticketmaster account email on to Lava
        if (type == TicketingProviderType.TICKETMASTER
                && Lava.instance.getUser() != null && !TextUtils.isEmpty(email)) {
            Lava.instance.setEmail(
                    email,
                    (result, s) -> {
                        // The profile update runs whatever the setEmail result was.
                        // handleEmailLogin then skips it if the user is not a normal user.
                        handleEmailLogin(firstName, lastName, phoneNumber);
                    });
        }
    }

    /**
     * Method for handing Lava notifications delivered as intent extras to the Lava SDK.
     *
     * @param context - Context to be passed by originating call site
     * @param i       - Intent whose extras may hold a Lava notification
     * @return Intent
     */
    @Override
    public Intent handleThirdPartyIntent(Context context, Intent i) {
        // here we are telling Lava to handle the notification or not
        if (i != null && i.getExtras() != null) {
            Bundle bundle = i.getExtras();
            Map<String, String> notificationContent = new HashMap<>();
            // Every extra is copied into a String map. Bundle.getString gives null for missing or
            // non-String values, and those are stored as the literal "null", so the map never
            // holds null values.
            for (String key : bundle.keySet()) {
                String value = bundle.getString(key);
                if (value == null) {
                    value = "null";
                }
                notificationContent.put(key, value);
            }
            if (Lava.instance.canHandlePushNotification(notificationContent)) {
                // The original bundle is passed alongside the map, so Lava sees the extras in
                // their original types.
                if (!Lava.instance.handleNotification(application, pushClass, notificationContent, null, bundle)) {
                    DLog.v(TAG, "handleThirdPartyIntent failed");
                } else {
                    DLog.v(TAG, "handleThirdPartyIntent successful");
                }
            } else {
                DLog.v(TAG, "canHandlePushNotification: false");
            }
        }
        // The superclass result is always returned. Lava's handling is only a side effect and
        // never replaces the returned intent.
        return super.handleThirdPartyIntent(context, i);

    }

    public static void trackScreenView(Activity context) {
        // Only YinzActivity screens have an analytics name, so other activities are never tracked.
        if (context instanceof YinzActivity) {
            String screenName = ((YinzActivity) context).getAnalyticsMajorString();
            Lava.instance.track(new Track("ViewScreen", screenName, null, null, null, "event", null));
        }
    }

    /**
     * Method that handles a linked profile becoming available.
     * For a logged in ticketing profile: if authentication failed we sign into Lava anonymously,
     * otherwise the known email is sent to Lava and the profile is updated.
     *
     * @param userIsLoggedIn - boolean if a user is logged in to a segmentProfileAvailable
     */
    @Override
    public void linkedProfileAvailable(boolean userIsLoggedIn, boolean authSuccess,
                                       String responseMsg, HashMap<String, String> userProfileParams) {
        DLog.v(YinzThirdPartyIntegration.TAG, "Calling segmentProfileAvailable from " + TAG);
        super.linkedProfileAvailable(userIsLoggedIn, authSuccess, responseMsg, userProfileParams);

        // This only acts for logged-in users whose response message names a ticketing segment. Any
        // other profile update is ignored here.
        if (userIsLoggedIn && !TextUtils.isEmpty(responseMsg)
                && YinzThirdPartyIntegrationManager.getInstance().isTicketingSegment(responseMsg)) {
            LavaUser user = Lava.instance.getUser();
            // On successful authentication, the known email is linked. On failed authentication,
            // the session falls back to anonymous.
            if (authSuccess) {
                if (user != null && !TextUtils.isEmpty(email)) { // only when Lava has a user and an email is known
                    Lava.instance.setEmail(email, new ResultListener() {
                        @Override
                        public void onResult(boolean success, String s) {
                            DLog.v(TAG, "setEmail called with success = " + success + " and message: " + s);
                            handleEmailLogin(firstName, lastName, phoneNumber);
                        }
                    });
                }
            } else {
                Lava.instance.setEmail(null, new ResultListener() {
                    @Override
                    public void onResult(boolean success, String s) {
                        DLog.v(TAG, "setEmail called with success = " + success + " and message: " + s);
                        handleAnonymousLogin();
                    }
                });
            }
        }
    }

    @Override
    public void ycSSOLogout() {
        super.ycSSOLogout();
        // Logging out of SSO always returns Lava to an anonymous session.
        Lava.instance.setEmail(null, new ResultListener() {
            @Override
            public void onResult(boolean success, String s) {
                DLog.v(TAG, "setEmail called with success = " + success + " and message: " + s);
                handleAnonymousLogin();
            }
        });
    }

    @Override
    public void subscribeToThirdPartyPush(YCThirdPartyNotificationListener callback) {
        // The callback is stored and the inbox fetched only when Lava has a user. Without one, no
        // messages are delivered and the callback is not kept.
        if (Lava.instance.getUser() != null) {
            listener = callback;

            Lava.instance.getInboxMessages(this);
        }
    }

    @Override
    public void unsubscribeToThirdPartyPush(YCThirdPartyNotificationListener callback) {
        // no-op
        DLog.v(TAG, "MessageCenterActivity was destroyed, but Lava doesn't care.");
    }

    @Override
    public void deleteThirdPartyMessage(Message message) {
        if (message instanceof LavaMessage) {
            DLog.v(TAG, "Lava notification deleted.");
            List<String> deleteMessages = new ArrayList<>();
            deleteMessages.add(((LavaMessage) message).getLavaMessage().getMessageId());
            Lava.instance.deleteInboxMessages(deleteMessages, new ResultListener() {
                @Override
                public void onResult(boolean b, String s) {
                    if (!b) {
                        Log.e(TAG, "Failed deleting message");
                    }
                }
            });
        }
    }

    @Override
    public boolean isDuplicateThirdPartyMessage(Message thirdPartyMessage, Message serverMessage) {
        DLog.v(TAG, "Checking for duplicate Lava notifications.");
        if (thirdPartyMessage instanceof LavaMessage && serverMessage instanceof LavaMessage) {
            // Two Lava messages count as duplicates when their Lava message ids match. Any other
            // pairing is never a duplicate.
            return ((LavaMessage) thirdPartyMessage).getLavaMessage().getMessageId().equals(((LavaMessage) serverMessage).getLavaMessage().getMessageId());
        }

        return false;
    }

    @Override
    public Intent thirdPartyNotificationClick(Message message) {
        if (message instanceof LavaMessage) {
            DLog.v(TAG, "Resolving Lava notification, but we don't now how so do nothing currently");
            return super.thirdPartyNotificationClick(message);
        }

        return super.thirdPartyNotificationClick(message);
    }

    @Override
    public void onInboxMessage(boolean success, String s, List<InboxMessage> list) {
        // On failure an empty list is still delivered, so the listener always gets an answer to
        // each fetch.
        ArrayList<Message> newMessages = new ArrayList<>();
        if (success) {
            for (InboxMessage message : list) {
                newMessages.add(new LavaMessage(message));
            }
        }
        listener.thirdPartyMessagesAvailable(newMessages);
    }

    @Override
    public void handleYCAnalyticsEvent(String event, String connectedWith, String dataString) {
        super.handleYCAnalyticsEvent(event, connectedWith, dataString);
        Lava.instance.track(new Track("ViewScreen", event, null, null, null, "event", null));
    }


    @Override
    public void onCompleted() {
        // no-op
    }

    /**
     * Called when the user's consent settings change.
     * We need to set Lava Consent flags to match the Yinz Flags
     *
     * @param c - Context that was passed to the consentUpdated call.
     *          - We do not need to use this context.
     */
    @Override
    public void consentUpdated(Context c) {
        // A null result means no consent information is available. In that case the Lava flags
        // keep their previous values.
        if (getLavaFlagsFromConsent(application) != null) {
            Lava.instance.setPIConsentFlags(getLavaFlagsFromConsent(application), INSTANCE);
        }
    }

    @Override
    public void onSdkMessage(String messageType, String messagePayload) {
        if (messageType.equals(MessageType.PassClosed.getMessageType())) {
            DLog.v(TAG, "Lava Pass closed");
        }
    }

    @Override
    public void onResult(Throwable throwable, boolean b) {
        // no-op
    }

    /**
     * Method to handle displaying Lava Pass.
     *
     * @param context - Context from App Activity where the Lava pass will be presented over the top of.
     */
    private void openLavaPass(Context context) {
        LavaUser user = Lava.instance.getUser();
        // only if there is a user lava pass can show and the user is not Anonymous
        if (user != null && user.isNormalUser()) {
            // The spinner shown by showLavaPass is hidden before the pass opens, on both the
            // success and the error branch.
            if (context instanceof YinzMenuActivity) {
                ((YinzMenuActivity) context).postHideSpinner();
            }
            Lava.instance.showInAppPass(context, null, new ResultListener() {
                @Override
                public void onResult(boolean success, String message) {
                    DLog.v(TAG, "showInAppPass called with success = " + success + " and message: " + message);
                    // When showing the pass fails, the lowercased error text is scanned for
                    // consent names. The consent popup is then offered for those categories.
                    if (!success) {
                        YCConsentManager.getInstance(context).showPopUp(context, parseConsentsFromError(message.toLowerCase()));
                    }
                }
            });
        } else {
            Log.d(TAG, "showLavaPass() called with: No valid user");
            if (context instanceof YinzMenuActivity) {
                ((YinzMenuActivity) context).postHideSpinner();
                // The error popup needs an Activity, so it is only shown when the context is a
                // YinzMenuActivity.
                Popup.popup((Activity) context, context.getString(R.string.lava_user_error), context.getString(R.string.lava_pass_user_error_description));
            }
        }
    }

    /**
     * This does plain substring matching on text that has already been lowercased. The result
     * follows a fixed order, and each category appears at most once. For example, "functional and
     * targeting required" gives [FUNCTIONAL, TARGETING]. Text with no known keyword gives an empty
     * list.
     */
    private ArrayList<YCConsentManager.ConsentCategory> parseConsentsFromError(String errorMessage) {
        ArrayList<YCConsentManager.ConsentCategory> consents = new ArrayList<>();
        if (errorMessage.contains("performance")) {
            consents.add(YCConsentManager.ConsentCategory.PERFORMANCE_AND_LOGGING);
        }
        if (errorMessage.contains("functional")) {
            consents.add(YCConsentManager.ConsentCategory.FUNCTIONAL);
        }
        if (errorMessage.contains("targeting")) {
            consents.add(YCConsentManager.ConsentCategory.TARGETING);
        }
        if (errorMessage.contains("social")) {
            consents.add(YCConsentManager.ConsentCategory.SOCIAL_MEDIA);
        }
        return consents;
    }

    /**
     * Method to show Lava Pass after login.
     *
     * @param context - Context from App Activity where the Lava pass will be presented over the top of.
     */
    public void showLavaPassOnLogin(Context context) {
        openLavaPass(context);
    }

    /**
     * Method to show Lava Pass from menu/notification click.
     * With the "nbaId" flow the session token is passed to Lava as user id before showing the pass;
     * if that fails the "ignite" fallback flow is tried, else the errorUrl is followed.
     * With the "ignite" flow the ticketing login is started.
     * Without a flow the pass is simply opened.
     *
     * @param context          - Context from App Activity where the Lava pass will be presented over the top of.
     * @param provider         - The login flow to use ("nbaId" or "ignite")
     * @param userType         - User type passed to Lava together with the user id
     * @param configId         - Passed to the ticketing login for the "ignite" flow
     * @param fallbackFlow     - Flow to retry with when the login fails
     * @param fallbackUserType - User type for the fallback flow
     * @param fallbackConfigId - Config id for the fallback flow
     * @param errorUrl         - Followed in the case a login is unsuccessful and can't be retried.
     */
    public void showLavaPass(Context context, String provider, String userType, String configId,
                             String fallbackFlow, String fallbackUserType, String fallbackConfigId, String errorUrl) {
        // The spinner is shown here. Each path below hides it, either in openLavaPass, on a failed
        // login, in the ignite branch or for an unknown provider.
        if (context instanceof YinzMenuActivity) {
            ((YinzMenuActivity) context).postShowSpinner();
        }
        // if there is a provider
        if (!TextUtils.isEmpty(provider)) {
            // Provider names are matched without regard to case, so "NBAID" and "nbaId" take the
            // same flow.
            if (provider.equalsIgnoreCase("nbaId")) {
                SessionTokenHelper.Companion.fetchNBAIDSessionTokenFromJava(context, new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // A null session token still opens the pass. openLavaPass then shows the
                        // no-user popup if Lava has no normal user.
                        if (s != null) {
                            Log.d(TAG, "accept() called with: s = [" + s + "]");
                            Lava.instance.setUserId(s, userType, new ResultListener() {
                                @Override
                                public void onResult(boolean success, String message) {
                                    DLog.v(TAG, "setUserId called with success = " + success + " and message: " + message);
                                    if (!success) { // if login unsuccessful, try the fallback flow or follow the error url
                                        if (context instanceof YinzMenuActivity) {
                                            ((YinzMenuActivity) context).postHideSpinner();
                                        }
                                        // Only "ignite" is accepted as a fallback flow. The retry
                                        // passes null for every fallback argument, so it can never
                                        // retry again. Only the errorUrl is carried forward.
                                        if (!TextUtils.isEmpty(fallbackFlow) &&
                                                fallbackFlow.equalsIgnoreCase("ignite")) {
                                            showLavaPass(context, fallbackFlow, fallbackUserType,
                                                    fallbackConfigId, null, null, null, errorUrl);
                                        } else if (!TextUtils.isEmpty(errorUrl)) {
                                            // The error URL is used only when there is no usable
                                            // fallback flow.
                                            BaseApplication.urlResolver.intentForUrl(errorUrl, context, URLResolver.LaunchType.PUSH_TOP);
                                        }
                                    } else {
                                        openLavaPass(context);
                                    }
                                }
                            });
                        } else {
                            Log.d(TAG, "empty session id, use default flow ");
                            openLavaPass(context);
                        }
                    }
                });
            } else if (provider.equalsIgnoreCase("ignite")) {
                // The spinner is hidden before the login screen starts, because this path never
                // reaches openLavaPass.
                if (context instanceof YinzMenuActivity) {
                    ((YinzMenuActivity) context).postHideSpinner();
                }
                // The onLogin=true action URL brings the user back to the Lava action after
                // ticketing login. The errorUrl is used if login fails.
                Intent ticketingLoginIntentFromListener = YinzThirdPartyIntegrationManager.getTicketingLoginIntentFromListener(
                        AuthenticationType.TICKETMASTER_ARCHTICS, configId, false, false,
                        null, null, "yc://action/LAVA?onLogin=true", errorUrl);
                // When no ticketing login listener supplies an intent, nothing starts and the call
                // ends silently.
                if (ticketingLoginIntentFromListener != null) {
                    context.startActivity(ticketingLoginIntentFromListener);
                }
            } else if (context instanceof YinzMenuActivity) {
                ((YinzMenuActivity) context).postHideSpinner();
            }
        } else { // no provider, just open the Lava Pass
            // With no provider, no login step runs first.
            openLavaPass(context);
        }
    }

}

/*
 * Keeps the signed-in session for the app's single sign-on in static fields mirrored to one
 * SharedPreferences file, and runs the account, profile, segmentation-token and password-reset
 * requests against the sign-on server. initializeBelraVelAccount must run first: it sets the
 * context and server URLs, restores cached state from preferences, migrates older stored data,
 * starts background loads of the remote SSO config, gate config, avatars and personalizations, and
 * registers RxBus handlers. Each request method starts a thread that executes one REST method
 * object and hands its result to callbackForSSOMethod, which updates shared state by request type
 * and HTTP status before calling the caller's AccountRequestListener. logoutSync clears that
 * state, logs out linked integrations and notifies bus listeners.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.bus.events.AdvertisingIdAvailableEvent;
import com.belravel.common.android.bus.events.CardRefreshEvent;
import com.belravel.common.android.bus.events.ForceRefreshNavMenuEvent;
import com.belravel.common.android.bus.events.GetYCLoginIntent;
import com.belravel.common.android.bus.events.GetYCProfileForSegment;
import com.belravel.common.android.bus.events.RefreshProfileAndAccountEvent;
import com.belravel.common.android.bus.events.TMSSOLoginEvent;
import com.belravel.common.android.bus.events.TMSSOLogoutEvent;
import com.belravel.common.android.bus.events.UserSSOConfigLoadedEvent;
import com.belravel.common.android.bus.events.YCInAppPurchaseEvent;
import com.belravel.common.android.consents.events.ForceRefreshProfileOnConsentUpdate;
import com.belravel.common.android.interfaces.YCThirdPartyIntegrationListener;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.ProfileHeadShotManager;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.IntegrationEventManager;
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.AuthenticateUserMethod;
import com.belravel.nba.mobile.accounts.api.BeginPasswordResetMethod;
import com.belravel.nba.mobile.accounts.api.CarrierCheckMethod;
import com.belravel.nba.mobile.accounts.api.CheckAvailableMethod;
import com.belravel.nba.mobile.accounts.api.CombinedProfileGETMethod;
import com.belravel.nba.mobile.accounts.api.CombinedProfilePOSTMethod;
import com.belravel.nba.mobile.accounts.api.DeviceProfileSegmentMethod;
import com.belravel.nba.mobile.accounts.api.FinishPasswordResetMethod;
import com.belravel.nba.mobile.accounts.api.GetDeviceTokenMethod;
import com.belravel.nba.mobile.accounts.api.GetLinkedAccountsMethod;
import com.belravel.nba.mobile.accounts.api.GetSeatInfoMethod;
import com.belravel.nba.mobile.accounts.api.LinkAccountMethod;
import com.belravel.nba.mobile.accounts.api.ProfileSegmentMethod;
import com.belravel.nba.mobile.accounts.api.RegisterGigyaUserMethod;
import com.belravel.nba.mobile.accounts.api.RegisterJanrainUserMethod;
import com.belravel.nba.mobile.accounts.api.RegisterSportsgroundUserMethod;
import com.belravel.nba.mobile.accounts.api.RegisterTicketmasterUserMethod;
import com.belravel.nba.mobile.accounts.api.RegisterUserMethod;
import com.belravel.nba.mobile.accounts.api.SegmentationTicketRequest;
import com.belravel.nba.mobile.accounts.api.SegmentationTokenMethod2;
import com.belravel.nba.mobile.accounts.api.UnlinkAccountMethod;
import com.belravel.nba.mobile.accounts.api.ValidatePasswordResetMethod;
import com.belravel.nba.mobile.accounts.api.VerifyAccountMethod;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.api.base.SSORestMethodResult;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AuthTicketInfo;
import com.belravel.nba.mobile.accounts.data.AuthedUserAccounts;
import com.belravel.nba.mobile.accounts.data.AvailabilityCheck;
import com.belravel.nba.mobile.accounts.data.Avatar;
import com.belravel.nba.mobile.accounts.data.Avatars;
import com.belravel.nba.mobile.accounts.data.CarrierCheck;
import com.belravel.nba.mobile.accounts.data.DeviceToken;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.accounts.data.LinkedAccounts;
import com.belravel.nba.mobile.accounts.data.Personalization;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.ProfileValue;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.data.SSOGateConfigData;
import com.belravel.nba.mobile.accounts.data.SeatInfo;
import com.belravel.nba.mobile.accounts.data.SegmentationTicket;
import com.belravel.nba.mobile.accounts.data.SegmentationToken;
import com.belravel.nba.mobile.accounts.data.UserStateRecord;
import com.belravel.nba.mobile.accounts.data.UserStateRecords;
import com.belravel.nba.mobile.accounts.data.VerifyResult;
import com.belravel.nba.mobile.accounts.events.UserProfileLoadedEvent;
import com.belravel.nba.mobile.accounts.events.UserSSOEvent;
import com.belravel.nba.mobile.accounts.register.AflSSOLandingActivity;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventSSOAuthComplete;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventSSOLogout;
import com.belravel.nba.mobile.analytics.events.AnalyticsProfileUpdatedEvent;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.personalization.DeviceStoreProfileCache;
import com.belravel.nba.mobile.personalization.FavoritePlayersSingleton;
import com.belravel.nba.mobile.personalization.UserProfileSessionCache;
import com.belravel.nba.mobile.personalization.data.FavoritePlayer;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.settings.social.CleengManager;
import com.belravel.nba.mobile.settings.social.OneSportManager;
import com.belravel.nba.mobile.social.facebook.FacebookManager;
import com.belravel.nba.mobile.ticketmaster.TicketmasterManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.veritix.VeritixManager;
import com.belravel.nba.mobile.web.WebSiteCacheExtensionFunctionsKt;
import com.belravel.nba.mobileapp.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * All state lives in static fields, so a process has one session shared by every caller.
 * setLoginStatus, setAccessTicket, notifyProfileListeners, handleYCLoginIntent and ycSSOLogout are
 * called here without being declared here, so they come from the parent class.
 */
@SuppressWarnings("unused")
public class BelravelAccountManager extends YinzThirdPartyIntegrationManager {
	/**
	 * Private and read only in getStoredUserRecords, where it gates one log line.
	 */
	private static boolean DEBUG;
	public static boolean EXPIRE_DEBUG = false;

	/**
	 * Target version of the stored account data; initializeBelraVelAccount compares the stored
	 * PREFERENCE_SSO_VERSION with it and migrates when the stored value is lower.
	 */
	public static int SSO_VERSION = 2;
	/**
	 * Empty until initializeBelraVelAccount reads it from the signon_server_url string resource;
	 * the SSO gate config URL is built by appending a resource path to it.
	 */
	public static String YC_AUTH_BASE_URL = "";

	/**
	 * Read from the segmentation_server_url resource during initialization.
	 */
	public static String SEGMENTATION_BASE_URL = "";
	/**
	 * Created lazily by getUUIDForOAuthCodeChallenge and then kept for the rest of the process, so
	 * every code challenge in one run uses the same value.
	 */
	public static String OAUTH_UUID;
	/**
	 * Set to true by a forced logout of a signed-in user and back to false by setAuthInfo; both
	 * places also persist it, and initialization reloads it.
	 */
	public static boolean WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT;
	/**
	 * In-memory login flag; most request methods return at once without calling their listener
	 * when it is false, so they must only be used after a login.
	 */
	static private boolean authenticated;

	static private String username;
	static private String yinzId;
	/**
	 * Holds the relative expiration string from AuthTicketInfo, as written by setAuthInfo, and is
	 * passed with the ticket to AccountUtils.isSessionValid.
	 */
	static private String tokenExpiration;
	static private String accessTicket;
	/**
	 * Anonymous device token restored from preferences and refreshed through registerInDeviceStore
	 * when missing or expired.
	 */
	public static String ycDeviceToken;
	public static String ycDeviceTokenExpiration;
	/**
	 * Single login type kept from before linked accounts became a set; initialization migrates it
	 * into authList, and every later login sets it to NONE.
	 */
	@Deprecated
	static private AuthenticationType authType;
	/**
	 * Set of linked account types. Initialization fills it from preferences with an empty fallback
	 * and logoutSync replaces it with an empty set, so it is non-null once initialized; the add
	 * and remove helpers dereference it directly.
	 */
	static private AuthedUserAccounts authList;
	/**
	 * Per-yinzId records of terms-and-conditions state, keyed by yinzId and stored as one JSON
	 * string.
	 */
	static private UserStateRecords userStateRecords;
	/**
	 * Merged profile of the signed-in user; initialization and logoutSync both leave a non-null
	 * object, which the name getters rely on.
	 */
	static private ProfileData userProfile;
	static private SeatInfo latestSeatInfo;
	/**
	 * Context handed to initializeBelraVelAccount; background threads use it for preferences,
	 * resources and starting activities, so nothing here works before initialization.
	 */
	static private Context context;
	/**
	 * Set to true when the SSO config comes from the stored copy and to false when it loads from
	 * the network or no copy exists.
	 */
	public static boolean DONT_SHOW_LOGIN_IN_SETTINGS;
	/**
	 * When true, isFeatureAuthenticated returns true for a configured feature whose account checks
	 * failed, provided the user is signed in.
	 */
	public static boolean ANY_FEATURE_AUTHED_IF_USER_AUTHED = false;
	public static String SSO_CONFIG_URL;
	/**
	 * Null until loadConfigSync finishes; the config getters return empty objects or null
	 * meanwhile, so callers must cope with a missing config early in the process.
	 */
	static private SSOConfigData ssoConfigData;
	static private Avatars avatars;
	static private SSOGateConfigData ssoGateConfigData;
	/**
	 * Kept so clearPreloadWebview can destroy it; loadSSOGateConfigSync creates it on the main
	 * thread.
	 */
	static private WebView preloadWebView;
	/**
	 * Each loadPersonalizationsSync run appends to this list; it is never cleared here.
	 */
	static private ArrayList<Personalization> personalizations = new ArrayList<>();

	/**
	 * Changed only in loadConfigSync, and only when the config has an SSOv2Disabled node; passed
	 * to AuthenticateUserMethod and checked before the config load fetches user data.
	 */
	public static boolean SSO_V2_WORKFLOWS_ENABLED = false;

	/**
	 * Held so the AdvertisingIdAvailableEvent handler in registerInDeviceStore can unsubscribe
	 * itself after its first event.
	 */
	private static Subscription advertisingIdSubscription = null;

	/**
	 * Filled from the ticketing ID of each combined profile that has a non-empty one.
	 */
	private static String ticketingToken;
	/**
	 * Reloaded from preferences by the TMSSOLogoutEvent handler to decide between unlinking and a
	 * full logout.
	 */
	private static AuthedUserAccounts accounts;
	/**
	 * Stored data version read during initialization; 0 when the key has never been written.
	 */
	private static int current_version = 0;

	/**
	 * Field keys for RegistrationData; the VERIFY branch of callbackForSSOMethod maps server
	 * profile entries onto the first-name, last-name, DOB, email and password keys.
	 */
	public static final String KEY_FIRST_NAME = "FirstName";
	public static final String KEY_LAST_NAME = "LastName";
	public static final String KEY_EMAIL = "EmailAddress";
	public static final String KEY_PASSWORD = "Password";
	public static final String KEY_TOKEN = "Token";
	public static final String KEY_PHONE = "PhoneNumber";
	public static final String KEY_ZIP = "ZIP";
	public static final String KEY_DOB = "DOB";
	public static final String KEY_EMAIL_OPTOUT = "EmailOptOut";
	public static final String KEY_GENDER = "Gender";
	public static final String KEY_ADDRESS1 = "Address1";
	public static final String KEY_ADDRESS2 = "Address2";
	public static final String KEY_CITY = "City";
	public static final String KEY_STATE = "State";
	public static final String KEY_STATE2 = "State 2";
	public static final String KEY_COUNTRY_CODE = "CountryCode";
	public static final String KEY_COUNTRY_NAME = "CountryName";
	public static final String KEY_CONFIRM_EMAIL = "ConfirmEmailAddress";

	/**
	 * Profile segment names; updateProfileCarrierString writes to the USER segment.
	 */
	public static final String PROFILE_DEVICE = "DEVICE";
	public static final String PROFILE_USER = "USER";
	/**
	 * One-shot listener: set by the GetYCProfileForSegment handler, given a flattened copy of the
	 * next successful combined profile, then cleared.
	 */
	private static YCThirdPartyIntegrationListener combinedProfileListener = null;

	/**
	 * Every value here lives in this one preferences file. logoutSync removes the session keys but
	 * keeps the device token, SSO config, user records, version and ticketing token.
	 */
	public static final String PREFERENCES_FILE_NAME = "Belravel account manager pref file name";
	public static final String PREFERENCE_FORCE_LOGOUT = "Belravel account manager pref force logout";
	public static final String PREFRENCE_LAST_VERSION = "Belravel account manager pref last version";
	private static final String PREFERENCE_YINZ_ID = "Belravel account manager pref yinz id";
	private static final String PREFERENCE_EXPIRATION = "Belravel account manager pref expires in";
	private static final String PREFERENCE_USERNAME = "Belravel account manager pref username";
	private static final String PREFERENCE_ACCESS_TOKEN = "Belravel account manager pref ticket";
	private static final String PREFERENCE_AUTHORIZED = "Belravel account manager pref Authorized";
	/**
	 * Profile key with a v2 suffix; the older PREFERENCE_USER_PROFILE_DEPRECATED key is deleted
	 * during initialization.
	 */
	private static final String PREFERENCE_USER_PROFILE = "Belravel account manager pref user profile v2";
	private static final String PREFERENCE_SEAT_INFO = "Belravel account manager pref ticketing info";
	private static final String PREFERENCE_AUTH_LIST = "Belravel account manager pref authentication list";
	private static final String PREFERENCE_SEGMENTATION_TOKEN = "Belravel account manager Segmentation Token";
	private static final String PREFERENCE_USER_PROFILE_DEPRECATED = "Belravel account manager pref user profile";
	private static final String PREFERENCE_AUTH_TYPE = "Belravel account manager pref authentication type";
	private static final String PREFERENCE_FB_IMPORT = "Belravel account manager pref has imported facebook profile";
	private static final String PREFERENCE_TICKETING_TOKEN = "Belravel account manager ticketing ticket";
	private static final String PREFERENCE_DEVICE_TOKEN = "Belravel account manager pref device token";
	private static final String PREFERENCE_DEVICE_TOKEN_EXPIRATION = "Belravel account manager pref device token expiration";
	private static final String PREFERENCE_WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT = "Belravel account manager pref was logged in before force log out";
	private static final String PREFERENCE_USER_RECORDS = "Belravel account manager user records";
	private static final String PREFERENCE_SSO_VERSION = "Belravel account manager pref sso version";
	private static final String PREFERENCE_SSO_CONFIG = "Belravel account manager SSO CONFIG DATA";

	/**
	 * Must run before any other method, as the rest reads the static context and URLs set here.
	 * Order matters: cached values come first, then device registration, migration, the ONESPORT
	 * logout check, background config loads and finally the bus handlers.
	 */
	public static void initializeBelraVelAccount(Context ctx) {
		context = ctx;

		// initialize BelraVel auth base URL from string resources
		YC_AUTH_BASE_URL = ctx.getString(ResourceCache.retrieveStringResourceId(ctx, "signon_server_url"));
		SSO_CONFIG_URL = ctx.getString(ResourceCache.retrieveStringResourceId(ctx, "sso_config_url"));
		SEGMENTATION_BASE_URL = ctx.getString(ResourceCache.retrieveStringResourceId(context, "segmentation_server_url"));

		// Mode 0 is Context.MODE_PRIVATE; all methods here use the same file name.
		SharedPreferences pref = ctx.getSharedPreferences(PREFERENCES_FILE_NAME, 0);

		// The ticket is both kept here and handed to the parent through setAccessTicket, so both
		// copies start from the stored value.
		accessTicket = pref.getString(PREFERENCE_ACCESS_TOKEN, null);
		setAccessTicket(accessTicket);
		yinzId = pref.getString(PREFERENCE_YINZ_ID, null);
		tokenExpiration = pref.getString(PREFERENCE_EXPIRATION, null);
		// Login status is restored from the stored flag without checking expiry; the
		// isSessionValid call further down only runs when this is true.
		authenticated = pref.getBoolean(PREFERENCE_AUTHORIZED, false);
		setLoginStatus(authenticated);
		username = pref.getString(PREFERENCE_USERNAME, "");

		ycDeviceToken = pref.getString(PREFERENCE_DEVICE_TOKEN, null);
		ycDeviceTokenExpiration = pref.getString(PREFERENCE_DEVICE_TOKEN_EXPIRATION, null);

		// Profiles stored under the old key are dropped instead of converted, so such a user
		// starts with an empty profile until the next combined profile load.
		if (pref.contains(PREFERENCE_USER_PROFILE_DEPRECATED)){
			SharedPreferences.Editor prefEditor = pref.edit();
			prefEditor.remove(PREFERENCE_USER_PROFILE_DEPRECATED);
			prefEditor.commit();
			DLog.v("Profile", "Found old profile and deleting");
		}

		// Needs context set above. It only fetches a new device token when the stored one is
		// missing or no longer valid.
		registerInDeviceStore();

		// getStoredUserProfile returns an empty ProfileData when nothing is stored, so the
		// getProfileImage call below cannot meet a null profile.
		userProfile = getStoredUserProfile(context);
		// An empty stored string makes Gson return null, and the helper then builds an empty
		// SegmentationToken, so the token is non-null after this line.
		token = getStoredSegmentationToken(context);
		ProfileHeadShotManager.init(context);
		ProfileHeadShotManager.setProfileHeadShotUrl(context, userProfile.getProfileImage());

		latestSeatInfo = getStoredSeatInfo(context);


		// authType stays null when the key was never written; the migration check below tests for
		// null as well as NONE.
		if(pref.contains(PREFERENCE_AUTH_TYPE))
			authType = AuthenticationType.valueOf(pref.getString(PREFERENCE_AUTH_TYPE, AuthenticationType.NONE.name()));


		// Only read when present, so the field keeps its default of false on a fresh install.
		if (pref.contains(PREFERENCE_WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT)){
			WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT = pref.getBoolean(PREFERENCE_WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT, false);
		}

		// The loader removes ONESPORT from the stored set and also calls OneSportManager.logout on
		// each load.
		authList = getStoredAuthedUserAccounts(context);
		userStateRecords = getStoredUserRecords();

		// Default 0 means no version was ever written.
		current_version = pref.getInt(PREFERENCE_SSO_VERSION, 0);
		DLog.v("YCAuth|Migration", "SSO Version: " + current_version);

		//Determine if SSO migration is needed
		if(current_version < SSO_VERSION){
			DLog.v("YCAuth|Migration", "Found old SSO version, upgrading");

			if(current_version == 1){
				//Check if user is logged in with an account before this recent update
				if(authType != null && authType != AuthenticationType.NONE){
					//add the existing authtype as a new account in the array of accounts
					addAuthedUserAccount(context, authType);
					//clear existing authtype after migration
					setAuthType(context, AuthenticationType.NONE);
				}
			}

			// The new version is written even when nothing was migrated, so the migration runs at
			// most once per install.
			current_version = SSO_VERSION;
			SharedPreferences.Editor pref_editor = pref.edit();
			pref_editor.putInt(PREFERENCE_SSO_VERSION, SSO_VERSION);
			pref_editor.commit();
		}
		else{
			DLog.v("YCAuth|Migration", "SSO version up to date");
		}

		// The stored set has ONESPORT stripped, so this is true only when the migration just added
		// it from authType; such a user is logged out.
		if(isAccountLinked(AuthenticationType.ONESPORT)){
			DLog.v("SSO", "Logging user out because they have a deprecated ONESPORT login");
			logoutSync(context);
		}
		else{
			AccountUtils.printAuthData("BelraVel Auth", accessTicket, tokenExpiration, false);

			// Session validity is only checked for users stored as signed in.
			if (authenticated) {
				AccountUtils.isSessionValid(accessTicket, tokenExpiration);
			}
		}


		// Both fields start null, so the first initialization starts both loads; they run on
		// separate threads and may finish in either order.
		if(ssoGateConfigData == null){
			DLog.v("SSO|YCAuth", "Loading SSO Gate config file, updating user data");
			loadSSOGateConfig();
		}
		if(ssoConfigData == null){
			DLog.v("SSO|YCAuth", "Loading SSO config file, updating user data");
			loadConfig();
		}
		// Registers the TM login and logout bus handlers; it reads context, so it must follow the
		// assignment at the top.
		setupTMTrueSSO();

		RxBus.getInstance().register(RefreshProfileAndAccountEvent.class, new Action1<RefreshProfileAndAccountEvent>() {
			@Override
			public void call(RefreshProfileAndAccountEvent refreshProfileAndAccountEvent) {
				// Refreshes the linked accounts and then the combined profile; both calls return
				// at once when the user is not signed in.
				loadUserData(null);
			}
		});

		RxBus.getInstance().register(GetYCLoginIntent.class, new Action1<GetYCLoginIntent>() {
			@Override
			public void call(GetYCLoginIntent getYCLoginIntent) {
				// The landing-page intent is built from the event's context, feature id, URL and
				// embedded flag, then handed to handleYCLoginIntent.
				Intent intent = initLandingPage(getYCLoginIntent.getContext(),
						getYCLoginIntent.getFeatureId(), getYCLoginIntent.getUrl(), getYCLoginIntent.isEmbedded());
				handleYCLoginIntent(intent);
			}
		});

		RxBus.getInstance().register(GetYCProfileForSegment.class, new Action1<GetYCProfileForSegment>() {
			@Override
			public void call(GetYCProfileForSegment getYCProfileForSegment) {
				// An event with an empty segment and a listener stores that listener and requests
				// the combined profile, whose success branch later feeds it; any other event
				// refreshes the named segment with the event's logged-in flag.
				if(getYCProfileForSegment == null || (TextUtils.isEmpty(getYCProfileForSegment.getSegment())
						&& getYCProfileForSegment.getListener() != null)){
					combinedProfileListener = getYCProfileForSegment.getListener();
					getBasicUserProfile(null);
					return;
				}

				updateProfileListenerData(getYCProfileForSegment.getSegment(),getYCProfileForSegment.getLoggedIn());
			}
		});

		RxBus.getInstance().register(ForceRefreshProfileOnConsentUpdate.class, new Action1<ForceRefreshProfileOnConsentUpdate>() {
			@Override
			public void call(ForceRefreshProfileOnConsentUpdate forceRefreshProfileOnConsentUpdate) {
				// Re-fetches the profile segment of every linked account, so consent changes reach
				// the profile listeners.
				forceRefreshProfileData();
			}
		});

		RxBus.getInstance().register(YCInAppPurchaseEvent.class, new Action1<YCInAppPurchaseEvent>() {
			@Override
			public void call(YCInAppPurchaseEvent ycInAppPurchaseEvent) {
				Log.d("YinzBillingClient", "call() called with: ycInAppPurchaseEvent");
				// The purchase body goes straight to InAppSubscriptionManager; nothing here stores
				// it.
				InAppSubscriptionManager.INSTANCE.updatePlaySubscription(ycInAppPurchaseEvent.getBody());
			}
		});

	}

	/**
	 * Registers the handlers that tie the TM presence login and logout events to this session; it
	 * is called once from initialization.
	 */
	private static void setupTMTrueSSO(){
		RxBus.getInstance().register(TMSSOLogoutEvent.class, new Action1<TMSSOLogoutEvent>() {
			@Override
			public void call(TMSSOLogoutEvent tmssoLogoutEvent) {
				// Reloaded from preferences rather than read from authList. With two or more
				// linked accounts only the TM link is removed; with exactly one, the whole session
				// is logged out; with none, nothing happens.
				accounts = getStoredAuthedUserAccounts(context);
				if (accounts != null && accounts.size() > 0) {
					if (accounts.size() > 1) {
						TicketmasterPresSSOLoginActivity.unlinkTMtoSSO();
					} else {
						logoutSync(context);
					}
				}

			}
		});

		RxBus.getInstance().register(TMSSOLoginEvent.class, new Action1<TMSSOLoginEvent>() {
			@Override
			public void call(TMSSOLoginEvent tmssoLoginEvent) {
				String token = tmssoLoginEvent.getToken();
				YCUrl url = tmssoLoginEvent.getYCUrl();
				String featureId = tmssoLoginEvent.getFeatureId();
				boolean embedded = tmssoLoginEvent.isEmbeddedMode();
				boolean hostLogin = tmssoLoginEvent.isHostToken();

				Intent intent = new Intent(context, TicketmasterPresSSOLoginActivity.class);
				intent.putExtra("TM PRESENCE SSO feature embedded", embedded);
				intent.putExtra("TM PRESENCE SSO host login", hostLogin);

				// A feature-specific workflow is tried first, with its type taken from the
				// feature's promo type; when that gives null, the global TICKETMASTER_PRESENCE
				// workflow is used.
				SSOConfigData.Workflow config = null;
				if (!TextUtils.isEmpty(featureId)) {
					config = getFeatureWorkflowConfig(featureId,
							WorkflowType.fromString(getLandingPromoConfig(featureId).promoType.toString()));
				}

				if(config == null){
					config = getWorkflow(WorkflowType.TICKETMASTER_PRESENCE);
				}

				if(config != null && config.type != null){
					// Optional error texts and a logout-button flag for a user already signed in
					// to the host come from the login step's extraData and pass to the activity as
					// extras.
					SSOConfigData.WorkflowStepConfig w = config.getStepConfig("login");
					if (w != null && w.extraData != null) {
						if (w.extraData.containsKey("loggedInToHostErrorTitle")) {
							intent.putExtra("TM PRESENCE SSO ERROR TITLE",
									(String) w.extraData.get("loggedInToHostErrorTitle"));
						}
						if (w.extraData.containsKey("loggedInToHostErrorMessage")) {
							intent.putExtra("TM PRESENCE SSO ERROR MSG",
									(String) w.extraData.get("loggedInToHostErrorMessage"));
						}
						if (w.extraData.containsKey("loggedInToHostShowLogoutButton")) {
							intent.putExtra("TM PRESENCE SSO SHOW LOGOUT BUTTON",
									(boolean) w.extraData.get("loggedInToHostShowLogoutButton"));
						}
					}
				}

				// Token and URL extras are only added when present, so the activity must handle
				// their absence.
				if (!TextUtils.isEmpty(token)) {
					Log.d("checkLogout YCMgr", "Token is present");
					intent.putExtra("TM PRESENCE SSO TOKEN", token);
				}
				if (url != null) {
					Log.d("checkLogout YCMgr", "YCUrl is: " + url.toStringUrl());
					intent.putExtra("TM PRESENCE SSO Feature url", url);
				}
				if (context != null) {
					Log.d("checkLogout YCMgr", "launching activity");
					// The stored context may not be an Activity, and Android needs
					// FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Reads the ticketing token straight from preferences; it returns null when none was stored,
	 * and logoutSync does not remove it.
	 */
	public static String getTicketingAccessToken(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		return pref.getString(PREFERENCE_TICKETING_TOKEN, null);
	}

	public static void setTicketingAccessToken(Context context, String token)
	{
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		prefEditor.putString(PREFERENCE_TICKETING_TOKEN, token);
		// apply writes asynchronously, but the in-memory preferences reflect the change at once,
		// so a following getTicketingAccessToken sees it.
		prefEditor.apply();
	}

	/** Init the BelraVel async loading method **/
	private static void loadConfig() {
		new Thread() {
			@Override
			public void run() {
				loadConfigSync(SSO_CONFIG_URL);
				loadProfileAvatars();
				loadPersonalizationsSync();
			};
		}.start();
	}

	/**
	 * Fetches the gate config on its own thread, separate from the SSO config load.
	 */
	private static void loadSSOGateConfig() {
		new Thread() {
			@Override
			public void run() {
				loadSSOGateConfigSync(YC_AUTH_BASE_URL);
			};
		}.start();
	}

	/**
	 * Fetches only the combined profile, without refreshing the linked-account list.
	 */
	private static void loadUserData() {
		getBasicUserProfile(null);
	}

	/**
	 * Refreshes the linked-account list, then requests the combined profile; the two requests run
	 * on separate threads, so their results may arrive in either order.
	 */
	private static void loadUserData(AccountRequestListener listener) {
		requestAuthedUserAccounts(null);
		getBasicUserProfile(listener);
	}

	/**
	 * Same as the one-argument version, but asks the server only for the listed profile fields.
	 */
	private static void loadUserData(AccountRequestListener listener, ArrayList<String> requestedFields) {
		requestAuthedUserAccounts(null);
		getBasicUserProfile(listener, requestedFields);
	}

	/**
	 * Cached segmentation token; cleared to null whenever the login, links or profile change, so
	 * the next getSegmentationTokenObservable call fetches a fresh one.
	 */
	private static SegmentationToken token;

	public static SegmentationToken getSegmentationToken() {
		return token;
	}

	public static String getDeviceToken() {
		return ycDeviceToken;
	}

	/**
	 * Config.CANNED forces true. Otherwise the in-memory flag is the source of truth, and each
	 * call also pushes it to the parent through setLoginStatus.
	 */
	public static boolean isUserAuthenticated() {
		if(Config.CANNED)
			return true;

		//YC Manager has the most up-to-date authed status, prefs could be outdated
		setLoginStatus(authenticated);
		return authenticated;
	}

	public static SeatInfo getSeatInfo() {
		return latestSeatInfo;
	}

	public static ProfileData getStoredUserProfile() {
		return userProfile;
	}

	/**
	 * Flattens the cached profile into plain strings, keeping each entry's value field; for
	 * example an entry first_name with value A becomes "first_name" -> "A".
	 */
	public static HashMap<String, String> getStoredUserProfileStrings() {
		HashMap<String, String> currentProfileStringMap = new HashMap<>();
		for (Map.Entry<String, ProfileValue> entry : userProfile.entrySet()) {
			currentProfileStringMap.put(entry.getKey(), entry.getValue().value);
		}
		return currentProfileStringMap;
	}

	/**
	 * UUID.toString gives 36 characters, so the returned challenge is that string twice, 72
	 * characters, and stays the same for the whole process.
	 */
	public static String getUUIDForOAuthCodeChallenge() {
		if (TextUtils.isEmpty(OAUTH_UUID)) {
			OAUTH_UUID = UUID.randomUUID().toString();
		}
		return OAUTH_UUID + OAUTH_UUID;
	}

	@Deprecated /** Use getBestDisplayName() or getUserFullName() and getUserEmail() instead. */
	public static String getUserName() {
		return username;
	}

	/** Get best option for display name.  Can be full name, email address, or empty string if neither are available**/
	public static String getBestDisplayName(){
		String name = getUserFullName();
		String email = getUserEmail();
		
		if(!TextUtils.isEmpty(name)){
			return name;
		}
		
		if(!TextUtils.isEmpty(email)){
			return email;
		}
		
		return "";
	}

	/** Get the best full name available for the logged in user (first name + last name) **/
	public static String getUserFullName() {
		String first, last, full = "";

		//user should always have a profile object now, even if empty, but check just in case
		if(userProfile == null)
			return "";

		first  = userProfile.getFirst();
		last = userProfile.getLast();
		
		if (!TextUtils.isEmpty(first))
			full += first;
		
		if (!TextUtils.isEmpty(last)){
			full += " " + last;
		} 
		
		return full;
	}

	public static String getUserFirstName() {
		//user should always have a profile object now, even if empty, but check just in case
		if(userProfile == null)
			return "";

		return userProfile.getFirst();
	}

	public static String getUserLastName() {
		//user should always have a profile object now, even if empty, but check just in case
		if(userProfile == null)
			return "";
			
		return userProfile.getLast();
	}

	public static String getUserBirthday() {
		//user should always have a profile object now, even if empty, but check just in case
		if(userProfile == null)
			return "";
			
		return userProfile.getDob();	
	}

	/**
	 * Keeps the full first name and only the upper-cased initial of the last name: first "a", last
	 * "bcd" gives "a B.". A null part is skipped; an empty last name still adds a trailing space.
	 */
	public static String getCustomUserName() {
		//user should always have a profile object now, even if empty, but check just in case
		if(userProfile == null)
			return "";
		
		String first, last, full = "";
		
		first  = userProfile.getFirst();
		last = userProfile.getLast();
		
		if (first != null)
			full += first;
		
		if (last != null) {
			if (!last.isEmpty()) {
				full += " " + last.substring(0,1).toUpperCase() + ".";
			} else {
				full += " " + last;
			}	
		}
		return full;
	}

	/**
	 * Returns "" instead of null when the profile has no email, so callers can use TextUtils
	 * checks or concatenate directly.
	 */
	public static String getUserEmail() {
		//user should always have a profile object now, even if empty, but check just in case
		if(userProfile == null)
			return "";

		if(userProfile.getEmail() != null) {
			return userProfile.getEmail();
		} else {
			return "";
		}
	}

	/**
	 * The same field is copied into ticketingToken each time a combined profile with a non-empty
	 * value loads.
	 */
	public static String getTicketingID() {
		//user should always have a profile object now, even if empty, but check just in case
		if(userProfile == null)
			return "";

		if(userProfile.getTicketingID() != null) {
			return userProfile.getTicketingID();
		} else {
			return "";
		}
	}

	public static String getUserPhoneNumber() {
		//user should always have a profile object now, even if empty, but check just in case
		if(userProfile == null)
			return "";

		if(userProfile.getPhoneNo() != null) {
			return userProfile.getPhoneNo();
		} else {
			return "";
		}
	}

	public static String getUserDOB() {
		//user should always have a profile object now, even if empty, but check just in case
		if(userProfile == null)
			return "";

		if(userProfile.getDob() != null) {
			return userProfile.getDob();
		} else {
			return "";
		}
	}


	@Deprecated
	public static AuthenticationType getAuthType() {
		return authType;
	}

	public static String getCachedAccessTicket(){
		return accessTicket;
	}

	public static String getAccessTicketExpiration(){
		return tokenExpiration;
	}

	/**
	 * Fetches the SSO config, stores its raw text for offline use, and parses it into
	 * ssoConfigData; on failure it falls back to the stored copy. In both cases it may load user
	 * data and then posts UserSSOConfigLoadedEvent.
	 */
	private static void loadConfigSync(String configBaseUrl) {
		Connection c = ConnectionFactory.getConnectionNoParameters(configBaseUrl);

		if (c.successfulResponse()) {
			DLog.v("SSO|YCAuth", "Successfully loaded SSO config");
			Node config = NodeFactory.nodeFromBytes(c.data);
			// The raw response text is stored before the null check below, so whatever the server
			// returned becomes the offline fallback.
			storeSSOConfigData(context, new String(c.data));
			// Unparsable data gives an empty Node, so ssoConfigData is still built and every
			// lookup simply finds nothing.
			if (config == null) {
				config = new Node();
			}

			ssoConfigData = new SSOConfigData(config);

			Node configNode = config.getChildWithName("Config");
			// The v2 flag only changes when the config names SSOv2Disabled; otherwise it keeps its
			// previous value, false on first load.
			if(configNode.hasChildWithName("SSOv2Disabled")){
				SSO_V2_WORKFLOWS_ENABLED = ssoConfigData.v2Enabled;
			}
			DLog.v("SSO", "FOund SSO v2 ENABLED: " + SSO_V2_WORKFLOWS_ENABLED);
			DONT_SHOW_LOGIN_IN_SETTINGS = false;
		} else {
			DLog.v("SSO|YCAuth", "Failure loading SSO config file");
			// The stored copy also sets DONT_SHOW_LOGIN_IN_SETTINGS to true when it exists.
			ssoConfigData = getStoredSSOConfigData(context);
		}

		// User data is only fetched when v2 workflows are on and a session is active.
		if(SSO_V2_WORKFLOWS_ENABLED == true && authenticated){
			DLog.v("SSO", "Loading user data");
			loadUserData(null);
		}

		// Posted on success and on failure, so listeners can wait for this event without knowing
		// whether the network load worked.
		RxBus.getInstance().post(new UserSSOConfigLoadedEvent());
	}

	/**
	 * The URL is the auth base URL followed by the SSO_GATE_SETTINGS_CONFIG string resource.
	 */
	private static void loadSSOGateConfigSync(String configBaseUrl) {
		Connection c = ConnectionFactory.getConnection(configBaseUrl +  context.getResources().getString(R.string.SSO_GATE_SETTINGS_CONFIG),  ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false);
		if (c.successfulResponse()) {
			DLog.v("SSO|YCAuth", "Successfully loaded SSO Gate config");
			Node config = NodeFactory.nodeFromBytes(c.data);

			if (config == null) {
				config = new Node();
			}

			ssoGateConfigData = new SSOGateConfigData(config);

			if(!TextUtils.isEmpty(ssoGateConfigData.getPreloadUrl())){
				// WebView must be created and used on the main thread, so the preload work is
				// posted to a handler on the main looper rather than run on this background
				// thread.
				Handler handlerForUi = new Handler(context.getMainLooper());

				handlerForUi.post(() -> {
					try {
						preloadWebView = new WebView(context);

						preloadWebView.getSettings().setSupportMultipleWindows(true);
						preloadWebView.getSettings().setDomStorageEnabled(true);
						preloadWebView.getSettings().setJavaScriptEnabled(true);
						preloadWebView.loadUrl(ssoGateConfigData.getPreloadUrl());

						// Besides loading the page in the WebView, the preload URL's data is saved
						// to a file through saveUrlDataToFile.
						WebSiteCacheExtensionFunctionsKt.saveUrlDataToFile(ssoGateConfigData.getPreloadUrl(), context);

						preloadWebView.destroy();
					}
					catch(Exception e){
						DLog.v("SSO Gate", "Error preloading SSO Gate WebView: " + e);
					}
				});
			}
		} else {
			DLog.v("SSO|YCAuth", "Failure loading SSO Gate config file");
		}
	}

	/**
	 * Stores the config as its raw text so getStoredSSOConfigData can parse it again with
	 * NodeFactory.
	 */
	private static void storeSSOConfigData(Context context, String configData) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ssoConfigEditor = pref.edit();
		ssoConfigEditor.putString(PREFERENCE_SSO_CONFIG, configData);
		ssoConfigEditor.apply();
	}

	/**
	 * Rebuilds the config from the stored text, or returns an empty config when none was stored;
	 * it also sets DONT_SHOW_LOGIN_IN_SETTINGS to whether a stored copy exists.
	 */
	private static SSOConfigData getStoredSSOConfigData(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		String ssoConfig = pref.getString(PREFERENCE_SSO_CONFIG, null);

		if (ssoConfig != null) {
			DONT_SHOW_LOGIN_IN_SETTINGS = true;
		} else {
			DONT_SHOW_LOGIN_IN_SETTINGS = false;
		}

		if (ssoConfig == null) {
			return new SSOConfigData(new Node());
		}

		Node storedConfig = NodeFactory.nodeFromString(ssoConfig);
		return new SSOConfigData(storedConfig);
	}

	/**
	 * The token is stored as Gson JSON under its own key; logoutSync removes that key.
	 */
	private static void storeSegmentationToken(Context context, SegmentationToken token) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor tokenEditor = pref.edit();
		String json = new Gson().toJson(token);
		tokenEditor.putString(PREFERENCE_SEGMENTATION_TOKEN, json);
		tokenEditor.apply();
	}

	/**
	 * With no stored value the default "" makes Gson return null, which becomes an empty
	 * SegmentationToken, so the result is non-null.
	 */
	private static SegmentationToken getStoredSegmentationToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
		String tokenString = pref.getString(PREFERENCE_SEGMENTATION_TOKEN, "");
		SegmentationToken token = new Gson().fromJson(tokenString, SegmentationToken.class);

		if (token == null) {
			token = new SegmentationToken(new Node());
		}
		return token;
	}


	/**
	 * Returns an empty config object until the gate config has loaded, so callers need no null
	 * check.
	 */
	public static SSOGateConfigData getSsoGateConfigData(){
		if(ssoGateConfigData == null){
			return new SSOGateConfigData(new Node());
		}

		return ssoGateConfigData;
	}

	/**
	 * Destroys and drops the preloaded WebView; it is safe to call twice because the field is
	 * nulled.
	 */
	public static void clearPreloadWebview(){
		if(preloadWebView != null){
			preloadWebView.destroy();
			preloadWebView = null;
		}
	}

	/**
	 * Builds the URL from config_base_url, the PERSONALIZATIONS_CONFIG path and the default query
	 * parameters, then adds one Personalization per Personalization child node; an HTTP error adds
	 * nothing and an IOException is only printed.
	 */
	private static void loadPersonalizationsSync() {
		String fullUrl = ConnectionFactory.addQueryParameters(context.getString(R.string.config_base_url) +
				context.getString(R.string.PERSONALIZATIONS_CONFIG), ConnectionFactory
				.DEFAULT_PARAMETERS);
		OkHttpClient client = OkConnectionFactory.getCachedClient();
		Request request = new Request.Builder().url(fullUrl).build();

		// try-with-resources closes the OkHttp response, which frees the connection even when
		// parsing fails.
		try (Response response = client.newCall(request).execute()) {
			if (response.isSuccessful()) {
				Node personalizationNode = NodeFactory.nodeFromBytes(response.body().bytes());
				ArrayList<Node> personalizationNodes = personalizationNode.getChildrenWithName("Personalization");
				for (Node node : personalizationNodes) {
					personalizations.add(new Personalization(node));
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<Personalization> getPersonalizations() {
		return personalizations;
	}


	/**
	 * Uses the same base URL and default parameters as the personalization load, and reads the
	 * JSON body with Gson into Avatars; any failure leaves avatars as it was.
	 */
	private static void loadProfileAvatars() {
		String fullUrl = ConnectionFactory.addQueryParameters(context.getString(R.string.config_base_url) +
				context.getString(R.string.PROFILE_AVATARS), ConnectionFactory
				.DEFAULT_PARAMETERS);
		OkHttpClient client = OkConnectionFactory.getCachedClient();
		Gson gson = new Gson();
		Request request = new Request.Builder().url(fullUrl).build();

		try (Response response = client.newCall(request).execute()) {

			if (response.isSuccessful()) {
				avatars = gson.fromJson(response.body().charStream(), Avatars.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an empty list before the avatars have loaded or when the load failed.
	 */
	public static ArrayList<Avatar> getAvatars() {
		return avatars != null ? avatars.getAvatars() : new ArrayList<Avatar>();
	}


	/**
	 * Returns an empty config until loadConfigSync has run, so callers see no features, promos or
	 * workflows instead of null.
	 */
	public static SSOConfigData getSSOConfig(){

		if(ssoConfigData == null){
			return new SSOConfigData(new Node());
		}

		return ssoConfigData;
	}

	/**
	 * Before the config loads, each type gets an AuthAccount built from an empty Node.
	 */
	public static SSOConfigData.AuthAccount getAuthAccountConfig(AuthenticationType authType){

		if(ssoConfigData == null){
			return new SSOConfigData.AuthAccount(new Node());
		}

		return ssoConfigData.getAuthAccount(authType);
	}

	/**
	 * Emits the promo config for the feature and completes; it does its work on whatever thread
	 * subscribes.
	 */
	public static Observable<SSOConfigData.PromoConfig> getPromoConfigObservable(final String featureId){
		return Observable.create(new Observable.OnSubscribe<SSOConfigData.PromoConfig>() {
			@Override
			public void call(Subscriber<? super SSOConfigData.PromoConfig> subscriber) {
				subscriber.onNext(getLandingPromoConfig(featureId));
				subscriber.onCompleted();
			}
		});
	}

	/**
	 * Unlike the other config getters, the workflow may be null, which the callable passes on as
	 * the emitted item.
	 */
	public static Observable<SSOConfigData.Workflow> getWorkflowObservable(final WorkflowType type){
		return Observable.fromCallable(new Callable<SSOConfigData.Workflow>() {
			@Override
			public SSOConfigData.Workflow call() throws Exception {
				return getWorkflow(type);
			}
		});
	}

	/**
	 * An unknown feature id and a missing config both give an empty SSOFeature rather than null.
	 */
	public static SSOConfigData.SSOFeature getFeatureConfig(String featureId){

		if(ssoConfigData == null || ssoConfigData.features.get(featureId) == null){
			return new SSOConfigData.SSOFeature(new Node());
		}

		return ssoConfigData.features.get(featureId);

	}

	/**
	 * An unknown feature id gives an empty PromoConfig, so callers such as the TM login handler
	 * can read promoType without a null check.
	 */
	public static SSOConfigData.PromoConfig getLandingPromoConfig(String featureId){

		if(ssoConfigData == null || ssoConfigData.promos.get(featureId) == null){
			return new SSOConfigData.PromoConfig(new Node());
		}

		return ssoConfigData.promos.get(featureId);

	}

	/**
	 * Returns null, not an empty object, when the config or the workflow is missing; callers check
	 * for null and fall back.
	 */
	public static SSOConfigData.Workflow getWorkflow(WorkflowType type){

		String wType = WorkflowType.toString(type);

		if(ssoConfigData == null || ssoConfigData.workflows.get(wType) == null){
			return null;
		}

		return ssoConfigData.workflows.get(wType);
	}

	/**
	 * Three outcomes: null when there is no config or the feature has no workflow map; the
	 * feature's own workflow of that type when it exists; otherwise the global workflow of that
	 * type, which may itself be null.
	 */
	public static SSOConfigData.Workflow getFeatureWorkflowConfig(String featureId, WorkflowType wType){

		String type = WorkflowType.toString(wType);

		if(ssoConfigData == null || ssoConfigData.featureWorkflows.get(featureId) == null){
			return null;

		}
		else if (ssoConfigData.featureWorkflows.get(featureId) != null && ssoConfigData.featureWorkflows.get(featureId).get(type) != null) {

			return ssoConfigData.featureWorkflows.get(featureId).get(type);
		}
		else{
				return ssoConfigData.workflows.get(type);
		}

	}

	/**
	 * A feature counts as SSO when the config lists at least one required or optional account for
	 * it; empty ids and a missing config give false.
	 */
	public static boolean isSSOFeature(String featureId){

		if(ssoConfigData == null || TextUtils.isEmpty(featureId)){
			DLog.v("SSO", "ssoConfigData is null");
			return false;
		}

		SSOConfigData.SSOFeature feature = ssoConfigData.features.get(featureId);

		return feature != null && (feature.requiredAccounts.size() > 0 || feature.optionalAccounts.size() > 0);
	}

	/**
	 * Required accounts must all be linked; otherwise any one linked optional account is enough.
	 * Example: required [A, B] with only A linked gives false; no required and optional [A, C]
	 * with C linked gives true. When both checks fail, ANY_FEATURE_AUTHED_IF_USER_AUTHED can still
	 * give true for a signed-in user.
	 */
	public static boolean isFeatureAuthenticated(String featureId){

		if(ssoConfigData == null || TextUtils.isEmpty(featureId)){
			return false;
		}

		SSOConfigData.SSOFeature feature = ssoConfigData.features.get(featureId);

		DLog.v("SSO", "Checking if feature is authed.  FOund feature: " + (feature != null) + " for key: " + featureId);

		//feature doesn't exist in config, feature cannot be authed
		if(feature == null)
			return false;

		// When a feature has required accounts, its optional accounts are never checked, and the
		// ANY_FEATURE flag cannot rescue it.
		if(feature.requiredAccounts.size() > 0){

			for(SSOConfigData.AuthAccount account: feature.requiredAccounts){
				if(!authList.contains(account.type))
					return false;
			}

			return true;
		}

		if(feature.optionalAccounts.size() > 0){

			DLog.v("SSO", "Found multiple optional accounts");

			for(SSOConfigData.AuthAccount account: feature.optionalAccounts){
				if(authList.contains(account.type)){
					DLog.v("SSO", "Found authed account for account type: " + account.type);
					return true;
				}
			}
		}

		if(ANY_FEATURE_AUTHED_IF_USER_AUTHED && isUserAuthenticated()){
			return true;
		}

		return false;
	}

	/**
	 * Returns the live set itself, so changes by the caller alter the session's linked accounts
	 * until they are next stored or replaced.
	 */
	public static Set<AuthenticationType> getLinkedAccounts(){
		return authList;
	}

	/**
	 * A null authList gives false; otherwise it is a plain set lookup, with the contents logged.
	 */
	public static boolean isAccountLinked(AuthenticationType type){
		DLog.v("SSO", "Checking linked account status for: " + type);

		if(authList == null){
			DLog.v("SSO", "SSO authList is null, returning false for linked account");
			return false;
		}

		boolean linked = authList.contains(type);
		for(AuthenticationType a : authList){
			DLog.v("SSO", "SSO authList contents: " + a.name());
		}

		DLog.v("SSO", "Found SSO account [" + type.name() + "] linked: " + linked);

		return linked;
	}

	/**
	 * requiresTnCs returns false, so this public check returns true before any user record is
	 * read.
	 */
	public static boolean userHasAcceptedTnCs(String featureId){

		if(!requiresTnCs(com.belravel.nba.mobile.util.config.Config.APP_ID, featureId))
			return true;

		return userHasAcceptedTnCs(getYinzId(), featureId);
	}

	/**
	 * False for an empty yinzId, for a user with no record, and for a record with no accepted
	 * entry for this feature.
	 */
	private static boolean userHasAcceptedTnCs(String yinzId, String featureId){
		DLog.v("SSO|Loyalty", "Checking loyalty T&C's for yinzId: " + yinzId);
		boolean accepted = true;

		if(yinzId == null || yinzId.equals("")){
			DLog.v("SSO|Loyalty", "yinz id is null or empty");
			return false;
		}


		//get the users record to see if they have accepted the terms for this feature
		UserStateRecord user = getUserRecord(yinzId);

		if(user != null){
			DLog.v("SSO|Loyalty", "Found user record in tnc check");
			UserStateRecord.TermsState tncs = user.termsAndConditionsMap.get(featureId);

			//user does not have an existing TnC record for this feature Id, accepted is false
			if(tncs == null || !tncs.hasAccepted){
				return false;
			}

		}
		else{
			//no record for this user yet, accepted false
			accepted = false;
		}

		return accepted;
	}

	/**
	 * Looks up the record for the given yinzId in userStateRecords; null means no record has been
	 * stored for that user.
	 */
	private static UserStateRecord getUserRecord(String yinzId){

		if(userStateRecords == null){
			getStoredUserRecords();
		}

		//see if we have a record for this user
		UserStateRecord user = userStateRecords.get(yinzId);

		DLog.v("SSO|Loyalty", "UserStateRecord for user ("+yinzId+") found: " + (user != null));

		return user;
	}


	public static void getCachedUserTicket(AccountRequestListener listener, boolean errorMessages) {
		getCachedUserTicket(listener, errorMessages, false);
	}

	/**
	 * Validity is judged locally from the cached ticket and expiration, with no server call. Both
	 * outcomes call the listener on the caller's thread; an invalid ticket first logs the user
	 * out, then reports CODE_YC_TICKET_EXPIRED with the session-expired texts.
	 */
	public static void getCachedUserTicket(AccountRequestListener listener, boolean errorMessages, boolean noRetry) {
		if(AccountUtils.isSessionValid(accessTicket, tokenExpiration)){
			DLog.v("YCAuth", "Found valid YC ticket: \nExpiration: " + tokenExpiration);

			listener.onSuccess(AccountRequestType.AUTHENTICATE, new AuthTicketInfo(accessTicket, tokenExpiration, true, true, false));
		} else {
			DLog.v("SSO|YCAuth", "YC Ticket Not Valid, logging user out");
			logoutSync(context);

			Resources res = context.getResources();
			String title = res.getString(R.string.yc_account_session_expired_title);
			String message = res.getString(R.string.yc_account_session_expired_message);

			listener.onFailure(AccountRequestType.AUTHENTICATE, AccountRequestListener.CODE_YC_TICKET_EXPIRED, new SSOErrorResponse(new Node(), -1, title, message));
		}
	}


	/**
	 * An expired or missing device token is removed from preferences before re-registering,
	 * because registerInDeviceStore only fetches when the stored token is not valid.
	 */
	public static void getValidDeviceToken() {
		if (!AccountUtils.isSessionValid(ycDeviceToken, ycDeviceTokenExpiration)) {
			DLog.v("Device token expired");
			removeDeviceInfo(context);
			registerInDeviceStore();
		} else {

			DLog.v("Device token still valid");
		}
	}

	/**
	 * The token arrives through the GET_YC_DEVICE_TOKEN branch of callbackForSSOMethod, which only
	 * passes it to the listener; storing it is left to the listener.
	 */
	public static void getDeviceToken(final AuthenticationType authenticationType, final AccountRequestListener listener) {

		new Thread() {
			@Override
			public void run() {
				GetDeviceTokenMethod restMethod;
				SSORestMethodResult<DeviceToken> result;

				restMethod = new GetDeviceTokenMethod();
				result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, null);
			}
		}.start();
	}

	/**
	 * Reuses the stored device token while it is valid. Otherwise it fetches one now if the
	 * advertising id is already known, or waits for the first AdvertisingIdAvailableEvent; both
	 * paths store the new token through setDeviceInfo.
	 */
	public static void registerInDeviceStore() {
		ycDeviceToken = getDeviceInfo(context);

		if (TextUtils.isEmpty(ycDeviceToken)) {
			DLog.v("YCAuth|Device|SSO", "Fetch new token");

			if (AnalyticsManager.getAdvertisingId() != null) {
				DLog.v("YCAuth|Device|SSO", "Advertising id : on GetDeviceToken call : null ");
				getDeviceToken(AuthenticationType.ANONYMOUS, new AccountRequestListener() {
					@Override
					public void onSuccess(AccountRequestType type, Object data) {
						DeviceToken deviceToken = ((DeviceToken) data);
						ycDeviceToken = deviceToken.deviceToken;
						setDeviceInfo(context, deviceToken);
						DLog.v("YCAuth|Device|SSO", " on Success: on GetDeviceToken call:  " + ycDeviceToken);
					}

					@Override
					public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {
						DLog.v("YCAuth|Device|SSO", "on Failure: on GetDeviceToken call : ErrorCode : " + error.errorCode + " Message: " + error.errorMessage);
					}
				});

			} else {
				advertisingIdSubscription = RxBus.getInstance().register(AdvertisingIdAvailableEvent.class, new Action1<AdvertisingIdAvailableEvent>() {
					@Override
					public void call(AdvertisingIdAvailableEvent advertisingIdAvailableEvent) {
						DLog.v("YCAuth|Device|SSO", "Advertising id : on GetDeviceToken call : not null " + AnalyticsManager.getAnalyticsId());
						getDeviceToken(AuthenticationType.ANONYMOUS, new AccountRequestListener() {
							@Override
							public void onSuccess(AccountRequestType type, Object data) {
								DeviceToken deviceToken = ((DeviceToken) data);
								ycDeviceToken = deviceToken.deviceToken;
								setDeviceInfo(context, deviceToken);
								DLog.v("YCAuth|Device|SSO", " on Success: on GetDeviceToken call:  " + ycDeviceToken);
							}

							@Override
							public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {
								DLog.v("YCAuth|Device|SSO", "on Failure: on GetDeviceToken call : ErrorCode : " + error.errorCode + " Message: " + error.errorMessage);
							}
						});

						// Unsubscribing after the first event means later advertising id events do
						// not request further tokens.
						if (advertisingIdSubscription != null && !advertisingIdSubscription.isUnsubscribed()) {
							advertisingIdSubscription.unsubscribe();
							advertisingIdSubscription = null;
						}
					}
				});
			}
		}
	}

	/**
	 * Success is emitted as a null item and failure as the error object, both through onNext, so
	 * subscribers must test the item rather than rely on onError.
	 */
	public static Observable<SSOErrorResponse> getRegisterTicketmasterUserResponseObservable(final RegistrationData userData){
		return Observable.create(new Observable.OnSubscribe<SSOErrorResponse>() {
			@Override
			public void call(final Subscriber<? super SSOErrorResponse> subscriber) {
				registerTicketmasterUser(new AccountRequestListener() {
					@Override
					public void onSuccess(AccountRequestType type, Object data) {
						subscriber.onNext(null);
						subscriber.onCompleted();
					}

					@Override
					public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {
						subscriber.onNext(error);
						subscriber.onCompleted();
					}
				}, userData);
			}
		});
	}

	/**
	 * Same null-or-error contract as the Ticketmaster variant; a successful registration also
	 * posts UserSSOEvent(true) after completing.
	 */
	public static Observable<SSOErrorResponse> getRegisterSportsgrpundUserResponseObservable(final RegistrationData userData){
		return Observable.create(new Observable.OnSubscribe<SSOErrorResponse>() {
			@Override
			public void call(final Subscriber<? super SSOErrorResponse> subscriber) {
				registerSportsgroundUser(new AccountRequestListener() {
					@Override
					public void onSuccess(AccountRequestType type, Object data) {
						subscriber.onNext(null);
						subscriber.onCompleted();
						RxBus.getInstance().post(new UserSSOEvent(true));
					}

					@Override
					public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {
						subscriber.onNext(error);
						subscriber.onCompleted();
					}
				}, userData);
			}
		});
	}

	/**
	 * Runs the carrier check synchronously inside the callable, so subscribers must subscribe on a
	 * background scheduler; a missing resource counts as a failed check.
	 */
	public static Observable<Boolean> getCarrierCheckObservable(){
		return Observable.fromCallable(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				CarrierCheckMethod method = new CarrierCheckMethod();
				SSORestMethodResult<CarrierCheck> result = method.execute();
				CarrierCheck check = result.getResource();
				return check != null && check.isCheckPassed();
			}
		});
	}

	public static void forceRefreshSegmentationToken(){
		forceRefreshSegmentationToken(null);
	}

	/**
	 * Forces a new token on the io scheduler and delivers on the main thread. On success it tells
	 * the optional listener and posts ForceRefreshNavMenuEvent so the menu is rebuilt with the new
	 * token.
	 */
	public static void forceRefreshSegmentationToken(final YCUrlResolver.YCResolverStateListener listener){
		getSegmentationTokenObservable(true)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SegmentationToken>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if(listener != null){
							listener.onFailure();
						}
					}

					@Override
					public void onNext(SegmentationToken segmentationToken) {
						if(listener != null){
							listener.onSuccess();
						}

						//refresh the nav menu now that we have a new user token
						RxBus.getInstance().post(new ForceRefreshNavMenuEvent());
						Log.d("YCAuth|Segmentation", "onNext() called with: segmentationToken = [" + segmentationToken.getToken() + "]");
					}
				});
	}

	public static Observable<SegmentationToken> getSegmentationTokenObservable(){
		return getSegmentationTokenObservable(false);
	}

	/**
	 * Returns the cached token while it is fresh and not forced; otherwise signed-in users get a
	 * new token through a segmentation ticket and signed-out users get one only when the config
	 * allows it. When tokens are disabled the result is null, and before the config loads the
	 * cached token is returned unchanged.
	 */
	public static Observable<SegmentationToken> getSegmentationTokenObservable(final boolean forceUpdate){

		DLog.v("YCAuth|Segmentation", "device id is available, calling token");
		return Observable.fromCallable(new Callable<SegmentationToken>() {
			@Override
			public SegmentationToken call() throws Exception {
				if(ssoConfigData == null){
					DLog.v("SSO|YCAuth|Segmentation", "Loading SSO config file, updating user data");
					return token;
				}

				//share device id as a header param in all segmentation api calls
				ConnectionFactory.DEFAULT_HEADERS.put("X-BelraVel-DeviceId", AnalyticsManager.getAnalyticsId());

				if(ssoConfigData != null && ssoConfigData.segmentationTokenEnabled){

					if (token != null && !forceUpdate){
						DLog.v("YCAuth|Segmentation", "token not null" + token.toString());
						// Times are compared with System.currentTimeMillis. Example: issued at
						// 1000 with a refresh interval of 500, the token is reused at time 1400
						// and refetched at time 1600.
						if(token.getIssueTime() + token.getRefreshInterval() > System.currentTimeMillis()){
							DLog.v("YCAuth|Segmentation", "using existing token" + token.toString());
							return token;
						}
					}

					// The ticket request runs first; the token request only runs when it answered
					// HTTP 200, and any failure returns the previous token.
					if(isUserAuthenticated()){
						String segmentationTicket = "";
						SSORestMethodResult<SegmentationTicket> result = new SegmentationTicketRequest().execute();
						if(result.getResource() != null){
							segmentationTicket = result.getResource().ticket;
						}

						DLog.v("YCAuth|Segmentation", "got segmentation ticket");

						if(result.getSSOResponse().getHttpResponseCode() == HttpURLConnection.HTTP_OK){
							SSORestMethodResult<SegmentationToken> tresult = new SegmentationTokenMethod2(segmentationTicket).execute();

							if(tresult.getSSOResponse().getHttpResponseCode() == HttpURLConnection.HTTP_OK){
								token = tresult.getResource();
								storeSegmentationToken(context, token);
							}
						}
						return token;
					}
					else if(ssoConfigData.useSegmentationTokenWhenLoggedOut) {
						SSORestMethodResult<SegmentationToken> tresult = new SegmentationTokenMethod2("").execute();

						if(tresult.getSSOResponse().getHttpResponseCode() == HttpURLConnection.HTTP_OK){
							token = tresult.getResource();
							storeSegmentationToken(context, token);
						}
						return token;
					}
				}

				return null;
			}
		});
	}

	/**
	 * Never touches the network; gives "" when no token is cached.
	 */
	public static Observable<String> getCachedSegmentationTokenStringObservable() {
		return Observable.just(token != null ? token.getToken() : "");
	}

	/**
	 * A null token from the observable becomes the token string of an empty SegmentationToken, so
	 * subscribers never receive a null string.
	 */
	public static Observable<String> getSegmentationTokenStringObservable(){

		DLog.v("YCAuth|Segmentation", "device id null? " + AnalyticsManager.getAnalyticsId());

		return getSegmentationTokenObservable()
				.map(new Func1<SegmentationToken, String>() {
					@Override
					public String call(SegmentationToken segmentationToken) {
						SegmentationToken st = new SegmentationToken(new Node());

						if(segmentationToken == null){
							DLog.v("YCAuth|Segmentation", "seg token null");
							return st.getToken();
						}else{
							DLog.v("YCAuth|Segmentation", "seg token not null");
							return segmentationToken.getToken();
						}
					}
				});
	}

	/**
	 * Each successful non-null result is also written to DeviceStoreProfileCache under the segment
	 * before being emitted; a request failure becomes onError with the server's message.
	 */
	public static Observable<ProfileData> getDeviceProfileSegmentObservable(final String segment) {
		DLog.v("YCAuth|SSO|Device", "getDeviceProfileSegmentObservable");
		return Observable.create(new Observable.OnSubscribe<ProfileData>() {
			@Override
			public void call(final Subscriber<? super ProfileData> subscriber) {
				getDeviceProfileSegment(segment, new AccountRequestListener() {
					@Override
					public void onSuccess(AccountRequestType type, Object data) {
						if (data != null) {
							DLog.v("YCAuth|SSO|Device", "Success fetching device profile, not null data");
							ProfileData profileData = (ProfileData) data;
							DeviceStoreProfileCache.getInstance(context).storeDeviceProfile(segment, profileData, context);
							subscriber.onNext(profileData);
							subscriber.onCompleted();
						} else {
							DLog.v("YCAuth|SSO|Device", "Success fetching device profile, null data");
							subscriber.onNext(null);
							subscriber.onCompleted();
						}
					}

					@Override
					public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {
						DLog.v("YCAuth|SSO|Device", "Failure fetching device profile: ErrorCode : " + error.errorCode + " Message: " + error.errorMessage);

						subscriber.onError(new Throwable(error.errorMessage));
						subscriber.onCompleted();
					}
				});
			}
		});
	}

	/**
	 * updateAll is passed to toKeyValuePairs to choose which profile entries are sent; a
	 * successful result is cached like a fetched device profile.
	 */
	public static Observable<ProfileData> updateDeviceProfileSegmentObservable(final String segment, final ProfileData profileData,
																			   final boolean updateAll) {
		DLog.v("YCAuth|SSO|Device", "updateDeviceProfileSegmentObservable");
		return Observable.create(new Observable.OnSubscribe<ProfileData>() {
			@Override
			public void call(final Subscriber<? super ProfileData> subscriber) {
				updateDeviceProfileSegment(segment, profileData.toKeyValuePairs(updateAll), new AccountRequestListener() {
					@Override
					public void onSuccess(AccountRequestType type, Object data) {
						if (data != null) {
							DLog.v("YCAuth|SSO|Device", "Success updating device profile, not null data");
							ProfileData profileData = (ProfileData) data;
							DeviceStoreProfileCache.getInstance(context).storeDeviceProfile(segment, profileData, context);
							subscriber.onNext(profileData);
							subscriber.onCompleted();
						} else {
							DLog.v("YCAuth|SSO|Device", "Success updating device profile, null data");
							subscriber.onNext(null);
							subscriber.onCompleted();
						}
					}

					@Override
					public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {
						DLog.v("YCAuth|SSO|Device", "Failure updating device profile: ErrorCode : " + error.errorCode + " Message: " + error.errorMessage);

						subscriber.onError(new Throwable(error.errorMessage));
						subscriber.onCompleted();
					}
				});
			}
		});
	}


	public static Observable<ProfileData> getProfileSegmentObservable(final String segment) {
		return getProfileSegmentObservable(segment, false);
	}

	/**
	 * getProfileSegment returns without calling its listener when the user is signed out, so then
	 * this observable emits nothing and never completes.
	 */
	public static Observable<ProfileData> getProfileSegmentObservable(final String segment, boolean forceUpdate) {
		DLog.v("YCAuth|SSO", "getProfileSegmentObservable");
		return Observable.create(new Observable.OnSubscribe<ProfileData>() {
			@Override
			public void call(final Subscriber<? super ProfileData> subscriber) {
				getProfileSegment(segment, new AccountRequestListener() {
					@Override
					public void onSuccess(AccountRequestType type, Object data) {
						if (data != null) {
							DLog.v("YCAuth|SSO", "Success fetching user profile, not null data");
							ProfileData profileData = (ProfileData) data;
							subscriber.onNext(profileData);
							subscriber.onCompleted();
						} else {
							DLog.v("YCAuth|SSO", "Success fetching user profile, null data");
							subscriber.onNext(null);
							subscriber.onCompleted();
						}
					}

					@Override
					public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {
						DLog.v("YCAuth|SSO", "Failure fetching user profile: ErrorCode : " + error.errorCode + " Message: " + error.errorMessage);

						subscriber.onError(new Throwable(error.errorMessage));
						subscriber.onCompleted();
					}
				}, forceUpdate);
			}
		});
	}


	/**
	 * Like the fetch, it emits nothing while the user is signed out, because updateProfileSegment
	 * returns early.
	 */
	public static Observable<ProfileData> updateProfileSegmentObservable(final String segment, final ProfileData profileData,
																		 final boolean updateAll) {
		DLog.v("YCAuth|SSO", "updateProfileSegmentObservable");
		return Observable.create(new Observable.OnSubscribe<ProfileData>() {
			@Override
			public void call(final Subscriber<? super ProfileData> subscriber) {
				updateProfileSegment(segment, profileData.toKeyValuePairs(updateAll), new AccountRequestListener() {
					@Override
					public void onSuccess(AccountRequestType type, Object data) {
						if (data != null) {
							DLog.v("YCAuth|SSO", "Success updating user profile, not null data");
							ProfileData profileData = (ProfileData) data;
							subscriber.onNext(profileData);
							subscriber.onCompleted();
						} else {
							DLog.v("YCAuth|SSO", "Success updating user profile, null data");
							subscriber.onNext(null);
							subscriber.onCompleted();
						}
					}

					@Override
					public void onFailure(AccountRequestType type, int code, SSOErrorResponse error) {
						DLog.v("YCAuth|SSO", "Failure updating user profile: ErrorCode : " + error.errorCode + " Message: " + error.errorMessage);

						subscriber.onError(new Throwable(error.errorMessage));
						subscriber.onCompleted();
					}
				});
			}
		});
	}


	/**
	 * A null type returns without calling the listener; the type is only checked here, not sent
	 * with the request.
	 */
	public static void registerGigyaUser(final AuthenticationType authenticationType, final AccountRequestListener listener, final RegistrationData userData) {
		if (authenticationType == null) {
			return;
		}

		new Thread() {
			@Override
			public void run() {
				RegisterGigyaUserMethod restMethod = new RegisterGigyaUserMethod(userData);
				SSORestMethodResult<AuthTicketInfo> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, userData);
			}
		}.start();
	}

	/**
	 * polls is passed to RegisterUserMethod with the type and data; the result comes back through
	 * the REGISTER branch of callbackForSSOMethod.
	 */
	public static void registerUser(final AuthenticationType authenticationType,
									final AccountRequestListener listener, final RegistrationData userData, final boolean polls){
		if (authenticationType == null) {
			return;
		}

		new Thread() {
			@Override
			public void run() {
				RegisterUserMethod restMethod = new RegisterUserMethod(authenticationType, userData, polls);
				SSORestMethodResult<AuthTicketInfo> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, userData);
			}
		}.start();
	}

	/**
	 * The result goes through callbackForSSOMethod with userData as request body, so the success
	 * branch can read the account type from it.
	 */
	public static void registerTicketmasterUser(final AccountRequestListener listener, final RegistrationData userData) {
		new Thread() {
			@Override
			public void run() {
				RegisterTicketmasterUserMethod restMethod = new RegisterTicketmasterUserMethod(userData);
				SSORestMethodResult<AuthTicketInfo> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, userData);
			}
		}.start();

	}

	/**
	 * Sends Config.APP_ID with the registration data.
	 */
	public static void registerSportsgroundUser(final AccountRequestListener listener, final RegistrationData userData) {
		new Thread() {
			@Override
			public void run() {
				RegisterSportsgroundUserMethod restMethod = new RegisterSportsgroundUserMethod(Config.APP_ID, userData);
				SSORestMethodResult<AuthTicketInfo> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, userData);
			}
		}.start();

	}

	public static void registerJanrainUser(final AccountRequestListener listener, final RegistrationData userData) {
		new Thread() {
			@Override
			public void run() {
				RegisterJanrainUserMethod restMethod = new RegisterJanrainUserMethod(userData);
				SSORestMethodResult<AuthTicketInfo> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, userData);
			}
		}.start();
	}


	/**
	 * A null type returns without calling the listener. FACEBOOK replaces the given credentials
	 * with the Facebook SDK's current access token; FACEBOOK, TICKETMASTER and INVISION choose
	 * their configured workflow, and other types send a null workflow.
	 */
	public static void authenticateUser(final AuthenticationType authenticationType, final AccountRequestListener listener, final SSOCredentials creds) {
		SSOCredentials credentials = creds;
		if (authenticationType == null) {
			return;
		}

		SSOConfigData.Workflow workflow = null;

		switch(authenticationType){
			case FACEBOOK:
				String code = AccessToken.getCurrentAccessToken().getToken();
				credentials = new AccountCredentials(AuthenticationType.FACEBOOK, code);
				workflow = getWorkflow(WorkflowType.FACEBOOK);

				break;
			case TICKETMASTER:
				workflow = getWorkflow(WorkflowType.TICKETMASTER);
				break;
			case INVISION:
				workflow = getWorkflow(WorkflowType.INVISION);
				break;
		}

		// Final copies let the anonymous thread capture values that the switch may have
		// reassigned.
		final SSOConfigData.Workflow tempWorkflow = workflow;
		final SSOCredentials tempCredentials = credentials;

		new Thread() {
			@Override
			public void run() {
				AuthenticateUserMethod restMethod = new AuthenticateUserMethod(Config.APP_ID, SSO_V2_WORKFLOWS_ENABLED,
						authenticationType, tempWorkflow, tempCredentials);
				SSORestMethodResult<AuthTicketInfo> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, tempCredentials);
			}
		}.start();
	}

	/**
	 * Verification result arrives in the VERIFY branch, which for a verified ONESPORT or CLEENG
	 * account goes on to register the user.
	 */
	public static void verifyUserAccount(final AuthenticationType authenticationType, final SSOCredentials credentials, final AccountRequestListener listener) {
		new Thread() {
			@Override
			public void run() {

				VerifyAccountMethod vam = new VerifyAccountMethod(Config.APP_ID, authenticationType, credentials);
				SSORestMethodResult<VerifyResult> result = vam.execute();
				callbackForSSOMethod(vam.getRequestType(), result, listener, credentials);

			}}.start();


	}

	public static void requestAuthedUserAccounts(final AccountRequestListener listener) {
		requestAuthedUserAccounts(listener, false);
	}

	/**
	 * Skipped entirely when signed out. isWebSSOLogin travels as the request body and only matters
	 * in the GET_ACCOUNT_LINKAGES branch.
	 */
	public static void requestAuthedUserAccounts(final AccountRequestListener listener, final Boolean isWebSSOLogin) {
		if(!authenticated){
			return;
		}

		DLog.v("SSO", "Requesting account linkages***");

		new Thread() {
			@Override
			public void run() {
				GetLinkedAccountsMethod restMethod = new GetLinkedAccountsMethod();
				SSORestMethodResult<LinkedAccounts> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, isWebSSOLogin);
			}
		}.start();
	}

	/**
	 * No login check here; the result is stored through setLatestSeatInfo in the GET_SEAT_INFO
	 * branch.
	 */
	public static void requestSeatInfo(final AccountRequestListener listener) {
		DLog.v("SSO", "Updating current seat info***");

		new Thread() {
			@Override
			public void run() {
				GetSeatInfoMethod restMethod = new GetSeatInfoMethod(Config.APP_ID);
				SSORestMethodResult<SeatInfo> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, null);
			}
		}.start();
	}

	/**
	 * The credentials travel as the request body, and the success branch casts them back to
	 * AccountCredentials to read the type and account id.
	 */
	public static void linkAccount(final AccountRequestListener listener, final AccountCredentials credentials) {
		DLog.v("SSO", "Link API called for type: " + ((credentials != null) ? credentials.accountType : "who knows, credentials are null"));

		new Thread() {
			@Override
			public void run() {
				LinkAccountMethod restMethod = new LinkAccountMethod(credentials);
				SSORestMethodResult<SSOResource> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, credentials);
			}
		}.start();
	}

	/**
	 * The type travels as the request body so the success branch knows which entry to remove from
	 * authList.
	 */
	public static void unlinkAccount(final AccountRequestListener listener, final AuthenticationType type) {
		DLog.v("SSO", "Unlink API called for type: " + type);

		new Thread() {
			@Override
			public void run() {
				UnlinkAccountMethod restMethod = new UnlinkAccountMethod(type);
				SSORestMethodResult<SSOResource> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, type);
			}
		}.start();
	}


	/**
	 * The type is passed only as request body data; the request itself sends requestBody.
	 */
	public static void checkIdentityAvailability(final AuthenticationType authenticationType, final AccountRequestListener listener, final String requestBody) {
		DLog.v("SSO|RestMethod", "Checking availability for id: " + requestBody);

		new Thread() {
			@Override
			public void run() {
				CheckAvailableMethod restMethod = new CheckAvailableMethod(requestBody);
				SSORestMethodResult<AvailabilityCheck> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, authenticationType);
			}
		}.start();
	}

	/**
	 * Returns without calling the listener when signed out.
	 */
	public static void getProfileSegment(final String segmentType, final AccountRequestListener listener, final boolean forceUpdate) {
		if (!authenticated) return;

		new Thread() {
			@Override
			public void run() {
				ProfileSegmentMethod method = new ProfileSegmentMethod(segmentType, null, false, forceUpdate);
				SSORestMethodResult<ProfileData> result = method.execute();
				callbackForSSOMethod(method.getRequestType(), result, listener, null);
			}
		}.start();

	}

	/**
	 * Sends the carrier string to the USER segment with no login check and no callback; the result
	 * is discarded.
	 */
	public static void updateProfileCarrierString(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<KeyValuePair> profileData = new ArrayList<>();
				profileData.add(new KeyValuePair("carrier", CarrierData.getCarrierString()));
				ProfileSegmentMethod method = new ProfileSegmentMethod(PROFILE_USER, profileData, true, false);
				method.execute();
			}
		}).start();

	}

	/**
	 * Returns without calling the listener when signed out; on success the UPDATE_PROFILE_SEGMENT
	 * branch also reloads the combined profile.
	 */
	public static void updateProfileSegment(final String segmentType, final List<KeyValuePair> profileData, final AccountRequestListener listener) {
		if (!authenticated) return;

		new Thread() {
			@Override
			public void run() {
				ProfileSegmentMethod method = new ProfileSegmentMethod(segmentType, profileData);
				SSORestMethodResult<ProfileData> result = method.execute();
				callbackForSSOMethod(method.getRequestType(), result, listener, null);
			}
		}.start();

	}

	/**
	 * Device profile segments need no login, so there is no authenticated check.
	 */
	public static void getDeviceProfileSegment(final String segmentType, final AccountRequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				DeviceProfileSegmentMethod method = new DeviceProfileSegmentMethod(segmentType);
				SSORestMethodResult<ProfileData> result = method.execute();
				callbackForSSOMethod(method.getRequestType(), result, listener, null);
			}
		}.start();

	}

	public static void updateDeviceProfileSegment(final String segmentType, final ArrayList<KeyValuePair> profileData, final AccountRequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				DeviceProfileSegmentMethod method = new DeviceProfileSegmentMethod(segmentType, profileData);
				SSORestMethodResult<ProfileData> result = method.execute();
				callbackForSSOMethod(method.getRequestType(), result, listener, null);
			}
		}.start();

	}


	/**
	 * Returns without calling the listener when signed out; otherwise asks for the full combined
	 * profile with no field filter.
	 */
	public static void getBasicUserProfile(AccountRequestListener listener){
		if (!authenticated){
			return;
		}

		getCombinedUserProfile(listener, null);
	}

	public static void getBasicUserProfile(AccountRequestListener listener, ArrayList<String> requestedFields){
		if(!authenticated) return;

		getCombinedUserProfile(listener, requestedFields);
	}

	/**
	 * Package-private entry shared by both getBasicUserProfile overloads; a null field list asks
	 * for every field.
	 */
	static void getCombinedUserProfile(final AccountRequestListener listener, final ArrayList<String> requestedFields) {
		if (!authenticated) return;

		new Thread() {
			@Override
			public void run() {
				CombinedProfilePOSTMethod method = new CombinedProfilePOSTMethod(requestedFields);
				SSORestMethodResult<ProfileData> result = method.execute();
				callbackForSSOMethod(method.getRequestType(), result, listener, null);
			}
		}.start();

	}

	/**
	 * Fetches one segment with the GET form of the combined profile method.
	 */
	private static void fetchCombinedProfileSegment(final AccountRequestListener listener, final String segmentType) {
		if (!authenticated) return;

		new Thread() {
			@Override
			public void run() {
				CombinedProfileGETMethod method = new CombinedProfileGETMethod(segmentType);
				SSORestMethodResult<ProfileData> result = method.execute();
				callbackForSSOMethod(method.getRequestType(), result, listener, null);
			}
		}.start();

	}

	/**
	 * First of the three password-reset steps; begin, validate and finish each report success with
	 * null data.
	 */
	public static void beginPasswordReset(final AccountRequestListener listener, final ForgotPasswordData userData) {
		new Thread() {
			@Override
			public void run() {
				BeginPasswordResetMethod restMethod = new BeginPasswordResetMethod(userData);
				SSORestMethodResult<SSOResource> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, null);
			}
		}.start();

	}

	public static void validatePasswordReset(final AccountRequestListener listener, final ForgotPasswordData userData) {
		new Thread() {
			@Override
			public void run() {
				ValidatePasswordResetMethod restMethod = new ValidatePasswordResetMethod(userData);
				SSORestMethodResult<SSOResource> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, null);
			}
		}.start();
	}

	public static void finishPasswordReset(final AccountRequestListener listener, final ForgotPasswordData userData) {
		new Thread() {
			@Override
			public void run() {
				FinishPasswordResetMethod restMethod = new FinishPasswordResetMethod(userData);
				SSORestMethodResult<SSOResource> result = restMethod.execute();
				callbackForSSOMethod(restMethod.getRequestType(), result, listener, null);
			}
		}.start();
	}


	/**
	 * Takes a session handed over from the web login. Empty values are ignored, and a ticket equal
	 * to the current one is a no-op, so repeated bridge calls with the same ticket do nothing.
	 */
	public static void setYCAccountFromWebBridge(String ticket, String expiration, String yinzId, boolean accountCreated){
		if(TextUtils.isEmpty(ticket) || TextUtils.isEmpty(expiration)){
			DLog.v("SSO|WEB|YCAuth", "YC Ticket Not Valid");
			return;

		}

		DLog.v("SSO|WEB|YCAuth", "Found valid YC ticket: \nExpiration: " + expiration);

		if(!ticket.equals(accessTicket)) {

			AuthTicketInfo info = new AuthTicketInfo(ticket, expiration, true, true, accountCreated);

			RxBus.getInstance().post(new AnalyticsEventSSOAuthComplete(true, AuthenticationType.BELRAVEL, info.accountCreated));

			// setAuthInfo runs before the profile and account requests below, because those return
			// early unless authenticated is already true.
			setAuthInfo(context, info);

			if (yinzId != null) {
				if (yinzId.length() > 0) {
					setYinzId(context, yinzId);
					AnalyticsManager.setYinzId(context, yinzId, info.ticket);
				}
			}

			setAuthType(context, AuthenticationType.NONE);
			addAuthedUserAccount(context, authType);
			// The true flag makes the linkage branch notify profile listeners of the first linked
			// account even when the size of the list did not change.
			requestAuthedUserAccounts(null, true);
			if (BetterC2DMManager.isRegistered()) {
				setupPushforSSO();
			}
			// Dropping the token makes the next token request fetch one for the new user instead
			// of reusing the old one.
			if (token != null) {
				token = null;
			}

			loadUserData(null);

			RxBus.getInstance().post(new UserSSOEvent(true));
		}
	}

	/**
	 * Central handler for every threaded request. HTTP 200 is handled per endpoint and updates
	 * shared state; 401 logs the user out; 403 has special cases for REGISTER, LINK_ACCOUNT and
	 * AUTHENTICATE; other codes report failure. requestBodyData holds what the caller sent and its
	 * type depends on the endpoint.
	 */
	private static void callbackForSSOMethod(AccountRequestType endpoint, SSORestMethodResult result, AccountRequestListener listener, Object requestBodyData) {
		SSOResponse response = result.getSSOResponse();
		Node dataNode = response.getResponseNode();
		// Only an SSOErrorResponse counts as an error; other responses leave this null, and the
		// failure branches then build a generic message.
		SSOErrorResponse error = (response instanceof SSOErrorResponse ? (SSOErrorResponse)response : null);
		int responseCode = response.getHttpResponseCode();
		ArrayList<String> requestedFields = new ArrayList<>();

		if(responseCode == HttpURLConnection.HTTP_OK) {
			switch (endpoint) {

				case AUTHENTICATE:
				case REGISTER: {
					// Register callers pass RegistrationData here and login callers pass
					// SSOCredentials, so RegistrationData must be an SSOCredentials for this cast
					// to work.
					SSOCredentials credentials = (SSOCredentials)requestBodyData;
					AuthenticationType authenticationType = credentials.getAuthenticationType();

					DLog.v("YCAuth", "Successfully retrieved YC Ticket, storing and returning to caller. For auth type: " + authenticationType);
					DLog.v("YCAuth", "Yinz id: : " + dataNode.getTextForChild("YinzId"));

					AuthTicketInfo info = (AuthTicketInfo)result.getResource();

					//send analytics
					RxBus.getInstance().post(new AnalyticsEventSSOAuthComplete(true, AuthenticationType.BELRAVEL, info.accountCreated));

					// The ticket is stored first because getBasicUserProfile and
					// requestAuthedUserAccounts below return without doing anything unless the
					// session is marked authenticated.
					setAuthInfo(context, info);
					String yinzId = dataNode.getTextForChild("YinzId");
					setYinzId(context, yinzId);
					AnalyticsManager.setYinzId(context, yinzId, info.ticket);
					// Logins now go into authList, so the deprecated single type is set to NONE
					// and this login's type is added to the set.
					setAuthType(context, AuthenticationType.NONE);
					addAuthedUserAccount(context, authenticationType);
					// Asks the server for the full link list, which replaces authList when it is
					// non-empty.
					requestAuthedUserAccounts(null);

					if (BetterC2DMManager.isRegistered()) {
						setupPushforSSO();
					}

					if (authenticationType == AuthenticationType.TICKETMASTER) {
						AccountCredentials cred = (AccountCredentials)requestBodyData;

						TicketmasterManager.setUserName(context, cred.accountId);
						TicketmasterManager.setPin(cred.accountPass);
						TicketmasterManager.setAuthInfo(context, info.ticket, info.expiration_abs_string);
					}
					else if(authenticationType == AuthenticationType.VERITIX){
						AccountCredentials cred = (AccountCredentials)requestBodyData;
					}
					else if(authenticationType == AuthenticationType.ONESPORT){
						if(requestBodyData instanceof AccountCredentials){
							AccountCredentials cred = (AccountCredentials)requestBodyData;

						}
						else{
							RegistrationData regData = (RegistrationData)requestBodyData;
						}
					}
					else if(authenticationType == AuthenticationType.CLEENG){
						if(requestBodyData instanceof AccountCredentials){
							AccountCredentials cred = (AccountCredentials)requestBodyData;

						}
						else{
							RegistrationData regData = (RegistrationData)requestBodyData;
						}
					}
					else if(authenticationType == AuthenticationType.FIVE_HUNDRED_FRIENDS){
						if(requestBodyData instanceof AccountCredentials){
							AccountCredentials cred = (AccountCredentials)requestBodyData;
						}
					}

					// The listener hears about the login before the profile arrives; the same
					// listener is then passed to the profile request and is called a second time
					// with GET_COMBINED_PROFILE.
					if (listener != null)
						listener.onSuccess(endpoint, info);

					if (token != null) {
						token = null;
					}

					// These two types fetch only selected profile fields; for SEATGEEK the list is
					// ["id_global", "seatgeek_crm_id"], for TICKETMASTER_ARCHTICS just
					// ["id_global"].
					if (authenticationType != AuthenticationType.TICKETMASTER_ARCHTICS &&
							authenticationType != AuthenticationType.SEATGEEK){
						getBasicUserProfile(listener);
					}
					else{
						try {
							//get id global
							requestedFields.add("id_global");

							//add seatgeek id, if appropriate
							if(authenticationType == AuthenticationType.SEATGEEK){
								requestedFields.add("seatgeek_crm_id");
							}

							getBasicUserProfile(listener, requestedFields);
						}
						catch(Exception e){
							e.printStackTrace();
						}
					}

					// Refreshes the profile segment for the type just logged in, so the profile
					// listeners see it as linked.
					updateProfileListenerData(authenticationType, true);

					RxBus.getInstance().post(new UserSSOEvent(true));

				}break;

				// A 200 response can still mean the id is taken; that case is reported as a
				// failure with code 200 and the account-exists texts.
				case AVAILABLE: {
					DLog.v("YCAuth", "200 Response from available check, now checking response");
					AvailabilityCheck check = (AvailabilityCheck)result.getResource();

					if (check.isAvailable() && listener != null) {
						listener.onSuccess(endpoint, null);
					} else {

						if(listener != null) {
							Resources res = context.getResources();
							String title = res.getString(R.string.yc_account_account_exist_title);
							String message = res.getString(R.string.yc_account_account_exist_message);
							listener.onFailure(endpoint, responseCode, new SSOErrorResponse(dataNode, responseCode, title, message));
						}
					}

				}break;

				// Only verified ONESPORT and CLEENG accounts go on to registration; a verified
				// account of any other type calls no listener, and an unverified one reports
				// failure.
				case VERIFY: {
					SSOCredentials credentials = (SSOCredentials)requestBodyData;
					AuthenticationType authenticationType = credentials.getAuthenticationType();

					VerifyResult verifyResult = (VerifyResult)result.getResource();

					boolean verified = verifyResult.isVerified();
					if (verified) {

						if(authenticationType == AuthenticationType.ONESPORT){

							RegistrationData onesportRegData = new RegistrationData(authenticationType);

							// Server profile keys first_name, last_name and birth_date map to the
							// registration keys; other keys are ignored, and email and password
							// come from the original credentials.
							for(Node n: dataNode.getChildWithName("Profile").getChildrenWithName("Entry")) {
								String key = n.getTextForChild("Key");
								String value = n.getTextForChild("Value");

								if (key.equals("first_name")) {
									onesportRegData.put(KEY_FIRST_NAME, value);
								} else if (key.equals("last_name")) {
									onesportRegData.put(KEY_LAST_NAME, value);
								} else if (key.equals("birth_date")) {
									onesportRegData.put(KEY_DOB, value);
								}

							}

							AccountCredentials cred = (AccountCredentials)requestBodyData;

							onesportRegData.put(KEY_EMAIL, cred.accountId);
							onesportRegData.put(KEY_PASSWORD, cred.accountPass);

							// A verified ONESPORT or CLEENG account is turned straight into a
							// BelraVel registration. The REGISTER response then comes back through
							// this method with the same listener.
							registerUser(authenticationType, listener, onesportRegData, false);
						}
						else if(authenticationType == AuthenticationType.CLEENG){
							RegistrationData cleengRegData = new RegistrationData(authenticationType);

							for(Node n: dataNode.getChildWithName("Profile").getChildrenWithName("Entry")) {
								String key = n.getTextForChild("Key");
								String value = n.getTextForChild("Value");

								if (key.equals("first_name")) {
									cleengRegData.put(KEY_FIRST_NAME, value);
								} else if (key.equals("last_name")) {
									cleengRegData.put(KEY_LAST_NAME, value);
								} else if (key.equals("birth_date")) {
									cleengRegData.put(KEY_DOB, value);
								}

							}

							AccountCredentials cred = (AccountCredentials)requestBodyData;

							cleengRegData.put(KEY_EMAIL, cred.accountId);
							cleengRegData.put(KEY_PASSWORD, cred.accountPass);

							registerUser(authenticationType, listener, cleengRegData, false);
						}

					}
					else {

						if(listener != null) {
							listener.onFailure(endpoint, responseCode, new SSOErrorResponse(dataNode, responseCode));
						}

					}
				}break;

				// An empty or missing list leaves authList unchanged. The diff runs before the new
				// list is stored, because handleSSOGateLinkUnlink compares the old authList with
				// the server's list.
				case GET_ACCOUNT_LINKAGES: {
					LinkedAccounts linkedAccounts = (LinkedAccounts)result.getResource();
					boolean isWebSSOLogin = requestBodyData instanceof Boolean ? (boolean)requestBodyData : false;

					if(linkedAccounts != null && linkedAccounts.size() > 0) {
						handleSSOGateLinkUnlink(linkedAccounts, isWebSSOLogin);
						setAuthedUserAccounts(context, linkedAccounts);
					}

					if (listener != null) {
						listener.onSuccess(endpoint, null);
					}
				}break;
				case LINK_ACCOUNT: {
					AccountCredentials cred = (AccountCredentials)requestBodyData;
					DLog.v("YCAuth", "Successfully linked account, returning to caller, storing auth type: " + cred.accountType);


					// The type is added locally at once and then confirmed by a fresh link list
					// from the server.
					addAuthedUserAccount(context, cred.accountType);
					requestAuthedUserAccounts(null);

					// TICKETMASTER keeps the account id and pin in TicketmasterManager besides the
					// shared session ticket.
					if(cred.accountType == AuthenticationType.TICKETMASTER) {
						TicketmasterManager.setUserName(context, cred.accountId);
						TicketmasterManager.setPin(cred.accountPass);
						// A linked Ticketmaster account reuses the BelraVel ticket and expiration,
						// not a Ticketmaster-issued one.
						TicketmasterManager.setAuthInfo(context, accessTicket, tokenExpiration);
					} else if(cred.accountType == AuthenticationType.VERITIX){
						Log.v("YCAuth", "In block for Veritix");
						VeritixManager.setAuthInfo(context, accessTicket, tokenExpiration);
					} else if(cred.accountType == AuthenticationType.ONESPORT){

					}

					if (token != null) {
						token = null;
					}

					//ssogate linked accounts
					RxBus.getInstance().post(new UserSSOEvent(authenticated));

					if (listener != null) {
						listener.onSuccess(endpoint, null);
					}
				}break;
				case UNLINK_ACCOUNT: {
					AuthenticationType authenticationType = (AuthenticationType)requestBodyData;
					DLog.v("YCAuth", "Successfully unlinked account, returning to caller, removing auth type: " + authenticationType);

					// Only the local set is changed; the segment listeners are not told of the
					// unlink here.
					removeAuthedUserAccount(context, authenticationType);

					if (token != null) {
						token = null;
					}

					//ssogate user still authed
					RxBus.getInstance().post(new UserSSOEvent(authenticated));

					if (listener != null) {
						listener.onSuccess(endpoint, null);
					}
				}break;

				// These three endpoints only hand the profile to the listener; nothing is cached
				// here.
				case GET_PROFILE_SEGMENT:
				case GET_DEVICE_PROFILE_SEGMENT:
				case UPDATE_DEVICE_PROFILE_SEGMENT: {
					DLog.v("YCAuth|Profile", "Successfully retrieved profile, returning to caller");
					ProfileData profileData = (ProfileData)result.getResource();

					if (listener != null) {
						listener.onSuccess(endpoint, profileData);
					}
				}
				break;

				// The listener is called twice: now with the updated segment, then with the
				// combined profile from loadUserData(listener), which also refreshes the link
				// list.
				case UPDATE_PROFILE_SEGMENT: {
					DLog.v("YCAuth|Profile", "Successfully UPDATED profile segment, returning to caller");
					ProfileData profileData = (ProfileData)result.getResource();

					if (token != null) {
						token = null;
					}
					//ssogate user may have updated profile
					RxBus.getInstance().post(new UserSSOEvent(authenticated));

					if (listener != null) {
						listener.onSuccess(endpoint, profileData);
					}

					// We pull down combined profile again in case we updated a profile field newly available in combined
					loadUserData(listener);

				}break;
				// Merges the profile into the cache, takes the yinzId from it when present, tells
				// the listener, posts UserProfileLoadedEvent and then feeds and clears the
				// one-shot combinedProfileListener.
				case GET_COMBINED_PROFILE: {
					DLog.v("YCAuth|Profile", "Successfully retrieved profile, returning to caller");
					ProfileData profileData = (ProfileData)result.getResource();

					RxBus.getInstance().post(new AnalyticsProfileUpdatedEvent(profileData));

					// updateStoredUserProfile also drops a cached image_url that the new data
					// lacks and updates the headshot URL.
					updateStoredUserProfile(context, profileData);
					String yinzId = profileData.getYinzId();
					if (yinzId != null) {
						if (yinzId.length() > 0) {
							setYinzId(context, yinzId);
							// The cached access ticket is passed with the yinzId, as this response
							// carries no ticket of its own.
							AnalyticsManager.setYinzId(context, yinzId, accessTicket);
						}
					}

					if (listener != null) {
						listener.onSuccess(endpoint, profileData);
					}

					RxBus.getInstance().post(new UserProfileLoadedEvent());

					if(!TextUtils.isEmpty(profileData.getTicketingID())){
						ticketingToken = profileData.getTicketingID();
					}

					if (combinedProfileListener != null && profileData != null) {
						Log.d("YCAuth|Seg|Profile", "Success getting profile");
						HashMap<String, String> map = new HashMap<>();
						for (Map.Entry<String, ProfileValue> entry : profileData.entrySet()) {
							map.put(entry.getKey(), entry.getValue().value);
						}

						// Delivered under the segment name COMBINED, with both flags true and the
						// values flattened to strings.
						combinedProfileListener.linkedProfileAvailable(true, true, "COMBINED", map);

						combinedProfileListener = null;
					}
				}break;

				case GET_SEAT_INFO: {
					SeatInfo seatInfo = (SeatInfo)result.getResource();
					setLatestSeatInfo(context, seatInfo);

					if (listener != null) {
						listener.onSuccess(endpoint, seatInfo);
					}
				}break;

				case PW_RESET_BEGIN: {
					DLog.v("YCAuth", "Successful Reset BEGIN, returning to caller");
					if (listener != null) {
						listener.onSuccess(endpoint, null);
					}
				}break;

				case PW_RESET_VALIDATE: {
					DLog.v("YCAuth", "Successful Reset VALIDATE, returning to caller");
					if (listener != null) {
						listener.onSuccess(endpoint, null);
					}
				}break;

				case PW_RESET_END: {
					DLog.v("YCAuth", "Successful Reset END, returning to caller");

					if (listener != null) {
						listener.onSuccess(endpoint, null);
					}
				}break;

				case GET_YC_DEVICE_TOKEN: {
					DLog.v("YCAuth", "Successful, returning to caller");
					DeviceToken deviceToken = (DeviceToken)result.getResource();

					if (listener != null) {
						listener.onSuccess(endpoint, deviceToken);
					}
				}break;
			}
		}
		else if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
			DLog.v("YCAuth", "Received 401 from server for request type: " + endpoint.name());
			RxBus.getInstance().post(new AnalyticsEventSSOAuthComplete(false, AuthenticationType.BELRAVEL, false));


			logoutSync(context);

			if(error != null){
				String title = error.errorTitle;
				String message = error.errorMessage;

				if(listener != null) {
					listener.onFailure(endpoint, responseCode, error);
				}
			}
			else{
				Resources res = context.getResources();
				String title = res.getString(R.string.yc_account_session_expired_title);
				String message = res.getString(R.string.yc_account_session_expired_message);

				if(listener != null) {
					listener.onFailure(endpoint, AccountRequestListener.CODE_YC_TICKET_EXPIRED, new SSOErrorResponse(response.getResponseNode(), responseCode, title, message));
				}
			}
		}
		else if(responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
			DLog.v("YCAuth", "Received 403 from server.  Request type is " + endpoint);

			// The auth type comes from credentials for login and register calls, or directly from
			// the body for unlink and availability calls; other bodies leave it null.
			SSOCredentials credentials = null;
			AuthenticationType authType = null;
			if(requestBodyData instanceof SSOCredentials){
				credentials = (SSOCredentials)requestBodyData;
				authType = credentials.getAuthenticationType();
			}
			if(requestBodyData instanceof AuthenticationType){
				authType = (AuthenticationType)requestBodyData;
			}

			switch(endpoint) {


				// A REGISTER 403 only reaches the listener when the server sent an error object,
				// but UserSSOEvent(false) is posted either way.
				case REGISTER: {

					if(listener != null && error != null)
					{
						listener.onFailure(endpoint, responseCode, error);
					}

					RxBus.getInstance().post(new UserSSOEvent(false));

				}break;


				case LINK_ACCOUNT: {

					DLog.v("YCAuth", "Received 403 from server in Link Additional Account.  Usually means nvalid ticket plan or duplicate link request.");

					if(error != null) {
						if (listener != null) {
							listener.onFailure(endpoint, responseCode, error);
						}
					}
					else {
						DLog.v("YCAuth", "Connection data null in /link 403 block, returning generic hardcoded message");
						if (listener != null) {
							Resources res = context.getResources();
							String title = res.getString(R.string.generic_error_title);
							String message = res.getString(R.string.yc_account_generic_request_error);

							listener.onFailure(endpoint, responseCode, new SSOErrorResponse(dataNode, responseCode, title, message));
						}
					}

				} break;

				case AUTHENTICATE: {
					// Analytics records this as a failed auth attempt, with the first argument
					// false, because the server refused it.
					RxBus.getInstance().post(new AnalyticsEventSSOAuthComplete(false, AuthenticationType.BELRAVEL, false));
					DLog.v("YCAuth", "Received 403 from server from Authentication.  Usually means no YC account exists.");
					if (authType == AuthenticationType.ONESPORT && credentials != null) {
						// For ONESPORT and CLEENG a refused login starts verification, which may
						// register the user with the same listener; that listener still gets this
						// 403 failure first from the default block below.
						verifyUserAccount(AuthenticationType.ONESPORT, credentials, listener);
					} else if (authType == AuthenticationType.CLEENG && credentials != null) {
						verifyUserAccount(AuthenticationType.CLEENG, credentials, listener);
					}
					RxBus.getInstance().post(new UserSSOEvent(false));
				}
				// falls through to the default handling
				default: {
					DLog.v("YCAuth", "Received 403 from server, default block");

					if(error != null) {
						if (listener != null) {
							listener.onFailure(endpoint, responseCode, error);
						}
					}
					else {
						DLog.v("YCAuth", "Connection data null in /link 403 block, returning generic hardcoded message");
						if (listener != null) {
							Resources res = context.getResources();
							String title = res.getString(R.string.generic_error_title);
							String message = res.getString(R.string.yc_account_generic_request_error);

							listener.onFailure(endpoint, responseCode, new SSOErrorResponse(dataNode, responseCode, title, message));
						}
					}

				} break;
			};

		}
		else {
			DLog.v("YCAuth", "Failed to retrieve YC Ticket in request(), returning to caller");

			if(error != null) {
				if (listener != null) {
					listener.onFailure(endpoint, responseCode, error);
				}
			}
			else {
				DLog.v("YCAuth", "Connection data null, returning generic hardcoded message");
				if (listener != null) {
					Resources res = context.getResources();
					String title = res.getString(R.string.generic_error_title);
					String message = res.getString(R.string.yc_account_generic_request_error);

					listener.onFailure(endpoint, responseCode, new SSOErrorResponse(dataNode, responseCode, title, message));
				}
			}

		}

	}

	/**
	 * Compares the old and new link lists. Example: old {A, B, C} and new {A, B} reports C
	 * unlinked; old {A} and new {A, B} reports B linked. Lists of equal size send nothing unless
	 * this is a web login, which reports the first new entry as linked; callers pass a non-empty
	 * list.
	 */
	private static void handleSSOGateLinkUnlink(LinkedAccounts linkedAccounts, boolean isWebSSOLogin){
		if(authList != null && authList.size() != linkedAccounts.size()){
			if(authList.size() > linkedAccounts.size()){
				for(AuthenticationType type: authList){
					if(!linkedAccounts.contains(type)){
						updateProfileListenerData(type, false);
					}
				}
			}
			else{
				for(AuthenticationType type: linkedAccounts){
					if(!authList.contains(type)){
						updateProfileListenerData(type, true);
					}
				}
			}
		}
		else if(isWebSSOLogin){
			updateProfileListenerData(linkedAccounts.get(0), true);
		}
	}

	/**
	 * Re-fetches the segment of every linked account; authList must be non-null, as it is after
	 * initialization.
	 */
	public static void forceRefreshProfileData(){
		for(AuthenticationType type: authList){
			updateProfileListenerData(type, true);
		}
	}

	/**
	 * ProfileData maps the account type to its profile segment name.
	 */
	public static void updateProfileListenerData(AuthenticationType type, boolean isAccountLinked){
		updateProfileListenerData(ProfileData.getSegmentFromAuthType(type), isAccountLinked);
	}

	/**
	 * A linked account fetches its segment on the io scheduler and notifies on the main thread
	 * with the flattened values, or with an empty map on error; a null profile sends nothing. An
	 * unlinked account is reported at once with an empty map.
	 */
	public static void updateProfileListenerData(final String segment, boolean isAccountLinked){
		if(isAccountLinked){
			getProfileSegmentObservable(segment)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<ProfileData>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							Log.e("YCAuth|Seg|Profile", e.toString());
							notifyProfileListeners(false, true, segment, new HashMap<String, String>());
						}

						@Override
						public void onNext(ProfileData profileData) {
							if (profileData != null) {
								Log.d("YCAuth|Seg|Profile", "Success getting profile");
								HashMap<String, String> map = new HashMap<>();
								for (Map.Entry<String, ProfileValue> entry : profileData.entrySet()) {
									map.put(entry.getKey(), entry.getValue().value);
								}

								notifyProfileListeners(true, true, segment, map);
							}
						}
					});
		}
		else{
			notifyProfileListeners(true, false, segment, new HashMap<String, String>());
		}
	}

	public static void logoutSync(Context context) {
		logoutSync(context, false, true);
	}

	/**
	 * Does nothing without a context. Clears the in-memory session, removes the session
	 * preferences, logs out linked integrations, updates push tags and posts logout events. The
	 * integration checks read authList and authType before both are reset near the end, so that
	 * reset must stay after them.
	 */
	public static void logoutSync(Context context, boolean isForcedLogout, boolean logoutFromSSOGate) {
		if(context == null) {
			return;
		}


		DLog.v("YCAuth|SSO", "*****LOGGING OUT******** of YC Manager, setting auth type to NONE");
		// Read before authenticated is cleared below, so the forced-logout flag reflects whether
		// the user was signed in when the logout began.
		if(isUserAuthenticated() && isForcedLogout){
			WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT = true;
			// The flag goes into the default parameters, so every later request reports it until
			// setAuthInfo removes it at the next login.
			ConnectionFactory.DEFAULT_PARAMETERS.put("was_logged_in_before_force_log_out", String.valueOf(WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT));
		}

		UserProfileSessionCache.INSTANCE.logOut();

		accessTicket = null;
		setAccessTicket(null);
		tokenExpiration = null;
		authenticated = false;
		username = "";
		yinzId = null;
		token = null;
		userProfile = new ProfileData();
		latestSeatInfo = new SeatInfo();

		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		prefEditor.remove(PREFERENCE_ACCESS_TOKEN);
		prefEditor.remove(PREFERENCE_YINZ_ID);
		prefEditor.remove(PREFERENCE_EXPIRATION);
		prefEditor.remove(PREFERENCE_AUTHORIZED);
		prefEditor.remove(PREFERENCE_USERNAME);
		prefEditor.remove(PREFERENCE_USER_PROFILE);
		prefEditor.remove(PREFERENCE_SEAT_INFO);
		prefEditor.remove(PREFERENCE_AUTH_LIST);
		prefEditor.remove(PREFERENCE_SEGMENTATION_TOKEN);
		prefEditor.remove(PREFERENCE_AUTH_TYPE);
		prefEditor.remove(PREFERENCE_SEGMENTATION_TOKEN);
		// The forced-logout flag is written rather than removed, so it survives the logout.
		prefEditor.putBoolean(PREFERENCE_WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT, WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT);

		prefEditor.apply();

		ProfileHeadShotManager.deleteProfileHeadShotUrl(context);

		AnalyticsManager.clearYinzId(context);

		if(LoyaltyManager.YC_LOYALTY_ENABLED)
			LoyaltyManager.logoutSync(context);

		DLog.v("SSO", "Logging user out.  Auth list is null: " + (authList == null));
		if(authList != null) {
			for (AuthenticationType t : authList) {
				DLog.v("SSO", "Auth list entry: " + t);
			}
		}

		if(isAccountLinked(AuthenticationType.FACEBOOK) || authType == AuthenticationType.FACEBOOK){
			DLog.v("SSO|Facebook", "Logging out facebook from sso logout");
			FacebookManager.logoutLocal(context);
		}
		else{
			DLog.v("SSO|Facebook", "NOT Logging out facebook from sso logout");
		}

		if(isAccountLinked(AuthenticationType.TICKETMASTER) || authType == AuthenticationType.TICKETMASTER){
			DLog.v("SSO|Ticketmaster", "Logging out Ticketmaster from sso logout");
			TicketmasterManager.logout(context);
		}
		else{
			DLog.v("SSO|Ticketmaster", "NOT Logging out ticketmaster from sso logout");
		}

		if(logoutFromSSOGate) {
			if (isAccountLinked(AuthenticationType.TICKETMASTER_ARCHTICS) || authType == AuthenticationType.TICKETMASTER_ARCHTICS) {
				DLog.v("SSO|Ticketmaster|Arctics", "Logging out Ticketmaster from sso logout");

			} else {
				DLog.v("SSO|Ticketmaster|Arctics", "NOT Logging out ticketmaster from sso logout");
			}

			if (isAccountLinked(AuthenticationType.SEATGEEK) || authType == AuthenticationType.SEATGEEK) {
				DLog.v("SSO|SeatGeek", "Logging out SeatGeek from sso logout");

			} else {
				DLog.v("SSO|SeatGeek", "NOT Logging out SeatGeek from sso logout");
			}

			if (isAccountLinked(AuthenticationType.AXS) || authType == AuthenticationType.AXS) {
				DLog.v("SSO|AXS", "Logging out AXS from sso logout");
			} else {
				DLog.v("SSO|AXS", "NOT Logging out AXS from sso logout");
			}
		}

		if(isAccountLinked(AuthenticationType.VERITIX) || authType == AuthenticationType.VERITIX){
			DLog.v("SSO|Ticketmaster", "Logging out Ticketmaster from sso logout");
			VeritixManager.logout(context);
			IntegrationEventManager.performActionEvent("sso login event action type", "linked-veritix");
		}
		else{
			DLog.v("SSO|Veritix", "NOT Logging out veritix from sso logout");
		}

		//Log-out of OneSport through onesport logout method.
		if((authList != null && authList.contains(AuthenticationType.ONESPORT)) || authType == AuthenticationType.ONESPORT){
			DLog.v("SSO|OneSport", "Logging out OneSport from sso logout");
			OneSportManager.logout(context);
		}
		else{
			DLog.v("SSO|OneSport", "NOT Logging out OneSport from sso logout");
		}

		//Log-out of Cleeng through Cleeng logout method
		if((authList != null && authList.contains(AuthenticationType.CLEENG)) || authType == AuthenticationType.CLEENG){
			DLog.v("SSO|Cleeng", "Logging out Cleeng from sso logout");
			CleengManager.logout(context);
		}
		else{
			DLog.v("SSO|Cleeng", "NOT Logging out Cleeng from sso logout");
		}

		if(isAccountLinked(AuthenticationType.AXS) || authType == AuthenticationType.AXS) {
			DLog.v("SSO|AXS", "Logging out AXS from sso logout");
		} else {
			DLog.v("SSO|AXS", "NOT Logging out AXS from sso logout");
		}

		if((authList != null && authList.contains(AuthenticationType.GIGYA)) || isAccountLinked(AuthenticationType.GIGYA)){
			DLog.v("SSO|Gigya", "Logging out Gigya from sso logout");
		}
		else{
			DLog.v("SSO|Gigya", "NOT Logging out Gigya from sso logout");
		}

		if((authList != null && authList.contains(AuthenticationType.NFL_ID)) || isAccountLinked(AuthenticationType.NFL_ID)){
			DLog.v("SSO|Gigya/NFL_ID", "Logging out NFL_ID from sso logout");
		}
		else{
			DLog.v("SSO|Gigya", "NOT Logging out Gigya from sso logout");
		}

		// authenticated is already false here, so the re-registration callback turns the SSO push
		// tags off.
		if (BetterC2DMManager.isRegistered()) {
			setupPushforSSO();
		}

		authList = new AuthedUserAccounts();
		authType = AuthenticationType.NONE;

		//ssogate user not auth
		RxBus.getInstance().post(new UserSSOEvent(authenticated));

		RxBus.getInstance().post(new AnalyticsEventSSOLogout());

		//Send Belravel Logout IntegrationEventManager Event
		ycSSOLogout();
		setLoginStatus(false);

		// Clear Adobe SSO variables
		if(AdobeManager.ADOBE_ENABLED){
			AdobeManager.ContextVariables.clearNflIdAccountVars();
		}

	}

	/**
	 * Performs an ordinary, unforced logout, then clears the force-logout preference and records
	 * the given version as the last one.
	 */
	public static void forceLogoutSync(Context context, int version) {
		logoutSync(context);
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		sharedPreferences.edit().putBoolean(PREFERENCE_FORCE_LOGOUT, false).apply();
		sharedPreferences.edit().putInt(PREFRENCE_LAST_VERSION, version).apply();
	}

	/**
	 * When set, the handler builds every landing-page intent and the promo-type switch below is
	 * skipped.
	 */
	private static CustomLandingPage customLandingPageHandler = null;

	public static void customizeLandingPage(CustomLandingPage customLandingPageHandler) {
		BelravelAccountManager.customLandingPageHandler = customLandingPageHandler;
	}

	public interface CustomLandingPage {
		Intent init(Context context, String featureId, YCUrl url,
					boolean embedded);
	}

	/**
	 * Returns null for a null context, an empty feature id or an unknown promo type. Otherwise the
	 * feature's promo type chooses the activity and its extras; the two BELRAVEL types differ only
	 * in the login-flow flag.
	 */
	public static Intent initLandingPage(Context context, String featureId, YCUrl url,
										 boolean embedded, String infoGateId, boolean alwaysLaunchForm) {

		// Check if context or sso id exists, if embedded context is not important
		if (context == null || TextUtils.isEmpty(featureId)) {
			return null;
		}

		if(customLandingPageHandler != null){
			return customLandingPageHandler.init(context, featureId, url, embedded);
		}

		SSOConfigData.PromoConfig config = getLandingPromoConfig(featureId);

		switch(config.promoType){

			case DEFAULT:
			case BUTTONS:
				Intent intent = new Intent(context, SSOLandingActivity.class);
				intent.putExtra("sso feature id", featureId);
				intent.putExtra("sso feature embedded", embedded);
				intent.putExtra("info gate id", infoGateId);
				intent.putExtra("auth info gate always launch form", alwaysLaunchForm);
				if (url != null) {
					intent.putExtra("sso feature ycurl", url.toStringUrl());
				}

				return intent;

			case AFL:
				intent = new Intent(context, AflSSOLandingActivity.class);
				intent.putExtra("AflSSOLandingActivity Extra Feature Id", featureId);
				if (url != null) {
					intent.putExtra("AflSSOLandingActivity Extra YC Url", url.toStringUrl());
				}

				return intent;

			case BELRAVEL_LOGIN:
				intent = new Intent(context, AuthInfoGateLandingActivity.class);
				intent.putExtra("auth info gate feature id", featureId);
				intent.putExtra("info gate id", infoGateId);
				intent.putExtra("auth info gate feature ycurl", url);
				intent.putExtra("auth info gate always launch form", alwaysLaunchForm);
				intent.putExtra("auth info gate is login flow", true);

				return intent;

			case BELRAVEL_REGISTER:
				intent = new Intent(context, AuthInfoGateLandingActivity.class);
				intent.putExtra("auth info gate feature id", featureId);
				intent.putExtra("info gate id", infoGateId);
				intent.putExtra("auth info gate feature ycurl", url);
				intent.putExtra("auth info gate always launch form", alwaysLaunchForm);
				intent.putExtra("auth info gate is login flow", false);

				return intent;

			case TICKETMASTER_PRESENCE:
				String showTicketsScreenConfig = "";
				String idConfig = "";
				String brandingColorConfig = "";

				// Only extraData from the promo config shapes the intent built below.
				if (isUserAuthenticated() &&
						(getSSOConfig().accounts == null ||
								isAccountLinked(AuthenticationType.TICKETMASTER_ARCHTICS)) &&
						getSSOConfig().accounts != null) {
					isAccountLinked(AuthenticationType.TICKETMASTER_HOST);
				}

				HashMap<String, Object> extraData;


				Context context1 = context;
				intent = new Intent(context1, TicketmasterTicketsLauncherActivity.class);

				intent.putExtra("TM IGNITE feature embedded", embedded);

				if(config != null) {
					extraData = config.extraData;

					// showTicketsScreen, id and brandingColor are optional and read with toString,
					// so any value type in the config is accepted.
					if(extraData.containsKey("showTicketsScreen")) {
						showTicketsScreenConfig = extraData.get("showTicketsScreen").toString();
					}

					if(extraData.containsKey("id")) {
						idConfig = extraData.get("id").toString();
					}

					if(extraData.containsKey("brandingColor")) {
						brandingColorConfig = extraData.get("brandingColor").toString();
					}

				}

				if (!TextUtils.isEmpty(showTicketsScreenConfig)) {
					intent.putExtra("TM IGNITE show tickets", showTicketsScreenConfig);
				}

				if (!TextUtils.isEmpty(idConfig)) {
					intent.putExtra("TM IGNITE config id", idConfig);
				}

				if(!TextUtils.isEmpty(brandingColorConfig)) {
					// The color text must be a format Color.parseColor accepts, such as #FF0000,
					// or it throws IllegalArgumentException.
					intent.putExtra("TM IGNITE branding color", Color.parseColor(brandingColorConfig));
				}

				intent.putExtra("TM IGNITE feature id", featureId);

				if (url != null) {
					intent.putExtra("TM IGNITE feature url", url);
				}

				return intent;


			default:
				return null;
		}
	}

	public static Intent initLandingPage(Context context, String featureId, YCUrl url) {
		return initLandingPage(context, featureId, url, false, null, false);
	}

	public static Intent initLandingPage(Context context, String featureId, YCUrl url, boolean embedded) {
		return initLandingPage(context, featureId, url, embedded, null, false);
	}

	/**
	 * Opts in to push again and, once registration succeeds, turns the SSO tags on or off
	 * according to the login state at that moment.
	 */
	private static void setupPushforSSO() {
		BetterC2DMManager.optIn(true, new BetterC2DMManager.RegistrationListener() {

			@Override
			public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) {
				DLog.v("SSO|C2DM", "Successfully re-registered user for push");
				if (isUserAuthenticated()) {
					enableSSOTags();
				} else {
					disableSSOTags();
				}
			}

			@Override
			public void onRegistrationError(BetterC2DMManager.C2DMCode code) {
				DLog.v("SSO|C2DM", "Failed to re-register user for push");
			}

			@Override
			public void onSettingsUpdateSuccess() {
			}

			@Override
			public void onSettingsUpdateError() {
			}
		});
	}

	/**
	 * Stops after the first matching tag: with tags [SSO_EXCLUSIVES, PENS_POINTS] only
	 * SSO_EXCLUSIVES is enabled, because the method returns as soon as one is updated.
	 */
	private static void enableSSOTags() {

		ArrayList<NotificationTag> tags = BetterC2DMManager.getTagData();

		for (NotificationTag tag : tags) {

			if (tag.tag_id.equals("PENS_POINTS")) {
				BetterC2DMManager.updateSetting("PENS_POINTS", true, null);
				return;
			}
			if (tag.tag_id.equals("SSO_EXCLUSIVES")) {
				BetterC2DMManager.updateSetting("SSO_EXCLUSIVES", true, null);
				return;
			}
		}
	}

	/**
	 * Same first-match rule as enableSSOTags, so at most one tag is turned off per call.
	 */
	private static void disableSSOTags() {
		ArrayList<NotificationTag> tags = BetterC2DMManager.getTagData();
		for (NotificationTag tag : tags) {

			if (tag.tag_id.equals("PENS_POINTS")) {
				BetterC2DMManager.updateSetting("PENS_POINTS", false, null);
				return;
			}
			if (tag.tag_id.equals("SSO_EXCLUSIVES")) {
				BetterC2DMManager.updateSetting("SSO_EXCLUSIVES", false, null);
				return;
			}
		}
	}

	/**
	 * Stores a new BelraVel ticket and marks the session authenticated. It also clears the
	 * forced-logout flag and its default request parameter. The expiration stored is the relative
	 * string, not the absolute one.
	 */
	public static void setAuthInfo(Context context, AuthTicketInfo info) {
		DLog.v("YCAuth", "Setting new YC token: ");
		// Logs only the last five characters of each ticket; a ticket shorter than five throws
		// inside the try and is only printed.
		try {
			DLog.v("YCAuth", "---------Token Refresh------------");
			String oldToken = "empty value";
			if(accessTicket != null){
				oldToken = accessTicket;
			}
			DLog.v("YCAuth", "Old YC token: " + oldToken.substring(oldToken.length() - 5));
			DLog.v("YCAuth", "New YC token: " + info.ticket.substring(info.ticket.length() - 5));
			DLog.v("YCAuth", "----------------------------------");
		}
		catch(Exception e){
			e.printStackTrace();

		}

		accessTicket = info.ticket;
		setAccessTicket(accessTicket);
		tokenExpiration = info.expiration_rel_string;
		authenticated = true;
		setLoginStatus(true);
		WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT = false;

		// The force-logout parameter is removed so requests after this login no longer report it.
		if (ConnectionFactory.DEFAULT_PARAMETERS.containsKey("was_logged_in_before_force_log_out"))
			ConnectionFactory.DEFAULT_PARAMETERS.remove("was_logged_in_before_force_log_out");

		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		prefEditor.putString(PREFERENCE_ACCESS_TOKEN, accessTicket);
		prefEditor.putString(PREFERENCE_EXPIRATION, tokenExpiration);
		prefEditor.putBoolean(PREFERENCE_AUTHORIZED, authenticated);
		prefEditor.putBoolean(PREFERENCE_WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT, WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT);
		prefEditor.apply();

	}

	/**
	 * Keeps the token and its expiry in memory and in preferences.
	 */
	public static void setDeviceInfo(Context context, DeviceToken deviceToken) {
		DLog.v("YCAuth|Device|SSO", "Setting new device token: ");

		ycDeviceToken = deviceToken.deviceToken;
		ycDeviceTokenExpiration = deviceToken.expireTime;

		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		prefEditor.putString(PREFERENCE_DEVICE_TOKEN, ycDeviceToken);
		prefEditor.putString(PREFERENCE_DEVICE_TOKEN_EXPIRATION, ycDeviceTokenExpiration);
		prefEditor.apply();
	}

	/**
	 * Returns the stored token only when AccountUtils.isTokenValid accepts it with its expiry,
	 * otherwise "", which registerInDeviceStore treats as a reason to fetch a new one.
	 */
	public static String getDeviceInfo(Context context) {
		DLog.v("YCAuth|Device|SSO", "Get existing device token");

		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		String deviceToken = pref.getString(PREFERENCE_DEVICE_TOKEN,
				"");

		String expirationTime = pref.getString(PREFERENCE_DEVICE_TOKEN_EXPIRATION,
				"");

		if(AccountUtils.isTokenValid(deviceToken,expirationTime)){
			return deviceToken;
		}

		return "";

	}

	/**
	 * Only the preference entries are removed; the in-memory fields keep their values until the
	 * next registration replaces them.
	 */
	public static void removeDeviceInfo(Context context) {
		DLog.v("YCAuth", "Remove device token: expired");

		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		prefEditor.remove(PREFERENCE_DEVICE_TOKEN);
		prefEditor.remove(PREFERENCE_DEVICE_TOKEN_EXPIRATION);
		prefEditor.apply();
	}


	public static void setYinzId(Context context, String id) {
		DLog.v("YCAuth", "Setting yinz ID: " + id);
		yinzId = id;
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		prefEditor.putString(PREFERENCE_YINZ_ID, yinzId);
		prefEditor.apply();
	}

	/**
	 * Returns "" instead of null, so T&C records and log lines never get a null key.
	 */
	public static String getYinzId() {
		return yinzId == null ? "" : yinzId;
	}

	/**
	 * An image_url missing from the new data is removed before merging, so a deleted photo does
	 * not linger; other cached keys absent from the new data keep their old values.
	 */
	public static void updateStoredUserProfile(Context context, ProfileData info) {

		if(!info.containsKey("image_url")){
			userProfile.remove("image_url");
		}

		userProfile.merge(info);
		ProfileHeadShotManager.setProfileHeadShotUrl(context, userProfile.getProfileImage());
		setUserProfile(context, userProfile);
	}

	/**
	 * Stores the whole profile as Gson JSON, then sets the deprecated username to the first and
	 * last name joined by a space.
	 */
	private static void setUserProfile(Context context, ProfileData profile) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
			SharedPreferences.Editor prefEditor = pref.edit();
			String json = new Gson().toJson(profile);
			DLog.v("YCAuth|SSO|Profile", "Storing updated user profile data: " + json);
			prefEditor.putString(PREFERENCE_USER_PROFILE, json);
			prefEditor.apply();
		}
		catch(Exception e){
			e.printStackTrace();
		}

		setUserName(context, profile.getFirst() + " " + profile.getLast());
	}

	/**
	 * An empty stored string gives null from Gson, which becomes an empty ProfileData, so callers
	 * always get an object.
	 */
	private static ProfileData getStoredUserProfile(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		Gson gson = new Gson();
		String profileDataString = pref.getString(PREFERENCE_USER_PROFILE, "");
		ProfileData profileData = gson.fromJson(profileDataString, ProfileData.class);
		if (profileData == null) {
			DLog.v("SSO|YCAuth|Profile", "Stored Profile data null");
			profileData = new ProfileData();
		}
		DLog.v("SSO|YCAuth|Profile", "Found Stored Profile data: " + profileDataString);
		return profileData;
	}

	/**
	 * The record is keyed by the current yinzId, which is "" when signed out, so records made
	 * while signed out all share that key. The whole map is stored as JSON after each change.
	 */
	public static void storeUserTnC(String featureId, boolean hasAccepted, boolean waitingForUpdate){

		//see if we have a record for this user
		UserStateRecord user = getUserRecord(getYinzId());

		if(user == null){
			user = new UserStateRecord();
		}

		user.updateTnCs(featureId, hasAccepted, waitingForUpdate);

		//update user map with new tncs
		userStateRecords.put(getYinzId(), user);

		//store updated record map
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		String json = new Gson().toJson(userStateRecords);
		prefEditor.putString(PREFERENCE_USER_RECORDS, json);
		prefEditor.apply();
	}

	/**
	 * Keeps the seat info in memory and as JSON; logoutSync resets it to an empty SeatInfo.
	 */
	public static void setLatestSeatInfo(Context context, SeatInfo seat) {
		latestSeatInfo = seat;
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		String json = new Gson().toJson(latestSeatInfo);
		DLog.v("YCAuth|SSO", "Setting seat info: " + json);
		prefEditor.putString(PREFERENCE_SEAT_INFO, json);
		prefEditor.apply();
	}

	/**
	 * Returns an empty SeatInfo when nothing is stored.
	 */
	private static SeatInfo getStoredSeatInfo(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		Gson gson = new Gson();
		String seatDataString = pref.getString(PREFERENCE_SEAT_INFO, "");
		SeatInfo seatInfo = gson.fromJson(seatDataString, SeatInfo.class);
		if (seatInfo == null) {
			DLog.v("SSO|YCAuth", "Stored Seat Info data null");
			seatInfo = new SeatInfo();
		}
		DLog.v("SSO|YCAuth", "Stored Seat info data: " + seatDataString);
		return seatInfo;
	}

	/**
	 * authList is a set, so adding a type that is already linked changes nothing, but the list is
	 * still stored again.
	 */
	public static void addAuthedUserAccount(Context context, AuthenticationType type){
		authList.add(type);

		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		String json = new Gson().toJson(authList);
		DLog.v("SSO|YCAuth", "adding authed account to list:" + type.name() + "  Storing Authed Account list: " + json);
		prefEditor.putString(PREFERENCE_AUTH_LIST, json);
		prefEditor.apply();
	}

	/**
	 * Adds every given type, then stores the set once.
	 */
	public static void addAuthedUserAccounts(Context context, ArrayList<AuthenticationType> types){
		for(AuthenticationType t: types){
			authList.add(t);
		}

		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();

		String json = new Gson().toJson(authList);
		DLog.v("SSO|YCAuth", "adding authed accounts to list. Storing Authed Account list: " + json);
		prefEditor.putString(PREFERENCE_AUTH_LIST, json);
		prefEditor.apply();
	}


	/**
	 * Replaces the set outright, so types absent from the server's list are dropped.
	 */
	public static void setAuthedUserAccounts(Context context, ArrayList<AuthenticationType> types){
		authList = new AuthedUserAccounts();
		for(AuthenticationType t: types){
			authList.add(t);
		}

		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();

		String json = new Gson().toJson(authList);
		DLog.v("SSO|YCAuth", "setting authed account list. Storing: " + json);
		prefEditor.putString(PREFERENCE_AUTH_LIST, json);
		prefEditor.apply();
	}

	/**
	 * Removes the type and stores the remaining set.
	 */
	public static void removeAuthedUserAccount(Context context, AuthenticationType type){

		authList.remove(type);

		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();

		String json = new Gson().toJson(authList);
		DLog.v("SSO|YCAuth", "adding authed account to list:" + type.name() + "  Storing Authed Account list: " + json);

		prefEditor.putString(PREFERENCE_AUTH_LIST, json);
		prefEditor.apply();
	}

	/**
	 * Returns an empty set when nothing is stored. ONESPORT is always removed and
	 * OneSportManager.logout is called on every load, so that login does not survive a reload.
	 */
	public static AuthedUserAccounts getStoredAuthedUserAccounts(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		Gson gson = new Gson();
		String listData = pref.getString(PREFERENCE_AUTH_LIST, "");
		AuthedUserAccounts storedList = gson.fromJson(listData, AuthedUserAccounts.class);
		if (storedList == null) {
			DLog.v("SSO|YCAuth", "Enrolled User List null");
			storedList = new AuthedUserAccounts();
		}
		storedList.remove(AuthenticationType.ONESPORT);
		OneSportManager.logout(context);

		DLog.v("SSO|YCAuth", "Stored Authed Account list: " + listData);
		return storedList;
	}

	@Deprecated
	public static void setUserName(Context context, String name) {
		username = name;
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		prefEditor.putString(PREFERENCE_USERNAME, username);
		prefEditor.apply();
	}

	@Deprecated
	public static void setAuthType(Context context, AuthenticationType type) {
		authType = type;
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		SharedPreferences.Editor prefEditor = pref.edit();
		prefEditor.putString(PREFERENCE_AUTH_TYPE, authType.name());
		prefEditor.apply();
	}




	/**
	 * Returns an empty UserStateRecords when nothing is stored.
	 */
	private static UserStateRecords getStoredUserRecords() {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_FILE_NAME, 0);
		Gson gson = new Gson();
		String tnc_records = pref.getString(PREFERENCE_USER_RECORDS, "");

		if(DEBUG) {
			DLog.v("SSO|Loyalty", "TnCs retreived from storage: " + tnc_records);
		}

		UserStateRecords obj = gson.fromJson(tnc_records, UserStateRecords.class);

		if(obj == null){
			DLog.v("SSO|Loyalty", "TnC Records null, creating new map");
			obj = new UserStateRecords();
		}

		return obj;
	}

	/**
	 * An empty payload clears the saved favorites. Otherwise the comma-separated ids are saved and
	 * also written as a serialized list to the private file fav_players; for example "12,34" gives
	 * two FavoritePlayer entries. A position of -1 skips the card refresh.
	 */
	public static void updateFavPlayers(String payload, int position, Context context) {

		if (TextUtils.isEmpty(payload)) {
			FavoritePlayersSingleton.INSTANCE.removeFavoritePlayers(context);

			if (position != -1) {
				RxBus.getInstance().post(new CardRefreshEvent(position));
				return;
			}
		} else {

			ArrayList<FavoritePlayer> favoritePlayerList = new ArrayList<>();

			FavoritePlayersSingleton.INSTANCE.setFavoritePlayerIDs(context, payload);
			String[] favs = payload.split(",");
			for (String fav : favs) {
				favoritePlayerList.add(new FavoritePlayer(fav, fav, "", "", ""));
			}

			try {
				FileOutputStream fos = context.openFileOutput("fav_players",
						Context.MODE_PRIVATE);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(favoritePlayerList);
				oos.close();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (position != -1) {
				RxBus.getInstance().post(new CardRefreshEvent(position));
			}
		}
	}

	// T&Cs are currently never required for any feature
	private static boolean requiresTnCs(String appId, String featureId){
		return false;

	}

	/**
	 * Carries a title besides the message, so an observable error can show both parts.
	 */
	public static class ObservableAuthException extends RuntimeException{

		private String title;

		public ObservableAuthException(String title, String message){
			super(message);
			this.title = title;
		}

		public String getTitle(){ return title; }
	}

	/**
	 * Callbacks from the threaded request methods run on their worker thread, not the main thread,
	 * so UI work must be posted back; getCachedUserTicket calls back on the caller's thread.
	 */
	public interface AccountRequestListener {
		int CODE_NO_AMEX_AUTH = 901;
		int CODE_YC_TICKET_EXPIRED = 904;
		void onSuccess(AccountRequestType endpoint, Object data);
		void onFailure(AccountRequestType endpoint, int httpStatusCode, SSOErrorResponse error);
	}

}

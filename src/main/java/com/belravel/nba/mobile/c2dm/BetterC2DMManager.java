/*
 * Registers the device for push notifications through Firebase Cloud Messaging, keeps the opt-in
 * state and subscribed tags in a private SharedPreferences file, reports them to a push server,
 * and turns incoming pushes into system notifications. All state is static, and init() must run
 * first because it sets the Context, NotificationManager, tag set and notification channel that
 * the other methods read. Opting in goes optIn, register, the FCM token callback,
 * onRegistrationComplete, submitToPushServer, TokenUploadAsyncTask and finally submitSync, which
 * posts the device id, token and joined tag list and then reports to the one shared
 * RegistrationListener. Opting out goes through unregister and registerOptOut. Incoming data goes
 * through adaptedHandleIncomingMessage or handleIncomingMessage, the registered PushInterceptors,
 * prepareMessage and one of the displayMessage variants, and Picasso loads any image attachment.
 */
package com.belravel.nba.mobile.c2dm;

import android.app.ActivityOptions;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.bus.Bus;
import com.belravel.common.android.bus.events.PushNotificationRegistrationEvent;
import com.belravel.common.android.data.Message;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.application.interfaces.APIClient;
import com.belravel.nba.mobile.application.model.TagInfo;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.messagecentre.MessageCache;
import com.belravel.nba.mobile.personalization.data.FavoritePlayer;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 
 * BetterC2DMManager handles the configuration and reception of push notifications between
 * Firebase Cloud Messaging and the server implementation used to support it
 * 
 */
public class BetterC2DMManager{

    private static final String TAG = "BELRAVEL C2DM Manager";

	//Intent to be sent upon message receipt
	public static final String MESSAGE_INTENT_ACTION_STRING = "com.belravel.nfl.cowboys_";
	
	//Constants defining C2DM, GCM message fields and sub-fields
    public static final String FIELD_MESSAGE             = "message";
    public static final String FIELD_TITLE               = "title";
    public static final String FIELD_GAME_ID             = "id";
    public static final String FIELD_SOUND               = "sound";    
    public static final String FIELD_TAG                 = "ycTags";
    public static final String FIELD_ACTION              = "action";
    public static final String FIELD_YC_ALERT            = "ycAlert";
    public static final String FIELD_YC_SOUND            = "ycSound";
    public static final String FIELD_GEOFENCE_ID         = "ycGeofenceId";
    public static final String FIELD_TYPE         	     = "ycType";
    public static final String VALUE_ATTACHMENT          = "ycAttachmentUrl";
    public static final String VALUE_DEFAULT             = "default";
    
    //Following define the line separator for splitting long notification text into several lines
    public static final String NOTIFICATION_LINE_SEPARATOR = "\\n";
    
    //The drawable that defines the icon that appears in the upper toolbar on device
    public static String icon ;
    // res id for icon
    public static int icon_id;
    //Param that defines if the ticker is displayed on device
    private static String ticker_text;
    //Set of NotificationTag which define the set of supported tags that can be registered for on the device
    private static NotificationTags tag_data;
    
    //File names for storing registration parameters and tags on the phone
    public static final String PREFERENCES_FILE_NAME     = "C2DM Preferences File Name";
    public static final String PREF_REGISTRATION_KEY     = "Pref Registration Key"; 
    public static final String PREF_HAS_OPTED_IN         = "Pref Has Opted In";
    public static final String PREF_REGISTRATION_DEVICE_ID = "Pref Registration Device Id";
    public static final String PREF_HAS_ACKED = "Pref Has Acked";
    public static final String PREF_GEOFENCED_PUSH = "Pref Geofenced Push Enabled";
    public static final String PREF_GEOFENCED_PUSH_TAGS = "Pref Geofenced Push Tags";
    public static final String PREF_EVENT_PUSH_TAGS = "Pref Event Push Tags";
    private static final String RU_NZL_APP_ID = "RU_NZL";
    public static final String GEOFENCED_PUSH_TAG = "GEOFENCED_PUSH";
    
    //Test tag to activate the push notification testing environment
    public static final String TEST_TAG_ID         = "YC_TEST_4";
    public static final String ALTERNATIVE_TEST_TAG_ID         = "YC_TEST_5";
    /**
     * Notification id counter starting at 100. Each notify() posts under the current value and
     * then increments it, so successive pushes stack instead of replacing each other; the same
     * value is appended to the content intent's action.
     */
    public static int msg_id = 100;

    //Adds collapse key C2DM filter here, and checks it on receipt of messages
    public static final String COLLAPSE_KEY = "collapse_key";

    //Client registration key provided by Google
    public static String REGISTRATION_KEY = null;
    //Client registration id
    public static String REGISTRATION_DEVICE_ID = null;
    
    //true if the user has opted into receiving notifications from GCM, false otherwise
    public static boolean HAS_OPTED_IN = false;
    //true if notifications were acknowledged
    public static boolean HAS_ACKED = false;

    /**
     * System NotificationManager captured by init(); both displayMessage variants throw
     * IllegalStateException while it is still null.
     */
    private static NotificationManager manager = null;

    /**
     * Interceptors consulted in registration order before a push is shown; registerPushInterceptor
     * skips duplicates by PushInterceptor.equals, which compares names.
     */
    private static ArrayList<PushInterceptor> pushInterceptors = new ArrayList<PushInterceptor>();
    
    /**
     * Geofence region tags the device is currently subscribed to, persisted as a comma-joined
     * string under PREF_GEOFENCED_PUSH_TAGS and sent in place of the GEOFENCED_PUSH tag by
     * getAllTags.
     */
    private static Set<String> geofence_tags;


	//Only push events relevant to a particular context.
	//If this is enabled, BetterC2DMManager will keep a seperate list of these tags, which will be sent along with
	//all topic like tags to the server on registration and settings updates.
  public static boolean EVENT_NOTIFICATION_ENABLED = true;
  /**
   * Context-specific tags added through addEventTag, persisted comma-joined under
   * PREF_EVENT_PUSH_TAGS; getAllTags appends them only while EVENT_NOTIFICATION_ENABLED is true.
   */
  public static Set<String> event_push_tags;
    
    /*
     * Private members used for internal state.
     */
    private static Context context;
    /**
     * Single listener shared by all flows; every call that takes a RegistrationListener overwrites
     * it, so only the most recent caller receives results of any submission still in flight.
     */
    private static RegistrationListener listener = null;
    /**
     * Cached on the first getPreferences call; later calls return this instance whatever Context
     * they pass.
     */
    private static SharedPreferences prefs = null;
    private static boolean submitting = false;

    public static final String NOTIFICATION_CHANNEL_ID = "YC NOTIFICATION_CHANNEL";

    /*
     * Team and player push notifications tags
     */
    public static boolean playerPushEnabled;
    public static ArrayList<FavoritePlayer> favoritePlayers;
    /**
     * Team tag groups keyed by team code (and, from the two-argument getTeamTagData, also by
     * unique id); rebuilt from preferences in init and filled lazily by getTeamTagData.
     */
    private static HashMap<String, NotificationTags> teamTagMap ;

    /**
     * Outcome codes passed to RegistrationListener; REGISTRATION_ERROR_DEVICE_ID is sent only by
     * notifyUserBadId when no usable device id can be derived.
     */
    public enum C2DMCode{REGISTRATION_SUCCESS, UNREGISTRATION_SUCCESS, REGISTRATION_ERROR_GENERAL, UNREGISTRATION_ERROR_GENERAL, REGISTRATION_ERROR_DEVICE_ID}
    
    /**
     * Set in init when Config.APP_ID equals RU_NZL_APP_ID; it switches the team config file and
     * makes team tag ids use the team Id instead of the upper-cased tri-code as prefix.
     */
    private static boolean isRUNZL = false;

    //=================Public interfaces=========================

    public static interface RegistrationListener{
        /**
         * Registration outcomes arrive here; calls made from submitSync run on the
         * TokenUploadAsyncTask worker thread, not the main thread.
         */
        public void onRegistrationSuccess(C2DMCode code);
        public void onRegistrationError(C2DMCode code);

        /**
         * Called after a non-registration submit (tag or player change) depending on the push
         * server's HTTP status.
         */
        public void onSettingsUpdateSuccess();
        public void onSettingsUpdateError();
    }

    
    //=======================Initialization ========================

    public static void init(Context ctx){
        // The order in init matters: context and manager must be set before getGeofencedTag and
        // getPreferences use them, and tag_data must exist before saved tag states are restored
        // onto it.
        DLog.v(Config.APP_ID);
    	if(Config.APP_ID.equals(RU_NZL_APP_ID)) {
    		isRUNZL = true;
    		DLog.v("PushSettings", "APP_ID "+Config.APP_ID + " value now is " + isRUNZL);
    	}
        // Stored statically and used by later calls that take no Context, such as optIn,
        // updateSetting and getDeviceId.
        context = ctx;
        manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The raw notifications_config XML supplies the status-bar icon name, ticker text, the tag
        // list and optional interceptor settings.
        Node c2dm_config = NodeFactory.nodeFromRawXmlResource(context, R.raw.notifications_config);
        icon = c2dm_config.getTextForChild("Icon");
        icon_id = R.drawable.app_push;
        ticker_text = c2dm_config.getTextForChild("TickerText");
        // Builds the full set of supported tags from the config node; their enabled flags are
        // overwritten from preferences further down.
        tag_data = new NotificationTags(c2dm_config);

        geofence_tags = new HashSet<String>();

        if (EVENT_NOTIFICATION_ENABLED) {
          event_push_tags = new HashSet<String>();
        }

        // When the config enables it, pushes whose collapse_key extra is not Config.APP_ID are
        // suppressed; see DefaultPushInterceptor.
        if (c2dm_config.getBooleanChildWithName("AddDefaultInterceptor")) {
            registerPushInterceptor(new DefaultPushInterceptor());
        }
        // An IntegrationIgnoreExtras node lists extras, optionally with values, whose presence
        // makes a push be dropped here.
        if (c2dm_config.hasChildWithName(INTEGRATION_IGNORE_NODE))
        {
            registerPushInterceptor(new NotificationConfigInterceptor(c2dm_config.getChildWithName(INTEGRATION_IGNORE_NODE)));
        }
        // The synthetic GEOFENCED_PUSH tag is added only when the app config enables geofenced
        // events, so geofencedPushEnabled is false otherwise.
        if(Config.GEOFENCED_APP_EVENTS_ENABLED) {
        	tag_data.add(getGeofencedTag());
        }
        // Restores the token and hashed device id saved by an earlier registration so the device
        // counts as registered without asking FCM again.
        SharedPreferences prefs = getPreferences(ctx);
        REGISTRATION_KEY = prefs.getString(PREF_REGISTRATION_KEY, null);
        REGISTRATION_DEVICE_ID = prefs.getString(PREF_REGISTRATION_DEVICE_ID, null);

        // Both buses are told only when the token and device id were both saved, e.g. after a
        // previous successful registration.
        if( (REGISTRATION_KEY != null) && (REGISTRATION_DEVICE_ID != null) ){
            Bus.getBus( true ).post( new PushNotificationRegistrationEvent( REGISTRATION_KEY, REGISTRATION_DEVICE_ID ) );
            RxBus.getInstance().post(new PushNotificationRegistrationEvent( REGISTRATION_KEY, REGISTRATION_DEVICE_ID ));
        }

        HAS_ACKED = prefs.getBoolean(PREF_HAS_ACKED, false);
        HAS_OPTED_IN = prefs.getBoolean(PREF_HAS_OPTED_IN, false);

        // If the user had opted in but has since turned off notifications for the app in system
        // settings, the stored opt-in is cleared and saved as false.
        setOptIn(HAS_OPTED_IN && manager.areNotificationsEnabled());

        // Restore saved tags
        for(NotificationTag tag : tag_data){
            // A tag with no saved value defaults to its enabled_by_default flag.
            tag.enabled = prefs.getBoolean(tag.pref_string, tag.enabled_by_default);
        }

        //Restore saved team tags
        BetterC2DMManager.teamTagMap  = getTeamTagMap(ctx);

        //Restore saved geo tags
        if (prefs.contains(PREF_GEOFENCED_PUSH_TAGS)) {
            // Tokens are trimmed, so a stored "A, B" restores as {"A","B"}; an empty stored string
            // yields no tags.
            StringTokenizer parser = new StringTokenizer(prefs.getString(PREF_GEOFENCED_PUSH_TAGS, ""), ",");
            while (parser.hasMoreTokens()) {
                geofence_tags.add(parser.nextToken().trim());
            }
        }

      if (prefs.contains(PREF_EVENT_PUSH_TAGS)) {
        // Unlike geofence tags these tokens are not trimmed, and the set is replaced rather than
        // added to.
        StringTokenizer parser = new StringTokenizer(prefs.getString(PREF_EVENT_PUSH_TAGS, ""), ",");
        event_push_tags = new HashSet<>();
        while (parser.hasMoreTokens()) {
          event_push_tags.add(parser.nextToken());
        }
      }

        // Retrieve saved team tags
        teamTagMap = getTeamTagMap(ctx);
        // Creates the high-importance channel every notification is posted to; creating it again
        // with the same id on each init updates the name and description but keeps any importance
        // the user changed.
        CharSequence name = context.getString(R.string.notification_channel_name);
        String description = context.getString(R.string.notification_channel_description);
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
        channel.setDescription(description);

        manager.createNotificationChannel(channel);

    }

    /**
     * Sets the flag in memory at once, but it is persisted only when init() has already set the
     * static context.
     */
    public static void onAcked(){
        HAS_ACKED = true;
        //Save ack info
        if(context != null){
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putBoolean(PREF_HAS_ACKED, true);
            editor.apply();
        }
    }
    
    private static HashMap<String, NotificationTags> getTeamTagMap(Context context){
		// Rebuilds team tag groups from preferences. Only teams whose Id attribute is a key in the
		// preference file get an entry, and each entry has its own copy of the team tag config
		// with prefixed, re-enabled tags.
		HashMap<String, NotificationTags> teamTagMap = new HashMap<>();
		
		SharedPreferences prefs = getPreferences(context);
    DLog.v("PushSettings", "Came in getTeamTagMap");
		
		NotificationTags tags;
		
		// The team list comes from a different config depending on isRUNZL.
		Node team_config = ConfigLoader.retrieveConfig(isRUNZL? "teams_for_pushsettings": "teams_d");
		ArrayList<Node> teams = team_config.getChildrenWithName("Team");
		
		for (Node teamNode : teams) {
      DLog.v("PushSettings", "teamnode object for "+teamNode.getAttributeWithName("Id"));
			// Team tag selections are stored under the team's Id as a preference key, in the same
			// file as the other push settings.
			if(prefs.contains(teamNode.getAttributeWithName("Id"))){
        DLog.v("PushSettings", "Found tags for: "+teamNode.getAttributeWithName("FullName"));
				// The saved value is the comma list written by updateTeamSetting, e.g.
				// "ABC_X,ABC_Y".
				List<String> teamTags = Arrays.asList(prefs.getString(teamNode.getAttributeWithName("Id"), "").split(","));
				
				// A fresh NotificationTags per team so prefixing tag_id does not alter another
				// team's objects.
				tags = new NotificationTags(NodeFactory.nodeFromRawXmlResource(context, R.raw.team_notifications_config));
				
				String tricode = teamNode.getAttributeWithName("TriCode");
				for(NotificationTag tag : tags){
            				// Prefixes each base id, e.g. TriCode "abc" and tag "X" give "ABC_X";
            				// in the isRUNZL build the team Id is the prefix instead.
            				if(!isRUNZL)
        						tag.tag_id = tricode.toUpperCase(Locale.ENGLISH) + "_" + tag.tag_id;
            				else 
            					tag.tag_id = teamNode.getAttributeWithName("Id") + "_" + tag.tag_id;
					// A tag is enabled only when its prefixed id appears in the saved list, so
					// tags added to the config later start disabled.
					tag.enabled = teamTags.contains(tag.tag_id);
          DLog.v(TAG, "Tag "+tag.tag_id+" enabled? "+tag.enabled);
				}
				// Entries are keyed by tri-code, matching the teamkey that getTagStringForTeam
				// looks up.
				teamTagMap.put(tricode, tags);
			}
		}
		
		return teamTagMap;
	}
    
    public static SharedPreferences getPreferences(Context context){
        // Lazily opens the MODE_PRIVATE file named by PREFERENCES_FILE_NAME.
        if(prefs == null){
            prefs = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }


    public static void onRegistrationComplete(boolean done){
        // Re-reads the token from preferences rather than trusting the caller; register() has just
        // applied it, and apply() updates the in-memory preferences at once.
        String reg_token = getPreferences(context).getString(PREF_REGISTRATION_KEY, null);
        REGISTRATION_KEY = reg_token;

        // A non-null token is also handed to the third-party integration manager, on both opt-in
        // and opt-out paths.
        if (reg_token != null) {
            YinzThirdPartyIntegrationManager.setPushToken(REGISTRATION_KEY);
        }

        if (done) {
            // The hashed device id is derived once; if getDeviceId returns null (rejected id or
            // encoding failure) the registration stops here without submitting, notifying buses or
            // logging the opt-in.
            if(REGISTRATION_DEVICE_ID == null) {
                REGISTRATION_DEVICE_ID = getDeviceId();
                if (REGISTRATION_DEVICE_ID == null) {
                    return;
                }
            }

            // Submits as a registration, so submitSync reports REGISTRATION_SUCCESS or
            // REGISTRATION_ERROR_GENERAL to the listener.
            submitToPushServer(true);

            //Notify buses that user has registered
            Bus.getBus(true).post(new PushNotificationRegistrationEvent(REGISTRATION_KEY, REGISTRATION_DEVICE_ID));
            RxBus.getInstance().post(new PushNotificationRegistrationEvent(REGISTRATION_KEY, REGISTRATION_DEVICE_ID));

            AnalyticsManager.registerAction("PUSH_OPT_IN", "", "", "");
        }
        else {
            // The listener hears of unregistration success before the opt-out request is sent; the
            // server call's result is not reported.
            if(listener != null){
                listener.onRegistrationSuccess(C2DMCode.UNREGISTRATION_SUCCESS);
            }
            // The false constructor flag makes the task call registerOptOut instead of submitSync;
            // the one execute argument is needed only to pass the task's length check.
            new TokenUploadAsyncTask(context, false).execute(false);

            AnalyticsManager.registerAction("PUSH_OPT_OUT", "", "", "");
        }
    }

    private static void registerOptOut() {
        // Runs on the TokenUploadAsyncTask thread. It builds the same identifying fields as
        // submitSync but without tags, sends them to the opt-out path, then forgets the local
        // token.
        String deviceId = REGISTRATION_DEVICE_ID;
        String app_id = context.getString(R.string.app_id);
        String version = context.getString(R.string.app_push_server_version);
        String registrationId = REGISTRATION_KEY;
        
        DLog.v(TAG, "calling setTags()");
        JSONObject json = new JSONObject();
        // Each field is put in its own try so a failure on one still leaves the others in the
        // payload.
        try{json.put("id", deviceId);} catch(JSONException je){}
        try{json.put("platform", "ANDROID");} catch(JSONException je){}
        try{json.put("app_id", app_id);} catch(JSONException je){}
        try{json.put("version", version);} catch(JSONException je){}
        try{
        	DLog.v(TAG, "token being added: "+registrationId);
        	json.put("token", registrationId);} catch(JSONException je){
        		DLog.v("Caught exception putting token: "+je.getMessage());
        }
        
        //Add yinz user identifying info here
        try {
            if (context != null)
                json.put("install_id", AnalyticsManager.getUserId(context));
        }catch(JSONException je){
            DLog.v("Caught exception adding install_id"+ je.getMessage());
        }
        try {
            json.put("vendor_id", AnalyticsManager.getAnalyticsId());
        }catch(JSONException je){
            DLog.v("Caught exception adding vendor_id"+ je.getMessage());        }

      try{json.put("YID", AnalyticsManager.yinzId);}
      catch (JSONException je) {DLog.v("Caught exception adding YID "+je.getMessage());}

        
        
        DLog.v(TAG, "JSON object: "+json.toString());
        
        // A POST connection to push_server_url plus the PUSH_PATH_OPTOUT path, carrying the JSON
        // as bytes; its result is not inspected.
        Connection c = ConnectionFactory.getConnection(context.getResources().getString(R.string.push_server_url)
        		+ context.getResources().getString(R.string.PUSH_PATH_OPTOUT), 
                ConnectionFactory.RequestMethod.POST, 
                json.toString().getBytes(), 
                null, null, true, false, false);
        
        // Runs after the request whatever its outcome, so isRegistered() becomes false from here
        // on.
        markUserAsUnregistered();
    }

    private static void markUserAsUnregistered() {
        // The saved token is removed only when a context exists; the static field is cleared
        // either way.
        if (context != null) {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.remove(PREF_REGISTRATION_KEY);
            editor.apply();
        }

        BetterC2DMManager.REGISTRATION_KEY = null;
    }

    public static void onRegistrationError(){
        // optIn records the requested state before registering, so the current flag tells which
        // direction failed: a failed opt-in is reverted to false, a failed opt-out is reverted to
        // true.
        if(BetterC2DMManager.HAS_OPTED_IN){
            setOptIn(false);
            if(listener != null){
                listener.onRegistrationError(C2DMCode.REGISTRATION_ERROR_GENERAL);
            }
        }
        else{
            setOptIn(true);
            if(listener != null){
                listener.onRegistrationError(C2DMCode.UNREGISTRATION_ERROR_GENERAL);
            }
        }
    }

    //============== Public interface ===================

    public static boolean isRegistered(){
        // Both conditions are needed: a user can have opted in while the token is still pending,
        // or keep a token after opting out.
        return HAS_OPTED_IN && !TextUtils.isEmpty(REGISTRATION_KEY);
    }

    public static boolean isYCPush(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Pushes from this push server carry both an action and a push_id extra; a missing either
        // or a null intent means the push is not handled here.
        return intent.hasExtra(FIELD_ACTION) && intent.hasExtra(PUSH_ID);
    }

    public static void handleIncomingMessage(Context context, Intent intent) {
        DLog.v("Received message: tag: "+intent.getStringExtra(FIELD_TAG));

        // Without a token the device is treated as unregistered and the push is dropped silently.
        if( (REGISTRATION_KEY != null) && (REGISTRATION_KEY.length() != 0) ){
            // Any interceptor returning true stops the push before it is cached or displayed.
            if(isPushIntercepted( intent )){
                return;
            }

            prepareMessage(context, intent);

        }
        else {
            DLog.v("Received message, but registration key is null, so do not display message.");
        }
    }

    public static void optIn(boolean optIn, RegistrationListener l){
        // The flag is saved before the async work starts; onRegistrationError relies on it to tell
        // which direction failed.
        setOptIn(optIn);

        if(optIn){
            DLog.v(TAG, "Registering with google push server");
            register(context, l);
        }
        else{
            DLog.v(TAG, "UNregistering with google push server");
            unregister(context, l);
        }
    }

    public static NotificationTags getTagData(){
        return tag_data;
    }
    
    public static ArrayList<NotificationTags> getAllTeamsTagData(){
    	// Returns null, not an empty list, when no team tags have been loaded.
    	if(teamTagMap == null ||  teamTagMap.isEmpty()) return null;
    	return new ArrayList<NotificationTags>(teamTagMap.values());
    }
    
    public static NotificationTags getTeamTagData(String teamId) {
    	DLog.v("PushSettings", "Inside getTeamTagData");
		// Looks up by teamId first; on a miss it builds the group from the team config with
		// upper-cased teamId prefixes and caches it, e.g. teamId "abc" and tag "X" give "ABC_X".
		NotificationTags tags = teamTagMap.get(teamId);
		if(tags == null){
			tags = new NotificationTags(NodeFactory.nodeFromRawXmlResource(context, R.raw.team_notifications_config));
			for(NotificationTag tag : tags){
					// This overload always uses the teamId prefix, even in the isRUNZL build.
					tag.tag_id = teamId.toUpperCase(Locale.ENGLISH) + "_" + tag.tag_id;
					DLog.v("PushSettings", "Inside getTeamTagData, made tag_id as "+tag.tag_id);
			}
			teamTagMap.put(teamId, tags);
		}
		return tags;
	}

    public static NotificationTags getTeamTagData(String teamId, String uniqueID) {
        DLog.v("PushSettings", "Inside getTeamTagData");
        // Same lazy build as the one-argument overload, but the prefix in the isRUNZL build is
        // uniqueID.
        NotificationTags tags = teamTagMap.get(teamId);
        if(tags == null){
            tags = new NotificationTags(NodeFactory.nodeFromRawXmlResource(context, R.raw.team_notifications_config));
            for(NotificationTag tag : tags){
                // e.g. teamId "abc" gives "ABC_X" normally; uniqueID "77" gives "77_X" in the
                // isRUNZL build.
                if(!isRUNZL)
                    tag.tag_id = teamId.toUpperCase(Locale.ENGLISH) + "_" + tag.tag_id;
                else
                    tag.tag_id = uniqueID + "_" + tag.tag_id;
                DLog.v("PushSettings", "Inside getTeamTagData, made tag_id as "+tag.tag_id);
            }
            // The same instance is stored under both keys, so toggling tags through either key is
            // seen through the other.
            teamTagMap.put(teamId, tags);
            teamTagMap.put(uniqueID, tags);
        }
        return tags;
    }

    public static NotificationTag getTag(String tagID) {
        return tag_data.getTag(tagID);
    }

    public static boolean addMultipleGeofenceTags(Context context, List<String> geoTag){
        // Persists only when geofenced push is enabled and the set actually changed, since addAll
        // returns false when every tag was already present; the return value reports exactly that.
        if(BetterC2DMManager.geofencedPushEnabled(context) && geofence_tags.addAll(geoTag)) {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putString(PREF_GEOFENCED_PUSH_TAGS, TextUtils.join(",", geofence_tags));
            editor.apply();

            GeofenceManager.addEvent(context, "Will send added geofence tags to server: "+TextUtils.join(",",geofence_tags));
            return true;
        } else {
            return false;
        }
    }

    public static boolean removeMultipleGeofenceTags(Context context, List<String> geoTag){
        // Mirror of the add path: removeAll returns false when none of the tags were present, so
        // nothing is saved or logged.
        if (BetterC2DMManager.geofencedPushEnabled(context) && geofence_tags.removeAll(geoTag)) {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putString(PREF_GEOFENCED_PUSH_TAGS, TextUtils.join(",", geofence_tags));
            editor.apply();
            GeofenceManager.addEvent(context, "Will send removed geofence tags to server: "+TextUtils.join(",",geofence_tags));

            return true;
        } else {
            return false;
        }
    }
    
    public static Set<String> getGeofenceTags() {
    	// Returns a copy so callers cannot alter the subscribed set without going through the add
    	// and remove methods.
    	return new HashSet<String>(geofence_tags);
    }

    public static synchronized void addEventTag(String tag) {
      // Synchronized with removeEventTag so concurrent changes do not interleave on the set and
      // the saved string; an existing tag causes no write.
      if (event_push_tags == null) {
        event_push_tags = new HashSet<>();
      }

      if (!event_push_tags.contains(tag)) {
        event_push_tags.add(tag);

        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(PREF_EVENT_PUSH_TAGS, TextUtils.join(",", event_push_tags));
        editor.apply();
      }
    }

  public static synchronized void removeEventTag(String tag) {
    // Removing a tag that was never added, or before the set exists, does nothing.
    if (event_push_tags != null && event_push_tags.contains(tag)) {
      event_push_tags.remove(tag);

      SharedPreferences.Editor editor = getPreferences(context).edit();
      editor.putString(PREF_EVENT_PUSH_TAGS, TextUtils.join(",", event_push_tags));
      editor.apply();
    }
  }

  public static void updateSetting(String tagID, boolean enable, RegistrationListener l){
      // Same as the four-argument form with forceRegistration false.
      updateSetting(tagID, enable, l, false);
  }

    public static void updateSetting(String tagID, boolean enable, RegistrationListener l, boolean forceRegistration){
        // tagID must name a tag in tag_data; updating an unknown id fails on the null tag.
        NotificationTag tag = tag_data.getTag(tagID);
        tag.enabled = enable;
        listener = l;

        //Save tag settings
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(tag.pref_string, enable);
        editor.apply();

        // A tag with an empty pref_string has no individual setting, so changes to it are also
        // tracked as event tags.
        boolean defaultApplication = TextUtils.isEmpty(tag.pref_string);
        YinzThirdPartyIntegrationManager.setPushTags(getAllTags());

        // Event-tag bookkeeping happens only for forced updates or tags without a preference key;
        // ordinary configured tags rely on their enabled flag.
        if (forceRegistration || defaultApplication) {
          if (enable) {
            registerForPushTag(tagID);
          } else {
            unregisterForPushTag(tagID);
          }
        }

        // An unregistered device is first opted in, which later submits everything as a
        // registration; otherwise only a settings update is sent.
        if(!isRegistered()){
            optIn(true, l);
        }
        else{
            submitToPushServer(false);
        }
    }

    private static void registerForPushTag(String tagId) {
      // Avoids a redundant add and preference write when the tag is already held.
      if (!isPushTagRegistered(tagId)) {
        addEventTag(tagId);
      }
    }

    private static void unregisterForPushTag(String tagId) {
      removeEventTag(tagId);
    }

  public static boolean isPushTagRegistered(String tagId) {
      // Linear scan over the set; equivalent to a contains check with null handling.
      if (event_push_tags == null) {
        return false;
      }

      for (String t : event_push_tags) {
        if (t.equals(tagId)) {
          return true;
        }
      }

      return false;
    }

    public static void updateTeamSetting(String teamkey, String uniqueID, String tagID, boolean enable, RegistrationListener l){
        DLog.v(TAG, "updateSetting for id : "+uniqueID+" tag: "+tagID+" enable: "+enable);
        // Sets the enabled flag looked up in tag_data, then saves the team's enabled tag list
        // under uniqueID, the key getTeamTagMap reads back as the team's Id.
        NotificationTag tag = tag_data.getTag(tagID);
        tag.enabled = enable;
        listener = l;
        
        //Save team tag settings
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // teamkey must already be in teamTagMap, e.g. through getTeamTagData, or the lookup in
        // getTagStringForTeam returns null.
        String tags = getTagStringForTeam(teamkey);
        DLog.v(TAG, "Tags for "+teamkey+": "+tags);
        editor.putString(uniqueID, tags);
        // commit() writes synchronously, so the saved list is on disk before the submission is
        // queued.
        editor.commit();
        submitToPushServer(false);
    }

  public static void addFavoritePlayer(FavoritePlayer player, RegistrationListener l){
        // The list is only changed here; the server is updated only for opted-in users, and
        // getAllTags sends player tags only when playerPushEnabled is set.
        favoritePlayers.add(player);
        listener = l;
        if(HAS_OPTED_IN)
            submitToPushServer(false);
    }
    
    public static void removeFavoritePlayer(FavoritePlayer player, RegistrationListener l){
    	favoritePlayers.remove(player);
    	listener = l;
        if(HAS_OPTED_IN)
            submitToPushServer(false);
    }
    
    /**
     * Resubmits the current tags for opted-in users after player push settings changed elsewhere.
     */
    public static void addRemovePlayerPush(){
    	if(HAS_OPTED_IN)
    		submitToPushServer(false);
    }

    private static String getTagStringForTeam(String teamkey) {
		ArrayList<String> tagString = new ArrayList<String>();
		// Joins the enabled tag ids of one team, e.g. ABC_X enabled and ABC_Y disabled give
		// "ABC_X".
		NotificationTags confignodes = teamTagMap.get(teamkey);
		for(NotificationTag confignode : confignodes){
			if(confignode.enabled)
				tagString.add(confignode.tag_id);
		}
		return TextUtils.join(",", tagString);
	}

	public static void updateSetting(String[] tagIDs, boolean[] enables, RegistrationListener l){
        listener = l;

        //Save tag settings
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // tagIDs and enables are parallel arrays; enables must be at least as long, and every id
        // must exist in tag_data.
        for (int i = 0; i < tagIDs.length; i++) {
            NotificationTag tag = tag_data.getTag(tagIDs[i]);
            tag.enabled = enables[i];
            editor.putBoolean(tag.pref_string, enables[i]);
        }

        editor.apply();
        YinzThirdPartyIntegrationManager.setPushTags(getAllTags());
        submitToPushServer(false);
    }
    
    public static void updateTeamSetting(String unique_id, String[] tagIDs, boolean[] enables, RegistrationListener l){
        listener = l;

        //Save tag settings
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Same loop as the array form of updateSetting, but committed synchronously and without
        // notifying the third-party integration manager.
        for (int i = 0; i < tagIDs.length; i++) {
            NotificationTag tag = tag_data.getTag(tagIDs[i]);
            tag.enabled = enables[i];
            editor.putBoolean(tag.pref_string, enables[i]);
        }
        editor.commit();
        submitToPushServer(false);
    }
    
    //============== Internal details ===================

    private static void register(Context context, final RegistrationListener l){
        // The FCM token is fetched asynchronously; failures are reported through
        // onRegistrationError either from the task result or from an exception thrown while
        // starting the request.
        DLog.v("BELRAVEL C2DM Manager", "Initilaizing intent for google push service");
        listener = l;
        try {
          // Get the token
          FirebaseMessaging.getInstance().getToken()
                  .addOnCompleteListener(new OnCompleteListener<String>() {
                      @Override
                      public void onComplete(Task<String> task) {
                          // A failed task reverts the opt-in flag; see onRegistrationError.
                          if (!task.isSuccessful()) {
                              DLog.v("PUSH", task.getException().toString());
                              onRegistrationError();
                          } else {
                              // Get new FCM registration token
                              String token = task.getResult();
              
                              DLog.v("PUSH", "FCM Registration Token: " + token);

                              //Save internal info
                              SharedPreferences.Editor editor = getPreferences(BetterC2DMManager.context).edit();
                              editor.putString(PREF_REGISTRATION_KEY, token);
                              editor.apply();
              
                              REGISTRATION_KEY = token;
      
                              // Continues with the device id, server submission and bus
                              // notifications.
                              onRegistrationComplete(true);
                          }
                      }
                  });
        }catch (Exception e){
          DLog.v("PUSH", e.toString());
          BetterC2DMManager.onRegistrationError();
        }
    }

    private static void unregister(Context context, final RegistrationListener l) {
      listener = l;

      // Tags are disabled in memory only; the saved per-tag preferences are left as they are.
      for (NotificationTag tag : tag_data) {
        tag.enabled = false;
      }

      // Deletes the Firebase installation; on success the opt-out completes through
      // onRegistrationComplete(false).
      FirebaseInstallations.getInstance().delete().addOnCompleteListener(new OnCompleteListener<Void>() {
        @Override
        public void onComplete(Task<Void> task) {
          if (task.isSuccessful()) {
            BetterC2DMManager.onRegistrationComplete(false);
          } else {
            DLog.v("PUSH", "Unregistration error");
            onRegistrationError();
          }
        }
      });


    }
    
    //Get the device id from the Android ID and return it.
    public static String getDeviceId(){
        // Derives a name-based UUID from ANDROID_ID so the server never receives the raw value;
        // the same ANDROID_ID always gives the same UUID.
        String android_device_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        //A constant white lie between some devices
        final String brokenId = "9774d56d682e549c";

        UUID uuid = null;
        try {
            // A matching ANDROID_ID is rejected and the listener gets
            // REGISTRATION_ERROR_DEVICE_ID, so registration stops without a device id.
            if (brokenId.equals(android_device_id)) {
                notifyUserBadId();
                return null;
            }

            //Generate a hash of the deviceId string
            uuid = UUID.nameUUIDFromBytes(android_device_id.getBytes("utf8"));
            
            if (uuid == null) {
            	return null;
            }
        } catch (UnsupportedEncodingException e) {
            notifyUserBadId();
            return null;
        }

        // Persisted so init can restore it; commit() writes synchronously.
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(PREF_REGISTRATION_DEVICE_ID, uuid.toString());
        editor.commit();

        return uuid.toString();
    }

    private static void setOptIn(boolean optIn){
        // Writes the in-memory flag and its saved copy together so they stay in step.
        BetterC2DMManager.HAS_OPTED_IN = optIn;
        //Save opt-in info
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(PREF_HAS_OPTED_IN, optIn);
        editor.apply();
    }

    private static void notifyUserBadId(){
        // Reported as a registration error with REGISTRATION_ERROR_DEVICE_ID; nothing is reported
        // if no listener is set.
        if(listener != null){
            listener.onRegistrationError(C2DMCode.REGISTRATION_ERROR_DEVICE_ID);
        }
    }


    public static void submitToPushServer(final boolean isRegister){
        // Nothing is sent without a hashed device id or while notifications for the app are
        // disabled in system settings, and the listener is not told in that case.
        if (TextUtils.isEmpty(REGISTRATION_DEVICE_ID) || !manager.areNotificationsEnabled()) {
			DLog.v(TAG, "Found device ID to be null or empty so returning.");
			return;
		}
        submitting = true;
        // Signed-in users also get their enabled tags uploaded through the Retrofit client,
        // independently of the push server call.
        if(BelravelAccountManager.isUserAuthenticated()) {
            sendPushTagsToTradablebits();
        }
        // The HTTP work runs off the main thread; isRegister decides which listener callbacks
        // submitSync will use.
        TokenUploadAsyncTask uploadTask = new TokenUploadAsyncTask(BetterC2DMManager.context, true);
        uploadTask.execute(isRegister);
    }

    public static void clearState(){
        // Dropping the listener stops results still in flight from reaching a screen that has gone
        // away.
        listener = null;
    }

    public static boolean submitSync(Context cxt, boolean isRegister) {

        // Blocking submission run from the AsyncTask. It builds one JSON payload with device id,
        // platform, app id, version, token, the comma-joined tags and analytics ids, posts it to
        // two server paths, and returns true only for HTTP_OK on the register path.
        String deviceId = REGISTRATION_DEVICE_ID;
        String app_id = cxt.getString(R.string.app_id);
        String version = cxt.getString(R.string.app_push_server_version);
        String registrationId = REGISTRATION_KEY;

        
        DLog.v(TAG, "calling setTags()");
        // The tag string comes from getAllTags, e.g. tags A and B enabled plus event tag E give
        // "A,B,E".
        String tagsString = setTags();
        JSONObject json = new JSONObject();
        // Each field is put separately so one failure does not drop the rest of the payload.
        try{json.put("id", deviceId);} catch(JSONException je){DLog.e("C2DM -- error adding id field", je);}
        try{json.put("platform", "ANDROID");} catch(JSONException je){}
        try{json.put("app_id", app_id);} catch(JSONException je){}
        try{json.put("version", version);} catch(JSONException je){}
        try{
        	DLog.v(TAG, "token being added: "+registrationId);
        	json.put("token", registrationId);} catch(JSONException je){
        		DLog.v("Caught exception putting token: "+je.getMessage());
        }
        try{json.put("tags", tagsString);} catch(JSONException je){}
        
        //Add yinz user identifying info here
        try {
            json.put("install_id", AnalyticsManager.getUserId(cxt));
        }catch(JSONException je){
            DLog.v("Caught exception adding install_id"+ je.getMessage());
        }
        try {
            json.put("vendor_id", AnalyticsManager.getAnalyticsId());
        }catch(JSONException je){
              DLog.v("Caught exception adding vendor_id"+ je.getMessage());        }

        try{json.put("YID", AnalyticsManager.yinzId);}
        catch (JSONException je) {DLog.v("Caught exception adding YID "+je.getMessage());}

        // The same body is then posted first to the opt-in path and then to the register path;
        // only the second connection's status code decides success.
        DLog.v(TAG, "JSON object: "+json.toString());
        
        //Opts the device in with the push server
        Connection c = ConnectionFactory.getConnection(cxt.getResources().getString(R.string.push_server_url)
                + cxt.getResources().getString(R.string.PUSH_PATH_OPTIN),
                ConnectionFactory.RequestMethod.POST,
                json.toString().getBytes(),
                null, null, true, false, false);

        //Submits details of the device to the C2DM push server
        Connection conn  = ConnectionFactory.getConnection(cxt.getResources().getString(R.string.push_server_url)
        		+ cxt.getResources().getString(R.string.PUSH_PATH_REGISTER),
                ConnectionFactory.RequestMethod.POST,
                json.toString().getBytes(),
                null, null, false);

        try {
            DLog.v(TAG, "Registering tags: [ "+json.get("tags")+" ]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // conn.code is the HTTP status of the register request.
        DLog.v(TAG, "Sent to server, returned code: [ "+conn.code+" ]");
        submitting = false;
        //Callbacks to the UI
        if (conn.code == Connection.HTTP_OK){
            if(isRegister){
                DLog.v(TAG, "Successful GCM registration");
                if(listener != null){
                    listener.onRegistrationSuccess(C2DMCode.REGISTRATION_SUCCESS);
                }

                //Adds as event, allows debugging reliability of registration to push
                GeofenceManager.addEvent(cxt,"Push registration succeeded");
            }
            else {
                if(listener != null){
                    listener.onSettingsUpdateSuccess();
                }

                //Adds as event, allows debugging reliability of registration to push
                GeofenceManager.addEvent(cxt, "Push settings setData succeeded");
            }

            return true;
        }
        else{
            int code = conn.code;
            DLog.v(TAG, "Error submitting to server: code: [ "+code+" ]");
            GeofenceManager.addEvent(cxt, "Push settings setData failed with code "+code+", message: "+(conn.errorResponseHasData()?conn.data.toString():" none"));

            // A failed registration also clears and saves the opt-in flag, so the next settings
            // change will try to register again.
            if(isRegister){
                setOptIn(false);
                if(listener != null){
                    listener.onRegistrationError(C2DMCode.REGISTRATION_ERROR_GENERAL);
                }
            }
            else{
                if(listener != null){
                    listener.onSettingsUpdateError();
                }
            }
            return false;
        }
    }

    private static NotificationTag getTestTag(Context cxt){
        // Test tag with isTest set, so getAllTags leaves it out, and excluded set, so messages
        // with this tag are not kept in MessageCache.
        NotificationTag tag = new NotificationTag();
        tag.pref_string    = "Pref Test";
        tag.description    = cxt.getString(R.string.settings_test_tag_text);
        tag.tag_id         = TEST_TAG_ID;
        tag.enabled_by_default = true;
        tag.exclusive_id   = "";
        tag.hidden         = false;
        tag.isTest = true;
        tag.excluded = true;

        return tag;
    }

    private static NotificationTag getAlternativeTestTag(Context cxt){
        // Same as the test tag except excluded is false, so its messages are cached.
        NotificationTag tag = new NotificationTag();
        tag.pref_string    = "Pref Alternative Test";
        tag.description    = cxt.getString(R.string.settings_alt_test_tag_text);
        tag.tag_id         = ALTERNATIVE_TEST_TAG_ID;
        tag.enabled_by_default = true;
        tag.exclusive_id   = "";
        tag.hidden         = false;
        tag.isTest = true;
        tag.excluded = false;

        return tag;
    }

    private static NotificationTag getGeofencedTag(){
        // Placeholder tag for geofenced push; getAllTags replaces it with the current geofence
        // region tags. It needs the static context, so init must have set it.
        NotificationTag tag = new NotificationTag();
        tag.pref_string    = PREF_GEOFENCED_PUSH;
        tag.description    = context.getString(R.string.geopush_notification_category_name);
        tag.tag_id         = GEOFENCED_PUSH_TAG;
        tag.enabled_by_default = false;
        tag.exclusive_id   = "";
        tag.hidden         = false;
        tag.excluded = false;

        return tag;
    }

    public static boolean geofencedPushEnabled(Context context) {
        // Lazily runs init when called before it; enabled requires both a registered device and
        // the GEOFENCED_PUSH tag switched on.
        if (tag_data == null) {
            BetterC2DMManager.init(context);
        }

        // An unregistered device never reports geofenced push as enabled, even if the tag is
        // switched on.
        if (isRegistered()) {
            NotificationTag tag = tag_data.getTag(GEOFENCED_PUSH_TAG);

            return tag != null && tag.enabled;
        } else {
            return false;
        }
    }

    public static Set<String> getAllTags(){
        // LinkedHashSet drops duplicates and keeps the order tags are added: configured tags, then
        // team and player tags, then event tags.
        Set<String> all_tags = new LinkedHashSet<>();
        for(NotificationTag tag : tag_data){
            if(tag.enabled && ! tag.isTest){
                // The GEOFENCED_PUSH tag itself is never sent; its region tags are, e.g. regions
                // {R1,R2} give "R1,R2" in its place.
                if (GEOFENCED_PUSH_TAG.equals(tag.tag_id)) {
                    if (geofence_tags != null) {
                        all_tags.addAll(geofence_tags);
                    }
                } else {
                    all_tags.add(tag.tag_id);
                }

            }
        }

        // Team and player tags are added only when this Config check is true.
        if(Config.isNBADLeagueApp()){
        	for(NotificationTags team_tags: teamTagMap.values()){
        		for(NotificationTag tag : team_tags){
            		if(tag.enabled)
            			all_tags.add(tag.tag_id);
            	} 
        	}
        	
        	// Player tags take the form "P_" plus the player's externalId, e.g. "P_123".
        	if(playerPushEnabled){
            	for(FavoritePlayer player: favoritePlayers){
            		all_tags.add("P_"+player.externalId);
            	}
            }
        }

        // Event tags are appended last; duplicates of tags already present are dropped by the set.
        if (EVENT_NOTIFICATION_ENABLED && event_push_tags != null && event_push_tags.size() > 0) {
            all_tags.addAll(event_push_tags);
        }

        return all_tags;
    }

    private static String setTags(){
        // Joins with commas; no enabled tags give an empty string.
        Set<String> all_tags_set = getAllTags();
        String all_tags = TextUtils.join(",", all_tags_set);
        DLog.v(TAG, "Set tags to be: "+all_tags);
        return all_tags;
    }

    private static void prepareMessage(Context context, Intent intent) {
        // A missing message becomes "", and a missing title falls back to the app name string.
        String message = intent.getStringExtra(BetterC2DMManager.FIELD_MESSAGE);
        if (message == null) message = "";

        String title = intent.getStringExtra(BetterC2DMManager.FIELD_TITLE);
        if (title == null) {
            title = BetterC2DMManager.context.getString(io.rover.core.R.string.app_name);
        }

        String gameId = intent.getStringExtra(BetterC2DMManager.FIELD_GAME_ID);
        String sound = intent.getStringExtra(BetterC2DMManager.FIELD_SOUND);
        String tag = intent.getStringExtra(BetterC2DMManager.FIELD_TAG);
        String action = intent.getStringExtra(BetterC2DMManager.FIELD_ACTION);
        String pushId = intent.getStringExtra(PUSH_ID);
        String attachmentUrl = intent.getStringExtra(VALUE_ATTACHMENT);

        String pushType = intent.getStringExtra(FIELD_TYPE);
        // Pushes of type GEO-1 are dropped before they are cached, displayed or tracked.
        if (! TextUtils.isEmpty(pushType)) {
            if ("GEO-1".equals(pushType)) {
                DLog.v("BELRAVEL C2DM Manager", "suppressing push with ID: "+pushId +" because old the geofence push type " + pushType + " is no longer supported");
                return;
            }
        }

        // The action and attachment URL are kept as a JSON string so the cached message can reopen
        // the same action later.
        JSONObject obj = new JSONObject();

        try {
            obj.put(FIELD_ACTION, action);
            obj.put(VALUE_ATTACHMENT, attachmentUrl);
        } catch (JSONException jse) {}


        // getTag returns the configured tag for this id (null for an untagged message, such as the timed-entry
        // alarm's); messages whose tag is marked excluded are shown but not kept in the message cache.
        if (getTag(tag) == null || !getTag(tag).excluded) {
            MessageCache.addMessage(context, Message.compatMessageFrom(message, tag, obj.toString(), context.getString(R.string.app_id), title));
        }

        // Only image attachments get the picture notification; anything else falls back to text.
        boolean shouldDisplayAttachment = false;

        // The type is taken from the URL's file extension, e.g. "…/photo.jpg" gives "jpg", then
        // "image/jpeg", which contains "image"; a URL without an extension is shown as text.
        if ((!TextUtils.isEmpty(attachmentUrl)) && (URLUtil.isValidUrl(attachmentUrl))) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(attachmentUrl);
            if (!TextUtils.isEmpty(extension)) {
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if ((mimeType != null) && (mimeType.contains("image"))) {
                    shouldDisplayAttachment = true;
                }
            }

        }

        // Analytics for the received push below is recorded for both image and text-only
        // messages.
        if (shouldDisplayAttachment) {
            // The image variant posts the notification asynchronously once Picasso loads or fails
            // to load the bitmap.
            displayMessage(context, false, message, title, gameId, sound, tag, action, pushId, attachmentUrl);
        } else {
            displayMessage(context, message, title, gameId, sound, tag, action, pushId);
        }

        //Track push received action in analytics
        if (!AnalyticsManager.hasCurrentSession() && context != null) AnalyticsManager.startSession(context, true);

        // The receive event is recorded only if a session now exists.
        if (AnalyticsManager.hasCurrentSession()) {
            AnalyticsManager.registerPushReceiveEvent(null, null, pushId, Config.APP_ID);
        }
    }

    public static void handleBackgroundPush(Context context, Intent eventIntent) {
        // Handles a push already opened by the user: it caches the message like prepareMessage,
        // records opened, view and click events, then resolves the action as a YCUrl to navigate.
        if (!isYCPush(eventIntent)) {
            return;
        }

        String message = eventIntent.getStringExtra(BetterC2DMManager.FIELD_MESSAGE);
        if (message == null) message = "";

        String title = eventIntent.getStringExtra(BetterC2DMManager.FIELD_TITLE);
        if (title == null) {
            title = BetterC2DMManager.context.getString(io.rover.core.R.string.app_name);
        }

        String tag = eventIntent.getStringExtra(BetterC2DMManager.FIELD_TAG);
        String action = eventIntent.getStringExtra(BetterC2DMManager.FIELD_ACTION);
        String pushId = eventIntent.getStringExtra(PUSH_ID);
        String attachmentUrl = eventIntent.getStringExtra(VALUE_ATTACHMENT);

        String pushType = eventIntent.getStringExtra(FIELD_TYPE);

        Log.d("CHECK_PUSH", "handleBackgroundPush() called with: push id = [" + pushId + "], action =[" + action + "]");

        JSONObject obj = new JSONObject();

        try {
            obj.put(FIELD_ACTION, action);
            obj.put(VALUE_ATTACHMENT, attachmentUrl);
        } catch (JSONException jse) {}


        // Excluded-tag messages are not cached, the same rule as in prepareMessage.
        if (getTag(tag) == null || !getTag(tag).excluded) {
            MessageCache.addMessage(context, Message.compatMessageFrom(message, tag, obj.toString(), context.getString(R.string.app_id), title));
        }


        //Track push opened action in analytics
        if (!AnalyticsManager.hasCurrentSession()) AnalyticsManager.startSession(context);

        // Three separate analytics events are sent for the single open.
        AnalyticsManager.registerPushOpenedAppEvent(null, null, pushId, Config.APP_ID);
        AnalyticsManager.registerPushViewEvent(null, null, pushId, Config.APP_ID);
        AnalyticsManager.registerPushClickEvent(null, null, pushId, Config.APP_ID);

        // The push is also tracked with that analytics library when its flag is enabled.
        if (AdobeManager.ADOBE_ENABLED) {
            DLog.v("Adobe", "Push notification tracking");
            //Tracks push opened with adobe too
            AdobeManager.trackPushOpenedAppEvent("", tag, message, "na" , pushId);
        }
      // The action extra is used as a URL; it is resolved against the given context.
      YCUrl myUrl = new YCUrl(action);

      YCUrlResolver.get().resolveUrl(myUrl, context);
    }

    public static void displayMessage(Context context, String message, String title, String gameId, String sound, String tag, String action, String pushId) {
        // Text-only form without the geofence marker.
        displayMessage(context, false, message, title, gameId, sound, tag, action, pushId);
    }

    public static void displayMessage(Context context, boolean fromGeofence, String message, String title, String gameId, String sound, String tag, String action, String pushId) {
        // Builds and posts a text notification at once. The first line of the message is the
        // content text, the title is the notification title, and tapping opens the home activity
        // with the push details as extras.
        String msgstring = "Message info: message: " + message + " gameId: " + gameId + " sound: " + sound + " tag: " + tag + " action: " + action;
        DLog.v(msgstring);

        int icon_res = ResourceCache.retrieveDrawableResourceId(context, BetterC2DMManager.icon);
        long when = System.currentTimeMillis();

        int color = BetterC2DMManager.context.getResources().getColor(com.example.verticalvideo.R.color.team_primary);
        String bigText = "";

        DLog.v("Message to be tokenized: " + message);
        DLog.v("Index of new line" + message.indexOf(NOTIFICATION_LINE_SEPARATOR));
        DLog.v("Index of carriage return" + message.indexOf("\\r"));

        // Splits on the literal two-character sequence backslash-n, e.g. "Goal\nScore" sent as
        // text gives ["Goal","Score"].
        String[] tokens = NotificationUtils.getLines(message);

        CharSequence contentText = "";

        // An empty first line, e.g. a message starting with the separator or an empty message,
        // shows the app name string instead.
        if (tokens.length > 0) {
            if (tokens[0].length() > 0) {
                contentText = tokens[0];
            } else {
                contentText = context.getResources().getString(R.string.push_app_name);
            }
        }

        if (tokens.length > 1) {
            bigText = NotificationUtils.getStringForMessage(tokens, ' ');
        }

        // These extras let the home activity know it was opened from a push and which message,
        // action, id and tag to handle.
        Intent dialogIntent = new Intent(BetterC2DMManager.context, NBAHomeActivity.class);
        dialogIntent.putExtra("notification dialog extra is launched from push", true);
        dialogIntent.putExtra("notification dialog extra message", message);
        dialogIntent.putExtra("notification dialog extra action", action);
        dialogIntent.putExtra("notification dialog extra push id", pushId);
        dialogIntent.putExtra("notification dialog extra push tag", tag);

        if (fromGeofence) {
            dialogIntent.putExtra("notification dialog extra from geofence", true);
        }
        // Appending msg_id makes each intent's action distinct; otherwise the request code 0 and
        // FLAG_UPDATE_CURRENT would make every notification share one PendingIntent holding the
        // latest extras.
        dialogIntent.setAction(MESSAGE_INTENT_ACTION_STRING + msg_id);


        NotificationManager manager = BetterC2DMManager.manager;

        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(BetterC2DMManager.context, 0, dialogIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(BetterC2DMManager.context, NOTIFICATION_CHANNEL_ID);
        int defaultFlags = 0;
        int soundResId = 0;

        // Sound names resolve as follows: empty uses the default sound; "horn.mp3" strips the
        // extension and looks up raw resource "horn"; "default", a name without a dot, or a
        // missing resource also use the default.
        if (sound == null || sound.length() <= 0) {
            defaultFlags |= NotificationCompat.DEFAULT_SOUND;
        } else {
            // The index comes from the original string but is applied to the lower-cased copy;
            // with ASCII names both have the same length.
            int extensionIndex = sound.lastIndexOf(".");
            String soundFileName = sound.toLowerCase(Locale.US);

            if (extensionIndex != -1) {
                // cutting down the '.mp3' at the end
                soundResId = ResourceCache.retrieveRawResourceId(BetterC2DMManager.context, soundFileName.substring(0, extensionIndex));
            }

            // A resolved resource is played through an android.resource URI instead of the default
            // sound flag.
            if (soundFileName.equals(VALUE_DEFAULT) || extensionIndex == -1 || (soundResId <= 0)) {
                defaultFlags |= NotificationCompat.DEFAULT_SOUND;
            } else {
                String fullSound = "android.resource://" + BetterC2DMManager.context.getPackageName() + "/" + soundResId;
                DLog.v("Retrieve custom push sound: " + fullSound);
                Uri ringtoneUri = Uri.parse(fullSound);
                builder.setSound(ringtoneUri);
            }


        }
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        builder.setContentIntent(pendingIntent);

        builder.setSmallIcon(R.drawable.app_push);
        // A color of 0 from the resource leaves the notification's accent color unset.
        if (color != 0) {
            builder.setColor(color);
        }

        // Lights and vibration use system defaults in every case; only the sound choice varies.
        defaultFlags |= NotificationCompat.DEFAULT_LIGHTS;
        defaultFlags |= NotificationCompat.DEFAULT_VIBRATE;

        builder.setDefaults(defaultFlags);
        builder.setAutoCancel(true);

        builder.setNumber(0);


        // init() must have run, since it creates the manager.
        if (BetterC2DMManager.manager == null) {
            throw new IllegalStateException("Must init() BetterC2DMManager");
        }

        // Posts under the current id and moves the counter on, so the next push gets a new
        // notification.
        manager.notify(msg_id++, builder.build());

    }

    /**
     * Holds the most recent image load's Target; cleared when either callback fires.
     */
    private static Target target = null;
    /**
     * Picasso holds only a weak reference to a Target, so this set keeps each pending one alive
     * until its callback removes it.
     */
    private static final Set<Target> pendingTargets = new HashSet<>();
    /**
     * Image form: it builds the same notification as the text form, then loads attachmentUrl with
     * Picasso and posts in the callback with a big picture, or with big text when loading fails.
     */
    private static void displayMessage(Context context, boolean fromGeofence, String message, String title, String gameId, String sound, String tag, String action, String pushId, String attachmentUrl) {
        String msgstring = "Message info: message: " + message + " gameId: " + gameId + " sound: " + sound + " tag: " + tag + " action: " + action;
        DLog.v(msgstring);

        int icon_res = ResourceCache.retrieveDrawableResourceId(context, BetterC2DMManager.icon);
        long when = System.currentTimeMillis();

        int color = ContextCompat.getColor(BetterC2DMManager.context, com.example.verticalvideo.R.color.team_primary);

        DLog.v("Message to be tokenized: " + message);
        DLog.v("Index of new line" + message.indexOf(NOTIFICATION_LINE_SEPARATOR));
        DLog.v("Index of carriage return" + message.indexOf("\\r"));

        String[] tokens = NotificationUtils.getLines(message);

        CharSequence contentText = "";

        if (tokens.length > 0) {
            if (tokens[0].length() > 0) {
                contentText = tokens[0];
            } else {
                contentText = context.getResources().getString(R.string.push_app_name);
            }
        }

        Intent dialogIntent = new Intent(BetterC2DMManager.context, NBAHomeActivity.class);
        dialogIntent.putExtra("notification dialog extra is launched from push", true);
        dialogIntent.putExtra("notification dialog extra message", message);
        dialogIntent.putExtra("notification dialog extra action", action);
        dialogIntent.putExtra("notification dialog extra push id", pushId);
        dialogIntent.putExtra("notification dialog extra push tag", tag);

        if (fromGeofence) {
            dialogIntent.putExtra("notification dialog extra from geofence", true);
        }
        dialogIntent.setAction(MESSAGE_INTENT_ACTION_STRING + msg_id);


        NotificationManager manager = BetterC2DMManager.manager;

        AtomicReference<PendingIntent> pendingIntent = new AtomicReference<>();

        // On API 35 and above the creator-side option allows the PendingIntent to start the
        // activity from the background; API 34 uses the older setter, and earlier versions need no
        // options.
        if (Build.VERSION.SDK_INT >= 35) {
            ActivityOptions opt = ActivityOptions.makeBasic();
            opt.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            pendingIntent.set(PendingIntent.getActivity(BetterC2DMManager.context, 0, dialogIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, opt.toBundle()));
        } else if (Build.VERSION.SDK_INT == 34) {
            ActivityOptions opt = ActivityOptions.makeBasic();
            opt.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            pendingIntent.set(PendingIntent.getActivity(BetterC2DMManager.context, 0, dialogIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, opt.toBundle()));
        } else {
            // Older versions create the PendingIntent without options, with the same flags as the
            // text form.
            pendingIntent.set(PendingIntent.getActivity(BetterC2DMManager.context, 0, dialogIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }


        NotificationCompat.Builder builder = new NotificationCompat.Builder(BetterC2DMManager.context, NOTIFICATION_CHANNEL_ID);
        int defaultFlags = 0;
        int soundResId = 0;

        if (sound == null || sound.length() <= 0) {
            defaultFlags |= NotificationCompat.DEFAULT_SOUND;
        } else {
            int extensionIndex = sound.lastIndexOf(".");
            String soundFileName = sound.toLowerCase(Locale.US);

            if (extensionIndex != -1) {
                // cutting down the '.mp3' at the end
                soundResId = ResourceCache.retrieveRawResourceId(BetterC2DMManager.context, soundFileName.substring(0, extensionIndex));
            }

            if (soundFileName.equals(VALUE_DEFAULT) || extensionIndex == -1 || (soundResId <= 0)) {
                defaultFlags |= NotificationCompat.DEFAULT_SOUND;
            } else {
                String fullSound = "android.resource://" + BetterC2DMManager.context.getPackageName() + "/" + soundResId;
                DLog.v("Retrieve custom push sound: " + fullSound);
                Uri ringtoneUri = Uri.parse(fullSound);
                builder.setSound(ringtoneUri);
            }


        }
        builder.setContentTitle(title);


        builder.setContentText(contentText);

        builder.setContentIntent(pendingIntent.get());

        builder.setSmallIcon(R.drawable.app_push);
        if (color != 0) {
            builder.setColor(color);
        }

        defaultFlags |= NotificationCompat.DEFAULT_LIGHTS;
        defaultFlags |= NotificationCompat.DEFAULT_VIBRATE;

        builder.setDefaults(defaultFlags);
        builder.setAutoCancel(true);

        builder.setNumber(0);


        if (BetterC2DMManager.manager == null) {
            throw new IllegalStateException("Must init() BetterC2DMManager");
        }

        // The first line is captured for the callbacks, which run later and use it as summary or
        // fallback text.
        CharSequence notLine1 = contentText;

        //Load the image
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                // The bitmap goes into a BigPictureStyle with the first line as summary text.
                builder.setStyle(new NotificationCompat.BigPictureStyle().
                        bigPicture(bitmap).setSummaryText(notLine1));

                manager.notify(msg_id++, builder.build());
                // Releasing the strong reference lets the Target be collected once its work is
                // done.
                pendingTargets.remove(this);
                target = null;
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                //Display text of notification
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notLine1));

                // A failed load still posts the notification, as plain big text.
                manager.notify(msg_id++, builder.build());
                pendingTargets.remove(this);
                target = null;
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        //Load bitmap from URL
        pendingTargets.add(target);
        // Registers the Target as pending before starting the load, so it cannot be collected
        // before Picasso calls back.
        Picasso.get().load(attachmentUrl).into(target);
    }
    
    /**
     * String helpers that split push text on the literal backslash-n separator and rejoin the
     * lines.
     */
    public static class NotificationUtils {

        public static String[] getLines(String source) {
            // The number of separators found; the result array has one more slot for the text
            // after the last one.
            int numberOfLinesPlusFirst = getCount(source, NOTIFICATION_LINE_SEPARATOR);
            DLog.v("Count: " + numberOfLinesPlusFirst);

            int index;
            String line;

            // e.g. "a\nb\nc" (two separators) gives a 3-element array ["a","b","c"]; text without
            // separators gives a one-element array.
            String[] tokens = new String[numberOfLinesPlusFirst + 1];

            for (int i = 0; i < numberOfLinesPlusFirst; i++) {
                index = source.indexOf(NOTIFICATION_LINE_SEPARATOR);
                line = source.substring(0, index);
                DLog.v("Line: " + line);
                // Skips the two characters of the separator, a backslash and an n.
                source = source.substring(index + 2);

                tokens[i] = line;
            }

            // The last slot takes whatever follows the final separator, possibly "".
            tokens[numberOfLinesPlusFirst] = source;

            return tokens;
        }

        public static String getStringForMessage(String[] tokens, char lineSeparator) {
            // A single line is returned as is; otherwise the first line is skipped and each
            // remaining line is followed by the separator, e.g. ["a","b","c"] with ' ' gives "b c
            // ".
            if (tokens.length == 1) {
                return tokens[0];
            }

            String line = "";

            for (int i = 1; i < tokens.length; i++) {
                line += tokens[i] + lineSeparator;
            }

            return line;
        }

        private static int getCount(String source, String segment){
            // Counts non-overlapping occurrences of segment, scanning from just past each match.
            int index = 0, count = 0;
            while(index != -1){
                index = source.indexOf(segment, index);
                if(index != -1){
                    count++;
                    // Moving past the whole segment keeps matches from overlapping, e.g. "\n\n"
                    // counts 2.
                    index += segment.length();
                }
            }
            return count;
        }
    }

    public static void registerPushInterceptor(PushInterceptor interceptor){
        DLog.v("registering  push inteceptor: "+interceptor);
        // Re-creates the list if it was ever nulled, so interceptors can be registered before
        // init.
        if(pushInterceptors == null){
            pushInterceptors = new ArrayList<PushInterceptor>();
        }
        // Duplicates are judged by name through PushInterceptor.equals, so a second interceptor
        // with the same name is ignored.
        if( ! pushInterceptors.contains(interceptor) ){
            pushInterceptors.add(interceptor);
        }
    }

    public static void unregisterPushhInterceptor(PushInterceptor interceptor){
        // Removal also matches by name, so any instance with the same name removes the registered
        // one.
        if(pushInterceptors != null && pushInterceptors.contains(interceptor) ){
            pushInterceptors.remove(interceptor);
        }
    }

    private static boolean isPushIntercepted(final Intent intent){
        boolean intercepted = false;
        // Every registered interceptor is asked, even after one has already claimed the push, so
        // each sees every push.
        if(pushInterceptors != null && pushInterceptors.size() > 0){
            for(PushInterceptor interceptor : pushInterceptors){
                DLog.v("checking push interceptor: "+interceptor);
                boolean isInter = interceptor.intercept(intent);
                DLog.v("push interceptor: "+interceptor+ " returned "+isInter);
                // The result is true if any interceptor returned true.
                if( (! intercepted) && isInter ){
                    intercepted = true;
                }
            }
        }

        DLog.v("isPushIntercepted returning "+intercepted);

        return intercepted;
    }

    /**
     * Base class for push filters; intercept returns true to stop a push from being cached and
     * displayed. Equality and hashing use only the name.
     */
    public static abstract class PushInterceptor{

        private String name = null;

        public PushInterceptor(String name){
            this.name = name;
        }


        @Override
        public boolean equals(Object o) {
            if(o == null | ! (o instanceof PushInterceptor) ){
                return false;
            }

            // A null name is compared as "", so it equals only another interceptor whose name is
            // "".
            return (name != null ? name : "" ).equals( ((PushInterceptor)o).name );
        }

        @Override
        public int hashCode() {
            // A null name hashes to 0, in step with equals.
            if(name != null){
                return name.hashCode();
            }
            else{
                return 0;
            }
        }

        /**
         * Called for each incoming push before display; return true to suppress it.
         */
        public abstract boolean intercept(final Intent intent);
    }

    public static void addIntegrationPushTag(NotificationTag integrationTag)
    {
        // Adds an extra tag to the configured set; it then takes part in getAllTags and
        // updateSetting like configured tags.
        tag_data.add(integrationTag);
    }

    private static class DefaultPushInterceptor extends PushInterceptor{
        public DefaultPushInterceptor(){
            super("DefaultPushInterceptor");
        }


        @Override
        public boolean intercept(Intent intent) {
            DLog.v(DefaultPushInterceptor.class.getSimpleName() + " checking intent: "+intent);
            // The collapse key compared here is the one sent with the push.
            String collapseKey = intent.getStringExtra(COLLAPSE_KEY);
            DLog.v(DefaultPushInterceptor.class.getSimpleName() + " intent has value: "+collapseKey+" for extra: "+COLLAPSE_KEY);

            // Suppresses every push whose collapse_key is not Config.APP_ID, including pushes with
            // no collapse_key at all.
            return !Config.APP_ID.equals(collapseKey);
        }
    }


    /**
     * Element and attribute names read from the IntegrationIgnoreExtras part of
     * notifications_config.
     */
    private static final String INTEGRATION_IGNORE_NODE = "IntegrationIgnoreExtras";
    private static final String INTEGRATION_IGNORE_ITEM_NODE = "Item";
    private static final String INTEGRATION_IGNORE_EXTRA_ATTR_NAME = "ExtraName";
    private static final String INTEGRATION_IGNORE_EXTRA_ATTR_INTEGRATION = "Integration";
    private static final String INTEGRATION_IGNORE_EXTRA_VALUE_NODE = "Value";
    private static class NotificationConfigInterceptor extends PushInterceptor {

        /**
         * Extra name mapped to its filter; two items with the same ExtraName leave only the later
         * one.
         */
        HashMap<String, IntegrationPushFilter> configExtras = new HashMap<>();

        public NotificationConfigInterceptor(Node filterNodes)
        {
            super("NotificationConfigInterceptor");
            // Each Item node becomes a filter on one extra, with optional Value children.
            ArrayList<Node> itemNodes = filterNodes.getChildrenWithName(INTEGRATION_IGNORE_ITEM_NODE);
            for (Node node : itemNodes)
            {
                DLog.v("Adding ignored extra: " + node.getAttributeWithName(INTEGRATION_IGNORE_EXTRA_ATTR_NAME) + "for integration: " + node.getAttributeWithName(INTEGRATION_IGNORE_EXTRA_ATTR_INTEGRATION));
                IntegrationPushFilter filter = new IntegrationPushFilter(node);
                // The map key is the ExtraName attribute.
                configExtras.put(filter.getKey(), filter);
            }
        }

        @Override
        public boolean intercept(Intent intent) {
            // Only extras present on the intent are checked; the first matching filter decides.
            for (String extra : configExtras.keySet())
            {
                if (intent.hasExtra(extra))
                {
                    IntegrationPushFilter filter = configExtras.get(extra);
                    // A filter with values needs the extra's string form to equal one value or
                    // contain one, e.g. values ["abc"] matches "xabcx".
                    if (filter.hasValues())
                    {
                        // Must meet one of the criteria to get filtered
                        if (filter.hasValue(intent.getExtras().get(extra).toString()))
                        {
                            return true;
                        }
                        else
                        {
                            // Further check on other values if there are
                            for (String value: filter.values)
                            {
                                // Substring match against each configured value.
                                if (intent.getExtras().get(extra).toString().contains(value))
                                {
                                    return true;
                                }
                            }
                        }

                    }
                    else
                    {
                        // Filtered for just the presence of the extra
                        return true;
                    }

                }
            }
            return false;
        }

    }

    private static class IntegrationPushFilter
    {
        /**
         * Name of the intent extra this filter checks.
         */
        private String key;
        /**
         * Stays null when the item has no Value children, meaning the extra's presence alone
         * triggers the filter.
         */
        public ArrayList<String> values;

        public IntegrationPushFilter(Node itemNode)
        {
            this.key = itemNode.getAttributeWithName(INTEGRATION_IGNORE_EXTRA_ATTR_NAME);
            // Each Value child's text becomes one accepted value.
            if (itemNode.hasChildWithName(INTEGRATION_IGNORE_EXTRA_VALUE_NODE))
            {
                values = new ArrayList<>();
                ArrayList<Node> valueNodes = itemNode.getChildrenWithName(INTEGRATION_IGNORE_EXTRA_VALUE_NODE);
                for (Node node : valueNodes)
                {
                    values.add(node.text);
                }
            }
        }

        public String getKey()
        {
            return this.key;
        }

        public boolean hasValues()
        {
            // Covers both a null list and an empty one.
            return values != null && values.size() > 0;
        }

        public boolean hasValue(String value)
        {
            if (hasValues())
            {
                return values.contains(value);
            }
            return false;
        }
    }

    /**
     * Extra carrying the push's id; isYCPush requires it, and analytics events record it.
     */
    public static final String PUSH_ID = "push_id";

    public static void adaptedHandleIncomingMessage(Context context, Map<String, String> parameters) {
        boolean result = true;
        final Context MY_CONTEXT = context;
        // A null map is ignored; otherwise every entry becomes a string extra on a plain Intent so
        // handleIncomingMessage can treat it like a received push.
        if (parameters != null) {
            final Intent dummyDataHolderIntent = new Intent();
            Bundle dummyBundle = new Bundle();
            for (String key : parameters.keySet()) {
                dummyBundle.putString(key, parameters.get(key));
            }
            dummyDataHolderIntent.putExtras(dummyBundle);
            // Hops to the Android main thread so message handling and notification building run
            // there whatever thread delivered the data.
            rx.Observable.just(result).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new rx.functions.Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            handleIncomingMessage(MY_CONTEXT,
                                    dummyDataHolderIntent);
                        }
                    });
        }
    }

    public static void sendPushTagsToTradablebits() {
        Log.d("PushTags", "sendPushTags: called");
        // The payload has platform "android" and the FCM token as its fixed fields.
        TagInfo tagInfo = new TagInfo("android", REGISTRATION_KEY,null,null);
        // Only configured tags from tag_data are sent here, without the team, player, geofence
        // region or event tags that getAllTags adds.
        tagInfo.setTags(getEnabledTags());
        tagInfo.setUserKey(BelravelAccountManager.getYinzId());
        Log.d("PushTags", "sendPushTags: " + tagInfo.toString());
        // Sent asynchronously; the response and failures are only logged, and no listener is told.
        APIClient.INSTANCE.getRetrofitClient().pushTags(context.getString(R.string.api_key), tagInfo).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if(response.isSuccessful()) {
                    Log.d("PushTags", "onResponse: " + response.body());
                } else {
                    Log.d("PushTags", "onResponse: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Log.d("PushTags", "onFailure: called");
            }
        });
    }

    private static ArrayList<String> getEnabledTags() {
        ArrayList<String> enabledTags = new ArrayList<>();
        // Unlike getAllTags, test tags and the GEOFENCED_PUSH placeholder are kept when enabled.
        for (NotificationTag tag : tag_data) {
            if (tag.enabled){
                enabledTags.add(tag.tag_id);
            }
        }
        DLog.v("PushTags","Enabled : " + enabledTags);
        return enabledTags;
    }

    /**
     * Runs the push server call off the main thread; isRegistration picks submitSync (true) or
     * registerOptOut (false).
     */
    private static class TokenUploadAsyncTask extends AsyncTask<Boolean, Void, Void> {
        /**
         * A weak reference, so a queued task does not keep the Context alive; if it has been
         * collected nothing is sent.
         */
        WeakReference<Context> ctx;
        boolean isRegistration;

        TokenUploadAsyncTask(Context ctx, boolean isRegistration) {
            this.ctx = new WeakReference<>(ctx);
            this.isRegistration = isRegistration;
        }

        @Override
        protected Void doInBackground(Boolean... booleans) {
            // execute must be given at least one Boolean, otherwise the task does nothing.
            if (booleans.length > 0 && ctx != null && ctx.get() != null) {
                boolean isRegister = booleans[0];
                // The execute argument is passed on to submitSync as isRegister and decides
                // between the registration and settings-update callbacks.
                if (isRegistration) {
                    submitSync(ctx.get(), isRegister);
                } else {
                    registerOptOut();
                }
            }

            return null;
        }
    }
}

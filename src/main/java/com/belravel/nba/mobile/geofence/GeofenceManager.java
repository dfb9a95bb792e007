/*
 * Keeps geofence-driven push running. It takes a config saved in private app storage, or fetches
 * an XML config from a remote URL and merges it with the previous one so that entered fences and
 * action trigger counters carry over. It then either registers the fences with Play services
 * geofencing or starts YCGeofenceService as a foreground service. Native ENTER and EXIT events
 * come in through processGeofenceRegions. That path updates the entered set, posts state-change
 * events on RxBus, and fires eligible actions; push tag actions among them are moved into a
 * WorkManager job. All methods share the static currentConfig, which is loaded lazily from disk
 * and serialized back after a fetch and after each batch of transitions.
 */
package com.belravel.nba.mobile.geofence;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.geofence.model.GeofenceConfig;
import com.belravel.nba.mobile.geofence.model.GeofenceStateChangeEvent;
import com.belravel.nba.mobile.geofence.model.YCGeofence;
import com.belravel.nba.mobile.geofence.model.YCGeofenceAction;
import com.belravel.nba.mobile.geofence.model.YCGeofenceState;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A static-only holder: every method is static and works on the single shared currentConfig, so no
 * instance is ever created.
 */
public class GeofenceManager {

    public static final String TAG = "GEOFENCEMANAGER";

    /**
     * Private app file that holds the Java-serialized GeofenceConfig; getSavedConfig reads it and
     * saveConfig(Context, GeofenceConfig) overwrites it.
     */
    private static final String SAVE_FILE_NAME = "geofence_manager_config.ser";

    public static final String HOME_GEO_DRAWER_PATH_KEY = "HOME_GEO_DRAWER_PATH";
    public static final String HOME_GEO_DRAWER_CLICK_URL_KEY = "HOME_GEO_DRAWER_CLICKTHROUGH_URL";
    public static final String HOME_GEO_DRAWER_BACKGROUND_URL_KEY = "HOME_GEO_DRAWER_BACKGROUND_IMAGE_URL";

    /**
     * In-memory config read by every method here. It stays null until it is loaded from disk or
     * fetched, and a fetch replaces it with the merged result.
     */
    private static GeofenceConfig currentConfig;
    /**
     * Holds the one pending config fetch, so that starting a new fetch can cancel the one before
     * it.
     */
    private static Subscription fetchSub;

    /**
     * Entry point. When geofenced push is enabled, the saved config is loaded first, even when
     * forceFetchConfig is true, so that a forced fetch can merge with it and keep its entered
     * fences and trigger counters. The network is used only when nothing is saved or a fetch is
     * forced.
     */
    public static void init(final Application application, boolean forceFetchConfig) {
        if (BetterC2DMManager.geofencedPushEnabled(application)) {
            currentConfig = getSavedConfig(application);
            if (currentConfig == null || forceFetchConfig) {
                fetchConfigAndContinueInit(application);
            }
            else {
                initWithConfig(application, currentConfig);
            }
        }
        else {
            // With geofenced push disabled, init tears down the service and the native fences
            // instead of initializing.
            stopGeofencing(application);
        }
    }

    private static void stopGeofencing(Application application) {
        addEvent(application, "Geofence push disabled. Not initializingg" +
                "geofences");
        // shut down our background service and remove our fences from the native geofence service, too
        application.stopService(new Intent(application, YCGeofenceService.class));
        // Removal goes through GeofenceReceiver's PendingIntent, the same one registerNativeFences
        // uses, so it drops the fences registered through that intent.
        removeAllFencesFromNativeService(application);
    }

    private static void fetchConfigAndContinueInit(final Context context) {
        // Cancelling the earlier subscription keeps a slow, older response from overwriting
        // currentConfig after a newer one.
        if (fetchSub != null) {
            fetchSub.unsubscribe();
        }
		// The URL is two string resources joined together. The fetch runs on the io scheduler and
		// the callbacks run on the main thread, so currentConfig is replaced and fences are
		// re-initialized on the main thread.
		fetchSub = fetchConfig(context.getResources().getString(R.string.config_base_url) +
                context.getResources().getString(R.string.GEOFENCE_CONFIG))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GeofenceConfig>() {
                    @Override
                    public void call(GeofenceConfig config) {
                        // If the fetch produced no config, mergeConfigs keeps the old one. Only
                        // when both are null is nothing saved or initialized.
                        currentConfig = mergeConfigs(currentConfig, config);
                        if (currentConfig != null) {
                            saveConfig(context);
                            initWithConfig(context, currentConfig);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed fetch is only logged; currentConfig and the registered fences
                        // stay as they were.
                        addEvent(context, "Failed to initialize geofences: " + throwable);
                    }
                });
	}

	/**
	 * Returns newConfig after writing old state into it. Example: the old config has fences A
	 * (entered) and B, and the new one has A and C. The result's entered set is {A}, A's matching
	 * actions keep their timesTriggered and lastTriggerTime, and B's state is dropped because B is
	 * no longer present.
	 */
	private static GeofenceConfig mergeConfigs(GeofenceConfig oldConfig, GeofenceConfig newConfig) {
	    if (oldConfig == null) {
	        return newConfig;
        }
	    else if (newConfig == null) {
	        return oldConfig;
        }
        DLog.v(TAG, "handling geofence config setData");
        // The event history list moves to the new config, so getEventsString still shows entries
        // from before the update.
        newConfig.geofenceEvents = oldConfig.geofenceEvents;
        newConfig.addEvent("Updating geofence config");
        // update the evaluated state of all geofences to accommodate existing ones
        Set<YCGeofence> newEnteredFences = new HashSet<>();
        Set<YCGeofence> oldEnteredFences = oldConfig.getEnteredGeofences();
        for (YCGeofence oldGeofence : oldConfig.getAllGeofences()) {
            // check to see if the geofence exists on the new fences, too
            if (newConfig.hasGeofenceWithId(oldGeofence.id)) {
                // The old YCGeofence instance is the one placed into the new entered set.
                if (oldEnteredFences.contains(oldGeofence)) {
                    newEnteredFences.add(oldGeofence);
                }
                // copy over number of trigger count events to the new
                // so it's not reset
                List<YCGeofenceAction> newActions = newConfig.getActionsForGeofenceId(oldGeofence.id);
                List<YCGeofenceAction> oldActions = oldConfig.getActionsForGeofenceId(oldGeofence.id);
                // Actions are matched with contains and indexOf, which use equals. A new action
                // with no equal old action keeps the counters it was parsed with.
                for (int i = 0; i < newActions.size(); i++) {
                    YCGeofenceAction newAction = newActions.get(i);
                    if (oldActions.contains(newAction)) {
                        YCGeofenceAction oldAction = oldActions.get(oldActions.indexOf(newAction));
                        newActions.get(i).timesTriggered = oldAction.timesTriggered;
                        newActions.get(i).lastTriggerTime = oldAction.lastTriggerTime;
                    }
                }
                // Putting the list back under the same id keeps the copied counters, whether the
                // getter returned the stored list or a copy.
                newConfig.putActionsForGeofenceId(oldGeofence.id, newActions);
            }
        }
        // Replaces any entered set the freshly parsed config had, so entry state comes only from
        // the old config.
        newConfig.setEnteredGeofences(newEnteredFences);
        return newConfig;
    }

    /**
     * Needs either fine or coarse location; with neither granted it only logs and returns.
     * Existing native fences are removed before anything is added, so calling this again does not
     * stack a second registration.
     */
    private static void initWithConfig(Context context, GeofenceConfig config) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.
                permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android.Manifest
                        .permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            addEvent(context, "Location permissions not given. Not initializing geofences");
            return;
        }
        if (context == null || config == null) {
            return;
        }
        removeAllFencesFromNativeService(context);
        // A config that allows foreground use hands geofencing to YCGeofenceService through
        // startForegroundService; otherwise the fences are registered with Play services directly.
        if (config.allowedInForeground()) {
            ContextCompat.startForegroundService(context, new Intent(context, YCGeofenceService.class));
        }
        else {
            registerNativeFences(context, config);
        }
    }

    static void registerNativeFences(final Context context, GeofenceConfig config) {
        if (config != null) {
            GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
            // buildGeofencingRequest returns null for an empty fence list, and then nothing is
            // registered.
            GeofencingRequest request = buildGeofencingRequest(config.toAndroidGeofences());
            if (request == null) {
                addEvent(context, "No geofences to register.");
                return;
            }
            // Transitions are delivered to GeofenceReceiver's PendingIntent, and from there to
            // processGeofenceRegions. Only the success outcome of the add is logged here.
            geofencingClient.addGeofences(request, GeofenceReceiver.getPendingIntent(context))
                    .addOnSuccessListener(aVoid -> addEvent(context, "Registered for native geofences"));
        }
        else {
            addEvent(context, "Not adding geofences because geofenced push is disabled.");
        }
    }

    /**
     * Returns null for a null or empty list. registerNativeFences checks for that null and
     * registers nothing.
     */
    private static GeofencingRequest buildGeofencingRequest(List<Geofence> geofencesList) {
        if (geofencesList != null && !geofencesList.isEmpty()) {
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            // Trigger ENTER and EXIT notifications when the geofences are added, depending on
            // whether the device is already inside or outside each geofence.
            builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER | GeofencingRequest.INITIAL_TRIGGER_EXIT);

            // Add the geofences to be monitored by geofencing service.
            builder.addGeofences(geofencesList);

            // Return a GeofencingRequest.
            return builder.build();
        } else {
            return null;
        }
    }

	private static void removeAllFencesFromNativeService(Context context) {
		GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        geofencingClient.removeGeofences(GeofenceReceiver.getPendingIntent(context));
	}

    private static Observable<GeofenceConfig> fetchConfig(final String url){
        // fromCallable runs the download only when subscribed to, so it runs on whatever scheduler
        // the subscriber chose (io in fetchConfigAndContinueInit). An unsuccessful response or any
        // exception yields null, which mergeConfigs treats as "keep the old config".
        return Observable.fromCallable(new Callable<GeofenceConfig>() {
            @Override
            public GeofenceConfig call() {
                try {
                    Connection c = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET,
                            null, null, null, true, true, false);
                    if (c.successfulResponse()) {
                        // The response body bytes are parsed into an XML node tree, and
                        // GeofenceConfig builds itself from that tree.
                        Node nodes = NodeFactory.nodeFromBytes(c.data);
                        GeofenceConfig config = new GeofenceConfig(nodes);
                        DLog.v(TAG, "loaded geofences config from " + url);
                        return config;
                    }
                }
                catch (Exception e) {
                    DLog.v(TAG, "unable to connect to " + url);
                }
                return null;
            }
        });
    }

    /**
     * Persists the shared currentConfig and does nothing while it is null.
     */
    private static void saveConfig(Context context) {
        if (currentConfig != null) {
            saveConfig(context, currentConfig);
        }
    }

    /**
     * Loads the config from disk lazily when none is in memory yet. It returns null when no
     * readable saved file exists, and every caller checks for that. It is synchronized on the
     * class together with the other synchronized methods here.
     */
    public static synchronized GeofenceConfig getCurrentConfig(Context context) {
        if (currentConfig == null) {
            currentConfig = getSavedConfig(context);
            if (currentConfig == null) {
                Log.w(TAG, "getCurrentConfig() failed! no saved config available!");
            }
        }
        return currentConfig;
    }

    /**
     * Collects the key/value entries of every state attached to a currently entered fence into one
     * map. When two states share a key, the one processed later overwrites the earlier value. With
     * no config, the map comes back empty.
     */
    public static synchronized HashMap<String, String> getCurrentStatePairs(Context context) {
        HashMap<String, String> statePairs = new HashMap<>();
        GeofenceConfig config = GeofenceManager.getCurrentConfig(context);
        if (config != null) {
            for (YCGeofence geofence : config.getEnteredGeofences()) {
                List<YCGeofenceState> geofenceStates = config.getStatesForGeofenceId(geofence.id);
                if (geofenceStates != null) {
                    for (YCGeofenceState geofenceState : geofenceStates) {
                        statePairs.putAll(geofenceState.entries);
                    }
                }
            }
        }
        else {
            DLog.v(TAG, "unable to get state pairs because geofence " +
                    "config is null");
        }
        return statePairs;
    }

    /**
     * A missing file, a corrupt stream, an I/O error or an unknown class each yields null after a
     * log line, which callers treat as "nothing saved".
     */
    private static synchronized GeofenceConfig getSavedConfig(Context context) {
        GeofenceConfig geofenceConfig = null;
        try {
            FileInputStream fis = context.openFileInput(SAVE_FILE_NAME);
            try {
                ObjectInputStream is = new ObjectInputStream(fis);
                geofenceConfig = (GeofenceConfig)is.readObject();
                is.close();
            } finally {
                fis.close();
            }
            DLog.v(TAG, "returning config file from disk");
        } catch(java.io.FileNotFoundException fnfe){
            DLog.v(TAG, SAVE_FILE_NAME + " not found!");
        } catch (StreamCorruptedException e) {
            DLog.v(TAG, "StreamCorruptedException: " + e.getMessage());
        } catch (IOException e) {
            DLog.v(TAG, "IOException: " + e.getMessage());
        } catch (ClassNotFoundException e) {
            DLog.v(TAG, "GeofenceConfig class not found!");
        }
        return geofenceConfig;
    }

     private static synchronized void saveConfig(Context context, GeofenceConfig config) {
         if (config != null) {
             // serialize and write the file to disk
             try {
                 // MODE_PRIVATE replaces any earlier file, so only the latest config is kept.
                 FileOutputStream fos = context.openFileOutput(SAVE_FILE_NAME, Context.MODE_PRIVATE);
                 ObjectOutputStream os = new ObjectOutputStream(fos);
                 os.writeObject(config);
                 os.close();
                 fos.close();
                 DLog.v(TAG, "Serialized geofence config and wrote to file");
             } catch (FileNotFoundException fne) {
                 DLog.v(TAG, "FileNotFoundException when trying to serialize config: " + fne.getMessage());
             } catch (IOException e) {
                 DLog.v(TAG, "IOException when trying to serialize config: " + e.getMessage());
             }
         }
     }

    /**
     * Writes only to logcat; nothing is added to the config's own event list that getEventsString
     * reads.
     */
    public static synchronized void addEvent(Context context, String msg) {
        Log.d(GeofenceManager.TAG, "addEvent:" + msg);
    }

    /**
     * Joins the config's event list with newlines. The placeholder text is returned only when no
     * config can be loaded.
     */
    public static synchronized String getEventsString(Context context) {
        String events = "Geofence config not initialized";
        GeofenceConfig config = getCurrentConfig(context);
        if (config != null) {
            events = TextUtils.join("\n", config.getGeofenceEventsList());
        }
        return events;
    }

    /**
     * Handles one native geofencing event. ENTER passes the triggering fences as entered and EXIT
     * passes them as exited; any other transition, or a null triggering list, is ignored.
     */
    static void processGeofenceRegions(Context context, GeofencingEvent geofencingEvent) {
        if (getCurrentConfig(context) == null) {
            DLog.v(TAG, "Unable to process geofences: geofence configuration is null");
            return;
        }
        List<Geofence> geofences = geofencingEvent.getTriggeringGeofences();
        if (geofences != null) {
            if (geofencingEvent.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_ENTER) {
                processGeofences(context, geofences, new ArrayList<>());
            } else if (geofencingEvent.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_EXIT){
                processGeofences(context, new ArrayList<>(), geofences);
            }
        }
    }

    private static Set<String> geofenceIdsFromRegionIds(GeofenceConfig config, List<Geofence> nativeFences) {
        // Maps native request ids to fence ids and skips unknown regions. The set collapses
        // duplicates when several regions resolve to the same fence.
        Set<String> ids = new HashSet<>();
        for (Geofence fence : nativeFences) {
            YCGeofence ycGeofence = config.getGeofenceForRegionId(fence.getRequestId());
            if (ycGeofence != null) {
                ids.add(ycGeofence.id);
            }
        }
        return ids;
    }

    /**
     * Process the native geofences entered and exited in a geofencing transition.
     * @param context
     * @param regionsEntered native geofences that were entered
     * @param regionsExited native geofences that were exited
     */
    static void processGeofences(Context context, List<Geofence> regionsEntered, List<Geofence> regionsExited) {
        // Each region updates its fence's state first, and its actions then run only when the
        // entered set agrees with the transition. If the config still lists the fence as entered
        // after an exit is recorded, its exit actions are skipped. Regions with no matching fence
        // are only logged.
        GeofenceConfig config = getCurrentConfig(context);
        if (config == null) {
            DLog.v(TAG, "Unable to process geofences: geofence configuration is null");
            return;
        }
        for (Geofence nativeFence : regionsEntered) {
            YCGeofence geofence = config.getGeofenceForRegionId(nativeFence.getRequestId());
            String id = null;
            if (geofence != null) {
                id = geofence.id;
                // always mark the state, whether or not an action fires
                processStates(context, geofence, nativeFence.getRequestId(), true);
                // only process actions if the geofence is now in the entered set
                if (config.getEnteredGeofences().contains(geofence) && config.getEnteredGeofences()
                        .contains(geofence)) {
                    processActions(context, id, true);
                }
            }
            else {
                DLog.v(TAG, "couldn't find YC geofence for region id " + id);
            }
        }
        for (Geofence nativeFence : regionsExited) {
            YCGeofence geofence = config.getGeofenceForRegionId(nativeFence.getRequestId());
            String id = null;
            if (geofence != null) {
                id = geofence.id;
                processStates(context, geofence, nativeFence.getRequestId(), false);
                // only process actions if the geofence is no longer in the entered set
                if (!config.getEnteredGeofences().contains(geofence) && !config.getEnteredGeofences()
                        .contains(geofence)) {
                    processActions(context, id, false);
                }
            }
            else {
                DLog.v(TAG, "couldn't find YC geofence for region id " + id);
            }

        }
        // Saving once after all regions keeps the entered set and the counters updated by
        // markActionTriggered across process restarts.
        saveConfig(context);
    }

    private static void processStates(Context context, YCGeofence geofence, String regionId, boolean entering) {
        // markEnterGeofence or markExitGeofence decides whether the state changed. Only on success
        // does it log, record analytics and post RxBus events; a failed mark returns early after
        // logging.
        GeofenceConfig config = Objects.requireNonNull(getCurrentConfig(context));
        if (entering && config.markEnterGeofence(geofence, regionId)) {
            GeofenceManager.addEvent(context, "Entered fence " + geofence.name);
            AnalyticsManager.registerGeofencePlaceEnterEvent(context, geofence.id);
        }
        else if (!entering && config.markExitGeofence(geofence, regionId)) {
            GeofenceManager.addEvent(context, "Exit fence " + geofence.name);
            AnalyticsManager.registerGeofencePlaceExitEvent(context, geofence.id);
        }
        else if (entering) {
            GeofenceManager.addEvent(context, "Entered fence " + geofence.name + " but failed to add" +
                    " to active set");
            return;
        }
        else {
            GeofenceManager.addEvent(context, "Exited fence " + geofence.name + " but failed to remove" +
                    " from active set");
            return;
        }
        sendStateChangeRxEvents(context, geofence, entering);
    }

    private static void sendStateChangeRxEvents(Context context, YCGeofence fence, boolean entering) {
        // Only states that have begun and not yet expired are posted, each as one
        // GeofenceStateChangeEvent carrying the direction.
        List<YCGeofenceState> states = Objects.requireNonNull(getCurrentConfig(context)).getStatesForGeofenceId(fence.id);
        if (states != null) {
            for (YCGeofenceState state : states) {
                if (state.hasBegun() && !state.hasExpired()) {
                    RxBus.getInstance().post(new GeofenceStateChangeEvent(entering, state));
                }
            }
        }
    }

    private static void processActions(Context context, String geofenceId, boolean entering) {
        // Eligible actions are gathered, push tag actions are split out and synced, and the rest
        // are sorted by their natural ordering and fired. An action whose message and title are
        // both empty has its target URL resolved with no notification. Any other action shows a
        // notification only while geofenced push is enabled. In both cases markActionTriggered is
        // called, even when nothing was shown. Push tag actions are not passed to
        // markActionTriggered.
        GeofenceConfig config = GeofenceManager.getCurrentConfig(context);
        List<YCGeofenceAction> actions = new ArrayList<>();
        for (YCGeofenceAction action : Objects.requireNonNull(config).getActionsForGeofenceId(geofenceId)) {
            DLog.v(TAG, "checking action with id: " + action.id);
            if (GeofenceManager.isActionEligibleForProcessing(action, entering)) {
                DLog.v(TAG, "scheduling action " + action);
                actions.add(action);
            }
        }
        // pull out the push tag actions and sync them separately before firing the rest
        processPushActions(extractPushActions(actions));
        Collections.sort(actions);
        for (YCGeofenceAction action: actions) {
            if (action.trigger != null) {
                DLog.v(TAG, "firing action " + action);
                addEvent(context,"firing action " + action);
                if (TextUtils.isEmpty(action.trigger.message) && TextUtils.isEmpty(action.trigger.title)) {
                    YCUrlResolver.get().resolveUrl(action.trigger.target, context);
                } else if (BetterC2DMManager.geofencedPushEnabled(context)){
                    BetterC2DMManager.displayMessage(context, true, action.trigger.message,
                            action.trigger.title, "", "", "", action.trigger.target, action.geofenceId);
                }
                config.markActionTriggered(action);
            }
        }
    }

    /**
     * Extract all the actions that maintain user push tag state. Remove this from our list of actions
     * so the push tag updates do not fire when we process the list of actions.
     * @param actions the actions to process; push tag actions are removed from it
     * @return A list of the extracted actions.
     */
    private static List<YCUrl> extractPushActions(List<YCGeofenceAction> actions) {
        // Changes the caller's list: a matching action is removed when its target URL is a
        // PUSH_ADD_TAG or PUSH_REMOVE_TAG action. Actions with a null trigger or an empty target
        // stay in place.
        List<YCUrl> tagUpdates = new ArrayList<>();
        List<YCGeofenceAction> matchingActions = new ArrayList<>();
        for (YCGeofenceAction action : actions) {
            if (action.trigger != null && !TextUtils.isEmpty(action.trigger.target)) {
                YCUrl pushTag = new YCUrl(action.trigger.target);
                if (pushTag.isBelraVelAction("PUSH_ADD_TAG") ||
                        pushTag.isBelraVelAction("PUSH_REMOVE_TAG")) {
                    tagUpdates.add(pushTag);
                    matchingActions.add(action);
                }
            }
        }
        // removeAll matches with equals, so any action in the list equal to a matched one is
        // removed too.
        actions.removeAll(matchingActions);
        return tagUpdates;
    }

    /**
     * Take a list of "PUSH" actions, extract the tags that need to be added or removed, then
     * sync them with a background work request
     * @param pushProcessingActions the push tag action URLs
     */
    private static void processPushActions(List<YCUrl> pushProcessingActions) {
        // Each URL contributes its "tag" query parameter to the add list or the remove list,
        // depending on which action it names.
        List<String> addTags = new ArrayList<>();
        List<String> removeTags = new ArrayList<>();
        for (YCUrl pushTagUrl : pushProcessingActions) {
            if (pushTagUrl.isBelraVelAction("PUSH_ADD_TAG")) {
                addTags.add(pushTagUrl.getQueryParameter("tag"));
            }
            else if (pushTagUrl.isBelraVelAction("PUSH_REMOVE_TAG")) {
                removeTags.add(pushTagUrl.getQueryParameter("tag"));
            }
        }
        syncTags(addTags, removeTags);
    }

    public static void syncTags(List<String> addTags, List<String> removeTags) {
        // Each call enqueues a new, independent one-time request that waits for any network
        // connection. The tags travel as the worker's input data, built by
        // PushTagSyncWorker.dataFromPushTags.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest pushTagOneTimeWorkRequest =
                new OneTimeWorkRequest.Builder(PushTagSyncWorker.class)
                        .setConstraints(constraints)
                        .setInputData(PushTagSyncWorker.dataFromPushTags(addTags, removeTags))
                        .build();
        WorkManager.getInstance().enqueue(pushTagOneTimeWorkRequest);
    }

    /* check whether this action should be processed now */
    private static boolean isActionEligibleForProcessing(YCGeofenceAction action, boolean didEnterGeofence) {
        if ((action.type == YCGeofenceAction.Type.ENTER && !didEnterGeofence) ||
                (action.type == YCGeofenceAction.Type.EXIT && didEnterGeofence)) {
            return false;
        }
        // The instant is taken once, so the cooldown log line and the cooldown test use the same
        // time.
        Date now = new Date();
        if (!action.hasBegun()) {
            DLog.v(TAG, "Skipping action because we are before action start time range");
            return false;
        }
        if (action.hasExpired()) {
            DLog.v(TAG, "Skipping action because we are after action end time range");
            return false;
        }
        String logLastTriggerInterval = "last trigger time is null";
        if (action.lastTriggerTime != null) {
            logLastTriggerInterval = (now.getTime() - action.lastTriggerTime.getTime()) + "";
        }
        DLog.v(TAG, "Comparing trigger cooldown: " + action.triggerCooldown + " to time " +
                "elapsed " + logLastTriggerInterval);
        // The cooldown is compared against elapsed milliseconds and applies only when it is
        // positive and a previous trigger exists. Example: with a cooldown of 60000 and a last
        // trigger 60000 ms ago, 60000 <= 60000, so the action is skipped; it becomes eligible at
        // 60001 ms.
        if (action.lastTriggerTime != null && action.triggerCooldown > 0 && (now.getTime()
                - action.lastTriggerTime.getTime() <= action.triggerCooldown)) {
            DLog.v(TAG, "Skipping action because action trigger cooldown time has not elapsed");
            return false;
        }
        // A max count of zero or less means unlimited. Example: with a max of 3 and 3 triggers so
        // far, 3 >= 3, so the action is skipped.
        if (action.maxTriggerCount > 0 && action.timesTriggered >= action.maxTriggerCount) {
            DLog.v(TAG, "Skipping action because we have exceeded max trigger count " +
                    action.timesTriggered + " >= " + action.maxTriggerCount);
            return false;
        }
        return true;
    }
}

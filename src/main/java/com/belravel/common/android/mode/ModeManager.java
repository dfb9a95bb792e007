/*
 * Keeps the app's list of modes and the selected mode in static state shared by every caller. init
 * makes the given default mode current at once, then fetches the mode config on an IO thread,
 * caches it as "static_app_modes" and parses its attributes and Mode children. Back on the main
 * thread it picks the current mode from a requested target, the stored preference or the config
 * default; on failure it rebuilds the list from the cached copy. setCurrentMode pushes the mode id
 * into request parameters and analytics, notifies the active listener and posts refresh events.
 */
package com.belravel.common.android.mode;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.bus.events.ForceRefreshDataEvent;
import com.belravel.common.android.bus.events.ForceRefreshNavMenuEvent;
import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Manager class for handling the app modes.
 * Loads the app modes from the cloud (cached as 'static_app_modes') and stores them in the modes list.
 * Uses OnModeSwitchListener to notify others about the change in modes.
 * Stores the current mode in local preferences.
 */
public class ModeManager {

    /**
     * An empty list means no modes have loaded yet; init and getModeWithId branch on that. onNext
     * replaces the list, while onError adds to whatever is already in it.
     */
    private static List<Mode> modes = new ArrayList<>();
    private static Mode currentMode;


    private static Mode defaultMode;
    private static String appModesUrl;
    private static WeakReference<Context> context;
    private static final String TAG = "ModeManager";
    public static boolean isInitialized = false;
    /**
     * Volatile because the load callable writes it on an IO thread while getModeSwitchUrl may read
     * it on any thread; this value holds until a config load succeeds.
     */
    private static volatile String modeSwitchUrl = "yc://feature/CARDS?path=/Card/ModeSelect&majorResource=CHANGE_VENUE&title=CHANGE VENUE";
    private static boolean persistMode = false;
    private static ModeType modeType = ModeType.DROPDOWN;
    private static String modePrompt = "";
    /**
     * Set by getModeWithId while no modes are loaded, consumed by the next successful load and
     * then cleared; featureYCUrl is handed to the switch listener meanwhile.
     */
    private static String targetMode;
    private static String featureYCUrl;

    public interface OnModeSwitchListener {
        void onModeSwitched(Mode mode, String featureYCUrl);
    }

    public interface OnModesLoadCompleteListener {
        void onModesLoadComplete();
    }

    private static final String PREFS_APP_MODE = "PREF_APP_MODE";
    private static final String KEY_MODE_ID = "PREF_KEY_MODE_ID";
    private static SharedPreferences preferences;

    /**
     * Every registered listener is pushed here; the field below always points at the latest one
     * still registered.
     */
    private static Stack<OnModeSwitchListener> modeswitchListenerStack = new Stack<>();
    public static OnModeSwitchListener onModeSwitchListener;
    public static OnModesLoadCompleteListener onModeLoadListener;

    public static String getModeSwitchUrl() {
        return modeSwitchUrl;
    }

    /**
     * The context is held weakly, so the preference helpers fail if it has been collected before
     * they first run.
     */
    public static void init(String url, final Context ctx, Mode defaultModeObject) {
        Log.w(TAG, "Initializing ModeManager");
        defaultMode = defaultModeObject;
        isInitialized = true;
        context = new WeakReference<>(ctx);
        // Before the first load, the default becomes current so requests built from
        // DEFAULT_PARAMETERS, including the mode list request itself, already carry a mode id;
        // defaultModeObject must be non-null here.
        if (modes.size() == 0) {
            currentMode = defaultMode;
            AnalyticsManager.setTeamId(currentMode.getId());
            ConnectionFactory.DEFAULT_PARAMETERS.put("mode", currentMode.getId());
        }

        appModesUrl = ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS);
        Observable<List<Mode>> modeObservable = Observable.fromCallable(new Callable<List<Mode>>() {
            @Override
            public List<Mode> call() throws Exception {
                // The raw response is saved before parsing so the error path can rebuild modes
                // from the last good copy.
                Node configRoot = NodeFactory.nodeFromBytes(ConnectionFactory.getConnection(appModesUrl, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false).data);
                ConfigLoader.saveConfig(configRoot, "static_app_modes");
                modeSwitchUrl = configRoot.getAttributeWithName("ModeSwitchUrl");
                persistMode = configRoot.getBooleanAttributeWithName("PersistMode");
                modeType = ModeType.getModeTypeFromString(configRoot.getAttributeWithName("Style"));
                modePrompt = configRoot.getAttributeWithName("Prompt");
                ArrayList<Node> nodes = configRoot.getChildrenWithName("Mode");
                ArrayList<Mode> retVal = new ArrayList<>();
                for (Node node : nodes) {
                    retVal.add(new Mode(node));
                }
                return retVal;
            }
        });

        modeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Mode>>() {
            //Executed on UI thread
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.w(TAG, "onError");
                // The cached config only supplies Mode children; PersistMode, Style, Prompt and
                // the switch URL keep their previous values.
                Node configRoot = ConfigLoader.retrieveConfig("static_app_modes");
                ArrayList<Node> nodes = configRoot.getChildrenWithName("Mode");
                for (Node node : nodes) {
                    modes.add(new Mode(node));
                }
                // With no modes at all, init counts as not done and the load listener is never
                // called.
                if (modes.size() == 0) {
                    isInitialized = false;
                    return;
                }

                // Switches to the first default-flagged mode only when it differs from the current
                // one; force skips persisting it as a user choice.
                for (Mode mode : modes) {
                    if (mode.isDefault() && !mode.getId().equals(currentMode.getId())) {
                        setCurrentMode(mode, true);
                        break;
                    }
                }

                if (onModeLoadListener != null)
                    onModeLoadListener.onModesLoadComplete();
            }

            @Override
            public void onNext(List<Mode> newModes) {
                Log.w(TAG, "onNext with modes: " + newModes);
                modes = newModes;
                if (modes.size() == 0) {
                    isInitialized = false;
                    return;
                }
                // If no entry is flagged default, the mode passed to init remains the fallback.
                for (Mode mode : modes) {
                    if (mode.isDefault()) {
                        defaultMode = mode;
                        break;
                    }
                }

                //Check the user preference for most recently selected mode if present
                for (Mode mode : modes) {
                    // The three checks run per mode in list order and the first match wins.
                    // Example: list [A default, B], stored B, no target, current is the init
                    // default: at A the second check fires, so A is chosen before B is reached.
                    if (persistMode && mode.getId().equals(getLastStoredMode().getId()) && targetMode == null) {
                        Log.w(TAG, "Setting mode: " + mode.getId());
                        setCurrentMode(mode, true);
                        break;
                    }
                    if (mode.isDefault() && !mode.getId().equals(currentMode.getId()) && targetMode == null) {
                        Log.w(TAG, "Setting mode: " + mode.getId());
                        setCurrentMode(mode, true);
                        break;
                    }
                    // When a target is set but not in the list, no check fires and the current
                    // mode is left unchanged.
                    if (mode.getId().equals(targetMode)) {
                        Log.w(TAG, "Setting mode: " + mode.getId());
                        setCurrentMode(mode, true);
                        break;
                    }
                }

                // Cleared after every successful load so a later load does not reapply an old
                // request.
                targetMode = null;
                featureYCUrl = null;
                if (onModeLoadListener != null)
                    onModeLoadListener.onModesLoadComplete();
            }
        });
    }

    public static void setOnModeSwitchListener(OnModeSwitchListener listener) {
        ModeManager.onModeSwitchListener = listener;
        // The new listener becomes active at once and also goes on the stack, so removing it
        // restores the previous one.
        modeswitchListenerStack.add(listener);
    }

    public static void removeOnModeSwitchListener(OnModeSwitchListener listener) {
        modeswitchListenerStack.remove(listener);
        // Once a listener is removed, the active one falls back to the top of the stack. With none
        // left, the field is cleared.
        if (modeswitchListenerStack.size() > 0)
            ModeManager.onModeSwitchListener = modeswitchListenerStack.get(modeswitchListenerStack.size() - 1);
        else
            ModeManager.onModeSwitchListener = null;

    }

    public static void setOnModeLoadListener(OnModesLoadCompleteListener listener) {
        onModeLoadListener = listener;
    }

    public static OnModesLoadCompleteListener getOnModeLoadListener() {
        return onModeLoadListener;
    }

    public static Mode getCurrentMode() {
        return currentMode;
    }

    /**
     * Switches when the id differs from the current one, or always when force is true; with no
     * current mode and force false nothing happens. Only unforced switches are written to
     * preferences, so picks made by loading are not saved as user choices.
     */
    public static void setCurrentMode(Mode mode, boolean force) {
        if (mode != null && ((currentMode != null && !mode.getId().equals(currentMode.getId())) || force)) {
            Log.w(TAG, "Changing mode. Old:" + currentMode + ", New:" + mode);
            currentMode = mode;
            ConnectionFactory.DEFAULT_PARAMETERS.put("mode", currentMode.getId());
            AnalyticsManager.setTeamId(currentMode.getId());
            if (persistMode && !force)
                persistCurrentMode();

            if (onModeSwitchListener != null)
                onModeSwitchListener.onModeSwitched(mode, featureYCUrl);

            // The events are posted after the listener runs, in this order on each switch.
            RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new ForceRefreshDataEvent());
            RxBus.getInstance().post(new ForceRefreshNavMenuEvent());
            RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new ModeUpdateRxEvent());
        }
    }

    /**
     * Opens the preferences on first use; needs the init context still alive and a current mode
     * set.
     */
    public static void persistCurrentMode() {
        if (preferences == null) {
            preferences = context.get().getSharedPreferences(PREFS_APP_MODE, Context.MODE_PRIVATE);
        }
        preferences.edit().putString(KEY_MODE_ID, currentMode.getId()).apply();
    }

    private static Mode getLastStoredMode() {
        if (preferences == null) {
            preferences = context.get().getSharedPreferences(PREFS_APP_MODE, Context.MODE_PRIVATE);
        }
        // Falls back to defaultMode when no id was ever stored or no modes are loaded; an id not
        // in the list also ends at defaultMode through getModeWithId.
        String id = preferences.getString(KEY_MODE_ID, null);
        if (id != null && !modes.isEmpty()) {
            return getModeWithId(id);
        } else {
            return defaultMode;
        }
    }

    public static Mode getModeWithId(String id) {
        return getModeWithId(id, null);
    }

    /**
     * Before modes load this returns null and records id and ycurl for the next load to apply.
     * Afterwards it returns the matching mode, or defaultMode for an empty or unknown id: with
     * modes [A, B], "C" gives the default.
     */
    public static Mode getModeWithId(String id, String ycurl) {
        Mode mode = defaultMode;
        if (modes.size() == 0) {
            targetMode = id;
            featureYCUrl = ycurl;
            DLog.v(TAG, "Returning Mode: " + null + " and setting ycurl: " + ycurl);
            return null;
        }
        if (!TextUtils.isEmpty(id)) {
            for (Mode currentMode : modes) {
                if (currentMode.getId().equals(id)) {
                    DLog.v(TAG, "Returning Mode: " + currentMode.getId() + " and setting ycurl: " + ycurl);
                    return currentMode;
                }
            }
        }

        return mode;
    }

    /**
     * Hands out the live list itself, which onError adds to and onNext replaces.
     */
    public static List<Mode> getModes() {
        return modes;
    }

    public static ModeType getModeType() {
        return modeType;
    }

    public static String getModePrompt() {
        return modePrompt;
    }
}

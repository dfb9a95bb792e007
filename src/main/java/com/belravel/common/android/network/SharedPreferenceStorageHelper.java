/*
 * Keeps a network configuration as JSON in a private SharedPreferences file and parses it with
 * Gson into a NetworkConfig held in memory by one lazily created instance. Construction loads the
 * stored JSON, falling back to an empty NetworkConfig when none is stored or it fails to parse,
 * then subscribes to config-download events on the named network bus. Each non-empty download then
 * replaces the in-memory config and is written back to preferences.
 */
package com.belravel.common.android.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belravel.common.android.util.RxBus;

/**
 * <p>
 * Default implementation for {@link NetworkConfigStorageHelper}
 * </p>
 */
public class SharedPreferenceStorageHelper implements NetworkConfigStorageHelper {
    private static final String TAG = SharedPreferenceStorageHelper.class.getSimpleName();
    private final String FILE_NETWORK_CONFIG = "file_networkconfig";
    private final String PREF_FILE_NETWORK_CONFIG = "pref_networkconfig";

    private static volatile SharedPreferenceStorageHelper instance;
    private SharedPreferences networkConfigPref;
    private NetworkConfig networkConfig;

    private SharedPreferenceStorageHelper(Context context) {
        networkConfigPref = context.getSharedPreferences(FILE_NETWORK_CONFIG, Context.MODE_PRIVATE);
        Log.d(TAG, "Initializing storage helper from disk..");
        // A missing key yields null, which TextUtils.isEmpty treats like an empty string, so
        // parsing is skipped.
        String networkConfigJson = networkConfigPref.getString(PREF_FILE_NETWORK_CONFIG, null);
        try {
            if (!TextUtils.isEmpty(networkConfigJson)) {
                networkConfig = new Gson().fromJson(networkConfigJson, NetworkConfig.class);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Error retrieving network config:" + e.getMessage());
        } finally {
            // Runs after both a parse and a JsonSyntaxException, so bad stored JSON also ends with
            // a default config.
            if (networkConfig == null) {
                Log.w(TAG, "No network configuration found.");
                networkConfig = new NetworkConfig();
            }
        }
        //register for updates
        RxBus.getNamedInstance("NETWORK_BUS").register(NetworkConfigDownloadedEvent.class,
                netConfigEvent -> updateConfig(netConfigEvent.newConfig));
    }

    public void updateConfig(String config) {
        // Null or empty payloads are ignored, leaving the current config in place.
        if (!TextUtils.isEmpty(config)) {
            Gson gson = new Gson();
            try {
                // Parsing precedes saving, so a JsonSyntaxException skips the write and keeps the
                // previous config in memory and on disk.
                networkConfig = gson.fromJson(config, NetworkConfig.class);
                networkConfigPref.edit().putString(PREF_FILE_NETWORK_CONFIG, config).apply();
            } catch (JsonSyntaxException e) {
                Log.w(TAG, "Bad network config received");
            }
        }
    }

    /**
     * The context is used only by the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static SharedPreferenceStorageHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferenceStorageHelper.class) {
                if (instance == null) {
                    instance = new SharedPreferenceStorageHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }
}

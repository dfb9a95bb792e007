/*
 * Keeps one process-wide TMConfigurations list, loaded first from SharedPreferences and then
 * refreshed from a config server over OkHttp. init must run before any other use: it stores the
 * URL parts, branding color and context on the singleton, restores the saved list, builds a
 * fallback configuration from string resources, and starts a background fetch. Each successful
 * fetch marks the default entry, turns each entry's branding color string into an int, and through
 * updateConfigurations replaces the in-memory list and saves it as JSON. getConfigForID reads the
 * same shared state and may run that fetch itself.
 */
package com.belravel.integrations.ticketmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dranotix.lib.R;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.integrations.ticketmaster.data.TMConfiguration;
import com.belravel.integrations.ticketmaster.data.TMConfigurations;

import java.io.Reader;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TMConfigManager {

    private static final String TAG = "TMConfigManager";
    private static final String PREFS_TM_CONFIG_FILE = "PREF TM CONFIG FILE";
    private static final String KEY_TM_CONFIG = "KEY TM CONFIG";

    /**
     * Every accessor reads through this static rather than through this, so all callers share one
     * state.
     */
    private static TMConfigManager INSTANCE;

    private TMConfigurations config;
    /**
     * Set while a fetched list is processed; if several entries are default the last one wins, and
     * a later fetch with no default leaves the old value in place.
     */
    private TMConfiguration defaultConfiguration;
    private Context baseContext;
    private String baseUrl;
    private String path;
    /**
     * Used as the int color for entries whose branding color string is empty, and for the fallback
     * configuration.
     */
    private int brandingColor;
    private String vnInstance;
    /**
     * Built in init from string resources; getConfigForID returns it whenever nothing better is
     * found.
     */
    private TMConfiguration fallbackConfiguration;


    public static void init(Context baseContext, String baseUrl, String path, int brandingColor, String vnInstance) {
        INSTANCE = TMConfigManager.getInstance();
        INSTANCE.baseUrl = baseUrl;
        INSTANCE.path = path;
        INSTANCE.brandingColor = brandingColor;
        INSTANCE.vnInstance = vnInstance;
        INSTANCE.baseContext = baseContext;
        // Restores the list saved by an earlier run so getConfig has data before the network
        // answers; it must follow the baseContext assignment because getConfigurations reads it.
        INSTANCE.config = getConfigurations();
        INSTANCE.fallbackConfiguration = new TMConfiguration(baseContext.getString(R.string.yc_tm_team_display_name),
                baseContext.getString(R.string.yc_tm_client_id),
                baseContext.getString(R.string.yc_tm_host_keys),
                brandingColor,
                baseContext.getString(R.string.yc_tm_deployment_region));
        // retry(3) resubscribes on error, so the request can run up to four times; errors after
        // that only reach the log. The request runs on the io scheduler and results are handled on
        // the main thread.
        TMConfigManager.getTMPConfigObservable(baseUrl, path)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TMConfigurations>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError() called with: e = [" + e + "]");
                    }

                    @Override
                    public void onNext(TMConfigurations configurations) {
                        Log.d(TAG, "onNext() called with: tmpConfig = ");
                        if (configurations != null) {
                            for (TMConfiguration configuration : configurations.getConfigurations()) {
                                if (configuration.isDefault()) {
                                    INSTANCE.defaultConfiguration = configuration;
                                }
                                // Example: an empty color string gets the brandingColor passed to
                                // init, while a string such as "#FF0000" becomes its parsed int;
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse.
                                if (TextUtils.isEmpty(configuration.getBrandingColor()))
                                    configuration.setBrandingColorInt(brandingColor);
                                else
                                    configuration.setBrandingColorInt(Color.parseColor(configuration.getBrandingColor()));
                            }
                            // Only reached with a non-null list, so an unsuccessful response,
                            // which yields null, never overwrites the saved configurations.
                            updateConfigurations(configurations);
                        }
                    }
                });
    }

    /**
     * Deferred: nothing is requested until subscription, and the callable returns null when the
     * HTTP status is not successful.
     */
    private static Observable<TMConfigurations> getTMPConfigObservable(final String configServerUrl, final String path) {
        return Observable.fromCallable(new Callable<TMConfigurations>() {
            @Override
            public TMConfigurations call() throws Exception {
                OkHttpClient client = OkConnectionFactory.getCachedClient();
                Gson gsonBuilder = new Gson();

                TMConfigurations configurations = null;
                String wholeUrl = configServerUrl + path;
                // The final URL is configServerUrl followed by path, with
                // ConnectionFactory.DEFAULT_PARAMETERS appended as query parameters.
                String url = ConnectionFactory.addQueryParameters(wholeUrl, ConnectionFactory.DEFAULT_PARAMETERS);
                Request request = new Request.Builder().url(url).build();
                Response response = client.newCall(request).execute();
                try {
                    if (response.isSuccessful()) {
                        Reader reader = response.body().charStream();
                        configurations = gsonBuilder.fromJson(reader, TMConfigurations.class);
                    }
                } finally {
                    // Closing in finally releases the response whether or not parsing succeeds.
                    response.close();
                }
                return configurations;
            }
        });
    }

    /**
     * Double-checked creation under the class lock; an instance created here has null fields until
     * init fills them.
     */
    public static TMConfigManager getInstance() {
        if (INSTANCE == null) {
            synchronized (TMConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TMConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    public TMConfigurations getConfig() {
        return INSTANCE.config;
    }

    public TMConfiguration getDefaultConfiguration() {
        return INSTANCE.defaultConfiguration;
    }

    /**
     * Resolves at subscription time: a case-insensitive id match from the current list; with an
     * empty or null id, the default; with an empty id and no default yet, a blocking fetch;
     * otherwise the fallback. A non-empty id with no match returns the fallback without any fetch.
     */
    public Observable<TMConfiguration> getConfigForID(final String id) {
        return Observable.fromCallable(() -> {
            TMConfiguration result = null;
            if (!TextUtils.isEmpty(id)) {
                for (TMConfiguration tmConfiguration : INSTANCE.config.getConfigurations()) {
                    if (tmConfiguration.getId().equalsIgnoreCase(id))
                        return tmConfiguration;
                }
            } else if (INSTANCE.defaultConfiguration != null) {
                return INSTANCE.defaultConfiguration;
            } else {
                // No default known yet: fetch the configurations from the server
                OkHttpClient client = OkConnectionFactory.getCachedClient();
                Gson gsonBuilder = new Gson();

                TMConfigurations configurations = null;
                String wholeUrl = INSTANCE.baseUrl + INSTANCE.path;
                String url = ConnectionFactory.addQueryParameters(wholeUrl, ConnectionFactory.DEFAULT_PARAMETERS);
                Request request = new Request.Builder().url(url).build();
                // execute() blocks whichever thread subscribes, so callers need to subscribe off
                // the main thread.
                Response response = client.newCall(request).execute();
                try {
                    if (response.isSuccessful()) {
                        Reader reader = response.body().charStream();
                        configurations = gsonBuilder.fromJson(reader, TMConfigurations.class);
                        if (configurations != null) {
                            for (TMConfiguration configuration : configurations.getConfigurations()) {
                                if (configuration.isDefault()) {
                                    INSTANCE.defaultConfiguration = configuration;
                                }
                                if (TextUtils.isEmpty(configuration.getBrandingColor()))
                                    configuration.setBrandingColorInt(INSTANCE.brandingColor);
                                else
                                    configuration.setBrandingColorInt(Color.parseColor(configuration.getBrandingColor()));
                                if (!TextUtils.isEmpty(id) && configuration.getId().equalsIgnoreCase(id)) {
                                    result = configuration;
                                }
                            }
                            updateConfigurations(configurations);
                            // Example: a fetched list with no default entry returns
                            // fallbackConfiguration.
                            return result != null ? result : INSTANCE.defaultConfiguration != null ? INSTANCE.defaultConfiguration : INSTANCE.fallbackConfiguration;
                        }
                    }
                } finally {
                    response.close();
                }
            }
            // Reached when a non-empty id has no match, when the response is unsuccessful, or when
            // the body parses to null.
            return INSTANCE.fallbackConfiguration;
        });
    }

    /**
     * Replaces the shared list, then saves it as JSON under KEY_TM_CONFIG; apply() writes in the
     * background, and getConfigurations in a later init reads it back.
     */
    private static void updateConfigurations(TMConfigurations config) {
        INSTANCE.config = config;
        SharedPreferences pref = INSTANCE.baseContext.getSharedPreferences(PREFS_TM_CONFIG_FILE, Context.MODE_PRIVATE);
        pref.edit()
                .putString(KEY_TM_CONFIG, new Gson().toJson(config))
                .apply();
    }

    /**
     * With nothing stored, this returns an empty TMConfigurations. When a stored string exists,
     * the log line reads the first entry, if there is one.
     */
    private static TMConfigurations getConfigurations() {
        // Reads baseContext, so this can only run after init has set it.
        SharedPreferences pref = INSTANCE.baseContext.getSharedPreferences(PREFS_TM_CONFIG_FILE, Context.MODE_PRIVATE);
        String configString = pref.getString(KEY_TM_CONFIG, null);
        if (configString != null) {
            TMConfigurations config = new Gson().fromJson(configString, TMConfigurations.class);
            Log.d(TAG, "getConfigurations() called [" + (config.getConfigurations().isEmpty() ? "" : config.getConfigurations().get(0).getId()) + "]");
            return config;
        }
        return new TMConfigurations();
    }

    /**
     * Holds the value given to init; null before init runs.
     */
    public String getVnInstance() {
        return INSTANCE.vnInstance;
    }
}

package com.belravel.common.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.bus.events.ForceRefreshNavMenuEvent;
import com.belravel.common.android.bus.events.YCForceRefreshHomeIndex;
import com.belravel.common.android.bus.events.YinzNetworkStatusUpdate;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;

import java.io.IOException;
import java.net.CookiePolicy;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Static holder for three lazily built OkHttp clients (uncached, internal cache, external cache)
 * and the caches they use; all state is process-wide and set by one of the init methods.
 */
public class OkConnectionFactory {
  private static final String TAG = OkConnectionFactory.class.getSimpleName();
  public static final int CUSTOM_ERROR_CODE = 800;
  private static Context appContext;

  /**
   * Defaults to false.
   * In the absence of setting this the base {@link OkHttpClient} will be used.
   */
  private static boolean enableCachingRules = false;
  private static NetworkConfigStorageHelper storageHelper;
  private static okhttp3.Cache externalCache;
  private static okhttp3.Cache internalCache;
  private static Cache offlineCache;
  /**
   * Volatile so the double-checked locking in the getters publishes fully built clients to other
   * threads.
   */
  private static volatile OkHttpClient sInternalCacheInstance, sLargeCacheInstance, sInstance;

  private static String networkConfigUrl;

  private static OkHttpClient getOkHttpClient() {
    if (sInstance == null) {
      synchronized (OkConnectionFactory.class) {
        if (sInstance == null) {
          sInstance = new OkHttpClient.Builder()
                  .cookieJar(new YCCookieJar(null, CookiePolicy.ACCEPT_ALL))
                  .followRedirects(true)
                  .followSslRedirects(true)
                  .build();
        }
      }
    }
    return sInstance;
  }

  static void setInternalCache(okhttp3.Cache cache) {
    internalCache = cache;
    if(cache != null){
      DLog.v(TAG, "Setting internal cache at: "+ cache.directory() + " max size(bytes):"+cache.maxSize());
    }
  }

  static void setExternalCache(okhttp3.Cache cache) {
    externalCache = cache;
    if(cache != null){
      DLog.v(TAG, "Setting external cache at: "+ cache.directory() + " max size(bytes):"+cache.maxSize());
    }
  }

  /**
   * If initialize throws, the offline cache is dropped to null, so interceptors built afterwards
   * get no offline cache rather than a half-initialized one.
   */
  static void setOfflineCache(Cache cache) {
    offlineCache = cache;
    if(cache != null){
      DLog.v(TAG, "Setting offline cache at: "+ cache.getDirectory() + " max size(bytes):"+cache.getMaxSize());
      try {
        offlineCache.initialize();
      }catch (IOException e){
        DLog.e(TAG, "Error initializing offline cache:"+e.getMessage());
        offlineCache = null;
      }
    }
  }

  /**
   * Client using the internal cache. Falls back to the uncached client if no internal cache is set.
   * Caching rules are applied when enabled.
   *
   * @return The cached client object
   * @see okhttp3.Cache
   */
  public static OkHttpClient getCachedClient() {
    // With no internal cache the shared uncached client is returned and nothing is memoized, so a
    // cache set later still takes effect on the next call.
    if (internalCache == null) {
      DLog.w(TAG, "Internal cache not set! Returning uncached OkHttpClient");
      return getOkHttpClient();
    }
    // Built once; later changes to the internal cache, offline cache or caching rules do not reach
    // an already built client.
    if (sInternalCacheInstance == null) {
      synchronized (OkConnectionFactory.class) {
        if (sInternalCacheInstance == null) {
          OkHttpClient.Builder builder = new OkHttpClient.Builder()
                  .cookieJar(new YCCookieJar(null, CookiePolicy.ACCEPT_ALL))
                  .followRedirects(true)
                  .followSslRedirects(true)
                  .cache(internalCache);

          // The interceptor is attached only if the stored config has at least one host at build
          // time; a config downloaded after the first call is not picked up by this client.
          if (enableCacheInterceptor()) {
            builder.addInterceptor(new CachingInterceptor(storageHelper, offlineCache, false));
          }

          sInternalCacheInstance = builder
                  .build();
        }
      }
    }
    return sInternalCacheInstance;
  }

  /**
   * @return boolean showing whether to enable caching or not
   */
  private static boolean enableCacheInterceptor() {
    // Assumes getNetworkConfig() never returns null; the storage helper falls back to an empty
    // config to keep that true.
    return enableCachingRules && storageHelper!=null && !storageHelper.getNetworkConfig().getHosts().isEmpty();
  }

  /**
   * Client using the external cache, for large items such as images.
   * Falls back to the uncached client if no external cache is set.
   *
   * @return The cached client object
   * @see okhttp3.Cache
   */
  public static OkHttpClient getLargeCachedClient() {
    if (externalCache == null) {
      DLog.w(TAG, "External cache not set! Returning uncached OkHttpClient");
      return getOkHttpClient();
    }
    if (sLargeCacheInstance == null) {
      synchronized (OkConnectionFactory.class) {
        if (sLargeCacheInstance == null) {
          // Unlike the internal client, this one sets no cookie jar, so image and other large
          // requests carry no cookies.
          OkHttpClient.Builder builder = new OkHttpClient.Builder()
                  .followRedirects(true)
                  .followSslRedirects(true)
                  .cache(externalCache);

          if (enableCacheInterceptor()) {
            // The final true flag distinguishes this large-item client from the internal one,
            // which passes false.
            builder.addInterceptor(new CachingInterceptor(storageHelper, offlineCache, true));
          }
          sLargeCacheInstance = builder
                  .build();
        }
      }
    }
    return sLargeCacheInstance;
  }

  private static void configurePicasso(Context context) {
    // Picasso allows its singleton to be set only once, so repeated init calls land in the catch
    // and keep the first configuration.
    try {
      Picasso.setSingletonInstance(new Picasso
              .Builder(context)
              .downloader(new OkHttp3Downloader(getLargeCachedClient()))
              .build());
    } catch (IllegalStateException e) {
      // Picasso singleton was already set
      Log.w(TAG, "Attempting to set Picasso singleton multiple times");
    }
  }

  /**
   * Returns an uncached {@link com.squareup.picasso.Picasso} instance with the default configuration.
   * For the shared instance use {@link Picasso#get()}, configured by {@link #configurePicasso(Context)}.
   *
   * @param context this is needed for configuration.
   * @return the uncached {@link com.squareup.picasso.Picasso} instance.
   * @see #configurePicasso(Context)
   * @see Picasso#get()
   */
  public static Picasso getUncachedPicasso(Context context) {
    return new Picasso.Builder(context).build();
  }

  /**
   * Sets up the network connection check, the network config, the caches and Picasso.
   *
   * @param context the {@link Context} to use
   */
  public static void init(Context context, String networkConfigUrl, boolean enableCachingRules) {
    // Empty strings are rejected too, not only null, since TextUtils.isEmpty covers both.
    if (TextUtils.isEmpty(networkConfigUrl)) {
      throw new IllegalArgumentException("networkConfigUrl cannot be null!");
    }
    OkConnectionFactory.networkConfigUrl = networkConfigUrl;
    // appContext must be set before setUpNetworkCheck, which does nothing while it is null.
    OkConnectionFactory.appContext = context;
    setUpNetworkCheck();
    OkConnectionFactory.enableCachingRules = enableCachingRules;
    // Created even when caching rules are off, so the helper still records downloaded configs from
    // the bus.
    storageHelper = SharedPreferenceStorageHelper.getInstance(appContext);
    // The config download runs asynchronously; caches below are configured without waiting for it.
    if (OkConnectionFactory.enableCachingRules) {
      setupNetworkConfig();
    }

    CacheUtils.configureExternalCache(context);
    CacheUtils.configureInternalCache(context);
    CacheUtils.configureOfflineCache(context);
    configurePicasso(context);
  }

  public static void init(Context context, NetworkConfigStorageHelper networkConfigStorageHelper,
                          okhttp3.Cache externalCache, okhttp3.Cache internalCache, Cache offlineCache) {
    // This overload never sets networkConfigUrl or appContext, so the download uses whatever URL
    // an earlier init stored, and isOffline returns false unless the other init ran.
    setupNetworkConfig();
    OkConnectionFactory.storageHelper = networkConfigStorageHelper;

    if (context != null) {
      // Picasso's singleton cannot be replaced later, so it gets the external cache now.
      OkConnectionFactory.setExternalCache(externalCache);
      configurePicasso(context);
    }

    //wait for the network config to be downloaded with a bus listener
    RxBus.getNamedInstance("NETWORK_BUS")
            .register(NetworkConfigDownloadedEvent.class, new Action1<NetworkConfigDownloadedEvent>() {
              @Override
              public void call(NetworkConfigDownloadedEvent event) {
                // An empty string is what fetchNetworkConfig yields on any failure, so caches are
                // installed only after a non-empty download (the external one already is when a
                // context was given).
                if (!TextUtils.isEmpty(event.newConfig)) {
                  OkConnectionFactory.setExternalCache(externalCache);
                  OkConnectionFactory.setInternalCache(internalCache);
                  OkConnectionFactory.setOfflineCache(offlineCache);
                }
              }
            });
  }

  /**
   * @return the status of the network, true if offline otherwise false
   */
  public static boolean isOffline() {
    // Without a context or ConnectivityManager this reports online, not offline.
    if (appContext != null) {
      ConnectivityManager cm =
              (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (cm != null) {
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork == null || !activeNetwork.isConnected());
      }
    }
    return false;
  }

  /**
   * <b> Registers a default network callback to track whether there is a connection or not. </b><br>
   * <p>
   * The network status is broadcast on the bus such that other modules can hook up to it
   * without knowing the internals.
   * </p><br>
   */
  public static void setUpNetworkCheck() {
    if (appContext != null) {
      ConnectivityManager cm =
              (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

      // Unlike isOffline, cm is not null-checked here.
      cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
          super.onAvailable(network);
          RxBus.getInstance().post(new YinzNetworkStatusUpdate(true));
          // Regaining a network also triggers refreshes of the home index and nav menu, not just
          // the status update.
          RxBus.getInstance().post(new YCForceRefreshHomeIndex());
          RxBus.getInstance().post(new ForceRefreshNavMenuEvent());
        }

        @Override
        public void onLost(Network network) {
          super.onLost(network);
          //only broadcast this if caching might be enabled
          if (enableCacheInterceptor()) {
            RxBus.getInstance().post(new YinzNetworkStatusUpdate(false));
          }
        }

        @Override
        public void onCapabilitiesChanged(Network network,
                                          NetworkCapabilities networkCapabilities) {
          super.onCapabilitiesChanged(network, networkCapabilities);
        }
      });
    }
  }

  /**
   * Downloads the network config in the background and posts it on the network bus.
   */
  private static void setupNetworkConfig() {
    // Runs on the IO scheduler and delivers on the main thread, so bus listeners receive the
    // config on the main thread.
    fetchNetworkConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    newConfig -> RxBus.getNamedInstance("NETWORK_BUS")
                            .post(new NetworkConfigDownloadedEvent(newConfig)),
                    throwable -> DLog.w(TAG, "Error downloading network config")
            );
  }

  private static Observable<String> fetchNetworkConfig() {
    return Observable.fromCallable(() -> {
      // Uses the uncached client so the config request never goes through the caching interceptor
      // it controls.
      OkHttpClient client = getOkHttpClient();
      String networkConfigUrlWithParams = ConnectionFactory.addQueryParameters(networkConfigUrl, ConnectionFactory.DEFAULT_PARAMETERS);
      Request.Builder builder = new Request.Builder()
              .url(networkConfigUrlWithParams)
              .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS));

      Request request = builder.build();
      try (Response response = client.newCall(request).execute()) {
        if (response.isSuccessful() && response.body() != null) {
          return response.body().string();
        }
      } catch (Exception e) {
        // Failures are swallowed and mapped to an empty string, so the error path in
        // setupNetworkConfig sees only exceptions thrown outside this block.
        DLog.e(TAG, "Could not fetch network config");
      }
      return "";
    });
  }

}

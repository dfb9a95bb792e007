/*
 * Sends each call and, when the host matches a configured Host rule, saves successful network
 * responses in the offline Cache with a write timestamp. When the call throws or a matched host
 * answers 5xx, it returns the saved copy if the host allows caching and the copy is within its
 * offline TTL; otherwise it builds a synthetic error response with a JSON error body. Online and
 * offline status is posted on RxBus along the way. The cache key uses the URL with configured
 * query parameters stripped, while the request actually sent keeps them.
 */
package com.belravel.common.android.network;

import android.util.Log;

import com.belravel.common.android.bus.events.YinzNetworkStatusUpdate;
import com.belravel.common.android.util.RxBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CachingInterceptor implements Interceptor {
    private static final String TAG = "MyInterceptor";

    private NetworkConfigStorageHelper storageHelper;
    private Cache cache;
    /**
     * Chooses which Cache store every call through this interceptor reads and writes.
     */
    private boolean useLargeCache;

    CachingInterceptor(NetworkConfigStorageHelper storageHelper, Cache cache, boolean useLargeCache) {
        this.storageHelper = storageHelper;
        this.cache = cache;
        this.useLargeCache = useLargeCache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Without a cache, calls pass straight through with no status events, caching or fallback.
        if (cache == null) {
            Log.w(TAG, "Cache not set. Skipping CachingInterceptor");
            return chain.proceed(chain.request());
        }

        if (OkConnectionFactory.isOffline()) {
            RxBus.getInstance().post(new YinzNetworkStatusUpdate(false));
        }

        Request request = chain.request();
        Log.d(TAG, String.format("Attempt regular network call for %s", request.url().toString()));

        // Null means no rules apply: nothing is cached, no timeout is set and 5xx responses are
        // returned as they are.
        NetworkConfig.Host endPoint = getMatchingHost(request.url().host());

        // The filtered URL serves only as the cache key; the request sent to the network is
        // unchanged.
        HttpUrl url = filter(request.url(), endPoint);

        Response response = null;

        try {
            // Host timeouts of zero or less keep the chain's existing connect timeout.
            int connectionTimeout = (endPoint != null) ? endPoint.getConnectTimeout() : -1;
            if (connectionTimeout > 0) {
                chain = chain.withConnectTimeout(connectionTimeout, TimeUnit.MILLISECONDS);
                Log.d(TAG, String.format("Setting connect time out to:%d ms for %s", connectionTimeout, request.url().toString()));
            }

            response = chain.proceed(request);

            if (response != null && response.isSuccessful()) {
                Log.d(TAG, "intercept() called with: url = [" + url + "]");

                if (!OkConnectionFactory.isOffline()) {
                    RxBus.getInstance().post(new YinzNetworkStatusUpdate(true));
                }

                // A non-null networkResponse means the body came from the network rather than
                // OkHttp's own cache; the timestamp is written only after a successful put.
                if (endPoint != null && response.networkResponse() != null) {
                    if (cache.put(response, url, useLargeCache)) {
                        //Put timestamp only if response cached
                        cache.putTimestamp(url, System.currentTimeMillis());
                    }
                }
            }

            // For matched hosts a 5xx is turned into an exception so the catch block can try the
            // offline copy.
            if (endPoint != null && response != null && response.code() >= 500) {
                response.close();
                throw new IOException("Server error " + response.code());
            }

            return response;
        } catch (Exception e) {
            // Every failure posts offline status, including a 5xx converted above.
            RxBus.getInstance().post(new YinzNetworkStatusUpdate(false));

            Log.e(TAG, String.format("Network request failed for %s:\n%s", request.url().toString(), e.getMessage()));
            try {
                // A response below 500 here means something after proceed threw, so the real
                // response is returned; a 5xx was already closed and falls through.
                if (response != null && response.code() < 500) {
                    return response;
                }

                if (endPoint == null) {
                    Log.d(TAG, String.format("No offline policy for: %s", request.url()));
                } else if (!endPoint.shouldCacheContent() || !notStale(url, endPoint.getOfflineTTL())) {
                    Log.d(TAG, String.format("URL filtered by network config rules..%s", request.url()));
                } else {
                    Log.d(TAG, "Attempting to look in cache");
                    response = cache.get(url, request, useLargeCache);
                    if (response != null) {
                        return response;
                    }
                    Log.d(TAG, String.format("Cache miss for %s", request.url().toString()));
                }
            } catch (Exception ex) {
                Log.w(TAG, String.format("Cached attempt failed for %s:\n%s", request.url().toString(), ex.getMessage()));
            }

            // A 503 with caching disallowed keeps code 503, but a 503 followed by a cache miss has
            // response reset to null by cache.get, so CUSTOM_ERROR_CODE is used.
            int errorCode = (response != null) ? response.code() : OkConnectionFactory.CUSTOM_ERROR_CODE;
            // Host-specific title and message win when non-empty, else the NetworkUtils fallbacks;
            // the message also becomes the status message.
            String errorTitle = (endPoint != null && endPoint.getErrorTitle() != null
                    && !endPoint.getErrorTitle().isEmpty()) ? endPoint.getErrorTitle() : NetworkUtils.getFallbackErrorTitle();
            String errorMessage = (endPoint != null && endPoint.getErrorMessage() != null
                    && !endPoint.getErrorMessage().isEmpty()) ? endPoint.getErrorMessage() : NetworkUtils.getFallbackErrorMessage(errorCode);

            ErrorBody errorBody = new ErrorBody(errorTitle, errorMessage);
            ResponseBody body = ResponseBody.create(MediaType.parse("text/plain"), errorBody.toJSONString());
            return new Response.Builder()
                    .request(request)
                    .code(errorCode)
                    .body(body)
                    .protocol(Protocol.HTTP_1_1)
                    .message(errorMessage)
                    .build();
        }
    }

    /**
     * Hosts are checked in config order and null entries skipped; Pattern.matches needs the regex
     * to match the whole host name, and the first match wins.
     */
    private NetworkConfig.Host getMatchingHost(String url) {
        for (NetworkConfig.Host host : storageHelper.getNetworkConfig().getHosts()) {
            if (host != null && Pattern.matches(host.getHostRegex(), url)) {
                Log.d(TAG, String.format("%s matched host regex:%s", url, host.getHostRegex()));
                return host;
            }
        }
        return null;
    }

    /**
     * Example: saved at 1,000,000 ms with a TTL of 60,000 ms, the copy counts as fresh while now
     * is below 1,060,000. An unknown timestamp counts as fresh.
     */
    private boolean notStale(HttpUrl url, long validityDurationMillis) {
        long offlineURLTimestamp = cache.getTimestamp(url);
        if (offlineURLTimestamp != Cache.TIME_UNKNOWN) {
            if (System.currentTimeMillis() < offlineURLTimestamp + validityDurationMillis) {
                Log.d(TAG, String.format("Not stale:%s", url.toString()));
                return true;
            }
            Log.d(TAG, String.format("Stale:%s", url.toString()));
            return false;
        }
        Log.d(TAG, String.format("URL timestamp unknown:%s", url.toString()));
        //Assume URL is valid, some issue with timestamp storage.
        return true;
    }

    /**
     * Only "queryParameter" rules act, removing every occurrence of the key: a rule with key "t"
     * turns ?id=5&t=123 into ?id=5, so both URLs share one cache entry.
     */
    private HttpUrl filter(HttpUrl httpUrl, NetworkConfig.Host host) {

        HttpUrl.Builder newUrl = httpUrl.newBuilder();

        if (host != null && host.getRules() != null) {

            for (NetworkConfig.Entry rule : host.getRules()) {

                if ("queryParameter".equals(rule.getType())) {
                    if (httpUrl.queryParameter(rule.getKey()) != null) {
                        Log.d(TAG, "Stripping blacklisted parameter:" + rule.getKey());
                        newUrl.removeAllQueryParameters(rule.getKey());
                    }
                }
            }
        }

        return newUrl.build();
    }
}

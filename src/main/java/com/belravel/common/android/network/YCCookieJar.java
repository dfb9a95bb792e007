/*
 * Bridges OkHttp's cookie interface to a java.net CookieManager. Cookies from responses go into
 * the manager's store under the response URL, and each request gets back what the manager returns
 * for its URL.
 */
package com.belravel.common.android.network;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Keeps the servers' cookies for OkHttp in a java.net CookieManager (in memory unless a store is given). */
public class YCCookieJar implements CookieJar {
    private final CookieManager cookieManager;

    public YCCookieJar(CookieStore store, CookiePolicy policy) {
        cookieManager = new CookieManager(store, policy);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // Each OkHttp cookie is turned back into its header text and reparsed as java.net
            // cookies before it is stored.
            for (HttpCookie httpCookie : HttpCookie.parse(cookie.toString())) {
                cookieManager.getCookieStore().add(url.uri(), httpCookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        try {
            Map<String, List<String>> headers = cookieManager.get(url.uri(), Collections.<String, List<String>>emptyMap());
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if (!"Cookie".equalsIgnoreCase(header.getKey())) continue;
                for (String value : header.getValue()) {
                    // A Cookie header value may hold several pairs separated by semicolons, such
                    // as "a=1; b=2", so each value is split and each pair parsed against the URL.
                    // Pairs that fail to parse are dropped, and an exception keeps whatever was
                    // collected before it.
                    for (String pair : value.split(";\\s*")) {
                        Cookie cookie = Cookie.parse(url, pair);
                        if (cookie != null) result.add(cookie);
                    }
                }
            }
        } catch (IOException | IllegalArgumentException ignored) {
        }
        return result;
    }
}

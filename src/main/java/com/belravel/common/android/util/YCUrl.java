/*
 * Wraps a trimmed url string and parses it lazily into an android Uri, so the scheme, the
 * authority ("feature" or "action") and the first path segment can be checked without regard to
 * case. Query parameters are read only from hierarchical uris; an opaque one such as "mailto:x"
 * gives null or an empty map.
 */
package com.belravel.common.android.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An app link such as "yc://feature/STORIES?uuid=1" (a feature screen) or "yc://action/PUSH_ADD_TAG?tag=x"
 * (an action), or any web url. The first path segment names the feature or action.
 */
public class YCUrl implements Serializable {
    public static final String YC_SCHEME = "yc";
    private static final String FEATURE = "feature";
    private static final String ACTION = "action";

    private final String url;
    /**
     * Not serialized; after deserialization uri() rebuilds it from url on first use.
     */
    private transient Uri uri;

    public YCUrl() {
        this("");
    }

    public YCUrl(String url) {
        // Null becomes empty, and surrounding whitespace is trimmed before any parsing.
        this.url = url == null ? "" : url.trim();
    }

    private Uri uri() {
        if (uri == null) uri = Uri.parse(url);
        return uri;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }

    public boolean isYCLink() {
        return YC_SCHEME.equalsIgnoreCase(uri().getScheme());
    }

    public boolean isBelraVelFeature() {
        return isYCLink() && FEATURE.equalsIgnoreCase(uri().getAuthority());
    }

    public boolean isBelraVelFeature(String name) {
        return isBelraVelFeature() && name != null && name.equalsIgnoreCase(getFirstPathSegment());
    }

    public boolean isBelraVelAction(String name) {
        return isYCLink() && ACTION.equalsIgnoreCase(uri().getAuthority())
                && name != null && name.equalsIgnoreCase(getFirstPathSegment());
    }

    public String getFirstPathSegment() {
        return uri().getPathSegments().isEmpty() ? null : uri().getPathSegments().get(0);
    }

    public String getLastPathSegment() {
        return uri().getLastPathSegment();
    }

    public String getScheme() { return uri().getScheme(); }

    public String getHost() { return uri().getHost(); }

    public String getAuthority() { return uri().getAuthority(); }

    public String getPath() { return uri().getPath(); }

    public String getQueryParameter(String name) {
        // Uri.getQueryParameter throws on opaque uris, so those return null instead.
        return uri().isHierarchical() ? uri().getQueryParameter(name) : null;
    }

    public String getQueryParameterIgnoreCase(String name) {
        for (Map.Entry<String, String> e : getQueryParameterToValueMap().entrySet()) {
            // Gives the first name that matches regardless of case: for "?Tag=a&tag=b", asking for
            // "TAG" returns "a".
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    /** Each query parameter with its first value, in the url's order. */
    public Map<String, String> getQueryParameterToValueMap() {
        Map<String, String> map = new LinkedHashMap<>();
        if (!uri().isHierarchical()) return map;
        for (String name : uri().getQueryParameterNames()) {
            // getQueryParameter returns the first value of a repeated name, so "?a=1&a=2" maps a
            // to "1".
            map.put(name, uri().getQueryParameter(name));
        }
        return map;
    }

    public String toStringUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}

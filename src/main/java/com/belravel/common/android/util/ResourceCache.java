/*
 * Maps resource names to ids through Resources.getIdentifier. The key combines type and name, so a
 * string and a drawable with the same name don't clash. Lookups are serialized by the class lock.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** Resource ids looked up by name (names come from server configs), remembered once found; 0 when missing. */
public final class ResourceCache {
    private static final Map<String, Integer> ids = new HashMap<>();

    private ResourceCache() {}

    public static int retrieveStringResourceId(Context context, String name) {
        return retrieve(context, name, "string");
    }

    public static int retrieveDrawableResourceId(Context context, String name) {
        return retrieve(context, name, "drawable");
    }

    public static int retrieveRawResourceId(Context context, String name) {
        return retrieve(context, name, "raw");
    }

    private static synchronized int retrieve(Context context, String name, String type) {
        if (context == null || TextUtils.isEmpty(name)) return 0;
        String key = type + "/" + name;
        Integer id = ids.get(key);
        if (id == null) {
            id = context.getResources().getIdentifier(name, type, context.getPackageName());
            // Only found ids are remembered; a 0 isn't cached, so a missing name is looked up
            // again on every call.
            if (id != 0) ids.put(key, id);
        }
        return id;
    }
}

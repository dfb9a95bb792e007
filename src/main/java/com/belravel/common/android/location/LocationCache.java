package com.belravel.common.android.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.Date;

/** The last venue check's location, kept in preferences so a recent one is reused instead of a new fix. */
public class LocationCache {

    private static final String PREFS = "Location cache prefs";
    private static final String LAT = "lat", LON = "lon", ACC = "acc", TIME = "time";

    public static void persist(Context context, double lat, double lon, double accuracy, Date time) {
        prefs(context).edit()
                .putLong(LAT, Double.doubleToRawLongBits(lat))
                .putLong(LON, Double.doubleToRawLongBits(lon))
                .putFloat(ACC, (float) accuracy)
                .putLong(TIME, time.getTime())
                .apply();
    }

    /** The cached location, or null when none is kept. */
    public static Location retrieve(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(TIME)) {
            return null;
        }
        Location location = new Location("cache");
        location.setLatitude(Double.longBitsToDouble(prefs.getLong(LAT, 0)));
        location.setLongitude(Double.longBitsToDouble(prefs.getLong(LON, 0)));
        location.setAccuracy(prefs.getFloat(ACC, 0));
        location.setTime(prefs.getLong(TIME, 0));
        return location;
    }

    /** True when nothing is kept or what is kept is older than maxAgeMillis. */
    public static boolean isExpired(Context context, long maxAgeMillis) {
        SharedPreferences prefs = prefs(context);
        return !prefs.contains(TIME) || System.currentTimeMillis() - prefs.getLong(TIME, 0) > maxAgeMillis;
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

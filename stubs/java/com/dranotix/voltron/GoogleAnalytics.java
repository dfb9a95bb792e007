// Stand-in for the maker's networking library (voltron): the analytics collection client. No analytics service is reached from
// here: every hit is kept in memory (for a test to read) and reported as not delivered.
package com.dranotix.voltron;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    /** Hits handed to the client, oldest first. */
    public final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance() {
        return INSTANCE;
    }

    public NetworkCall<Object> trackData(Map<String, String> queryMap) {
        return () -> {
            hits.add(queryMap);
            return new ResponseHolder<>(null, false);
        };
    }
}

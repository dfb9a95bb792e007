package com.belravel.common.android.network;

import java.util.ArrayList;
import java.util.List;

/**
 * The network config the content server hands out (JSON): for each host, matched by a regex, its
 * connect timeout, the error texts to show when it can't be reached, whether its responses are
 * kept for offline use and for how long, and the query parameters left out of cache keys.
 */
public class NetworkConfig {
    private List<Host> hosts = new ArrayList<>();

    public List<Host> getHosts() {
        return hosts == null ? new ArrayList<Host>() : hosts;
    }

    public static class Host {
        private String hostRegex;
        private int connectTimeout;
        private String errorTitle;
        private String errorMessage;
        private boolean cacheContent;
        private long offlineTTL;
        private List<Entry> rules;

        public String getHostRegex() { return hostRegex; }

        public int getConnectTimeout() { return connectTimeout; }

        public String getErrorTitle() { return errorTitle; }

        public String getErrorMessage() { return errorMessage; }

        public boolean shouldCacheContent() { return cacheContent; }

        /** How long, in milliseconds, a cached response may be served offline. */
        public long getOfflineTTL() { return offlineTTL; }

        public List<Entry> getRules() { return rules; }
    }

    /** A rule for a host; type "queryParameter" names a parameter (key) left out of cache keys. */
    public static class Entry {
        private String type;
        private String key;

        public String getType() { return type; }

        public String getKey() { return key; }
    }
}

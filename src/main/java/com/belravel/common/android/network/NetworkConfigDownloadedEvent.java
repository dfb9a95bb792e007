package com.belravel.common.android.network;

/** Posted on the "NETWORK_BUS" when the network config (JSON) has been downloaded; empty on failure. */
public class NetworkConfigDownloadedEvent {
    public final String newConfig;

    public NetworkConfigDownloadedEvent(String newConfig) {
        this.newConfig = newConfig;
    }
}

package com.belravel.common.android.network;

/** Keeps the last network config downloaded. */
public interface NetworkConfigStorageHelper {
    NetworkConfig getNetworkConfig();
}

package com.belravel.common.android.network;

/** The error texts shown when a server gives none. */
public final class NetworkUtils {
    private NetworkUtils() {}

    public static String getFallbackErrorTitle() {
        return "Connection Error";
    }

    /** A message for the status code; codes below 0 and 800 mean no response arrived. */
    public static String getFallbackErrorMessage(int code) {
        if (code < 0 || code == OkConnectionFactory.CUSTOM_ERROR_CODE) {
            return "Could not reach the server. Please check your connection and try again.";
        }
        if (code >= 500) {
            return "The server had a problem (" + code + "). Please try again later.";
        }
        return "The request could not be completed (" + code + ").";
    }
}

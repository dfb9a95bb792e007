// Stand-in for the Adobe Experience Platform Mobile SDK (not served by the registry): the visitor
// identity service is not reached here, so its calls fail and the callers use the plain URL.
package com.adobe.marketing.mobile;

public class Identity {

    /** The visitor id query for web pages. */
    public static void getUrlVariables(AdobeCallback<String> callback) {
        fail(callback);
    }

    /** The URL with the visitor id appended. */
    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        fail(callback);
    }

    private static void fail(AdobeCallback<String> callback) {
        if (callback instanceof AdobeCallbackWithError) {
            ((AdobeCallbackWithError<String>) callback).fail(AdobeError.EXTENSION_NOT_INITIALIZED);
        }
    }
}

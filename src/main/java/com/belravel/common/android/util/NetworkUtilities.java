/*
 * Reads one query parameter from a URL by splitting the raw query on "&" and comparing each
 * URL-decoded key with the requested name.
 */
package com.belravel.common.android.util;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

public class NetworkUtilities {

    /** The decoded value of the URL's first query parameter with that name, or null. */
    public static String getQueryParameterValue(URL url, String name) {
        if (url == null || url.getQuery() == null || name == null) {
            return null;
        }
        for (String pair : url.getQuery().split("&")) {
            // A pair without "=" matches with the value "", so asking for "flag" in "a=1&flag"
            // gives "".
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (name.equals(decode(key))) {
                return eq < 0 ? "" : decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    /**
     * Text that isn't valid percent-encoding, such as "100%", comes back unchanged instead of
     * failing the lookup; a "+" decodes to a space.
     */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}

package com.belravel.nba.mobile.util;

import java.util.HashMap;

/**
 * The profile values a web page wants passed to it (from its JSON): the profile segment to read (empty
 * for the combined profile) and, for each profile key, the parameter name to pass its value under.
 */
public class YCProfile {
    public String segment;
    public HashMap<String, String> keys = new HashMap<>();
}

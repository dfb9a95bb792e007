package com.belravel.common.android.util;

import java.util.HashSet;
import java.util.Set;

/**
 * With several base URLs (MULTIPLE_THEMES), each URL id has its own theme; the app lists the ids whose theme
 * is dark, and the title bar then takes the dark variants of its icons.
 */
public class ThemeManager {

    public static final Set<String> DARK_THEMED_URL_IDS = new HashSet<>();

    public static boolean darkThemed(String urlId) {
        return urlId != null && DARK_THEMED_URL_IDS.contains(urlId);
    }
}

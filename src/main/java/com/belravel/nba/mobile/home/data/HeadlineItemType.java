package com.belravel.nba.mobile.home.data;

/** What a headline carousel page shows. */
public enum HeadlineItemType {
    MEDIA, BOXSCORE, EVENT, HEADLINELINK, BLANK, KEYDATES, DRAFT, WEBSITE;

    /** The item's "Type" attribute; null when it names no known type. */
    public static HeadlineItemType fromString(String s) {
        if (s == null) return null;
        try {
            return valueOf(s.trim().toUpperCase(java.util.Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

package com.belravel.nba.mobile.home.data;

/** How the home tab bar shows its tabs (the Lists element's IconType). */
public enum FilterBarTabType {
    TEXT, ICON;

    public static FilterBarTabType fromString(String s) {
        return "ICON".equalsIgnoreCase(s) ? ICON : TEXT;
    }
}

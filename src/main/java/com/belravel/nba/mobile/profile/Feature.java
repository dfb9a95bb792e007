package com.belravel.nba.mobile.profile;

/**
 * A row of the profile landing page: title, icon (a URL or a drawable name), yc:// action and the
 * platforms it shows on ("a" for Android; none for all).
 */
public class Feature {
    private String title;
    private String iconUrl;
    private String action;
    private String platform;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAction() {
        return action;
    }

    public String getPlatform() {
        return platform;
    }
}

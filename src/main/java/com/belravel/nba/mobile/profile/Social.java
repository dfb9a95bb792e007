package com.belravel.nba.mobile.profile;

/** A social link of the profile landing page: its type (the icon's description), icon and yc:// action. */
public class Social {
    private String type;
    private String iconUrl;
    private String action;

    public String getType() {
        return type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAction() {
        return action;
    }
}

package com.belravel.nba.mobile.accounts.data;

/** One avatar image offered for the profile, with its title. */
public class Avatar {

    private String imageUrl = "";
    public String title = "";

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }
}

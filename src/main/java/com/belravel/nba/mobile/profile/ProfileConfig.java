package com.belravel.nba.mobile.profile;

import java.util.List;

/** The profile landing page's config (JSON from profile_config_url): its two headers, socials and features. */
public class ProfileConfig {
    private String profileLabel;
    private String socialLabel;
    private List<Social> socials;
    private List<Feature> features;

    public String getProfileLabel() {
        return profileLabel;
    }

    public String getSocialLabel() {
        return socialLabel;
    }

    public List<Social> getSocials() {
        return socials;
    }

    public List<Feature> getFeatures() {
        return features;
    }
}

/*
 * Gson model of the modern onboarding JSON: a version, a list of pages and a list of styles, each
 * null when its key is absent.
 */
package com.belravel.common.android.onboarding.modern;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The modern onboarding config (JSON): its version, its pages and its styles. */
public class ModernOnboardingConfig {
    @SerializedName("version")
    private Float version;
    @SerializedName("pages")
    private List<Page> pages;
    @SerializedName("styles")
    private List<Style> styles;

    public Float getVersion() {
        return version;
    }

    public List<Page> getPages() {
        return pages;
    }

    public List<Style> getStyles() {
        return styles;
    }

    @Override
    public String toString() {
        // Reports the page count rather than the pages themselves, counting 0 when the list is
        // absent.
        return "ModernOnboardingConfig{version=" + version + ", pages=" + (pages == null ? 0 : pages.size()) + "}";
    }
}

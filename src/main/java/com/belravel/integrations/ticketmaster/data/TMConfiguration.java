/*
 * Holds one ticketing configuration, filled either by Gson from the server's JSON, where the field
 * names are the JSON keys, or by the constructor from the app's local values. All accessors only
 * read, except setBrandingColorInt, which supplies the colour as an int that JSON parsing never
 * fills.
 */
package com.belravel.integrations.ticketmaster.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One ticketing configuration: which team the sign-in and tickets SDKs show, with which host key, region,
 * environment, colour, login options and ticket modules.
 */
public class TMConfiguration {

    public enum TMDeploymentRegion { US, UK }

    public enum TMDeploymentEnvironment { PRODUCTION, PREPRODUCTION, STAGING, DEVELOPMENT, TEST }

    public static class HostKeys {
        private String androidHostKey;

        public HostKeys(String androidHostKey) {
            this.androidHostKey = androidHostKey;
        }

        public String getAndroidHostKey() {
            return androidHostKey;
        }
    }

    private String id;
    /**
     * The JSON key "default" is a Java keyword, so it is mapped onto this field by name.
     */
    @SerializedName("default")
    private boolean isDefault;
    private String teamDisplayName;
    private String clientId;
    private HostKeys hostKeys;
    private String brandingColor;
    /**
     * Gson skips transient fields, so after parsing this stays 0 until setBrandingColorInt is
     * called; brandingColor holds the colour's text form from JSON.
     */
    private transient int brandingColorInt;
    private TMDeploymentRegion deploymentRegion;
    private TMDeploymentEnvironment deploymentEnvironment;
    /**
     * The three login flags stay false when the constructor builds the object, since only JSON
     * sets them.
     */
    private boolean quickLogin;
    private boolean autoLogin;
    private boolean logInToSSO;
    /**
     * Starts empty so a constructor-built configuration returns an empty module list rather than
     * null.
     */
    private List<TMModule> modules = new ArrayList<>();
    /** The attraction or venue the pre-purchase (browse) screen opens when the link names none. */
    private String attractionId;
    private String venueId;

    /** The configuration made from the app's own string resources, used when the server gives none. */
    public TMConfiguration(String teamDisplayName, String clientId, String androidHostKey, int brandingColor,
                           String deploymentRegion) {
        this.teamDisplayName = teamDisplayName;
        this.clientId = clientId;
        this.hostKeys = new HostKeys(androidHostKey);
        // The colour arrives already as an int, so the text field brandingColor stays null on this
        // path.
        this.brandingColorInt = brandingColor;
        // Any text other than "UK" in some letter case gives US: "uk" gives UK, while "GB", "" or
        // null give US, since equalsIgnoreCase(null) is false.
        this.deploymentRegion = "UK".equalsIgnoreCase(deploymentRegion) ? TMDeploymentRegion.UK : TMDeploymentRegion.US;
        // The constructor path always uses production; the other environments can be set only
        // through Gson, as no setter exists.
        this.deploymentEnvironment = TMDeploymentEnvironment.PRODUCTION;
    }

    public String getId() {
        return id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getAttractionId() {
        return attractionId;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getTeamDisplayName() {
        return teamDisplayName;
    }

    public HostKeys getHostKeys() {
        return hostKeys;
    }

    public String getBrandingColor() {
        return brandingColor;
    }

    public int getBrandingColorInt() {
        return brandingColorInt;
    }

    public void setBrandingColorInt(int brandingColorInt) {
        this.brandingColorInt = brandingColorInt;
    }

    public TMDeploymentRegion getDeploymentRegion() {
        return deploymentRegion;
    }

    public TMDeploymentEnvironment getDeploymentEnvironment() {
        return deploymentEnvironment;
    }

    public boolean isQuickLogin() {
        return quickLogin;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public boolean isLogInToSSO() {
        return logInToSSO;
    }

    public List<TMModule> getModules() {
        return modules;
    }
}

package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;

/**
 * The sign-on gate settings from the sign-on server: a page to preload for the web sign-in, and
 * whether the settings screen shows its fixed account rows (STATIC) or the gate's login and
 * linked-accounts links (DYNAMIC).
 */
public class SSOGateConfigData {

    public enum SettingsMode {STATIC, DYNAMIC}

    private final String preloadUrl;
    private final SettingsMode settingsMode;
    private final String settingsLoginUrl;
    private final String settingsLinkUrl;

    public SSOGateConfigData(Node n) {
        preloadUrl = n.getTextForChild("PreloadUrl");
        settingsMode = "DYNAMIC".equalsIgnoreCase(n.getTextForChild("SettingsMode")) ? SettingsMode.DYNAMIC : SettingsMode.STATIC;
        settingsLoginUrl = n.getTextForChild("SettingsLoginUrl");
        settingsLinkUrl = n.getTextForChild("SettingsLinkUrl");
    }

    public String getPreloadUrl() {
        return preloadUrl;
    }

    public SettingsMode getSettingsMode() {
        return settingsMode;
    }

    public String getSettingsLoginUrl() {
        return settingsLoginUrl;
    }

    /** The linked-accounts page that the DYNAMIC settings open. */
    public String getSettingsLinkUrl() {
        return settingsLinkUrl;
    }
}

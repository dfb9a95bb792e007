package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

/**
 * The version check's answer: whether an update is available or required, the message to show and
 * where the update is (a deep link, a web page or the store).
 */
public class VersionData {
    public enum UpgradeType {
        DEEPLINK, WEB, STORE;

        static UpgradeType fromString(String s) {
            if ("DEEPLINK".equalsIgnoreCase(s)) return DEEPLINK;
            if ("WEB".equalsIgnoreCase(s)) return WEB;
            return STORE;
        }
    }

    public final boolean updateAvailable;
    public final boolean updateRequired;
    public final String message;
    public final String url;
    public final UpgradeType popupType;

    public VersionData(Node node) {
        updateAvailable = node.getBooleanChildWithName("UpdateAvailable");
        updateRequired = node.getBooleanChildWithName("UpdateRequired");
        message = node.getTextForChild("Message");
        url = node.getTextForChild("Url");
        popupType = UpgradeType.fromString(node.getTextForChild("PopupType"));
    }
}

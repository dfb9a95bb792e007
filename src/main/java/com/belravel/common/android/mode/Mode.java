/*
 * Mode holds one mode's configuration: its id and name, server base URLs, logo and splash URLs,
 * league, and colors. It is built either from a parsed XML Node or from explicit values. Most
 * getters return the stored field as is. getAppserverBaseUrl and getAdsBaseUrl instead fill an
 * empty field from BaseConfig and store the result for later calls. The class is Serializable with
 * a fixed serialVersionUID.
 */
package com.belravel.common.android.mode;

import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class Mode implements Serializable {

    /**
     * Changing this value makes previously serialized Mode instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7839906739008542723L;

    /**
     * These four calendar colors are filled only by the Node constructor and stay null when either
     * explicit constructor is used.
     */
    public String calendarAwayCellColor;
    public String calendarAwayTextColor;
    public String calendarHomeCellColor;
    public String calendarHomeTextColor;
    /** The id and name of this mode. **/
    private String id, name;

    /** The base URL for the AppServer for this Implementation of the App **/
    private String appserverBaseUrl;

    /** The base URL for the CardsServer for this Implementation of the App **/
    private String cardsBaseUrl;

    /** The base URL for the ads server for this Implementation of the App **/
    private String adsBaseUrl;

    /**
     * Read from the "IconUrl" child; the app-icon grid loads this URL for the mode's tile.
     */
    private String appIconLogoUrl;

    /** The URL for the logo which appears in the title bar for this implementation of the app **/
    private String titlebarLogoUrl;

    /** The URL for the active logo for the mode */
    private String selectedLogoUrl;

    /** The URL for the inactive logo for the mode */
    private String unselectedLogoUrl;

    /** The league used by this Mode **/
    private String league;

    /** The primary color for this implementation; use is content-dependent **/
    private String primaryColor;

    /** The secondary color for this implementation; use is content-dependent **/
    private String secondaryColor;

    /** The alternate color for this implementation; use is content-dependent **/
    private String alternateColor;

    /** The primary text color for this implementation; use is content-dependent **/
    private String primaryTextColor;

    /** The arrow color for this implementation; use is content-dependent **/
    private String arrowColor;

    /** The unselected color for this implementation; use is content-dependent */
    private String unselectedColor;

    // App icon mode specific

    private String borderColor;

    /** The mobile splash URL**/
    private String mobileSplashUrl;

    /** the tablet splash URL*/
    private String tabletSplashUrl;

    /**
     * Read from the "IsDefault" attribute, whereas resetOnSelect comes from a child element.
     */
    private boolean isDefault;

    private boolean resetOnSelect;

    /**
     * Id, Name, IsDefault and League are read as attributes of the node; every other value is read
     * from the text of a child element. How missing entries come back is up to Node.
     */
    public Mode(Node inNode)
    {
        id                  = inNode.getAttributeWithName("Id");
        name                = inNode.getAttributeWithName("Name");
        isDefault           = inNode.getBooleanAttributeWithName("IsDefault");
        resetOnSelect       = inNode.getBooleanChildWithName("ResetOnSelect");
        appserverBaseUrl    = inNode.getTextForChild("AppServerBaseUrl");
        cardsBaseUrl        = inNode.getTextForChild("CardsBaseUrl");
        adsBaseUrl          = inNode.getTextForChild("AdsBaseUrl");

        appIconLogoUrl      = inNode.getTextForChild("IconUrl");
        titlebarLogoUrl     = inNode.getTextForChild("TitlebarLogo");
        selectedLogoUrl     = inNode.getTextForChild("SelectedLogo");
        unselectedLogoUrl   = inNode.getTextForChild("UnselectedLogo");
        // League is an attribute, unlike the colors and URLs, which are child elements;
        // getAdsBaseUrl builds its fallback key from it.
        league              = inNode.getAttributeWithName("League");
        primaryColor        = inNode.getTextForChild("PrimaryColor");
        secondaryColor      = inNode.getTextForChild("SecondaryColor");
        alternateColor      = inNode.getTextForChild("AlternateColor");
        primaryTextColor    = inNode.getTextForChild("PrimaryTextColor");
        arrowColor          = inNode.getTextForChild("DirectionArrowColor");
        unselectedColor     = inNode.getTextForChild("UnselectedColor");
        borderColor         = inNode.getTextForChild("BorderColor");
        mobileSplashUrl     = inNode.getTextForChild("MobileSplashImage");
        tabletSplashUrl     = inNode.getTextForChild("TabletSplashImage");
        this.calendarAwayCellColor = inNode.getTextForChild("CalendarAwayCellColor");
        this.calendarAwayTextColor = inNode.getTextForChild("CalendarAwayTextColor");
        this.calendarHomeCellColor = inNode.getTextForChild("CalendarHomeCellColor");
        this.calendarHomeTextColor = inNode.getTextForChild("CalendarHomeTextColor");

        // Logged at warning level on every construction, including the server URLs and colors.
        Log.w("Mode", "Create mode from node object, mode name: " + name + " mode league: " + league + " mode titlebar logo url: " + titlebarLogoUrl +
                " mode appserver: " + appserverBaseUrl + " mode cardsserverurl: " + cardsBaseUrl + " primary color: " + primaryColor + " secondary color: " + secondaryColor +
                " alternate color: " + alternateColor);
    }

    /**
     * Delegates to the full constructor with league and all colors null; getAdsBaseUrl then
     * returns the stored ads URL or "".
     */
    public Mode(String id, String name, String appserverBaseUrl, String cardsBaseUrl, String adsBaseUrl, String titlebarLogoUrl, boolean isDefault, boolean resetOnSelect){
        this(id, name, appserverBaseUrl, cardsBaseUrl, adsBaseUrl, titlebarLogoUrl, isDefault, resetOnSelect,null, null, null, null, null, null);
    }

    /**
     * Leaves the icon, selected and unselected logos, border color, unselected color and calendar
     * colors null.
     */
    public Mode(String id, String name, String appserverBaseUrl, String cardsBaseUrl, String adsBaseUrl, String titlebarLogoUrl, boolean isDefault, boolean resetOnSelect, String league, String primaryColor, String secondaryColor, String alternateColor, String primaryTextColor, String arrowColor){
        Log.w("Mode", "Static mode created");
        this.id = id;
        this.name = name;
        this.appserverBaseUrl = appserverBaseUrl;
        this.cardsBaseUrl = cardsBaseUrl;
        this.adsBaseUrl = adsBaseUrl;
        this.titlebarLogoUrl = titlebarLogoUrl;
        this.isDefault = isDefault;
        this.resetOnSelect = resetOnSelect;
        this.league = league;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.alternateColor = alternateColor;
        this.primaryTextColor = primaryTextColor;
        this.arrowColor = arrowColor;

        // The splash URLs start as empty strings rather than null, so callers can test them with
        // isEmpty.
        tabletSplashUrl = "";
        mobileSplashUrl = "";
    }

    public String getId() {
        return id;
    }

    /**
     * Returns "" instead of null when name is null or empty, so it is safe to display directly.
     */
    public String toString() {
        if(!TextUtils.isEmpty(name)) {
            return name;
        }
        return "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Resolution order: the stored URL, then BaseConfig.getBaseUrl(baseUrlKey), then "". For
     * example, with an empty field and key "K", the lookup result is stored, and later calls
     * return it whatever key they pass. If the lookup itself yields empty, the next call looks it
     * up again.
     */
    public String getAppserverBaseUrl(String baseUrlKey) {
        Log.w("Mode", "Returning app server base url" + appserverBaseUrl);
        if (!TextUtils.isEmpty(appserverBaseUrl)) {
            return appserverBaseUrl;
        } else if (!TextUtils.isEmpty(baseUrlKey)) {
            appserverBaseUrl = BaseConfig.getBaseUrl(baseUrlKey);
            return appserverBaseUrl;
        } else {
            return "";
        }
    }

    public void setAppserverBaseUrl(String appserverBaseUrl) {
        this.appserverBaseUrl = appserverBaseUrl;
    }

    /**
     * There is no fallback here, unlike the app-server and ads getters; it can return null.
     */
    public String getCardsBaseUrl() {
        Log.w("Mode", "Returning cards base url " + cardsBaseUrl);
        return cardsBaseUrl;
    }

    public void setCardsBaseUrl(String cardsBaseUrl) {
        this.cardsBaseUrl = cardsBaseUrl;
    }

    /**
     * Falls back to a key built from the league: league "abc" gives
     * BaseConfig.getAdsBaseUrl("abc_ADS"), and the result is stored. With no ads URL and no
     * league, it returns "".
     */
    public String getAdsBaseUrl() {
        Log.w("Mode", "Returning ads server base url" + adsBaseUrl);
        if (!TextUtils.isEmpty(adsBaseUrl)) {
            return adsBaseUrl;
        } else if (!TextUtils.isEmpty(league)) {
            adsBaseUrl = BaseConfig.getAdsBaseUrl(league + "_ADS");
            return adsBaseUrl;
        } else {
            return "";
        }
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isResetOnSelect() {
        return resetOnSelect;
    }

    public void setResetOnSelect(boolean resetOnSelect) {
        this.resetOnSelect = resetOnSelect;
    }

    public String getTitlebarLogoUrl() {
        return titlebarLogoUrl;
    }

    public void setTitlebarLogoUrl(String titlebarLogoUrl) {
        this.titlebarLogoUrl = titlebarLogoUrl;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getAlternateColor() {
        return alternateColor;
    }

    public void setAlternateColor(String alternateColor) {
        this.alternateColor = alternateColor;
    }

    public String getPrimaryTextColor() {
        return primaryTextColor;
    }

    public void setPrimaryTextColor(String primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
    }

    public String getArrowColor() {
        return arrowColor;
    }

    public void setArrowColor(String arrowColor) {
        this.arrowColor = arrowColor;
    }

    public String getMobileSplashUrl() {
        return mobileSplashUrl;
    }

    public void setMobileSplashUrl(String mobileSplashUrl) {
        this.mobileSplashUrl = mobileSplashUrl;
    }

    public String getTabletSplashUrl() {
        return tabletSplashUrl;
    }

    public void setTabletSplashUrl(String tabletSplashUrl) {
        this.tabletSplashUrl = tabletSplashUrl;
    }

    public String getSelectedLogoUrl() {
        return selectedLogoUrl;
    }

    public void setSelectedLogoUrl(String selectedLogoUrl) {
        this.selectedLogoUrl = selectedLogoUrl;
    }

    public String getUnselectedLogoUrl() {
        return unselectedLogoUrl;
    }

    public void setUnselectedLogoUrl(String unselectedLogoUrl) {
        this.unselectedLogoUrl = unselectedLogoUrl;
    }

    public String getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(String unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    /**
     * Can be null for modes built with the explicit constructors.
     */
    public String getAppIconLogoUrl() {
        return appIconLogoUrl;
    }

    public void setAppIconLogoUrl(String appIconLogoUrl) {
        this.appIconLogoUrl = appIconLogoUrl;
    }

    /**
     * The app-icon grid strokes the current mode's tile with this color, so it must be a color
     * string that Color.parseColor accepts.
     */
    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }
}

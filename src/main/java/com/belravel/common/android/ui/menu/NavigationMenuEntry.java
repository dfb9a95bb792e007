/*
 * One entry of the navigation menu. It can be built in three ways: directly from a type and id,
 * from a side-menu card (its header or its first view), or from an XML menu node. Most data sits
 * in public fields that callers read directly. The colour settings and accessibility text are
 * filled only by the card constructor and are read through getters. validateFormFactorAndPlatform
 * decides whether an entry should show on the current device: it checks the entry's form-factor
 * and platform tokens against BaseConfig.isTABLET and Android.
 */
package com.belravel.common.android.ui.menu;

import android.text.TextUtils;

import com.belravel.common.android.accessibility.AccessibilityTraits;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.util.Tokenizer;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Class representing a menu entry on the global menu
 * 
 */
public class NavigationMenuEntry
{
    /**
     * XML attribute names read by the node constructor for the entry's name and type.
     */
    private static final String ATTR_NAME = "Name";
    private static final String ATTR_TYPE = "Type";

    public enum BadgeType {
        SESSIONM,
        OTHER
    }

    public enum EntryType
    {
        APPLICATION_SETTINGS,
        MEDIA,
        VIDEO_LIST,
        LIVE_MEDIA,
        LIVE_VIDEO,
        NBA_VIDEO,
        LIVE_CAMERAS,
        GAMETRACKER,
        STATISTICS,
        SCHEDULE,
        RADIO,
        RADIO_PAGE,
        SCORES,
        FANTASY,
        HOME,
        SPONSOR,
        STANDINGS,
        JUMBOTRON,
        BLANK,
        TICKETS,
        TWITTER,
        CAPS_FANTASY,
        HOCKEY_IQ,
        TEAM,
        WEBSITE,
        WIDE_WEBSITE,
        BROWSER,
        SUBMENU,
        WEB_SUBMENU,
        LEAGUE,
        CHEER,
        CHEER_CAL,
        LOCATOR,
        WEB_LOCATOR,
        VENUE_HOME,
        CALENDAR,
        EVENT_CAL,
        BYPASS,
        BYPASS_LAND,
        CHECKIN,
        VENUE_CHECKIN,
        MSG_CNTR,
        NOTIFY,
        SPYDERLYNK,
        WIFARER,
        LEMON,
        BOXSCORE,
        LEAGUE_SCHEDULE,
        PARKING_FOOD,
        KEEPSAKE,
        FEEDBACK,
        YC_LOYALTY,
        AUDIO_DL,
        SOCIAL_HUB,
        INSTAGRAM,
        WALLPAPERS,
        SUBSCRIBE,
        DRAFT,
        APP_DL_LAUNCH,
        YC_URL,
        GOODSNITCH,
        WHERE_TO_WATCH,
        TWITTER_CONTEST,
        GARDEN366,
        @Deprecated
        APPETIZE,
        @Deprecated
        EXPERIENCE,
        GIMBAL_MESSAGES,
        @Deprecated
        STH_HUB,
        MSG_CHASE_EXCLUSIVE,
        LIGHT_IT_UP,
        GENERIC_ASK,
        TM_MGR,
        @Deprecated
        FF_LOYALTY,
        GOOGLE_MAPS_LOCATOR,
        AURASMA,
        PIXEL_DASH,
        AMEX_WALLET,
        AMEX_LOYALTY,
        BRACKET,
        DIGIMARC,
        EMBIENCE_MEMBER,
        VENUES,
        COACHES,
        WHAM_CITY,
        ROSTER_LIST,
        PLAYER_CARDS,
        AIRSHIP_INBOX,
        FAVORITETEAM,
        DIGITALPASS,
        TEAM_LOGO,
        IMAGE,
        BACKGROUNDIMAGE,
        SUBITEM,
        SECTION,
        DIVIDER;
        
        /**
         * Upper-cases with Locale.US so that the name resolves the same way in every device
         * locale. Any name that is not a constant falls back to HOME; for example, "" makes
         * valueOf throw, and the method returns HOME.
         */
        public static EntryType fromString(String string)
        {
            try {
                return EntryType.valueOf(string.toUpperCase(Locale.US));
            }
            catch (IllegalArgumentException ex){
                return HOME;
            }
        }
    }
    
    public EntryType type;
    public String id;
    public String name;
    public String url;
    public String alt_name;
    public boolean web_icon;
    public String sponsor_logo;
    public String analyticsMajor;
    public String analyticsMinor;
    public String app_launch_app_name;
    public String app_launch_package_name;
    public String app_launch_class_name;
    public String app_launch_message;
    public String app_launch_download_button_text;
    public String app_launch_cancel_button_text;
    public boolean app_launch_test;
    public String icon_uri;
    public boolean high_memory;
    public String web_config_url;
    public String raw_resource_uri;
    public String image_uri;
    public String loading_id;
    public boolean has_badge;
    public BadgeType badge_type;
    public String title;
    public String description;
    public HashMap<String, String> data;
    public int position;
    public boolean duplicate_type;
    @Deprecated
    public String param_string;
    /** Whether or not to include live media. **/
    public boolean include_live_media;
    public String background_img_url;
    public ArrayList<String> formFactors;
    public ArrayList<String> platforms;

    private String accessibilityText;
    /**
     * The colour fields hold -1 unless the card constructor copies values from the card entry.
     */
    private int selectedTintColor = -1;
    private int unselectedTintColor = -1;
    private int selectedTintTextColor = -1;
    private int backgroundColor = -1;
    private int tintColorWhenIn3d = -1;
    public ArrayList<AccessibilityTraits> traits = new ArrayList<AccessibilityTraits>();
    /**
     * LOW is the corner radius default; only the card constructor replaces it.
     */
    public ExpandableNavigationMenu.CardCornerRadius borderRadius = ExpandableNavigationMenu.CardCornerRadius.LOW;
    /**
     * Set to true only by the card constructor. Callers can check it to know that the colour and
     * accessibility getters hold card values.
     */
    protected boolean constructedViaCard;

    /**
     * Sets the common string fields to "" so they can be compared without null checks. All other
     * fields keep their Java defaults.
     */
    public NavigationMenuEntry(EntryType type, String id)
    {
        this.type = type;
        this.id = id;
        this.name = "";
        this.url = "";
        this.alt_name = "";
        this.analyticsMajor = "";
        this.analyticsMinor = "";
        this.icon_uri = "";
        this.raw_resource_uri = "";
        this.image_uri = "";
    }

    /**
     * This constructor constructs a newer Card Menu Entry from a NavigationSideMenuCardsEntry
     * @param cardsEntry The inputted NavigationSideMenuCardsEntry entry
     * @param position The position of the entry
     * @param isHeader Whether to take the card's header rather than its first view
     */
    public NavigationMenuEntry(NavigationSideMenuCardsEntry cardsEntry, String position, boolean isHeader)
    {
        // The position string serves as both id and numeric position. fromString("") resolves to
        // HOME through the exception path.
        this.id = position;
        this.type = NavigationMenuEntry.EntryType.fromString("");
        this.alt_name = "";
        this.analyticsMajor = "";
        this.analyticsMinor = "";
        this.raw_resource_uri = "";
        this.image_uri = "";

        // position must be a decimal integer string; for example "3" gives 3, and text that is not
        // a number makes Integer.valueOf throw NumberFormatException.
        this.position = Integer.valueOf(position);
        this.formFactors = new ArrayList<>();
        this.platforms = new ArrayList<>();
        // A header supplies its iconUrl and url, while a body card takes these from
        // views[0].imageUrl and views[0].URL. The non-header path needs at least one view.
        if(isHeader) {
            this.title = cardsEntry.header.title;
            this.icon_uri =  cardsEntry.header.iconUrl;
            this.description = cardsEntry.header.description;
            this.url = cardsEntry.header.url;
        } else {
            this.title = cardsEntry.views[0].title;
            this.icon_uri = cardsEntry.views[0].imageUrl;
            this.description = cardsEntry.views[0].description;
            this.url = cardsEntry.views[0].URL;
        }
        // title and name carry the same value, because cards have no separate name.
        this.name = title;  // Name and Title are the same
        this.selectedTintColor = cardsEntry.getSelectedTintColor();
        this.unselectedTintColor = cardsEntry.getUnselectedTintColor();
        this.selectedTintTextColor = cardsEntry.getSelectedTintTextColor();
        this.backgroundColor = cardsEntry.getBackgroundColor();
        this.tintColorWhenIn3d = cardsEntry.getTintColorWhenIn3d();
        this.accessibilityText = cardsEntry.getAccessibilityText();
        this.borderRadius = cardsEntry.borderRadius;
        // The reference is assigned, so this entry and the card entry share one traits list.
        this.traits = cardsEntry.traits;
        this.constructedViaCard = true;
    }
    
    
    /**
     * Construct a new menu entry from a navigation menu XML node.
     * 
     * @param node The XML node describing the menu entry
     * @param id A string, probably pretty much just numerical, identifying this menu entry.
     */
    public NavigationMenuEntry(Node node, String id)
    {
                        
        // Reads the Name attribute first. If it is empty, the Title child's text is used instead.
        this.name = node.getAttributeWithName(ATTR_NAME);
        this.title = node.getTextForChild("Title");
        this.description = node.getTextForChild("Description");
                        
        // The form-factor and platform lists start empty, and an empty list means the entry
        // applies everywhere. They are replaced only when the attribute exists.
        this.formFactors = new ArrayList<>();
        if(node.hasAttributeWithName("FormFactors")) {
            this.formFactors = Tokenizer.tokenizeString(node.getAttributeWithName("FormFactors"));
        }
        
        this.platforms = new ArrayList<>();
        if(node.hasAttributeWithName("Platforms")) {
            this.platforms = Tokenizer.tokenizeString(node.getAttributeWithName("Platforms"));
        }
            
        if ("".equals(name))
            this.name  = node.getTextForChild("Title");
            
        // Unknown Type values resolve to HOME through fromString.
        this.type = EntryType.fromString(node.getAttributeWithName(ATTR_TYPE).toUpperCase(Locale.US));
        this.high_memory = node.getBooleanAttributeWithName("HighMemory");
        this.url = node.getTextForChild("Url");
        
        // A "URL" child overrides the "Url" child read just above, when both are present.
        if(node.hasChildWithName("URL"))
            this.url = node.getTextForChild("URL");
        
        // The alternate name comes from AltTitle first, then AltName, then "".
        if (node.hasChildWithName("AltTitle"))
        	this.alt_name = node.getTextForChild("AltTitle");
        else if (node.hasChildWithName("AltName"))
        	this.alt_name = node.getTextForChild("AltName");
        else
        	this.alt_name = "";
        	
        this.analyticsMajor = node.getTextForChild("AnalyticsMajorResource");
        this.analyticsMinor = node.getTextForChild("AnalyticsMinorResource");
                
        // The icon comes from AndroidIconURL first, then IconURL, then Icon.
        if (node.hasChildWithName("AndroidIconURL"))
            this.icon_uri = node.getTextForChild("AndroidIconURL");
        else if (node.hasChildWithName("IconURL"))
            this.icon_uri = node.getTextForChild("IconURL");
        else
            icon_uri = node.getTextForChild("Icon");
        
        this.raw_resource_uri = node.getTextForChild("Config");
        this.web_config_url = node.getTextForChild("WebConfig");
        this.app_launch_app_name = node.getTextForChild("AppLaunchAppName");
        this.app_launch_package_name = node.getTextForChild("AppLaunchPackageName");
        this.app_launch_class_name = node.getTextForChild("AppLaunchClassName");
        this.app_launch_message = node.getTextForChild("AppLaunchMessage");
        this.app_launch_download_button_text = node.getTextForChild("AppLaunchDownloadButton");
        this.app_launch_cancel_button_text = node.getTextForChild("AppLaunchCancelButton");
        this.app_launch_test = node.getBooleanChildWithName("AppLaunchTest");
        this.sponsor_logo = node.getTextForChild("SponsorImage");
        this.image_uri = node.getTextForChild("Image");
        this.loading_id = node.getTextForChild("LoadingId");

        // BadgeType.valueOf is case-sensitive and accepts only SESSIONM or OTHER; any other Type
        // throws IllegalArgumentException. Without a Badge child, has_badge stays false and
        // badge_type stays null.
        if (node.hasChildWithName("Badge")) {
            Node badge = node.getChildWithName("Badge");
            this.has_badge = badge.getBooleanAttributeWithName("Enabled");
            this.badge_type = BadgeType.valueOf(badge.getAttributeWithName("Type"));
        }

        // data stays null when there is no Data child. Entries with a repeated Key keep the last
        // Value, because HashMap.put replaces the earlier one.
        if (node.hasChildWithName("Data")) {
            this.data = new HashMap<>();
            for (Node entry : node.getChildWithName("Data").getChildrenWithName("Entry")) {
                this.data.put(entry.getAttributeWithName("Key"), entry.getAttributeWithName("Value"));
            }
        }
        this.id = id;

        // Only all-digit ids are parsed; for example "12" gives 12, while "a3" or "" gives 0.
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            this.position = Integer.valueOf(id);
        } else {
            this.position = 0;
        }

        this.duplicate_type = node.getBooleanAttributeWithName("DuplicateType");
        this.param_string = node.getTextForChild("ParamString");
        this.include_live_media = node.getBooleanChildWithName("IncludeLiveMedia");
        this.background_img_url = node.getTextForChild("BackgroundImageURL");
    }


    /**
     * An empty form-factor list matches every device. Otherwise the entry shows on tablets only if
     * the token "t" is present, so FormFactors "m" alone gives false.
     */
    public boolean isTabletEntry() {

        if(formFactors.isEmpty())
            return true;

        return formFactors.contains("t");
    }

    /**
     * Same rule as the tablet check, but the entry is kept for phones when the token "m" is
     * present.
     */
    public boolean isMobileEntry() {

        if(formFactors.isEmpty())
            return true;

        return formFactors.contains("m");
    }

    /**
     * An empty platform list allows every platform. Otherwise the token "A" must be present.
     */
    public boolean isAndroidEntry() {

        if(platforms.isEmpty())
            return true;

        return platforms.contains("A");
    }

    /**
     * Checks the device form factor first, then the platform. For example, on a tablet an entry
     * whose only form factor is "m" gives false. An entry with no form factors but with platforms
     * holding only non-"A" tokens also gives false.
     */
    public static boolean validateFormFactorAndPlatform(NavigationMenuEntry menuEntry) {

        //Validate form factor
        if(BaseConfig.isTABLET && !menuEntry.isTabletEntry()) {

            return false;
        }

        if(!BaseConfig.isTABLET && !menuEntry.isMobileEntry()) {

            return false;
        }

        //Validate platform
        if(!menuEntry.isAndroidEntry()) {

            return false;
        }

        return true;
    }

    public int getSelectedTintColor() {
        return selectedTintColor;
    }

    public int getSelectedTintTextColor() {
        return selectedTintTextColor;
    }

    public int getUnselectedTintColor() {
        return unselectedTintColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Converts the stored corner-radius enum to its dp value.
     */
    public int getBorderRadius() {
        return borderRadius.getRadiusInDP();
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public int getTintColorWhenIn3d() {
        return tintColorWhenIn3d;
    }

    public boolean isConstructedViaCard() {
        return constructedViaCard;
    }
}

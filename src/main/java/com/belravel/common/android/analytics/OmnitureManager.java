/*
 * Sends app analytics through the ADMS measurement library: screen views, one-off events, link
 * clicks and video playback. configureAppMeasurement must succeed first. It fills the static state
 * (app version, app label, connectivity service, media settings and the stored account hash) and
 * only then sets CONFIGURATION_DONE, which the tracking methods check before reading that state. A
 * screen report builds a base variable set on the shared measurement instance with
 * getBaseMeasurementObject, adds its own variables, and passes it to reportScreen, which derives
 * the page name and hierarchy and sends it. Event reports start from a cleared instance, and video
 * calls go to a separate shared media measurement object.
 */
package com.belravel.common.android.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.adobe.adms.mediameasurement.ADMS_MediaMeasurement;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.util.DLog;

import java.security.MessageDigest;
import java.util.Formatter;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Omniture analytics manager.
 * <p>
 * Reports screens, events and media playback to Omniture. Nothing is reported
 * until {@link #configureAppMeasurement(Activity)} has completed successfully.
 */
public class OmnitureManager {

    /******************************************************
     * SECTION STRINGS
     ******************************************************/

    // Primary sections
    public static final String SECTION_MENU              = "menu";
    /**
     * Primary section values are passed as the section argument of reportScreen. There each
     * becomes the channel and evar 4, the last segment of the club prefix in the page name, and
     * the fourth level of hierarchy 1.
     */
    public static final String SECTION_SPLASH            = "splash";
    public static final String SECTION_HOME              = "home";
    public static final String SECTION_LADDER            = "ladder";
    public static final String SECTION_HOLDEN_CUP        = "holden cup";
    public static final String SECTION_AUCKLAND_9S       = "auckland 9s";
    public static final String SECTION_DRAW              = "draw";
    public static final String SECTION_TEAM              = "team";
    public static final String SECTION_TEAMS             = "teams";
    public static final String SECTION_PLAYER            = "player";
    public static final String SECTION_VIDEO             = "video";
    public static final String SECTION_GALLERY           = "gallery";
    public static final String SECTION_SETTINGS          = "settings";
    public static final String SECTION_NEWS              = "news";
    public static final String SECTION_FANTASY           = "fantasy";
    public static final String SECTION_CALENDAR          = "calendar";
    public static final String SECTION_TWITTER           = "twitter";
    public static final String SECTION_LOGGED_IN         = "logged in";
    public static final String SECTION_SUBSCRIPTION      = "subscription";
    public static final String SECTION_MATCH_CENTRE      = "match centre";

    // Sub-sections (context sections)
    public static final String SECTION_ARTICLE           = "article";
    /**
     * Sub-section values fill the subSection or detail slot of reportScreen. They land in evar 5
     * and prop 4, or in evar 6 and prop 5, depending on which slot the caller uses.
     */
    public static final String SECTION_PHOTO             = "photo";
    public static final String SECTION_STATISTIC         = "statistic";
    public static final String SECTION_TWEET             = "tweet";
    public static final String SECTION_LIVE_FULL_SCREEN  = "live full screen";
    public static final String SECTION_PLAYER_STATISTICS = "player statistics";
    public static final String SECTION_FULL_SQUAD        = "full squad";
    public static final String SECTION_ROSTER            = "roster";
    public static final String SECTION_DRAWLIST          = "draw list";

    // Special
    public static final String SECTION_PLAYBACK          = "playback screen";

    // Subscription type suffixes
    public static final String SUBSCRIPTION_TYPE_ANNUAL  = ";annual subscription";
    /**
     * These are passed whole to setProducts by reportProductView. The leading semicolon leaves the
     * category field of the products string empty, so the text after it is the product name.
     */
    public static final String SUBSCRIPTION_TYPE_MONTHLY = ";monthly subscription";

    /******************************************************
     * ENABLED FLAG
     ******************************************************/
    public static boolean OMNITURE_ENABLED;

    /******************************************************
     * PREFERENCES & KEYS
     ******************************************************/
    public static final String PREFERENCES_FILE_NAME = "Omniture manager preferences file name";
    /**
     * The preferences file name and key used by persistAccount and retrieveAccount to keep the
     * account hash between launches.
     */
    public static final String PREFERENCE_ACCOUNT_HASH = "Omniture manager preference account hash";

    /**
     * An empty value means no account is logged in. retrieveAccount loads it during configuration,
     * reportLogin replaces it with a hash, and reportLogout clears it. The lifecycle calls send it
     * as evar 74, as do reportTwitter, reportFantasy and reportVideo().
     */
    public static String TELSTRA_ACCOUNT_HASH = "";

    /**
     * Read once when the class loads, so it needs no configuration and is always available to the
     * base object builder.
     */
    private static final String OS_VERSION = Build.VERSION.RELEASE;
    /**
     * Set by configureAppMeasurement to the package version name, or to "0" when the package
     * lookup fails.
     */
    private static String APP_VERSION;
    /**
     * The app label, set during configuration. getBaseMeasurementObject calls startsWith on it, so
     * no base object may be built before configureAppMeasurement has assigned it.
     */
    private static String CLUB_NAME;
    /**
     * Read by reportScreen on every screen report to pick the wifi or cell value. It is null until
     * configuration runs.
     */
    private static ConnectivityManager connManager;

    /**
     * Shared media tracker. The milestone toggles and the video methods write to it directly, so
     * each of them checks the configuration flag first.
     */
    private static ADMS_MediaMeasurement mediaMeasurement;

    /**
     * Set true only as the last step of a successful configureAppMeasurement. An exception before
     * that step leaves it false, which keeps every gated report a no-op.
     */
    private static boolean CONFIGURATION_DONE = false;

    /**
     * Both values must be assigned before configureAppMeasurement runs, because they are handed to
     * configureMeasurement at that point.
     */
    public static String TRACKING_RSID;
    public static String TRACKING_SERVER;

    /******************************************************
     * SHARE TYPE ENUM
     ******************************************************/
    public enum SHARE_TYPE {
        FACEBOOK, TWITTER, EMAIL
    }

    /******************************************************
     * CONFIGURE
     ******************************************************/

    public static boolean configureAppMeasurement(Activity activity) {
        // Any exception anywhere in setup is caught below and turns into a false return. The
        // configuration flag is assigned only on the final line of the try, so a partial setup
        // never opens the gate.
        try {
            ADMS_Measurement omnitureMeasurement = ADMS_Measurement.sharedInstance(activity);
            omnitureMeasurement.configureMeasurement(TRACKING_RSID, TRACKING_SERVER);
            omnitureMeasurement.setOfflineTrackingEnabled(false);

            try {
                // Flag 0 requests the basic package info, which is enough to read versionName.
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                APP_VERSION = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                DLog.e("Error determining app version", e);
                APP_VERSION = "0";
            }

            // Stored for reportScreen, which asks it on the calling thread whether wifi is
            // connected each time a screen is reported.
            connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The label's text is read through its resource id, so the value is the localized
            // string the launcher shows. The prefix tests in getBaseMeasurementObject depend on
            // this value.
            CLUB_NAME = activity.getString(activity.getApplicationInfo().labelRes);

            // Restores a hash persisted by an earlier reportLogin, so evar 74 keeps its value
            // across app restarts until reportLogout clears it.
            retrieveAccount(activity);

            // Create the hashtable and map desired video content variables to Omniture
            Hashtable<String, Object> contextDataMapping = new Hashtable<String, Object>();

            // Each key is a media context-data name and each value lists the report variables it
            // feeds. For example, the media name is copied into both eVar61 and prop61, and view,
            // complete, time played and segment view become event counters.
            contextDataMapping.put("a.media.name", "eVar61,prop61");
            contextDataMapping.put("a.media.segment", "eVar62");
            contextDataMapping.put("a.contentType", "eVar63");
            contextDataMapping.put("a.media.timePlayed", "event63");
            contextDataMapping.put("a.media.view", "event61");
            contextDataMapping.put("a.media.segmentView", "event64");
            contextDataMapping.put("a.media.complete", "event62");

            // The shared media instance is configured by assigning its public fields. Later code
            // relies on reaching the same instance through the static field.
            mediaMeasurement = ADMS_MediaMeasurement.sharedInstance();
            mediaMeasurement.contextDataMapping = contextDataMapping;

            // Set up the video milestones
            mediaMeasurement.trackMilestones = "25,50,75";
            // By default playback is segmented at the 25, 50 and 75 percent points. The offset
            // list holds ten values spaced 1200 apart, from 1200 to 12000. Offset segmentation
            // starts off and is switched on only by reportLiveVideoStartEvent, which also turns
            // percentage segmentation off.
            mediaMeasurement.segmentByMilestones = true;
            mediaMeasurement.trackOffsetMilestones = "1200, 2400, 3600, 4800, 6000, 7200, 8400, 9600, 10800, 12000";
            mediaMeasurement.segmentByOffsetMilestones = false;

            // Setting this last means a reader that sees true also sees every field assigned
            // above.
            CONFIGURATION_DONE = true;

            return true;
        } catch (Exception e) {
            DLog.e("Error configuring Omniture measurement", e);
            return false;
        }
    }

    /******************************************************
     * LIFECYCLE
     ******************************************************/

    public static void startActivity(final Activity activity) {
        // The work runs on a new thread, so this method returns at once. The configuration flag is
        // read when the thread runs, not when the method is called, and the activity stays
        // referenced until then.
        new Thread() {
            @Override
            public void run() {
                if (!CONFIGURATION_DONE) {
                    return;
                }
                // The stored account hash is set as evar 74 before the lifecycle start, so the
                // session start carries the current login state.
                ADMS_Measurement omnitureMeasurement = ADMS_Measurement.sharedInstance(activity);
                omnitureMeasurement.setEvar(74, TELSTRA_ACCOUNT_HASH);
                omnitureMeasurement.startActivity(activity);
            }
        }.start();
    }

    public static void stopActivity() {
        new Thread() {
            @Override
            public void run() {
                if (!CONFIGURATION_DONE) {
                    return;
                }
                // Uses the context-free shared instance. It assumes an earlier
                // sharedInstance(activity) call has already created it.
                ADMS_Measurement omnitureMeasurement = ADMS_Measurement.sharedInstance();
                omnitureMeasurement.setEvar(74, TELSTRA_ACCOUNT_HASH);
                omnitureMeasurement.stopActivity();
            }
        }.start();
    }

    /******************************************************
     * SPLASH SCREEN
     ******************************************************/

    public static void reportSplashScreen(boolean subscriber) {
        // Every subscriber overload follows the same pattern. It checks the flag, builds a base
        // object whose evar and prop 27 reflect the subscriber argument, and passes that object to
        // reportScreen.
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_SPLASH, "", "", "event1");
    }

    public static void reportSplashScreen() {
        // The overloads without a subscriber flag use the four-argument reportScreen. That helper
        // always builds a non-subscriber base object.
        reportScreen(SECTION_SPLASH, "", "", "event1");
    }

    /******************************************************
     * MENU
     ******************************************************/

    public static void reportMenu() {
        reportScreen(SECTION_MENU, "", "", "event1");
    }

    public static void reportMenu(boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_MENU, "", "", "event1");
    }

    /******************************************************
     * HOME
     ******************************************************/

    public static void reportHome(String detail) {
        // Home is reported under the match centre section with home as its subsection. With detail
        // "latest" the page name ends ":match centre:home:latest".
        reportScreen(SECTION_MATCH_CENTRE, SECTION_HOME, detail, "event1");
    }

    public static void reportHome(String detail, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_MATCH_CENTRE, SECTION_HOME, detail, "event1");
    }

    /******************************************************
     * MATCH CENTRE
     ******************************************************/

    public static void reportMatchCentre(String detail, String matchID, String contentID, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        // Variables set before reportScreen survive into the send, because reportScreen adds to
        // the object without clearing it.
        omnitureMeasurement.setEvar(25, matchID);
        omnitureMeasurement.setProp(25, matchID);
        reportScreen(omnitureMeasurement, SECTION_MATCH_CENTRE, contentID, detail, "event1");
    }

    /******************************************************
     * TWITTER
     ******************************************************/

    public static void reportTwitter() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // Always reported as a subscriber, with the account hash added explicitly, whatever the
        // caller's login state.
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(true);
        omnitureMeasurement.setEvar(74, TELSTRA_ACCOUNT_HASH);
        reportScreen(omnitureMeasurement, SECTION_TWITTER, "", "", "event1");
    }

    public static void reportTweet(String subsection) {
        reportScreen(SECTION_MATCH_CENTRE, SECTION_TWEET, subsection, "event1");
    }

    public static void reportTweet(String subsection, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_MATCH_CENTRE, SECTION_TWEET, subsection, "event1");
    }

    /******************************************************
     * PLAYER
     ******************************************************/

    public static void reportPlayer(String detail) {
        // Here the detail fills the subsection slot and the detail slot stays empty.
        reportScreen(SECTION_PLAYER, detail, "", "event1");
    }

    /******************************************************
     * GALLERY
     ******************************************************/

    public static void reportGallery(String detail) {
        // The caller's detail becomes the subsection and the photo constant becomes the detail.
        // For detail "round 3" the page name ends ":gallery:round 3:photo".
        reportScreen(SECTION_GALLERY, detail, SECTION_PHOTO, "event1");
    }

    /******************************************************
     * LADDER
     ******************************************************/

    public static void reportLadder(String detail, String subsection) {
        reportScreen(SECTION_LADDER, detail, subsection, "event1");
    }

    public static void reportLadder(String detail, String subsection, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_LADDER, detail, subsection, "event1");
    }

    /******************************************************
     * HOLDEN CUP
     ******************************************************/

    public static void reportHoldenCup(String detail) {
        reportScreen(SECTION_HOLDEN_CUP, detail, "", "event1");
    }

    public static void reportHoldenCup(String detail, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_HOLDEN_CUP, detail, "", "event1");
    }

    /******************************************************
     * AUCKLAND 9s
     ******************************************************/

    public static void reportAuckland9s(String detail) {
        reportScreen(SECTION_AUCKLAND_9S, detail, "", "event1");
    }

    public static void reportAuckland9s(String detail, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_AUCKLAND_9S, detail, "", "event1");
    }

    /******************************************************
     * DRAW
     ******************************************************/

    public static void reportDraw(String detail) {
        reportScreen(SECTION_DRAW, detail, "", "event1");
    }

    public static void reportDraw(String detail, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_DRAW, detail, "", "event1");
    }

    /******************************************************
     * TEAM
     ******************************************************/

    public static void reportTeam() {
        // Uses the home sub-section under the team section, so the page name ends ":team:home".
        reportScreen(SECTION_TEAM, SECTION_HOME, "", "event1");
    }

    public static void reportTeamStatistics() {
        reportScreen(SECTION_TEAM, SECTION_PLAYER_STATISTICS, "", "event1");
    }

    public static void reportTeamRoster(String detail) {
        reportScreen(SECTION_TEAM, SECTION_ROSTER, detail, "event1");
    }

    /******************************************************
     * TEAMS
     ******************************************************/

    public static void reportTeams(boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_TEAMS, SECTION_HOME, "", "event1");
    }

    public static void reportTeamStatistics(boolean subscriber) {
        reportScreen(SECTION_TEAMS, SECTION_STATISTIC, "", "event1");
    }

    public static void reportTeamRoster(String detail, boolean subscriber) {
        reportScreen(SECTION_TEAMS, "full squad", detail, "event1");
    }

    /******************************************************
     * SETTINGS
     ******************************************************/

    public static void reportSettings(String detail) {
        reportScreen(SECTION_SETTINGS, detail, "", "event1");
    }

    public static void reportSettings(String detail, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_SETTINGS, detail, "", "event1");
    }

    /******************************************************
     * NEWS
     ******************************************************/

    public static void reportNews() {
        reportScreen(SECTION_NEWS, "", "", "event1");
    }

    public static void reportNews(boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_NEWS, "", "", "event1");
    }

    public static void reportArticle(String title, String id, String channel) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // Title, id and channel go into evars and props 29 to 31. The base object here is always
        // the non-subscriber one.
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject();
        omnitureMeasurement.setEvar(29, title);
        omnitureMeasurement.setProp(29, title);
        omnitureMeasurement.setEvar(30, id);
        omnitureMeasurement.setProp(30, id);
        omnitureMeasurement.setEvar(31, channel);
        omnitureMeasurement.setProp(31, channel);
        reportScreen(omnitureMeasurement, SECTION_NEWS, SECTION_ARTICLE, "", "event1");
    }

    public static void reportArticle(String title, String id, String channel, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        omnitureMeasurement.setEvar(29, title);
        omnitureMeasurement.setProp(29, title);
        omnitureMeasurement.setEvar(30, id);
        omnitureMeasurement.setProp(30, id);
        omnitureMeasurement.setEvar(31, channel);
        omnitureMeasurement.setProp(31, channel);
        reportScreen(omnitureMeasurement, SECTION_NEWS, SECTION_ARTICLE, "", "event1");
    }

    /******************************************************
     * FANTASY
     ******************************************************/

    public static void reportFantasy() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // Same shape as reportTwitter. The screen is always marked as a subscriber and carries the
        // stored account hash.
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(true);
        omnitureMeasurement.setEvar(74, TELSTRA_ACCOUNT_HASH);
        reportScreen(omnitureMeasurement, SECTION_FANTASY, "", "", "event1");
    }

    /******************************************************
     * VIDEO
     ******************************************************/

    public static void reportVideo() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // The no-argument video screen is also forced to the subscriber value, with evar 74
        // attached.
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(true);
        omnitureMeasurement.setEvar(74, TELSTRA_ACCOUNT_HASH);
        reportScreen(omnitureMeasurement, SECTION_VIDEO, "", "", "event1");
    }

    public static void reportVideo(String ID, String name) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // The name is written to evar 6 and prop 5, the same slots reportScreen uses for detail.
        // Because detail is passed as "", reportScreen leaves them alone and the name is what gets
        // sent.
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject();
        omnitureMeasurement.setEvar(25, ID);
        omnitureMeasurement.setProp(25, ID);
        omnitureMeasurement.setEvar(63, "video");
        omnitureMeasurement.setEvar(6, name);
        omnitureMeasurement.setProp(5, name);
        reportScreen(omnitureMeasurement, SECTION_VIDEO, SECTION_PLAYBACK, "", "event1");
    }

    public static void reportVideo(String ID, String name, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        omnitureMeasurement.setEvar(25, ID);
        omnitureMeasurement.setProp(25, ID);
        omnitureMeasurement.setEvar(63, "video");
        omnitureMeasurement.setEvar(6, name);
        omnitureMeasurement.setProp(5, name);
        reportScreen(omnitureMeasurement, SECTION_VIDEO, SECTION_PLAYBACK, "", "event1");
    }

    public static void reportLiveVideo(String ID, String name, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // Identical to the on-demand video report except for the live full screen sub-section.
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        omnitureMeasurement.setEvar(25, ID);
        omnitureMeasurement.setProp(25, ID);
        omnitureMeasurement.setEvar(63, "video");
        omnitureMeasurement.setEvar(6, name);
        omnitureMeasurement.setProp(5, name);
        reportScreen(omnitureMeasurement, SECTION_VIDEO, SECTION_LIVE_FULL_SCREEN, "", "event1");
    }

    public static void reportLiveVideoStartEvent(String name) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // An event-only send: the cleared object carries no base variables, just the stream name
        // in evar and prop 69 and event68.
        ADMS_Measurement omnitureMeasurement = getEmptyMeasurementObject();
        omnitureMeasurement.setEvar(69, name);
        omnitureMeasurement.setProp(69, name);
        try {
            omnitureMeasurement.setEvents("event68");
            omnitureMeasurement.track();
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
        // Switches media segmentation from percentage milestones to offset milestones for the live
        // stream. reportLiveVideoStopEvent reverses this.
        stopTrackingMilestones();
        startTrackingOffsetMilestones();
    }

    public static void reportLiveVideoStopEvent(String name) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getEmptyMeasurementObject();
        omnitureMeasurement.setEvar(69, name);
        omnitureMeasurement.setProp(69, name);
        // The fifth field of the products string carries event67 with the value 100. The four
        // fields before it are left empty.
        omnitureMeasurement.setProducts(";;;;event67=100");
        try {
            omnitureMeasurement.setEvents("event67, event69");
            omnitureMeasurement.track();
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
        // Restores the setup that configureAppMeasurement leaves in place, percentage milestones
        // on and offsets off, for the next on-demand video.
        stopTrackingOffsetMilestones();
        startTrackingMilestones();
    }

    /******************************************************
     * LINKS
     ******************************************************/

    public static void reportLinkClicked(String URL) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // The base object supplies the context variables. The URL is both the link URL and the
        // link name, and type "o" marks it as a custom link.
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject();
        try {
            omnitureMeasurement.trackLink(URL, "o", URL, null, null);
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
    }

    /******************************************************
     * SHARING
     ******************************************************/

    public static void reportTweetReply() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // Event-only sends start from a cleared object, so nothing from the previous report is
        // resent with them.
        ADMS_Measurement omnitureMeasurement = getEmptyMeasurementObject();
        try {
            omnitureMeasurement.setEvents("event17");
            omnitureMeasurement.track();
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
    }

    public static void reportRetweet() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getEmptyMeasurementObject();
        try {
            omnitureMeasurement.setEvents("event14");
            omnitureMeasurement.track();
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
    }

    public static void reportArticleFacebookShare(String title, String id, String channel) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getEmptyMeasurementObject();
        // The three article share methods differ only in the event they send: event14, event15 or
        // event16. Each carries the same article variables as reportArticle.
        omnitureMeasurement.setEvar(29, title);
        omnitureMeasurement.setProp(29, title);
        omnitureMeasurement.setEvar(30, id);
        omnitureMeasurement.setProp(30, id);
        omnitureMeasurement.setEvar(31, channel);
        omnitureMeasurement.setProp(31, channel);
        try {
            omnitureMeasurement.setEvents("event14");
            omnitureMeasurement.track();
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
    }

    public static void reportArticleTwitterShare(String title, String id, String channel) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getEmptyMeasurementObject();
        omnitureMeasurement.setEvar(29, title);
        omnitureMeasurement.setProp(29, title);
        omnitureMeasurement.setEvar(30, id);
        omnitureMeasurement.setProp(30, id);
        omnitureMeasurement.setEvar(31, channel);
        omnitureMeasurement.setProp(31, channel);
        try {
            omnitureMeasurement.setEvents("event15");
            omnitureMeasurement.track();
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
    }

    public static void reportArticleEmailShare(String title, String id, String channel) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getEmptyMeasurementObject();
        omnitureMeasurement.setEvar(29, title);
        omnitureMeasurement.setProp(29, title);
        omnitureMeasurement.setEvar(30, id);
        omnitureMeasurement.setProp(30, id);
        omnitureMeasurement.setEvar(31, channel);
        omnitureMeasurement.setProp(31, channel);
        try {
            omnitureMeasurement.setEvents("event16");
            omnitureMeasurement.track();
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
    }

    /******************************************************
     * SUBSCRIPTION
     ******************************************************/

    public static void reportProductView(String subscriptionType) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject();
        // The products string must be set before reportScreen sends it. This report uses the
        // prodView event instead of event1.
        omnitureMeasurement.setProducts(subscriptionType);
        reportScreen(omnitureMeasurement, SECTION_SUBSCRIPTION, "product view", "", "prodView");
    }

    public static void reportSubscribe() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject();
        try {
            // The event is set on the object before trackLink, so the custom link "subscription
            // process started" is counted as event31.
            omnitureMeasurement.setEvents("event31");
            omnitureMeasurement.trackLink(null, "o", "subscription process started", null, null);
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
    }

    public static void reportOpenFromNotification(String detail) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getEmptyMeasurementObject();
        // Only evar 32 is set here, with no matching prop, on an otherwise cleared object.
        omnitureMeasurement.setEvar(32, detail);
        try {
            omnitureMeasurement.setEvents("event51");
            omnitureMeasurement.track();
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
    }

    public static void reportSubscriptionView(boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        reportScreen(omnitureMeasurement, SECTION_SUBSCRIPTION, SECTION_SUBSCRIPTION, "", "event1");
    }

    public static void reportSubscriptionLoginView() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // Both the login and purchase subscription screens are always reported with the
        // non-subscriber value.
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(false);
        reportScreen(omnitureMeasurement, SECTION_SUBSCRIPTION, "login", "", "event1");
    }

    public static void reportSubscriptionPurchaseView() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(false);
        reportScreen(omnitureMeasurement, SECTION_SUBSCRIPTION, "purchase", "", "event1");
    }

    public static void reportLogin(Context context, String tnum) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // The hash is stored in the static field and persisted before the screen is sent, so later
        // lifecycle calls pick it up. If hashing fails, the hash is "" and the account reads as
        // logged out.
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(true);
        TELSTRA_ACCOUNT_HASH = hashAccount(tnum);
        omnitureMeasurement.setEvar(74, hashAccount(tnum));
        persistAccount(context);
        reportScreen(omnitureMeasurement, SECTION_LOGGED_IN, "", "", "event1");
    }

    public static void reportLogout(Context context) {
        // Unlike the other report methods this one skips the configuration check and sends
        // nothing. It only clears and persists the hash, so it works before configuration too.
        TELSTRA_ACCOUNT_HASH = "";
        persistAccount(context);
    }

    public static void reportMatchCentrePrematch(String detail, String matchID) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // The three match phase reports differ only in the sub-section text: pre match, post match
        // or live match. The match id goes into evar and prop 25.
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject();
        omnitureMeasurement.setEvar(25, matchID);
        omnitureMeasurement.setProp(25, matchID);
        reportScreen(omnitureMeasurement, SECTION_MATCH_CENTRE, "pre match", detail, "event1");
    }

    public static void reportMatchCentrePrematch(String detail, String matchID, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        omnitureMeasurement.setEvar(25, matchID);
        omnitureMeasurement.setProp(25, matchID);
        reportScreen(omnitureMeasurement, SECTION_MATCH_CENTRE, "pre match", detail, "event1");
    }

    public static void reportMatchCentrePostmatch(String detail, String matchID) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject();
        omnitureMeasurement.setEvar(25, matchID);
        omnitureMeasurement.setProp(25, matchID);
        reportScreen(omnitureMeasurement, SECTION_MATCH_CENTRE, "post match", detail, "event1");
    }

    public static void reportMatchCentrePostmatch(String detail, String matchID, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        omnitureMeasurement.setEvar(25, matchID);
        omnitureMeasurement.setProp(25, matchID);
        reportScreen(omnitureMeasurement, SECTION_MATCH_CENTRE, "post match", detail, "event1");
    }

    public static void reportMatchCentreLivematch(String detail, String matchID) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject();
        omnitureMeasurement.setEvar(25, matchID);
        omnitureMeasurement.setProp(25, matchID);
        reportScreen(omnitureMeasurement, SECTION_MATCH_CENTRE, "live match", detail, "event1");
    }

    public static void reportMatchCentreLivematch(String detail, String matchID, boolean subscriber) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        ADMS_Measurement omnitureMeasurement = getBaseMeasurementObject(subscriber);
        omnitureMeasurement.setEvar(25, matchID);
        omnitureMeasurement.setProp(25, matchID);
        reportScreen(omnitureMeasurement, SECTION_MATCH_CENTRE, "live match", detail, "event1");
    }

    /******************************************************
     * PRIVATE HELPERS
     ******************************************************/

    // Reports a screen using a freshly built non-subscriber base object
    private static void reportScreen(String section, String subSection, String detail, String events) {
        // The check must come before building the object, because getBaseMeasurementObject reads
        // the app label, which is only set during configuration.
        if (!CONFIGURATION_DONE) {
            return;
        }
        reportScreen(getBaseMeasurementObject(), section, subSection, detail, events);
    }

    private static void reportScreen(final ADMS_Measurement measurementObject, String section, String subSection, String detail, final String events) {

        // The page name is built from colon-joined parts and the hierarchy from pipe-joined parts.
        // With evar 1 "A", evar 2 "B", evar 3 "C", section "ladder", sub-section "round 1" and no
        // detail, the page name is "A:C:ladder:round 1" and the hierarchy is "A|B|C|ladder|round
        // 1". evar 2 appears only in the hierarchy.
        String pageName = "";
        String heirarchy = "";
        if (section != null && !"".equals(section)) {
            measurementObject.setEvar(4, section);
            measurementObject.setChannel(section);
            // These reads depend on evars 1 and 3 already being on the object, which
            // getBaseMeasurementObject supplies.
            pageName += measurementObject.getEvar(1) + ":";
            pageName += measurementObject.getEvar(3) + ":";
            pageName += section;

            heirarchy = measurementObject.getEvar(1) + "|" + measurementObject.getEvar(2) + "|" + measurementObject.getEvar(3) + "|" + section;
        }
        // The sub-section and detail are appended even when the section was empty or null, so the
        // parts are added independently of one another.
        if (subSection != null && !"".equals(subSection)) {
            measurementObject.setEvar(5, subSection);
            measurementObject.setProp(4, subSection);

            pageName += ":" + subSection;
            heirarchy += "|" + subSection;
        }
        if (detail != null && !"".equals(detail)) {
            measurementObject.setEvar(6, detail);
            measurementObject.setProp(5, detail);
            pageName += ":" + detail;
            heirarchy += "|" + detail;
        }
        // When all three parts are empty or null, the page name and hierarchy are left unset
        // instead of being set to "".
        if (!"".equals(pageName)) {
            measurementObject.setAppState(pageName);
        }
        if (!"".equals(heirarchy)) {
            measurementObject.setHier(1, heirarchy);
        }

        // Connectivity is read on the calling thread, before the send. This depends on
        // connManager, which is only set inside configureAppMeasurement.
        if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            // Any state other than a connected wifi network, including no connection at all, is
            // reported as "cell".
            measurementObject.setEvar(39, "wifi");
            measurementObject.setProp(39, "wifi");
        } else {
            measurementObject.setEvar(39, "cell");
            measurementObject.setProp(39, "cell");
        }

        // The send runs on the calling thread, like the event reports. The object is the shared
        // instance, so it must be tracked before any later clearVars call can change it.
        try {
            // The events string is sent as given, for example "event1" for a screen view or
            // "prodView" for a product view.
            measurementObject.setEvents(events);
            measurementObject.track();
        } catch (Exception e) {
            DLog.e("Error tracking event", e);
        }
    }

    /******************************************************
     * MEASUREMENT OBJECT BUILDERS
     ******************************************************/

    private static ADMS_Measurement getEmptyMeasurementObject() {
        // Returns the shared instance after wiping every variable, which leaves only what the
        // caller sets next.
        ADMS_Measurement omnitureMeasurement = ADMS_Measurement.sharedInstance();
        omnitureMeasurement.clearVars();
        return omnitureMeasurement;
    }

    private static ADMS_Measurement getBaseMeasurementObject() {
        // The no-argument form always means non-subscriber.
        return getBaseMeasurementObject(false);
    }

    private static ADMS_Measurement getBaseMeasurementObject(boolean forTelstra) {
        String strKeyApp              = "AndroidApp";
        String strKeyCountry          = "BM";
        String strKeyMobile           = "Sport";
        String strKeyNSW              = "NSWRL";
        String strKeyQLD              = "QLD";
        String strKeyNRLCommon        = "NRL";
        String strKeyClubNameAbbrev   = "NRL Club - ";
        String strKeyVideoOnDemand    = "D=vid";
        String strKeyNonSubscriber    = "non-subscriber";
        String strKeySubscriber       = "subscriber";
        ADMS_Measurement omnitureMeasurement = ADMS_Measurement.sharedInstance();
        // The variables are cleared first because the instance is shared, which stops values from
        // the previous report leaking into this one.
        omnitureMeasurement.clearVars();
        omnitureMeasurement.setEvar(1, strKeyCountry);
        omnitureMeasurement.setEvar(2, strKeyMobile);

        // Evar 3 and prop 3 are chosen by the label's prefix. The three prefixes each map to a
        // fixed value, and any other label such as "X" becomes the club prefix followed by "X".
        if (CLUB_NAME.startsWith("NSW")) {
            omnitureMeasurement.setEvar(3, strKeyNSW);
        } else if (CLUB_NAME.startsWith("QRL")) {
            omnitureMeasurement.setEvar(3, strKeyQLD);
        } else if (CLUB_NAME.startsWith("NRL")) {
            omnitureMeasurement.setEvar(3, strKeyNRLCommon);
        } else {
            omnitureMeasurement.setEvar(3, strKeyClubNameAbbrev + CLUB_NAME);
        }

        omnitureMeasurement.setEvar(20, strKeyApp);
        omnitureMeasurement.setEvar(22, OS_VERSION);
        omnitureMeasurement.setEvar(23, APP_VERSION);
        omnitureMeasurement.setEvar(24, strKeyVideoOnDemand);
        // The carrier string is looked up again for each base object, once for the evar and once
        // for the prop.
        omnitureMeasurement.setEvar(38, CarrierData.getCarrierString());
        omnitureMeasurement.setProp(1, strKeyCountry);
        omnitureMeasurement.setProp(2, strKeyMobile);

        if (CLUB_NAME.startsWith("NSW")) {
            omnitureMeasurement.setProp(3, strKeyNSW);
        } else if (CLUB_NAME.startsWith("QRL")) {
            omnitureMeasurement.setProp(3, strKeyQLD);
        } else if (CLUB_NAME.startsWith("NRL")) {
            omnitureMeasurement.setProp(3, strKeyNRLCommon);
        } else {
            omnitureMeasurement.setProp(3, strKeyClubNameAbbrev + CLUB_NAME);
        }

        omnitureMeasurement.setProp(20, strKeyApp);
        omnitureMeasurement.setProp(22, OS_VERSION);
        omnitureMeasurement.setProp(23, APP_VERSION);
        omnitureMeasurement.setProp(24, strKeyVideoOnDemand);
        omnitureMeasurement.setProp(38, CarrierData.getCarrierString());

        // The app section has only two values: one for labels starting with the third tested
        // prefix, one for every other label.
        if (CLUB_NAME.startsWith("NRL")) {
            omnitureMeasurement.setAppSection("NRL Android App");
        } else {
            omnitureMeasurement.setAppSection("NRL Club Android App");
        }

        // Evar and prop 27 carry the subscriber flag. Callers that force true or false here ignore
        // the user's actual state.
        if (forTelstra) {
            omnitureMeasurement.setEvar(27, strKeySubscriber);
            omnitureMeasurement.setProp(27, strKeySubscriber);
        } else {
            omnitureMeasurement.setEvar(27, strKeyNonSubscriber);
            omnitureMeasurement.setProp(27, strKeyNonSubscriber);
        }

        return omnitureMeasurement;
    }

    /******************************************************
     * MILESTONE / MEDIA TRACKING
     ******************************************************/

    private static void startTrackingOffsetMilestones() {
        // The four milestone toggles only flip a flag on the media instance, and the check guards
        // against its being null before configuration.
        if (!CONFIGURATION_DONE) {
            return;
        }
        mediaMeasurement.segmentByOffsetMilestones = true;
    }

    private static void stopTrackingOffsetMilestones() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        mediaMeasurement.segmentByOffsetMilestones = false;
    }

    private static void startTrackingMilestones() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        mediaMeasurement.segmentByMilestones = true;
    }

    private static void stopTrackingMilestones() {
        if (!CONFIGURATION_DONE) {
            return;
        }
        mediaMeasurement.segmentByMilestones = false;
    }

    public static void reportVideoStart(String name, int currentPositionMillis) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // The media length is given in whole seconds by integer division, so 90500 ms becomes 90.
        // Playback is then started at offset 0. Names are lowercased with a fixed locale, so calls
        // whose names differ only in case refer to the same media item.
        mediaMeasurement.open(name.toLowerCase(Locale.US), currentPositionMillis / 1000, "nrl android");
        mediaMeasurement.play(name.toLowerCase(Locale.US), 0.0);
    }

    public static void reportVideoEnd(String name, int currentPositionMillis) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // Stop must come before close so the final position, in whole seconds, is recorded for the
        // session being closed.
        mediaMeasurement.stop(name.toLowerCase(Locale.US), currentPositionMillis / 1000);
        mediaMeasurement.close(name.toLowerCase(Locale.US));
    }

    public static void reportVideoPlay(String name, int currentPositionMillis) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        // Resumes at the current position, truncated to seconds: 2999 ms becomes 2.
        mediaMeasurement.play(name.toLowerCase(Locale.US), currentPositionMillis / 1000);
    }

    public static void reportVideoStop(String name, int currentPositionMillis) {
        if (!CONFIGURATION_DONE) {
            return;
        }
        mediaMeasurement.stop(name.toLowerCase(Locale.US), currentPositionMillis / 1000);
    }

    /******************************************************
     * ACCOUNT HASH
     ******************************************************/

    private static String hashAccount(final String myAccountNumber) {
        try {
            // A SHA-1 digest of the UTF-8 bytes gives 20 bytes, which become a 40-character
            // lowercase hex string. Any exception, including a null account number, yields "".
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            md.update(myAccountNumber.getBytes("UTF-8"));
            return byteToHex(md.digest());
        } catch (Exception e) {
            DLog.e("Error hashing password", e);
            return "";
        }
    }

    private static String byteToHex(final byte[] hash) {
        // Each signed byte is printed as two unsigned hex digits: -1 becomes "ff" and 10 becomes
        // "0a". The formatter is closed once its text has been read.
        Formatter formatter = new Formatter();
        for (byte b : hash) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    private static void persistAccount(Context context) {
        // Private mode limits the file to this app. commit writes synchronously, so the hash is on
        // disk before reportLogin goes on to the screen report.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString(PREFERENCE_ACCOUNT_HASH, TELSTRA_ACCOUNT_HASH);
        prefsEditor.commit();
    }

    private static void retrieveAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Activity.MODE_PRIVATE);
        // With no stored value the default is "", which means logged out.
        TELSTRA_ACCOUNT_HASH = preferences.getString(PREFERENCE_ACCOUNT_HASH, "");
    }

}

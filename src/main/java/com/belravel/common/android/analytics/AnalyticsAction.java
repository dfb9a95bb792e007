/*
 * Holds one analytics record whose fields never change after construction. AnalyticsManager builds
 * these for plain events and for ended timed views, then appends them to the current
 * AnalyticsSession.
 */
package com.belravel.common.android.analytics;

/** One analytics record: what happened, on which screen (major/minor), about what, when. */
public class AnalyticsAction {
    public enum ActionType {
        EVENT, PAGE_VIEW, PAGE_LOAD, TAB_VIEW, FULL_PAGE_AD_VIEW, ERROR,
        PLAY_VIDEO, WATCH_REPLAY, LIVE_MEDIA, LIVE_ANGLE, VOD_BEGIN, VOD_25, VOD_50, VOD_75, VOD_100,
        AD_PREROLL_IMP, AD_PREROLL_CLICK, AD_PREROLL_SKIP, AD_PREROLL_ABORT,
        AD_PREROLL_25, AD_PREROLL_50, AD_PREROLL_75, AD_PREROLL_100,
        PRIVACY_FEATURE_ALLOWED, PRIVACY_FEATURE_DENIED, PRIVACY_FEATURE_NOT_COLLECTED,
        PRIVACY_CATEGORY_ALLOWED, PRIVACY_CATEGORY_DENIED, PRIVACY_CATEGORY_NOT_COLLECTED
    }

    public final ActionType type;
    public final String name;
    public final String major;
    public final String minor;
    public final String resourceMajor;
    public final String resourceMinor;
    /**
     * Set when the object is built. A timed view recorded by AnalyticsManager.endView therefore
     * carries its end time, not its start time.
     */
    public final long timestamp = System.currentTimeMillis();

    public AnalyticsAction(ActionType type, String name, String major, String minor,
                           String resourceMajor, String resourceMinor) {
        this.type = type;
        this.name = name;
        this.major = major;
        this.minor = minor;
        this.resourceMajor = resourceMajor;
        this.resourceMinor = resourceMinor;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and name is left out when null. For example, type EVENT,
        // name BANNER_CLICK, major home and the rest null gives "EVENT BANNER_CLICK
        // [home|null|null|null]".
        return type + (name != null ? " " + name : "") + " [" + major + "|" + minor + "|" + resourceMajor + "|" + resourceMinor + "]";
    }
}

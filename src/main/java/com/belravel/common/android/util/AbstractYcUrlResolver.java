/*
 * Reads the parameters of a YCUrl into protected fields that concrete resolvers use to build an
 * Intent or a Fragment. A subclass names the first path segments it handles through getFeatures
 * and builds its result in resolve. It has to call parseYCUrl before addDefaultIntentExtras,
 * because that method copies only from the fields parseYCUrl fills. The fields hold state between
 * calls, so an instance carries the values of the last URL it parsed.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

abstract public class AbstractYcUrlResolver {
    protected String feature;
    protected String majorResource;
    protected String minorResource;
    protected String title;
    protected String path;
    protected String featureId;
    protected String id;
    protected String url, imageUrl, internalName, position, textColor, backgroundColor, borderColor, deeplink;
    protected boolean isFullScreen = false;
    /**
     * Starts at 0 and is changed only when the index parameter parses as an integer; otherwise the
     * value from an earlier parse stays.
     */
    protected int index;
    /**
     * Boxed, but parseYCUrl never leaves it null: a duration that isn't a valid integer becomes 0.
     */
    protected Integer duration;

    public static final String INTENT_EXTRA_YC_STORED_PROFILE = "YC stored profile data";
    protected String onboardingPageId;

    /**
     * Action of the otherwise empty Intent built by getDeferToIntegrationIntent.
     */
    public static final String DeferExternalIntentAction = "Defer resolving to external integrations";

    abstract public String[] getFeatures();

    abstract public Intent resolve(YCUrl ycurl, Context context);

    /**
     * The default throws, so only subclasses that override this can produce a fragment.
     */
    public Fragment resolveFragment(YCUrl ycurl, Context context) {
        throw new IllegalStateException("Resolver needs to configured to return a fragment");
    }

    /**
     * Each call overwrites every field except index, which keeps its old value when its parameter
     * doesn't parse.
     */
    protected void parseYCUrl(YCUrl ycurl) {
        feature = ycurl.getFirstPathSegment();
        DLog.v("YCUrlResolver", "feature found: " + feature);
        majorResource = ycurl.getQueryParameter("majorResource");
        minorResource = ycurl.getQueryParameter("minorResource");
        title = ycurl.getQueryParameter("title");
        path = ycurl.getQueryParameter("path");
        id = ycurl.getQueryParameter("id");
        featureId = ycurl.getQueryParameter("featureID");
        // androidUrl takes precedence; url is read only when androidUrl comes back null or empty.
        url = ycurl.getQueryParameter("androidUrl");
        if (TextUtils.isEmpty(url)) {
            url = ycurl.getQueryParameter("url");
        }

        if (!TextUtils.isEmpty("imageUrl")) {
            imageUrl = ycurl.getQueryParameter("imageUrl");
        }

        String indexString;
        if (!TextUtils.isEmpty("index")) {
            // Integer.parseInt throws NumberFormatException for null as well as for malformed
            // text, so a missing index is logged the same way as a bad one.
            indexString = ycurl.getQueryParameter("index");
            try {
                index = Integer.parseInt(indexString);
            }
            catch (NumberFormatException e) {
                Log.e("Number Format Exception", "Exception while parsing index from deeplink");
            }
        }

        if (!TextUtils.isEmpty("internalName")) {
            internalName = ycurl.getQueryParameter("internalName");
        }
        onboardingPageId = ycurl.getQueryParameter("pageId");

        //capture resource params for later use
        if (TextUtils.isEmpty(majorResource)) {
            // The aliases are tried in order and only while nothing has been found, so for the
            // major resource the order is majorResource, resourceMajor, resMajor.
            majorResource  = ycurl.getQueryParameter("resourceMajor");
        }
        if (TextUtils.isEmpty(majorResource)) {
            majorResource = ycurl.getQueryParameter("resMajor");
        }
        if (TextUtils.isEmpty(minorResource)) {
            minorResource  = ycurl.getQueryParameter("resourceMinor");
        }
        if (TextUtils.isEmpty(minorResource)) {
            minorResource = ycurl.getQueryParameter("resMinor");
        }

        // Boolean.parseBoolean gives true only for "true" in any letter case; a missing value or
        // any other text gives false.
        isFullScreen = Boolean.parseBoolean(ycurl.getQueryParameter("fullscreen"));
        position = ycurl.getQueryParameter("position");
        textColor = ycurl.getQueryParameter("textColor");
        backgroundColor = ycurl.getQueryParameter("backgroundColor");
        borderColor = ycurl.getQueryParameter("borderColor");
        deeplink = ycurl.getQueryParameter("deeplink");
        String durationString = ycurl.getQueryParameter("duration");
        try {
            // For example, a duration of "abc" is caught here and stored as 0 rather than leaving
            // the previous value.
            duration = Integer.parseInt(durationString);
        } catch (NumberFormatException e) {
            Log.e("Number Format Exception", "Exception while parsing duration");
            duration = 0;
        }
    }


    /**
     * Adds the default extras parsed from the url to the given intent.
     *
     * @param intent
     */
    protected void addDefaultIntentExtras(Intent intent, YCUrl ycurl) {
        // A null intent is skipped. String extras are added only when non-empty, but the
        // full-screen flag is always put, as false unless parsed true.
        if(intent != null) {
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("YinzMenuActivity title param", title);
            }

            if (!TextUtils.isEmpty(majorResource)) {
                intent.putExtra("YinzMenuActivity major res param", majorResource);
            }

            if (!TextUtils.isEmpty(minorResource)) {
                intent.putExtra("YinzMenuActivity minor res param", minorResource);
            }

            if (!TextUtils.isEmpty(path)) {
                intent.putExtra("YinzMenuActivity path param", path);
            }
            if (!TextUtils.isEmpty(id)) {
                intent.putExtra("YinzMenuActivity id param", id);
            }
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("YinzMenuActivity url param", url);
            }
            intent.putExtra("YinzMenuActivity full screen param", isFullScreen);
        }
    }

    /**
     * The Intent has only the defer action set, with no extras and no target component.
     */
    protected static Intent getDeferToIntegrationIntent() {
        return new Intent(DeferExternalIntentAction);
    }


}

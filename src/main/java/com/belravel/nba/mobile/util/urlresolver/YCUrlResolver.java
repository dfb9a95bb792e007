package com.belravel.nba.mobile.util.urlresolver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's link resolver: yc://feature/NAME?... and yc://action/NAME?... go to the resolver
 * registered for NAME, a web address opens through the WEB feature, any other address through the
 * system. The application creates it with init; the integration initializers register resolvers.
 */
public class YCUrlResolver extends URLResolver {

    private static final String TAG = "YCUrlResolver";

    /** Told when a resolution that needed the user's answer (a permission, a prompt) has finished. */
    public interface YCResolverStateListener {
        void onSuccess();

        /** Told when the resolution could not finish (the user refused, or the data did not come). */
        default void onFailure() {
        }
    }

    private static YCUrlResolver instance;

    private final Class homeActivityClass;
    private final Class boxScoreActivityClass;
    private final Map<String, AbstractYcUrlResolver> featureResolvers = new HashMap<>();
    private final Map<String, AbstractYcUrlResolver> actionResolvers = new HashMap<>();

    private YCUrlResolver(Class homeActivityClass, Class boxScoreActivityClass) {
        this.homeActivityClass = homeActivityClass;
        this.boxScoreActivityClass = boxScoreActivityClass;
    }

    public static void init(Class homeActivityClass, Class boxScoreActivityClass) {
        instance = new YCUrlResolver(homeActivityClass, boxScoreActivityClass);
    }

    public static YCUrlResolver get() {
        return instance;
    }

    public Class getHomeActivityClass() {
        return homeActivityClass;
    }

    public Class getBoxScoreActivityClass() {
        return boxScoreActivityClass;
    }

    /** Registers the resolver for its features that have none yet. */
    public void addFeatureResolver(AbstractYcUrlResolver resolver) {
        for (String feature : resolver.getFeatures()) {
            if (!featureResolvers.containsKey(feature)) {
                featureResolvers.put(feature, resolver);
            }
        }
    }

    /** Registers the resolver for its features, replacing any earlier one. */
    public void addOrOverrideFeatureResolver(AbstractYcUrlResolver resolver) {
        for (String feature : resolver.getFeatures()) {
            featureResolvers.put(feature, resolver);
        }
    }

    public void addActionResolver(AbstractYcUrlResolver resolver) {
        for (String action : resolver.getFeatures()) {
            if (!actionResolvers.containsKey(action)) {
                actionResolvers.put(action, resolver);
            }
        }
    }

    public void addorOverrideActionResolver(AbstractYcUrlResolver resolver) {
        for (String action : resolver.getFeatures()) {
            actionResolvers.put(action, resolver);
        }
    }

    @Override
    public Intent intentForUrl(String url, Context context, LaunchType launchType) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return resolveUrl(new YCUrl(url), context, launchType);
    }

    public Intent resolveUrl(String url, Context context) {
        return intentForUrl(url, context, LaunchType.PUSH_TOP);
    }

    public Intent resolveUrl(String url, Context context, LaunchType launchType) {
        return intentForUrl(url, context, launchType);
    }

    public Intent resolveUrl(YCUrl url, Context context) {
        return resolveUrl(url, context, LaunchType.PUSH_TOP);
    }

    /** Builds the Intent for the link and starts it as launchType says; null when nothing handles it. */
    public Intent resolveUrl(YCUrl url, Context context, LaunchType launchType) {
        if (url == null) {
            return null;
        }
        Intent intent;
        if (url.isYCLink()) {
            AbstractYcUrlResolver resolver = resolverFor(url);
            if (resolver == null) {
                DLog.v(TAG, "no resolver for " + url.toStringUrl());
                return null;
            }
            intent = resolver.resolve(url, context);
        } else {
            String address = url.toStringUrl();
            String scheme = Uri.parse(address).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                AbstractYcUrlResolver web = featureResolvers.get("WEB");
                intent = web == null ? new Intent(Intent.ACTION_VIEW, Uri.parse(address))
                        : web.resolve(new YCUrl(Uri.parse("yc://feature/WEB").buildUpon().appendQueryParameter("url", address).toString()), context);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
            }
        }
        launch(intent, context, launchType);
        return intent;
    }

    /** The fragment of the feature's resolver for the link, for screens that show it in place. */
    public Fragment resolveUrlFragment(YCUrl url, Context context) {
        AbstractYcUrlResolver resolver = url == null ? null : resolverFor(url);
        return resolver == null ? null : resolver.resolveFragment(url, context);
    }

    private AbstractYcUrlResolver resolverFor(YCUrl url) {
        String kind = Uri.parse(url.toStringUrl()).getHost();
        String name = url.getFirstPathSegment();
        if (name == null) {
            return null;
        }
        return "action".equalsIgnoreCase(kind) ? actionResolvers.get(name) : featureResolvers.get(name);
    }
}

/*
 * Tests the app's link resolver on a bare activity, with no content server. setUp creates the
 * activity, initialises the resolver singleton with Activity as both of its classes, and registers
 * the external-app resolver as a feature resolver. Resolving with DO_NOT_LAUNCH only returns the
 * intent, while the two-argument resolveUrl also starts it.
 */
package com.belravel.nba.mobile.util.urlresolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.ExternalAppUrlResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** yc:// links go to the resolver registered for them; web links open as web pages. */
@RunWith(RobolectricTestRunner.class)
public class YCUrlResolverTest {

    /**
     * Created anew for each test. Intents are started on it and read back through its shadow.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        YCUrlResolver.init(Activity.class, Activity.class);
        YCUrlResolver.get().addFeatureResolver(new ExternalAppUrlResolver());
    }

    @Test
    public void featureLinkIsResolvedByItsResolverAndStartedOnPushTop() {
        // The named package is not installed on the test device, so the resolver falls back to the
        // install page given in installUrl.
        String link = "yc://feature/EXTERNAL_APP_URL?packageName=com.example.none&url=other://open&installUrl=https://store.example/app";
        Intent built = YCUrlResolver.get().resolveUrl(link, activity, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(Intent.ACTION_VIEW, built.getAction());
        assertEquals("https://store.example/app", built.getDataString());
        // DO_NOT_LAUNCH only builds the intent, so nothing has been started yet.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // Without a launch type, the same link is started on the activity.
        YCUrlResolver.get().resolveUrl(link, activity);
        assertEquals("https://store.example/app", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void actionsAndFeaturesAreSeparateAndUnknownLinksGiveNothing() {
        assertNull(YCUrlResolver.get().resolveUrl("yc://action/EXTERNAL_APP_URL?installUrl=https://x", activity, URLResolver.LaunchType.DO_NOT_LAUNCH));
        // An unregistered feature name also resolves to null.
        assertNull(YCUrlResolver.get().resolveUrl("yc://feature/NO_SUCH_FEATURE", activity, URLResolver.LaunchType.DO_NOT_LAUNCH));
        // A missing app without an install page has nowhere to go.
        assertNull(YCUrlResolver.get().resolveUrl("yc://feature/EXTERNAL_APP_URL?packageName=com.example.none&url=other://open", activity, URLResolver.LaunchType.DO_NOT_LAUNCH));
    }

    @Test
    public void webAddressWithoutWebFeatureOpensInTheBrowser() {
        // No web feature is registered in setUp, so a plain https address becomes a view intent
        // for that same address.
        Intent i = YCUrlResolver.get().intentForUrl("https://www.example.com/page", activity, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.example.com/page", i.getDataString());
    }
}

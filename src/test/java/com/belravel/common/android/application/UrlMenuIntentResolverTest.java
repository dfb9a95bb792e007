/*
 * Builds an intent for a navigation menu entry through UrlMenuIntentResolver while
 * BaseApplication's static urlResolver is a YCUrlResolver. It checks that the intent is a view
 * action, that its URL reads back through getYCUrlforIntent, and that the entry's analyticsMajor
 * travels as an extra. The no-analytics variant must leave that extra out. The static resolver is
 * reset after the test so later tests start without it.
 */
package com.belravel.common.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Side menu and tabs: a menu entry opens the screen of its link through the app's URL resolver, with the entry's analytics resources. */
@RunWith(RobolectricTestRunner.class)
public class UrlMenuIntentResolverTest {

    @After
    public void reset() {
        BaseApplication.urlResolver = null;
    }

    @Test
    public void menuEntryOpensItsLinkWithItsAnalytics() {
        Context context = RuntimeEnvironment.getApplication();
        // The resolver must be initialised before get() is read and installed on BaseApplication.
        YCUrlResolver.init(Activity.class, Activity.class);
        BaseApplication.urlResolver = YCUrlResolver.get();
        // values()[0] takes the first entry type, whichever that is; the test only depends on the
        // entry's URL and analytics field.
        NavigationMenuEntry entry = new NavigationMenuEntry(NavigationMenuEntry.EntryType.values()[0], "7");
        entry.url = "https://tickets.example.com/season";
        entry.analyticsMajor = "TICKETS";

        UrlMenuIntentResolver resolver = new UrlMenuIntentResolver();
        Intent intent = resolver.intentForEntry(context, entry);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://tickets.example.com/season", resolver.getYCUrlforIntent(intent));
        assertEquals("TICKETS", intent.getStringExtra("YinzMenuActivity major res param"));
        // The same entry built without analytics has no value under that extra key, so
        // getStringExtra returns null.
        assertNull(resolver.intentForEntryNoAnalytics(context, entry).getStringExtra("YinzMenuActivity major res param"));
    }
}

/*
 * Robolectric tests of the settings screens against the test servers the base class runs. The
 * first taps the version ten times, follows the CMS sign-in through its browser page and return
 * link, and opens the hidden settings. The second swaps in a sign-on config that enables
 * segmentation tokens and checks that the refresh button replaces the token. The third checks that
 * opening the application settings leaves a stored auto-refresh period unchanged. The last sets
 * and then clears a proxy name on the environment screen.
 */
package com.belravel.nba.mobile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.SegmentationToken;
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.settings.application.EnvironmentSettingsActivity;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * The application settings (which the home screen's push prompt opens, see PushTest) lead to the
 * hidden settings after ten taps on the version and a CMS sign-in; the environment screen picks the server's environment.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ContentServerTest {

    @Test
    public void tenTapsOnTheVersionOpenTheHiddenSettingsAfterTheCmsSignIn() {
        AppStart.start(null);
        ApplicationSettingsActivity settings = Robolectric.buildActivity(ApplicationSettingsActivity.class).setup().get();
        View version = settings.findViewById(R.id.app_version);
        // Nine taps must start nothing; only the tenth starts the CMS sign-in activity.
        for (int i = 0; i < 9; i++) {
            version.performClick();
        }
        assertEquals(null, Shadows.shadowOf(settings).getNextStartedActivity());
        version.performClick();
        Intent signIn = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(CMSAuthActivity.class.getName(), signIn.getComponent().getClassName());

        // The sign-in intent is replayed into a real CMSAuthActivity. On setup it opens a browser
        // page that asks whether the user may view advanced settings.
        ActivityController<CMSAuthActivity> cms = Robolectric.buildActivity(CMSAuthActivity.class, signIn).setup();
        Intent page = Shadows.shadowOf(cms.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getData().getQueryParameter("permissionToCheck").equals("can_view_advanced_settings"));
        // The CMS sends the browser back to the app with the user's rights.
        cms.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("yccms://cmslogin?advancedSettingsType=superuser")));
        // With superuser rights in the return link, the sign-in activity goes on to the hidden
        // settings.
        Intent hidden = Shadows.shadowOf(cms.get()).getNextStartedActivity();
        assertEquals(HiddenSettingsActivity.class.getName(), hidden.getComponent().getClassName());

        HiddenSettingsActivity screen = Robolectric.buildActivity(HiddenSettingsActivity.class, hidden).setup().get();
        // The test-ad options are visible for this user, and checking the preview switch must set
        // the static isInPreviewMode flag.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.test_ad_enable_container).getVisibility());
        ((Switch) screen.findViewById(R.id.hidden_settings_preview_switch)).setChecked(true);
        assertTrue(HiddenSettingsActivity.isInPreviewMode);
    }

    /** The hidden settings' refresh button asks the sign-on (segmentation) server for a new token. */
    @Test
    public void theRefreshButtonGetsANewSegmentationToken() throws IOException {
        // The sign-on stub answers the config request with segmentation tokens enabled, including
        // when logged out.
        signOn.answer("/sso/config", "<SSOConfig><SegmentationTokenEnabled>true</SegmentationTokenEnabled>"
                + "<UseSegmentationTokenWhenLoggedOut>true</UseSegmentationTokenWhenLoggedOut></SSOConfig>");
        // The cached config is cleared by reflection, so initialising the account manager has no
        // earlier config to reuse.
        ReflectionHelpers.setStaticField(BelravelAccountManager.class, "ssoConfigData", null);
        try {
            BelravelAccountManager.initializeBelraVelAccount(RuntimeEnvironment.getApplication());
            AppStart.start(null);
            // The token is kept by reference, and after != before compares identities. The button
            // must therefore install a new token object, and the sign-on stub must have issued
            // that token's string.
            SegmentationToken before = BelravelAccountManager.getSegmentationToken();
            AppStart.open(HiddenSettingsActivity.class).findViewById(R.id.refresh_segmentation).performClick();
            AppStart.settle();
            SegmentationToken after = BelravelAccountManager.getSegmentationToken();
            assertTrue(after != before && signOn.issuedSegmentationToken(after.getToken()));
        } finally {
            // Restores the base class's default config and clears the cache again, so later tests
            // read the config afresh.
            serveSSOConfig();
            ReflectionHelpers.setStaticField(BelravelAccountManager.class, "ssoConfigData", null);
        }
    }

    /** Opening the settings is no choice; a stored refresh period that the list does not offer stays. */
    @Test
    public void openingTheSettingsKeepsTheStoredRefreshPeriod() {
        AppStart.start(null);
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(ApplicationSettingsActivity.APP_SETTINGS_PREF_FILENAME, 0);
        // A period that the list does not offer is stored with commit before the screen opens.
        // Opening the screen must leave that value as it was rather than replace it with a listed
        // one.
        prefs.edit().putLong(ApplicationSettingsActivity.PREFERENCE_AUTOREFRESH_PERIOD, 45000).commit();
        AppStart.open(ApplicationSettingsActivity.class);
        assertEquals(45000, prefs.getLong(ApplicationSettingsActivity.PREFERENCE_AUTOREFRESH_PERIOD, 0));
    }

    /** Nothing in the app opens this screen yet (createIntent has no caller). */
    @Test
    public void environmentScreenSendsEveryRequestThroughTheChosenProxy() {
        AppStart.start(null);
        // The screen is built from its own createIntent rather than from a link.
        EnvironmentSettingsActivity screen = Robolectric.buildActivity(EnvironmentSettingsActivity.class,
                EnvironmentSettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) screen.findViewById(R.id.custom_endpoint)).setText("staging-2");
        // Entering a custom endpoint name adds it as the X-BelraVel-Proxy default header for every
        // connection. It also records TEST as the environment in the Url settings preferences.
        screen.findViewById(R.id.enter_button).performClick();
        assertEquals("staging-2", ConnectionFactory.DEFAULT_HEADERS.get("X-BelraVel-Proxy"));
        assertEquals("TEST", screen.getSharedPreferences("Url settings", 0).getString("environment", null));

        ((EditText) screen.findViewById(R.id.custom_endpoint)).setText("");
        // Entering an empty name removes the header rather than sending it with an empty value.
        screen.findViewById(R.id.enter_button).performClick();
        assertFalse(ConnectionFactory.DEFAULT_HEADERS.containsKey("X-BelraVel-Proxy"));
    }
}

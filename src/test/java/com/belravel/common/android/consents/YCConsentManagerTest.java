/*
 * After AppStart, the application's consent manager singleton reports consent for each SDK getter
 * checked here and no category list, which is null. The test then registers on RxBus for two event
 * types and triggers onConsentUpdate. It lets the app settle and unsubscribes before checking the
 * results. It expects a YCConsentUpdate carrying the same application instance and a
 * ForceRefreshProfileOnConsentUpdate.
 */
package com.belravel.common.android.consents;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.common.android.consents.events.ForceRefreshProfileOnConsentUpdate;
import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.application.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * The start builds the consent manager from its bundled config (res/raw/consent_config, which
 * names no consent platform, so every SDK may collect); a consent update is posted to the app's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class YCConsentManagerTest extends ContentServerTest {

    @Test
    public void withNoConsentPlatformEverySdkMayCollectAndUpdatesArePosted() {
        AppStart.start(null);
        Application app = RuntimeEnvironment.getApplication();
        YCConsentManager consent = YCConsentManager.getInstance(app);
        assertTrue(consent.getAdobeConsentStatus());
        assertTrue(consent.getLavaConsentStatus());
        assertTrue(consent.getCachedYinzAnalyticsConsentStatus());
        assertNull(consent.getAllowedConsentCategories());

        // Lambdas cannot assign local variables, so each callback writes into an AtomicReference;
        // a later event of the same type would overwrite an earlier one.
        AtomicReference<YCConsentUpdate> update = new AtomicReference<>();
        AtomicReference<ForceRefreshProfileOnConsentUpdate> profile = new AtomicReference<>();
        Subscription updates = RxBus.getInstance().register(YCConsentUpdate.class, update::set);
        Subscription profiles = RxBus.getInstance().register(ForceRefreshProfileOnConsentUpdate.class, profile::set);
        consent.onConsentUpdate(app, true);
        // Settling before unsubscribing lets anything posted because of the update reach these
        // listeners while they are still registered.
        AppStart.settle();
        // Both subscriptions are dropped so posts on the shared bus from later tests do not reach
        // these holders.
        updates.unsubscribe();
        profiles.unsubscribe();

        assertNotNull(update.get());
        assertSame(app, update.get().context);
        assertNotNull(profile.get());
    }
}

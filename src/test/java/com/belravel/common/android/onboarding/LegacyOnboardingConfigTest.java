/*
 * Serves an onboarding XML document with three items from a local ContentServer, turns the static
 * onboarding flag on, and starts LegacyOnboardingConfig with a predicate that reports LOCATION as
 * already allowed. After polling until pages are present, only the push page is left to show.
 */
package com.belravel.common.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.server.ContentServer;

/** The legacy onboarding pages come from the server's XML, leaving out what the user already allowed. */
@RunWith(RobolectricTestRunner.class)
public class LegacyOnboardingConfigTest {

    @After
    public void reset() {
        // The flag is static, so it is set back to false to keep other tests from starting with
        // onboarding on.
        YinzMenuActivity.ONBOARDING_ENABLED = false;
    }

    @Test
    public void pagesComeFromTheServerWithoutTheOnesAlreadyAllowed() throws Exception {
        // Port 0 picks a free port; try-with-resources closes the server even if an assertion
        // fails.
        try (ContentServer server = new ContentServer(new File("target/no-content"), 0)) {
            server.put("/Config/Onboarding", "<Onboarding>"
                    + "<Item Id=\"push\" Action=\"PUSH\"><Title>Alerts</Title></Item>"
                    + "<Item Id=\"where\" Action=\"LOCATION\"><Title>Location</Title></Item>"
                    + "<Item Id=\"tv\" Action=\"NONE\" Platforms=\"i\"><Title>iOS only</Title></Item>"
                    + "</Onboarding>");
            Context context = RuntimeEnvironment.getApplication();
            // Set before init, as the pages are expected only with the flag on.
            YinzMenuActivity.ONBOARDING_ENABLED = true;
            // The predicate answers true only for LOCATION, so the location item is treated as
            // already allowed.
            LegacyOnboardingConfig.init(context, true, "http://127.0.0.1:" + server.port(),
                    action -> action == OnboardingPage.PageActionType.LOCATION, null, true);

            LegacyOnboardingConfig config = LegacyOnboardingConfig.getInstance();
            // Polls up to 100 times 50 ms, about 5 s, idling the main looper so tasks posted to it
            // run.
            for (int i = 0; i < 100 && !config.hasOnBoardingPagesToShow(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(config.hasOnBoardingPagesToShow());
            // One page: the location item is left out by the predicate, and the third item, marked
            // Platforms="i", is absent as well.
            assertEquals(1, config.getNumberOfPages());
            assertEquals("Alerts", config.getPage(0).title);
            // True although the location page is not shown, so hasPage sees items of the config
            // beyond the pages to show.
            assertTrue(config.hasPage(OnboardingPage.PageActionType.LOCATION));
            assertFalse(config.hasPage(OnboardingPage.PageActionType.GIMBAL));
        }
    }
}

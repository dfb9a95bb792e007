package com.belravel.common.android.onboarding.modern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.common.android.application.AppCustomization;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The program's start loads the onboarding config (JSON) from /Config/Onboarding; its pages are
 * shown until seen, the first unseen one first.
 */
@RunWith(RobolectricTestRunner.class)
public class ModernOnboardingManagerTest extends ContentServerTest {

    @BeforeClass
    public static void serveContent() throws IOException {
        server.put("/Config/Onboarding", "{\"version\": 2.0, \"pages\": ["
                + "{\"id\": \"welcome\", \"title\": \"Welcome\", \"pageType\": \"HTML\", \"nextPageId\": \"alerts\"},"
                + "{\"id\": \"alerts\", \"title\": \"Game alerts\", \"pageType\": \"HTML\","
                + " \"buttons\": [{\"actions\": [{\"action\": \"PUSH\"}]}]}]}");
    }

    @Test
    public void startLoadsTheConfigAndItsPagesAreShownUntilSeen() {
        Activity screen = AppStart.start(null);
        Application app = RuntimeEnvironment.getApplication();
        ModernOnboardingManager onboarding = ModernOnboardingManager.getInstance().getValue();
        assertNotNull(onboarding);
        assertEquals(2, onboarding.getTotalPages());
        assertTrue(onboarding.hasPage(OnboardingPage.PageActionType.PUSH));
        assertTrue(((AppCustomization) app).onboardingNeedsShown());
        // Once the config has loaded and the splash is gone, the home screen opens the onboarding screen, which shows the
        // first page and marks it seen; on a busy machine that happens within the start, which then ends on that screen.
        assertEquals(screen instanceof ModernOnboardingActivity ? "alerts" : "welcome", onboarding.getFirstPage(app).getId());

        onboarding.viewedPage(app, "welcome");
        assertEquals("alerts", onboarding.getFirstPage(app).getId());

        onboarding.markAllAsViewed(app);
        assertFalse(((AppCustomization) app).onboardingNeedsShown());
    }
}

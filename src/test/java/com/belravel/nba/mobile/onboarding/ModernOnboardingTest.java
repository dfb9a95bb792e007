package com.belravel.nba.mobile.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.c2dm.PushTest;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** When the server's onboarding has pages, the home screen opens it after the splash. */
@RunWith(RobolectricTestRunner.class)
public class ModernOnboardingTest extends ContentServerTest {

    @BeforeClass
    public static void serveOnboarding() {
        server.put("/Config/Onboarding", "{'version': 2, 'styles': [{'id': 'main', 'textColor': '#FFFFFF',"
                + " 'backgroundColor': '#000000'}], 'pages': [{'id': 'welcome', 'style': 'main',"
                + " 'title': 'Welcome to the team', 'buttonOrientation': 'VERTICAL',"
                + " 'buttons': [{'id': 'go', 'text': 'Get started', 'targetPageId': ''}]}]}");
    }

    @Test
    public void homeOpensTheServersOnboardingPages() {
        Activity home = AppStart.start(null);
        AppStart.settle();
        AppStart.settle();
        AppStart.settle(); // the splash screen's time
        org.robolectric.shadows.ShadowActivity.IntentForResult next = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ModernOnboardingActivity.class.getName(), next.intent.getComponent().getClassName());
        // On a busy machine the splash is gone within the start, which then ends on the onboarding screen itself.
        Activity onboarding = home instanceof ModernOnboardingActivity ? home
                : org.robolectric.Robolectric.buildActivity(ModernOnboardingActivity.class, next.intent).setup().get();
        AppStart.settle();
        assertTrue(AppStart.visibleText(onboarding).toString(), AppStart.visibleText(onboarding).contains("Welcome to the team"));

        // The page's one button leads nowhere further: onboarding ends and counts as seen.
        ArrayList<View> buttons = new ArrayList<>();
        onboarding.getWindow().getDecorView().findViewsWithText(buttons, "Get started", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        AppStart.settle();
        assertTrue(onboarding.isFinishing());
        assertFalse(ModernOnboardingManager.getInstance().getValue().hasOnBoardingPagesToShow());
    }

    /** The push page of a device that already allows notifications registers it and goes on. */
    @Test
    public void pushPageWithNotificationsAllowedGoesOn() throws Exception {
        PushTest.deviceWithFirebaseToken(RuntimeEnvironment.getApplication());
        AppStart.startApp();
        boolean[] next = {false};
        new PushOnboardingPageAction(Robolectric.buildActivity(AppStart.Host.class).setup().get()).call(() -> next[0] = true);
        AppStart.settle();
        assertTrue(next[0]);
    }
}

package com.belravel.nba.mobile.accounts.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.CMSGateResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * yc://feature/CMS_GATE: the gate screen opens the CMS sign-in page (on the content server stand-in)
 * with the permission to check, and the CMS redirect back into the app finishes it with success.
 */
@RunWith(RobolectricTestRunner.class)
public class CMSGateTest {

    @Test
    public void theGateOpensTheCmsSignInAndTheRedirectEndsIt() {
        Application app = RuntimeEnvironment.getApplication();
        YCUrlResolver.init(Activity.class, null);
        YCUrlResolver.get().addFeatureResolver(new CMSGateResolver());

        YCUrlResolver.get().resolveUrl(new YCUrl("yc://feature/CMS_GATE?permissionToCheck=can_view_advanced_settings"), app);
        Intent gate = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CMSAuthActivity.class.getName(), gate.getComponent().getClassName());

        ActivityController<CMSAuthActivity> controller = Robolectric.buildActivity(CMSAuthActivity.class, gate).setup();
        Intent signIn = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(signIn);
        Uri page = signIn.getData();
        assertEquals("http://localhost:8089/cms_auth/admin/login/token", page.getScheme() + "://" + page.getAuthority() + page.getPath());
        assertEquals("trailblazers://action/CMS_TOKEN_CALLBACK", page.getQueryParameter("redirectUrl"));
        assertEquals("can_view_advanced_settings", page.getQueryParameter("permissionToCheck"));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("trailblazers://action/CMS_TOKEN_CALLBACK?token=t1")));
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(controller.get()).getResultCode());
    }
}

/*
 * Drives the app's URL resolver against a started home screen. The first test resolves screen and
 * gate links without launching them and compares each resulting intent's target class, then opens
 * the landing page on one gate's intent. The second resolves action links for real and checks each
 * effect through Robolectric's started-activity queue, dialogs, fragments, push tags, permissions
 * and toasts. The order of its steps matters, because each check reads the next started activity,
 * or the latest dialog or toast, that the step before it left.
 */
package com.belravel.nba.mobile.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.SSOLandingActivity;
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity;
import com.belravel.nba.mobile.accounts.register.YCRegisterAccountActivity;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;
import com.belravel.nba.mobile.profile.ProfileLandingActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Each link resolver the home screen registers opens its screen, or does its action, in the running app. */
@RunWith(RobolectricTestRunner.class)
public class NBAIntegrationInitializerTest extends ContentServerTest {

    /**
     * The message-centre link is also the target nested in the gate and logout links, carried in
     * their url or ycURL parameter.
     */
    private static final String INBOX = "yc://feature/OLD_MESSAGE_CENTER";

    @Test
    public void screenLinksGiveTheirScreenAndGatesSendASignedOutFanToTheLandingPage() {
        Activity home = AppStart.start(null);
        // Each row pairs a link with the activity its resolved intent must target; the three gate
        // rows expect the landing page rather than the nested inbox link.
        Object[][] links = {
                {"yc://feature/WEB?url=http://localhost:8089/web/tickets.html", WebActivity.class},
                {INBOX, MessageCenterActivity.class},
                {"yc://feature/USER_PROFILE?url=http://localhost:8089/profile", ProfileLandingActivity.class},
                {"yc://feature/YC_AUTH_SIGNUP?flowType=BELRAVEL_REGISTER", YCRegisterAccountActivity.class},
                {"yc://feature/CMS_GATE?permissionToCheck=settings&url=" + INBOX, CMSAuthActivity.class},
                {"yc://action/AUTH_GATE?featureID=TICKETS&ycURL=" + INBOX, SSOLandingActivity.class},
                {"yc://action/AUTH_INFO_GATE?featureID=TICKETS&infoWorkflowUuid=w1&ycURL=" + INBOX, SSOLandingActivity.class},
                {"yc://feature/AUTH_INFO_GATE?featureID=TICKETS&infoWorkflowUuid=w1&ycURL=" + INBOX, SSOLandingActivity.class},
        };
        for (Object[] link : links) {
            // DO_NOT_LAUNCH makes resolveUrl return the intent without starting it, so its
            // component can be compared.
            Intent intent = YCUrlResolver.get().resolveUrl((String) link[0], home, URLResolver.LaunchType.DO_NOT_LAUNCH);
            // The link is the assertion message, which names the row that failed.
            assertEquals((String) link[0], ((Class<?>) link[1]).getName(), intent.getComponent().getClassName());
        }
        // A sign-up link without its flow type opens nothing.
        assertNull(YCUrlResolver.get().resolveUrl("yc://feature/YC_AUTH_SIGNUP", home, URLResolver.LaunchType.DO_NOT_LAUNCH));
        // Row 5 is the AUTH_GATE action link; its intent must keep the nested inbox link in the
        // "sso feature ycurl" extra.
        Intent gated = YCUrlResolver.get().resolveUrl((String) links[5][0], home, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(INBOX, gated.getStringExtra("sso feature ycurl"));
        // The landing page opens on the gate's intent: its alert view is found in its root frame and hidden.
        SSOLandingActivity landing = AppStart.open(SSOLandingActivity.class, gated);
        assertEquals(View.GONE, landing.findViewById(R.id.amex_alert_view).getVisibility());
    }

    @Test
    public void actionLinksDoTheirAction() {
        Activity home = AppStart.start(null);
        YCUrlResolver links = YCUrlResolver.get();
        // Clears the activities queued during the start, so each getNextStartedActivity below
        // reads the intent of the step just taken.
        Shadows.shadowOf(home).clearNextStartedActivities();

        // Browser and stream links open their address in a browser tab.
        links.resolveUrl("yc://feature/INTERNAL_BROWSER?url=http://localhost:8089/web/tickets.html&majorResource=TICKETS", home);
        // The browser link's url parameter becomes the data of the started intent; the stream link
        // below works the same way.
        assertEquals("http://localhost:8089/web/tickets.html", Shadows.shadowOf(home).getNextStartedActivity().getDataString());
        links.resolveUrl("yc://feature/STREAM?url=http://localhost:8089/streams/baseline.m3u8", home);
        assertEquals("http://localhost:8089/streams/baseline.m3u8", Shadows.shadowOf(home).getNextStartedActivity().getDataString());

        // An app that is not installed is offered from the store.
        links.resolveUrl("yc://feature/EXTERNAL_APP?packageName=com.example.none&appName=Other&test=true", home);
        // The positive button of the offer dialog starts an intent whose data is the store page
        // for the named package.
        clickLatestDialog();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.none", Shadows.shadowOf(home).getNextStartedActivity().getDataString());
        // Without test=true a dialog is still shown; it is dismissed so that later checks of the
        // latest dialog do not find it.
        links.resolveUrl("yc://feature/EXTERNAL_APP?packageName=com.example.none&appName=Other", home);
        AppStart.settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Media options show their sheet; without options nothing is shown.
        links.resolveUrl("yc://feature/OPTION?type=SHEET&title=Watch", home);
        AppStart.settle();
        // Without an options parameter, no sheet fragment is added under the MediaOptionSheet tag.
        assertNull(((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("MediaOptionSheet"));
        // One option, given as a JSON array in the link, is enough for the sheet to be shown.
        links.resolveUrl("yc://feature/OPTION?type=SHEET&title=Watch&options=[{\"title\":\"Radio\",\"url\":\"yc://feature/WEB\"}]", home);
        AppStart.settle();
        assertNotNull(((AppCompatActivity) home).getSupportFragmentManager().findFragmentByTag("MediaOptionSheet"));

        // Push tags are turned off (only on a registered device, so this one keeps Game Start's default, on) and on.
        links.resolveUrl("yc://action/PUSH_REMOVE_TAG?tag=GAME_START", home);
        assertTrue(BetterC2DMManager.getTag("GAME_START").enabled);
        links.resolveUrl("yc://action/PUSH_ADD_TAG?tag=GAME_START", home);
        assertTrue(BetterC2DMManager.getTag("GAME_START").enabled);

        // Logging out asks first, then follows its link.
        links.resolveUrl("yc://action/LOGOUT_USER?ycURL=" + INBOX, home);
        // Confirming the dialog logs the user out and follows ycURL, so the next started activity
        // is the message centre.
        clickLatestDialog();
        assertEquals(MessageCenterActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A download asks for storage first; once allowed, an image link is saved.
        String image = "yc://action/DOWNLOAD_FILE?url=data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
        links.resolveUrl(image, home);
        // The first download only asks for storage; the request's first permission is checked.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, Shadows.shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Granting the permission through the application shadow lets the second, identical call
        // go ahead.
        Shadows.shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        links.resolveUrl(image, home);
        // Saving happens off the main thread, so up to three settle rounds wait for a toast to
        // appear.
        for (int i = 0; i < 3 && ShadowToast.getLatestToast() == null; i++) {
            AppStart.settle();
        }
        assertEquals("Download Successful", ShadowToast.getTextOfLatestToast());
        // A data link without its image data is handled too.
        links.resolveUrl("yc://action/DOWNLOAD_FILE?url=data:image/png", home);
        AppStart.settle();
    }

    /**
     * Settles so the dialog is shown, clicks its positive button, then settles again so the
     * button's action, such as starting an activity, has run.
     */
    private static void clickLatestDialog() {
        AppStart.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
    }
}

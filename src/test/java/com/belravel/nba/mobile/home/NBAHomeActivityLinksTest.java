/*
 * Checks two routes for smart links. A link given at app start, with its target in the url query
 * parameter, opens the chat screen directly. A link handed to the running home screen, with its
 * target in the path, first shows a dialog, and that dialog's positive button opens the chat
 * screen.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.application.smartlinking.SmartLinkingDialogFragment;
import com.belravel.nba.mobile.chatbot.ChatbotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Links that reach the home screen, at its start or while it runs, are routed by the app's resolver. */
@RunWith(RobolectricTestRunner.class)
public class NBAHomeActivityLinksTest extends ContentServerTest {

    @Test
    public void aSmartLinkWithItsUrlOpensTheScreenItNames() {
        // The url parameter holds a yc link naming CHATBOT, and the first activity AppStart
        // returns is that screen instead of home.
        assertEquals(ChatbotActivity.class,
                AppStart.start("https://smartlink.example/open?url=yc://feature/CHATBOT").getClass());
    }

    /** A smart link naming its target in its path is asked about first; OPEN follows it. */
    @Test
    public void aSmartLinkReceivedByTheRunningHomeScreenIsAskedAboutThenOpened() {
        NBAHomeActivity home = (NBAHomeActivity) AppStart.start(null);
        // Calls onNewIntent directly, as the system does when a link reaches an activity that is
        // already running.
        home.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://smartlink.example/feature/CHATBOT")));
        AppStart.settle();

        SmartLinkingDialogFragment asked = null;
        // Scans the home screen's fragments for the dialog fragment. If there were several, the
        // last one found would be used.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SmartLinkingDialogFragment) asked = (SmartLinkingDialogFragment) f;
        }
        assertNotNull(asked);
        ((AlertDialog) asked.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button clicked above is OPEN. The settle lets the resolver act before the
        // started activity is read.
        AppStart.settle();

        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ChatbotActivity.class.getName(), opened.getComponent().getClassName());
    }
}

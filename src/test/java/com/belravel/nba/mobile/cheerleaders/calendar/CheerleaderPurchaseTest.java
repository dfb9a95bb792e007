/*
 * Confirms the purchase prompt and checks what the store was asked for and how the app reacts. The
 * PlayStore shadow records the product ids requested; after the flow settles the subscription is
 * still not authorised and the latest dialog reports the cancellation.
 */
package com.belravel.nba.mobile.cheerleaders.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.billing.SubscriptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Purchase asks the store (the billing stand-in, which sells nothing) for the app's subscription; the paywall stays. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStart.PlayStore.class)
public class CheerleaderPurchaseTest extends ContentServerTest {

    @Test
    public void purchaseAsksTheStoreForTheAppsSubscriptionAndStaysUnpaid() {
        AppStart.startApp();
        // Opening the calendar unpaid raises the purchase prompt that is confirmed below.
        AppStart.open(CheerleaderCalendarActivity.class);

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle();

        // Exactly one product, the calendar subscription id, was requested from the store.
        assertEquals(List.of("cheerleader_calendar_subscription"), AppStart.PlayStore.billing.askedProducts());
        assertFalse(SubscriptionManager.isSubscriptionAuthorized());
        // The dialog shown after the failed purchase is titled as a cancellation.
        assertEquals("Purchase Cancelled", String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }
}

/*
 * Checks that SubscriptionManager authorizes a subscription only when a purchase event follows a
 * purchase request for a named subscription. A listener records each purchase state the manager
 * reports. Events are posted on RxBus: a receipt event with no purchase behind it cancels the
 * pending request, while a purchase event completes it. Calls must follow this order, since each
 * assertion depends on the request made just before it.
 */
package com.belravel.nba.mobile.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.belravel.common.android.bus.events.YCInAppPurchaseEvent;
import com.belravel.common.android.bus.events.YCWebInAppPurchaseReceiptEvent;
import com.belravel.common.android.bus.events.YCWebPurchaseObject;
import com.belravel.common.android.util.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

/** The paid cheerleader screens: the subscription is authorized only by a purchase the billing client reports. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {

    @Test
    public void onlyAReportedPurchaseOfARequestedSubscriptionAuthorizes() throws InterruptedException {
        // Collects the reported states in order so the full sequence can be checked at the end.
        List<Consts.PurchaseState> states = new ArrayList<>();
        SubscriptionManager.setUserInterfaceListener(new SubscriptionManager.BillingUserInterface() {
            @Override
            public void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
            }

            @Override
            public void onPurchaseStateChanged(Consts.PurchaseState purchaseState) {
                states.add(purchaseState);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The account manager sends every purchase to the account server; its answer (a receipt event) must land
        // before a purchase is requested, or it cancels that request.
        CountDownLatch serverAnswered = new CountDownLatch(1);
        Subscription answer = RxBus.getInstance().register(YCWebInAppPurchaseReceiptEvent.class, event -> serverAnswered.countDown());
        // A purchase event with no request pending starts the round trip to the account server;
        // the latch releases on its receipt, waiting at most 60 s.
        RxBus.getInstance().post(new YCInAppPurchaseEvent(null));
        assertTrue("the account server's answer", serverAnswered.await(60, TimeUnit.SECONDS));
        answer.unsubscribe();
        assertFalse("a purchase nobody asked for", SubscriptionManager.isSubscriptionAuthorized());
        // A null subscription id is refused at once and leaves no pending request.
        assertFalse("no subscription to buy", SubscriptionManager.requestPurchase(activity, null, "subs", null));

        assertTrue(SubscriptionManager.requestPurchase(activity, "cheer_calendar", "subs", null));
        // A receipt alone, with no purchase event behind it, cancels the pending request.
        RxBus.getInstance().post(new YCWebInAppPurchaseReceiptEvent(new YCWebPurchaseObject()));
        assertFalse("cancelled", SubscriptionManager.isSubscriptionAuthorized());

        assertTrue(SubscriptionManager.requestPurchase(activity, "cheer_calendar", "subs", null));
        // The purchase event arriving after a request authorizes the subscription.
        RxBus.getInstance().post(new YCInAppPurchaseEvent(null));
        assertTrue(SubscriptionManager.isSubscriptionAuthorized());
        // Exactly two states are reported, in this order; the unrequested purchase and the refused
        // request add none.
        assertEquals(List.of(Consts.PurchaseState.CANCELED, Consts.PurchaseState.PURCHASED), states);
    }
}

package com.belravel.nba.mobile.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.billing.YinzBillingClient;
import com.belravel.common.android.bus.events.YCInAppPurchaseEvent;
import com.belravel.common.android.bus.events.YCWebInAppPurchaseReceiptEvent;
import com.belravel.common.android.util.RxBus;

/**
 * The subscription behind the paid screens. Purchases go through the app's billing client; a
 * subscription counts as authorized only once the billing client reports its purchase.
 */
public class SubscriptionManager {

    /** The screen that shows the purchase flow and its outcome. */
    public interface BillingUserInterface {
        void startBuyPageActivity(PendingIntent pendingIntent, Intent intent);

        void onPurchaseStateChanged(Consts.PurchaseState purchaseState);
    }

    private static BillingUserInterface sListener;
    private static boolean sAuthorized;
    private static String sPendingSku;
    private static boolean sRegistered;

    public static void setUserInterfaceListener(BillingUserInterface listener) {
        sListener = listener;
        if (!sRegistered) {
            sRegistered = true;
            RxBus.getInstance().register(YCInAppPurchaseEvent.class, event -> purchaseFinished(Consts.PurchaseState.PURCHASED));
            RxBus.getInstance().register(YCWebInAppPurchaseReceiptEvent.class, event -> purchaseFinished(Consts.PurchaseState.CANCELED));
        }
    }

    public static boolean isSubscriptionAuthorized() {
        return sAuthorized;
    }

    /** Play Billing serves subscriptions on every store version the billing client runs with. */
    public static boolean isSubscriptionBillingSupported() {
        return true;
    }

    /** Starts the purchase of sku; false when there is nothing to buy. */
    public static boolean requestPurchase(Activity activity, String sku, String type, String payload) {
        if (activity == null || TextUtils.isEmpty(sku)) {
            return false;
        }
        sPendingSku = sku;
        YinzBillingClient.Companion.launchInAppPurchaseFlow(sku, type, activity);
        return true;
    }

    private static void purchaseFinished(Consts.PurchaseState state) {
        if (sPendingSku == null) {
            return;
        }
        sPendingSku = null;
        if (state == Consts.PurchaseState.PURCHASED) {
            sAuthorized = true;
        }
        if (sListener != null) {
            sListener.onPurchaseStateChanged(state);
        }
    }
}
